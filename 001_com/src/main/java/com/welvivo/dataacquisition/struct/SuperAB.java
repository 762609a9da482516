/*
 * Implemented by AClass, BClass, ENCBClass and LocAndStep for JSON export.
 */
package com.welvivo.dataacquisition.struct;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可转换为JSON对象的数据结构
 */
public interface SuperAB {
	
	JSONObject toJSONObject() throws JSONException;
	
}
