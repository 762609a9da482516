/*
 * Implements DataCallBack<CJCmResult>, receiving the parsed reply to the user-information upload,
 * with its modulus and return code, in processData.
 */
package com.welvivo.dataacquisition.net.dataCallBacks;

import com.welvivo.dataacquisition.net.DataCallBack;
import com.welvivo.dataacquisition.net.parsedData.CJCmResult;

/**
 * 客户端上传用户基本信息处理回调接口
 */
public class CJUpCmDataCallBack implements DataCallBack<CJCmResult>{

	@Override
	public void processData(CJCmResult data) {
		//在这里添加回调后的相关操作
	}

}
