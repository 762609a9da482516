/*
 * Shared constants: result codes, server host (overridable by the dataacquisition.host system
 * property), request path, charset and client flags.
 */
package com.welvivo.dataacquisition;

public interface App {

	final static int SUCCESS = 1;
	final static int FAILED = 2;

	final static String HOST = System.getProperty("dataacquisition.host", "https://www.data-host.example");
	final static String PATH = "/cjgc2/cj";

	final static String CHARSET = "UTF-8";

	final static String PC_FLAG = "0";
	
	final static String VERSION = "4.1.0.20170523";
	
	
}
