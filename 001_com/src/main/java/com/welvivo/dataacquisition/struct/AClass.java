/*
 * Holds one result-data record as string fields and turns it into a JSONObject keyed by the field
 * names. DataCheck.checkCJUpResult validates these same fields. A field left null produces no key,
 * because org.json put removes a key whose value is null.
 */
package com.welvivo.dataacquisition.struct;

import org.json.JSONException;
import org.json.JSONObject;

public final class AClass implements SuperAB{
	
	public String pointid;//测点ID
	public String mtime;//监测时间
	public String mavalue;//平均值
	public String cvalue;//差值
	public String pstate;//安全状态
	public String preloadh;//预警等级
	public String workinfo;//工况
	public String prehigh;//预警上限
	
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jObj = new JSONObject();
		
		jObj.put("pointid", this.pointid);
		jObj.put("mtime", this.mtime);
		jObj.put("mavalue", this.mavalue);
		jObj.put("cvalue", this.cvalue);
		jObj.put("pstate", this.pstate);
		jObj.put("preloadh", this.preloadh);
		jObj.put("workinfo", this.workinfo);
		jObj.put("prehigh", this.prehigh);
		
		return jObj;
	}
	
}
