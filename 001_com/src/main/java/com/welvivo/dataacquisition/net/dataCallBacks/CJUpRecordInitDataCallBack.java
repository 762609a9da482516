/*
 * Implements DataCallBack<CJResutResult>, receiving in processData the integer return code for the
 * request made when recording starts.
 */
package com.welvivo.dataacquisition.net.dataCallBacks;

import com.welvivo.dataacquisition.net.DataCallBack;
import com.welvivo.dataacquisition.net.parsedData.CJResutResult;

/**
 * 当开始记录运动数据的时候，初始化运动相关数据
 */
public class CJUpRecordInitDataCallBack implements DataCallBack<CJResutResult>{

	@Override
	public void processData(CJResutResult data) {
		//在这里添加回调后的相关操作
	}

}
