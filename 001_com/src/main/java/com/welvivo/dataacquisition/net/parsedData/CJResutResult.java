/*
 * Holds one integer return code; CJUpOriginalParser and CJUpResultParser copy their parsed
 * response into it.
 */
package com.welvivo.dataacquisition.net.parsedData;

/**
 * 上传结果值的JavaBean类
 */
public class CJResutResult {
	public int returnCode;
}
