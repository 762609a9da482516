/*
 * Holds the one integer code returned after a location-and-step upload.
 */
package com.welvivo.dataacquisition.net.parsedData;

/**
 * 客户端上传运动轨迹入数据库后的JavaBean类
 */
public class CJResultLocAndStep {
	public int returnCode;
}
