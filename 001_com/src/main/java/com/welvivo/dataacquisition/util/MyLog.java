/*
 * Static info-level logging that checks VisitData.DEBUG on each call, so changing the flag takes
 * effect at once.
 */
package com.welvivo.dataacquisition.util;

import android.util.Log;

import com.welvivo.constant.VisitData;

/**
 * 日志工具类，VisitData.DEBUG 为 true 时才输出
 */
public class MyLog {

	private MyLog() {}

	public static void i(String tag, String msg) {
		if (VisitData.DEBUG) {
			Log.i(tag, msg);
		}
	}
}
