/*
 * Carries the same five standard-substance fields as BClass plus enc_id, all written to JSON under
 * their field names.
 */
package com.welvivo.dataacquisition.struct;

import org.json.JSONException;
import org.json.JSONObject;

public final class ENCBClass implements SuperAB {

	/**
	 * 标准物/标准溶液浓度
	 */
	public String bffb;
	/**
	 * 标准物/标准溶液编号
	 */
	public String bfpcode;
	/**
	 * 进样量
	 */
	public String bfpl;
	/**
	 * 实测值
	 */
	public String bfpvalue;
	/**
	 * 测定时间
	 */
	public String mtime;
	
	/**
	 * 次公钥加密
	 */
	public String enc_id;
	
	@Override
	public JSONObject toJSONObject() throws JSONException {
		// A null field, enc_id included, leaves its key out, since org.json put removes keys with
		// null values.
		JSONObject jObj = new JSONObject();
		jObj.put("bffb", bffb);
		jObj.put("bfpcode", bfpcode);
		jObj.put("bfpl", bfpl);
		jObj.put("bfpvalue", bfpvalue);
		jObj.put("mtime", mtime);
		jObj.put("enc_id", enc_id);
		return jObj;
	}

}
