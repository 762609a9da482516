/*
 * Implements DataCallBack<CJResutResult>, receiving in processData the integer return code parsed
 * after a raw-data upload.
 */
package com.welvivo.dataacquisition.net.dataCallBacks;

import com.welvivo.dataacquisition.net.DataCallBack;
import com.welvivo.dataacquisition.net.parsedData.CJResutResult;

/**
 * 上传原始数据处理回调
 */
public class CJUpOriginalDataCallBack implements DataCallBack<CJResutResult>{

	@Override
	public void processData(CJResutResult data) {
		//在这里添加回调后的相关操作
	}

}
