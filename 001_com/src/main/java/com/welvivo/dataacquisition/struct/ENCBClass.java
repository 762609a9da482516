/*
 * Record with the same measurement shape as BClass, plus enc_id and recorddate and without the
 * text fields. DateUtil reads lists of it from the database to decide whether a uuid already has
 * records. toJSONObject writes all eight fields.
 */
package com.welvivo.dataacquisition.struct;

import org.json.JSONException;
import org.json.JSONObject;

public final class ENCBClass implements SuperAB{
	public String bffb;//所在部分编码
	public String bfpcode;//本期测点编码（同一个项目中，同一期监测中，不允许重复）
	public String bfpl;//频率
	public String bfpvalue;//测值（频率值，也可以是应变或温度数值）
	public String mtime;//时间
	public String enc_id;//加密id
	public String recorddate;//记录时间
	public String or;//二次乱序密
	
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jObj = new JSONObject();
		
		jObj.put("bffb", this.bffb);
		jObj.put("bfpcode", this.bfpcode);
		jObj.put("bfpl", this.bfpl);
		jObj.put("bfpvalue", this.bfpvalue);
		jObj.put("mtime",this.mtime);
		jObj.put("enc_id", this.enc_id);
		jObj.put("or",this.or);
		jObj.put("recorddate", this.recorddate);
		
		return jObj;
	}
	
	
}
