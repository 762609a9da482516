/*
 * Keeps the step service's running flag and last-seen time in the given SharedPreferences, each
 * write committed synchronously; isNewStart compares that time with now minus ten minutes.
 */
package com.welvivo.dataacquisition.step;

import android.content.SharedPreferences;

/**
 * 计步服务的运行状态设置
 */
public class PedometerSettings {

	private static final String SERVICE_RUNNING = "service_running";
	private static final String LAST_SEEN = "last_seen";
	private static final long NEW_START_MILLIS = 10 * 60 * 1000;//十分钟

	private SharedPreferences mSettings;

	public PedometerSettings(SharedPreferences settings) {
		mSettings = settings;
	}

	public boolean isServiceRunning() {
		return mSettings.getBoolean(SERVICE_RUNNING, false);
	}

	public void clearServiceRunning() {
		mSettings.edit().putBoolean(SERVICE_RUNNING, false).commit();
	}

	public void saveServiceRunningWithTimestamp(boolean running) {
		mSettings.edit().putBoolean(SERVICE_RUNNING, running)
				.putLong(LAST_SEEN, System.currentTimeMillis()).commit();
	}

	public void saveServiceRunningWithNullTimestamp(boolean running) {
		mSettings.edit().putBoolean(SERVICE_RUNNING, running)
				.remove(LAST_SEEN).commit();
	}

	/**
	 * 没有保存时间，或距上次保存已超过十分钟
	 */
	public boolean isNewStart() {
		// A removed timestamp reads as 0 and so counts as new; saved at 1,000,000 ms and read at
		// 1,700,000, the check is 1,000,000 < 1,100,000, which gives true.
		return mSettings.getLong(LAST_SEEN, 0) < System.currentTimeMillis() - NEW_START_MILLIS;
	}
}
