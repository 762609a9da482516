/*
 * Implements DataCallBack<CJResutResult>, receiving in processData the integer return code parsed
 * after an exercise-result upload.
 */
package com.welvivo.dataacquisition.net.dataCallBacks;

import com.welvivo.dataacquisition.net.DataCallBack;
import com.welvivo.dataacquisition.net.parsedData.CJResutResult;

/**
 * 上传运动结果后的回调
 */
public class CJUpResultDataCallBack implements DataCallBack<CJResutResult>{

	@Override
	public void processData(CJResutResult data) {
		//在这里添加回调后的相关操作
	}

}
