/*
 * Reads the location-and-step records stored under one uuid through DBManager and uploads them
 * with nyid through HttpService.CJULocAndStep, only logging the return code. It is not a Thread:
 * run reads the database on the calling thread, and only the upload goes to the pool. That thread
 * needs a Looper, because startTask creates the handler there. When no records are stored, nothing
 * is sent and nothing is logged.
 */
package com.welvivo.dataacquisition.net;

import android.content.Context;

import com.welvivo.dataacquisition.db.DBManager;
import com.welvivo.dataacquisition.net.dataCallBacks.CJUpResultDataCallBack;
import com.welvivo.dataacquisition.net.parsedData.CJResutResult;
import com.welvivo.dataacquisition.struct.LocAndStep;
import com.welvivo.dataacquisition.util.MyLog;

import java.util.List;

public class ThreadUpLocAndStep {

    private Context context;
    private String uuid;
    private String nyid;
    
    public ThreadUpLocAndStep(Context context, String uuid, String nyid){
        this.context = context;
        this.uuid = uuid;
        this.nyid = nyid;
    }

    public void run() {
        final DBManager db = DBManager.getInstance(this.context);
        List<LocAndStep> locAndStepByUuid = db.getLocAndStepByUuid(this.uuid);
        HttpService.CJULocAndStep(locAndStepByUuid, this.nyid, new CJUpResultDataCallBack() {
            
            @Override
            public void processData(CJResutResult data) {
                MyLog.i("zsy", "上传步数信息，返回值是:"+data.returnCode);
            }
        }, this.context);
    }

}
