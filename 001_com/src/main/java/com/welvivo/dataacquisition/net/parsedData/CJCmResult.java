package com.welvivo.dataacquisition.net.parsedData;

/**
 * The class is used to handle user information return
 */
public class CJCmResult {
	public String modulus;
	public long public_e;
	/**
	 * Holds RESULT_OK (1) when the server status was 0. Any other status, or any parse error,
	 * gives RESULT_FAILED (0).
	 */
	public int returnCode;
	public static final int RESULT_OK = 1;
	public static final int RESULT_FAILED =0;
}
