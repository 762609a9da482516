/*
 * Implements DataCallBack<CJResultLocAndStep>, receiving in processData the return code reported
 * after a location-and-step upload is stored.
 */
package com.welvivo.dataacquisition.net.dataCallBacks;

import com.welvivo.dataacquisition.net.DataCallBack;
import com.welvivo.dataacquisition.net.parsedData.CJResultLocAndStep;

/**
 * 客户端上传运动轨迹入数据库后的回调
 */
public class CJUpLocAndStepDataCallBack implements DataCallBack<CJResultLocAndStep>{

	@Override
	public void processData(CJResultLocAndStep data) {
		//在这里添加回调后的相关操作
	}

}
