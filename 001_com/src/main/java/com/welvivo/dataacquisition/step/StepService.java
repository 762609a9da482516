/*
 * Bound service that registers a StepDetector on the default accelerometer at the fastest rate
 * from onCreate until onDestroy, counts each detected step and pushes the running total to the
 * registered ICallback. Clients bind, get the instance from StepBinder, then call
 * registerCallback; steps before that are counted but not reported. The sensitivity comes from the
 * "sensitivity" key of the default shared preferences. Of the ICallback methods, only stepsChanged
 * is called here.
 */
package com.welvivo.dataacquisition.step;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;

/**
 * 计步服务：通过 StepDetector 监听加速度传感器，步数经 ICallback 回调给 CountStep
 */
public class StepService extends Service implements StepListener {

	private SensorManager mSensorManager;
	private StepDetector mStepDetector;
	/**
	 * Only one callback is kept; registering another replaces it.
	 */
	private ICallback mCallback;
	private int mSteps;
	private final IBinder mBinder = new StepBinder();

	public class StepBinder extends Binder {
		public StepService getService() {
			return StepService.this;
		}
	}

	public interface ICallback {
		void stepsChanged(int value);

		void paceChanged(int value);

		void distanceChanged(float value);

		void speedChanged(float value);

		void caloriesChanged(float value);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mStepDetector = new StepDetector(this);
		// reloadSettings writes into mStepDetector, so the detector must be created first.
		reloadSettings();
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mSensorManager.registerListener(mStepDetector,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_FASTEST);
	}

	@Override
	public void onDestroy() {
		mSensorManager.unregisterListener(mStepDetector);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	public void registerCallback(ICallback callback) {
		mCallback = callback;
	}

	/**
	 * 重新读取计步灵敏度设置
	 */
	public void reloadSettings() {
		mStepDetector.setSensitivity(PreferenceManager.getDefaultSharedPreferences(this)
				.getFloat("sensitivity", StepDetector.DEFAULT_SENSITIVITY));
	}

	/**
	 * Overwrites the count and reports it at once, so resetValues shows 0 immediately.
	 */
	public void setStep(int step) {
		mSteps = step;
		passValue();
	}

	public void resetValues() {
		setStep(0);
	}

	@Override
	public void onStep() {
		mSteps++;
		passValue();
	}

	@Override
	public void passValue() {
		if (mCallback != null) {
			mCallback.stepsChanged(mSteps);
		}
	}
}
