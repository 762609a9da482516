package com.welvivo.dataacquisition.net;

/**
 * BaseHandler calls this with either the parsed reply or a failure result.
 */
public interface DataCallBack<T> {
	/**
	 * 处理返回的结果数据
	 * 
	 * @param data
	 *            返回的结果数据
	 */
	void processData(T data);
}
