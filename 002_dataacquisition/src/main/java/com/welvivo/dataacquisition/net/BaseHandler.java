/*
 * Delivers a finished request's result to its callback on the thread whose Looper the handler was
 * built on. A message counts as success only when what equals App.SUCCESS and obj is non-null.
 * Otherwise a toast is shown, and the callback still receives a failure result of the type it
 * expects. Either way, each message leads to exactly one processData call.
 */
package com.welvivo.dataacquisition.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welvivo.dataacquisition.App;
import com.welvivo.dataacquisition.net.dataCallBacks.CJBCInitDataCallBack;
import com.welvivo.dataacquisition.net.dataCallBacks.CJUpCmDataCallBack;
import com.welvivo.dataacquisition.net.parsedData.CJBCResult;
import com.welvivo.dataacquisition.net.parsedData.CJCmResult;
import com.welvivo.dataacquisition.net.parsedData.CJResutResult;
import com.welvivo.dataacquisition.util.MyLog;

/**
 *Handler类，用来接收固定类型Message并调用回调函数
 *
 */
class BaseHandler extends Handler{
	
	private static final String TAG="BaseHandler";
	Context context;
	DataCallBack callback;
	RequestValue rValue;
	
	/**
	 * Uses Handler's no-argument constructor, so the handler binds to the Looper of the thread
	 * that creates it, which is the thread that called HttpService.
	 */
	public BaseHandler(Context context, DataCallBack callBack,RequestValue rValue){
		
		this.context=context;
		this.callback=callBack;
		this.rValue=rValue;
	}
	
	@Override
	public void handleMessage(Message msg){
		
		if(msg.what==App.SUCCESS&&msg.obj !=null){
			
			MyLog.i(TAG, "msg.obj is ok");
			callback.processData(msg.obj);
			
		}else{
			
			MyLog.i("zsy", "net error");
			
			Toast.makeText(context, "网络错误  请检查网络连接", Toast.LENGTH_SHORT).show();
			
			// 按回调类型返回对应的失败结果
			if (callback instanceof CJUpCmDataCallBack) {
				
				CJCmResult result = new CJCmResult();
				result.returnCode = CJCmResult.RESULT_FAILED;
				callback.processData(result);
				
			}else if (callback instanceof CJBCInitDataCallBack) {
				
				CJBCResult result = new CJBCResult();
				result.returnCode = CJBCResult.RESULT_FAILED;
				callback.processData(result);
				
			}else {
				
				CJResutResult result = new CJResutResult();
				// Callbacks of any type other than the two checked above receive a CJResutResult
				// with code -15.
				result.returnCode = -15;
				callback.processData(result);
			}
		}
	}
}
