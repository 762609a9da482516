/*
 * Implements DataCallBack<CJBCResult>, receiving the parsed initialization parameters (modulus,
 * exponent, enc_id and return code) in processData.
 */
package com.welvivo.dataacquisition.net.dataCallBacks;

import com.welvivo.dataacquisition.net.DataCallBack;
import com.welvivo.dataacquisition.net.parsedData.CJBCResult;

/**
 * 当软件安装时，通过SOAP获取到的相关初始化参数回调接口
 */
public class CJBCInitDataCallBack implements DataCallBack<CJBCResult>{

	@Override
	public void processData(CJBCResult data) {
		//在这里添加回调后的相关操作
	}

}
