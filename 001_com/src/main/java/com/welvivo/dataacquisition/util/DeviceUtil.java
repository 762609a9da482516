/*
 * Static helper that reads the MAC address from the current Wi-Fi connection info, using the
 * WifiManager of the application context.
 */
package com.welvivo.dataacquisition.util;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * 设备信息工具类
 */
public class DeviceUtil {

	private DeviceUtil() {}

	/**
	 * @return Wi-Fi 的 MAC 地址
	 */
	public static String macAddress(Context ctx) {
		WifiManager wifiManager = (WifiManager) ctx.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		return wifiManager.getConnectionInfo().getMacAddress();
	}
}
