/*
 * Performs the synchronous HTTP work behind the service calls. doRest posts a prepared form with
 * Restlet's ClientResource, reads the reply as text and runs the request's parser on it. Any
 * exception while posting, reading or parsing is logged and becomes a null return. doRestBackUp
 * builds its form from a map instead and is marked deprecated. hasNetwork checks device
 * connectivity.
 */
package com.welvivo.dataacquisition.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welvivo.dataacquisition.struct.SuperAB;
import com.welvivo.dataacquisition.util.MyLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.restlet.data.Form;
import org.restlet.representation.Representation;
import org.restlet.resource.ClientResource;

/**
 * 网络请求工具类
 *
 */
class NetUtil {
	
	private static final String TAG="NetUtil";

	/**
	 * 此方式构成 数据包  已经废弃
	 * rest请求
	 * @param requestValue
	 * @return 自定义解析后的结果对象
	 */
	@Deprecated
	public static Object doRestBackUp(RequestValue requestValue) {
		MyLog.i("zsy", "request url = " + requestValue.url);
		ClientResource client = new ClientResource(requestValue.url);
		Object requestObj = null;

		// Expects requestData to hold a SuperAB array under alist and a String value under every
		// other key. The remove call changes the caller's map.
		HashMap<String, Object> map = requestValue.requestData;

		// 分拣出放在数组里的对象(即AB类)
		SuperAB[] abs = (SuperAB[]) map.remove("alist");
		JSONArray jsonArray = new JSONArray(); // 上传AB类数据
		JSONObject jobj = null;

		Form f = new Form();

		try {

			// If alist was absent, abs is null and abs.length throws inside the try, so the method
			// returns null.
			for (int i = 0; i < abs.length; i++) {

				jobj = abs[i].toJSONObject();
				jsonArray.put(jobj);
			}

			// 添加传值数据

			Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, Object> entry = iterator.next();
				String key = entry.getKey();
				// A value that isn't a String throws ClassCastException here; it is caught as
				// well, and the method returns null.
				String value = (String) entry.getValue();
				f.add(key, value);
			}

			MyLog.i("zsy", "form is ready");

			MyLog.i("zsy", "list json:" + jsonArray.toString());

			f.add("alist", jsonArray.toString());
			

			Representation representation = client.post(f.getWebRepresentation());

			MyLog.i("zsy", "Representation is null : " + representation);

			String returnText = representation.getText();

			MyLog.i("zsy", "returnText:" + returnText);

			requestObj = requestValue.parser.parseObj(returnText);

		} catch (Exception e) {

			e.printStackTrace();
			MyLog.i("zsy", e.toString());
		}


		return requestObj;
	}
	
	public static Object doRest(RequestValue requestValue) {
		MyLog.i("zsy", "request url = " + requestValue.url);
		ClientResource client = new ClientResource(requestValue.url);
		Object requestObj = null;
		
		// The caller must already have filled the form. A null form fails inside the try and
		// yields null.
		Form f = requestValue.form;
		
		MyLog.i("zsy", "here");

		try {

			Representation representation = client.post(f.getWebRepresentation());

			MyLog.i("zsy", "Representation is null : " + representation);

			String returnText = representation.getText();

			MyLog.i("zsy", "returnText:" + returnText);

			// The parser that HttpService chose for this endpoint turns the reply text into that
			// endpoint's result object.
			requestObj = requestValue.parser.parseObj(returnText);

		} catch (Exception e) {

			e.printStackTrace();
			MyLog.i("zsy", e.toString());
		}

		MyLog.i("zsy", "?????");
		
		return requestObj;
	}
	

	/**
	 * 判断当前网络状态
	  * @param context
	  * @return 有网络返回true,无网络返回false
	  */
		public static boolean hasNetwork(Context context){
			    // Returns false when there is no active network or it reports itself unavailable.
			    // It does not check whether the server itself can be reached.
			    ConnectivityManager con=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			    NetworkInfo workinfo=con.getActiveNetworkInfo();
			    if (workinfo == null || !workinfo.isAvailable()) {
					MyLog.i(TAG, "无网络");
					return false;
				}
			    return true;
		   }
}
