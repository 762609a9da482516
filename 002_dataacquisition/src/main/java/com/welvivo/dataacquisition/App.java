/*
 * Shared constants for result codes, the server base address, charset and client flag.
 */
package com.welvivo.dataacquisition;

/**
 * 系统结果码
 */
public interface App {

	int SUCCESS = 1;
	int FAILED = 2;
	
	/** 服务地址 **/
	String HOST=System.getProperty("dataacquisition.host", "http://www.data-collect.example") ;
	
	String CHARSET ="UTF-8";
	String PC_FLAG="0";

}
