/*
 * Mutable holder that carries one request's context, URL, form and reply parser from HttpService
 * to its task and handler.
 */
package com.welvivo.dataacquisition.net;

import android.content.Context;

import java.util.HashMap;

import org.restlet.data.Form;

/**
 * 请求的对象封装
 * 
 */
class RequestValue {
	public Context context;
	public HashMap<String, Object> requestData;
	public Form form;
	public BaseParser<?> parser;
	public String url;
}
