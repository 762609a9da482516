/*
 * Carries one location-and-step sample as strings plus a location-type flag, with accessors for
 * the coordinates, location count, distance and type. toJSONObject exports id, uuid, coordinates,
 * step, time, encid and locnum, but not distance or loctype. toString shows only coordinates, step
 * and time.
 */
package com.welvivo.dataacquisition.struct;

import org.json.JSONException;
import org.json.JSONObject;

public class LocAndStep implements SuperAB {
	
	public String id;
	public String uuid;
	public String latitude;
	public String longitude;
	public String step;
	public String time;
	public String encid;
	public String distance;
	
	public String locnum;//定位次数
	/**
	 * Starts true; only setLoctype changes it, and neither toJSONObject nor toString includes it.
	 */
	public boolean loctype = true;//定位类型，默认为真
	
	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject jObj = new JSONObject();
		
		jObj.put("id", this.id);
		jObj.put("uuid", this.uuid);
		jObj.put("latitude", this.latitude);
		jObj.put("longitude", this.longitude);
		jObj.put("step",this.step);
		jObj.put("time", this.time);
		jObj.put("encid", this.encid);
		jObj.put("locnum", this.locnum);
		
		return jObj;
	}

	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLocNum(String num) {
		this.locnum = num;
	}

	public String getLocNum() {
		return this.locnum;
	}

	/**
	 * There is no setter, so distance can only be assigned through the public field.
	 */
	public String getDistance() {
		return distance;
	}
	
	public boolean isLoctype() {
		return loctype;
	}

	public void setLoctype(boolean loctype) {
		this.loctype = loctype;
	}
	@Override
	public String toString() {
		return "LocAndStep [latitude=" + latitude + ", longitude=" + longitude + ", step=" + step + ", time=" + time
				+ "]";
	}
	
}
