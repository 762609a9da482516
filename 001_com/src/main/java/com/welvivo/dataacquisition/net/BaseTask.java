/*
 * Runnable that checks connectivity, then runs the request through NetUtil.doRest and posts the
 * outcome to the handler: an empty App.FAILED message when offline, otherwise App.SUCCESS carrying
 * the result object.
 */
package com.welvivo.dataacquisition.net;

import android.content.Context;

import com.welvivo.dataacquisition.App;

/**
 * 请求服务器的线程任务，结果交给 BaseHandler
 */
class BaseTask implements Runnable {
	private Context context;
	private RequestValue rValue;
	private BaseHandler handler;

	public BaseTask(Context context, RequestValue rValue, BaseHandler handler) {
		this.context = context;
		this.rValue = rValue;
		this.handler = handler;
	}

	@Override
	public void run() {
		if (!NetUtil.hasNetwork(context)) {
			handler.sendEmptyMessage(App.FAILED);
			return;
		}
		Object obj = NetUtil.doRest(rValue);
		handler.sendMessage(handler.obtainMessage(App.SUCCESS, obj));
	}
}
