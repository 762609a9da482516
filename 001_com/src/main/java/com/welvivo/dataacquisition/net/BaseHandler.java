/*
 * Runs on the thread whose Looper this Handler is bound to, and turns the worker's result message
 * into one callback call. A message with App.SUCCESS and a non-null object passes that object
 * straight to the callback. Any other message shows a network-error toast and passes a failure
 * result whose class matches the callback's type, so the callback is called on both paths.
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
 * 线程消息处理类
 * 
 */
class BaseHandler extends Handler {
    Context context;
    DataCallBack callback;
    RequestValue rValue;

    public BaseHandler(Context context, DataCallBack callback, RequestValue rValue) {
        this.context = context;
        this.callback = callback;
        this.rValue = rValue;
    }

    private static final String TAG = "BaseHandler";

    @Override
    public void handleMessage(Message msg) {
        // Both checks are needed: a success code that carries a null object, for example when the
        // parser returned null, goes to the failure branch.
        if (msg.what == App.SUCCESS && null != msg.obj) {
            MyLog.i(TAG, "msg.obj is ok");
            this.callback.processData(msg.obj);
        } else {
            MyLog.i("zsy", "net error");
            Toast.makeText(this.context, "网络错误  请检查网络连接", Toast.LENGTH_SHORT).show();
            // CJUpCmDataCallBack and CJBCInitDataCallBack callbacks get their own result class
            // marked RESULT_FAILED. Every other callback gets a CJResutResult, so its processData
            // must accept that type.
            if (this.callback instanceof CJUpCmDataCallBack) {
                CJCmResult result = new CJCmResult();
                result.returnCode = CJCmResult.RESULT_FAILED;
                this.callback.processData(result);
            } else if (this.callback instanceof CJBCInitDataCallBack) {
                CJBCResult result = new CJBCResult();
                result.returnCode = CJBCResult.RESULT_FAILED;
                this.callback.processData(result);
            } else {
                CJResutResult result = new CJResutResult();
                result.returnCode = -15;
                this.callback.processData(result);
            }
        }
    }
}
