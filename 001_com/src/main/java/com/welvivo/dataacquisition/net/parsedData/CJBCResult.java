/*
 * Public-field holder for initialization parameters; CJBCParser sets returnCode to RESULT_OK (1)
 * or RESULT_FAILED (0).
 */
package com.welvivo.dataacquisition.net.parsedData;

/**
 * 当软件安装时，通过SOAP获取到的相关初始化参数JavaBean类
 *
 */
public class CJBCResult {
	public String modulus;
	public long public_e;
	public int returnCode;
	public String enc_id;
	public static final int RESULT_OK = 1;
	public static final int RESULT_FAILED =0;
}
