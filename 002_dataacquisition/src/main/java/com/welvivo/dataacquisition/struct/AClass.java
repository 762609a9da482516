/*
 * Holds one meter-reading record as strings and serializes it to JSON under keys equal to the
 * field names.
 */
package com.welvivo.dataacquisition.struct;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采集点记录表
 */
public final class AClass implements SuperAB {

	/**
	 * 电量表地址
	 */
	public String pointid;
	/**
	* 抄表日期
	*/
	public String mtime;
	/**
	 * 抄表读数
	 */
	public String mavalue;
	/**
	 * 差量
	 */
	public String cvalue;
	/**
	 * 采集器运行数据
	 */
	public String pstate;
	/**
	 * 充值电量
	 */
	public String preloadh;
	/**
	 * 保留，电能表工作信息
	 */
	public String workinfo;
	
	@Override
	public JSONObject toJSONObject() throws JSONException {
		// org.json removes a key when put with a null value, so unset fields are absent from the
		// output rather than null.
		JSONObject jObj = new JSONObject();
		jObj.put("pointid", pointid);
		jObj.put("mtime", mtime);
		jObj.put("mavalue", mavalue);
		jObj.put("cvalue", cvalue);
		jObj.put("pstate", pstate);
		jObj.put("preloadh", preloadh);
		jObj.put("workinfo", workinfo);
		return jObj;
	}
}
