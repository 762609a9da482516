package com.welvivo.dataacquisition.net;

/**
 * json解析基类
 */
public abstract class BaseParser<T> {
	/**
	 * json解析接口
	 * 
	 * @param jsonStr
	 *            服务器返回的json字符串
	 * @return json对应的javaBean
	 */
	public abstract T parseObj(String jsonStr);
}
