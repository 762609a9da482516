/*
 * Builds and sends each server request. Every public method fills a RequestValue with a URL under
 * App.HOST + App.PATH, the parser for that endpoint's reply and a Restlet Form of fields, then
 * hands it to startTask. startTask pairs the request with a BaseHandler and a BaseTask and queues
 * the task on the shared thread pool. Each method returns at once, and the parsed reply or a
 * failure result arrives later through the callback. Passwords go through RSACoder.encnryptDes
 * before they are added as "bzd", and object lists are sent as JSON array strings in one form
 * field.
 */
package com.welvivo.dataacquisition.net;

import ICT.utils.RSACoder;

import android.content.Context;

import com.welvivo.dataacquisition.App;
import com.welvivo.dataacquisition.net.dataCallBacks.CJBCInitDataCallBack;
import com.welvivo.dataacquisition.net.dataCallBacks.CJUpCmDataCallBack;
import com.welvivo.dataacquisition.net.dataCallBacks.CJUpOriginalDataCallBack;
import com.welvivo.dataacquisition.net.dataCallBacks.CJUpResultDataCallBack;
import com.welvivo.dataacquisition.net.soaparser.CJBCParser;
import com.welvivo.dataacquisition.net.soaparser.CJUpOriginalParser;
import com.welvivo.dataacquisition.net.soaparser.CJUpResultParser;
import com.welvivo.dataacquisition.net.soaparser.CJUpcmParser;
import com.welvivo.dataacquisition.struct.AClass;
import com.welvivo.dataacquisition.struct.BClass;
import com.welvivo.dataacquisition.struct.ENCBClass;
import com.welvivo.dataacquisition.struct.LocAndStep;
import com.welvivo.dataacquisition.util.DeviceUtil;
import com.welvivo.dataacquisition.util.MyLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.restlet.data.Form;

/**
 * 请求服务器API
 * 
 */
public class HttpService {

	/**
	 * Private constructor; the class is used only through its static methods.
	 */
	private HttpService() {
	}

	// 成果上传API
	public static void CJUpResult(AClass[] alist, String sdata, String sjid,
			String nyid, String remark, String account, String pwd,
			String sname, String scard, String unique_id, String md5,
			String mac, Context ctx, final CJUpResultDataCallBack callback) {

		RequestValue rValue = new RequestValue();
		rValue.context = ctx;
		rValue.url = App.HOST + App.PATH + "/UpResult";
		MyLog.i("sendapi_demo", "rValue.url: " + rValue.url);
		rValue.parser = new CJUpResultParser();

		// Both the password and the card field are encrypted with the same key string and sent in
		// place of the plain values.
		String encnbzd = RSACoder.encnryptDes(pwd, "XXXXXXXX");
		String enSCARD = RSACoder.encnryptDes(scard, "XXXXXXXX");
		Form form = new Form();
		form.add("sdate", sdata);
		form.add("sjid", sjid);
		form.add("nyid", nyid);
		form.add("remark", remark);
		form.add("account", account);
		form.add("bzd", encnbzd);
		form.add("sname", sname);
		form.add("scard", enSCARD);
		form.add("mac", mac);
		form.add("uid", unique_id);
		form.add("sha", md5);
		form.add("pcflag", App.PC_FLAG);

		JSONArray jsonArray = new JSONArray();
		// alist must not be null. An element whose toJSONObject throws is logged and skipped, so
		// three elements with one failure send an array of two.
		for (AClass aclass : alist) {
			try {
				JSONObject jsonObject = aclass.toJSONObject();
				jsonArray.put(jsonObject);
			} catch (JSONException e) {
				MyLog.i("zsy", "CJUpResult jsonarray add jsonobj error: "+e.toString());
				e.printStackTrace();
			}
		}
		
		// The whole array travels as a single string field, not as repeated form fields.
		form.add("alist", jsonArray.toString());
		
		rValue.form = form;

		// Returns before the request runs; the result comes only through the callback.
		startTask(rValue, callback, ctx);

	}
	
	/**
	 * Sends the same fields as CJUpResult to the /CJULocAndStep endpoint. Here scard is sent as
	 * given, and only the password is encrypted.
	 */
	public static void CJULocAndStep(AClass[] alist, String sdata, String sjid,
			String nyid, String remark, String account, String pwd,
			String sname, String scard, String unique_id, String md5,
			String mac, Context ctx, final CJUpResultDataCallBack callback) {

		RequestValue rValue = new RequestValue();
		rValue.context = ctx;
		rValue.url = App.HOST + App.PATH + "/CJULocAndStep";
		MyLog.i("sendapi_demo", "rValue.url: " + rValue.url);
		rValue.parser = new CJUpResultParser();

		String encnbzd = RSACoder.encnryptDes(pwd, "XXXXXXXX");
		Form form = new Form();
		form.add("sdate", sdata);
		form.add("sjid", sjid);
		form.add("nyid", nyid);
		form.add("remark", remark);
		form.add("account", account);
		form.add("bzd", encnbzd);
		form.add("sname", sname);
		form.add("scard", scard);
		form.add("mac", mac);
		form.add("uid", unique_id);
		form.add("sha", md5);
		form.add("pcflag", App.PC_FLAG);

		JSONArray jsonArray = new JSONArray();
		for (AClass aclass : alist) {
			try {
				JSONObject jsonObject = aclass.toJSONObject();
				jsonArray.put(jsonObject);
			} catch (JSONException e) {
				MyLog.i("zsy", "CJUpResult jsonarray add jsonobj error: "+e.toString());
				e.printStackTrace();
			}
		}
		
		form.add("alist", jsonArray.toString());
		
		rValue.form = form;

		startTask(rValue, callback, ctx);

	}

	public static void CJUpOriginal(BClass[] blist, String equipbrand,
			String instrumodel, String serialnum, String sjid,
			String temperature, String barometric, String weather,
			String benchmarkids, String mtype, String mdate, String linecode,
			String account, String pwd, String unique_id, String md5,
			String mac,List<ENCBClass> encbs,String benchmarkv, Context ctx,
			final CJUpOriginalDataCallBack callback) {

		RequestValue rValue = new RequestValue();
		rValue.context = ctx;
		rValue.url = App.HOST + App.PATH + "/UpOriginal";
		rValue.parser = new CJUpOriginalParser();

		// The "mac" field takes the value read from the device by DeviceUtil.macAddress, not the
		// mac argument.
		String mac_add = DeviceUtil.macAddress(ctx);
		String en_pwd = RSACoder.encnryptDes(pwd, "XXXXXXXX");
		Form form = new Form();
		form.add("equipbrand", equipbrand);
		form.add("instrumodel", instrumodel);
		form.add("serialnum", serialnum);
		form.add("sjid", sjid);
		form.add("temperature", temperature);
		form.add("barometric", barometric);
		form.add("weather", weather);
		form.add("benchmarkids", benchmarkids);
		form.add("mtype", mtype);
		form.add("mdate", mdate);
		form.add("linecode", linecode);
		form.add("account", account);
		form.add("bzd", en_pwd);
		form.add("uid", unique_id);
		form.add("mac", mac_add);
		form.add("sha", md5);
		form.add("jarversion", App.VERSION);
		form.add("pcflag", App.PC_FLAG);
		
		form.add("benchmarkv", benchmarkv);

		JSONArray jsonArray = new JSONArray();
		for (BClass bClass : blist) {
			JSONObject jsonObject;
			try {
				jsonObject = bClass.toJSONObject();
				jsonArray.put(jsonObject);
			} catch (JSONException e) {
				MyLog.i("zsy", "CJUpOriginal jsonarray add jsonobj error: "+e.toString());
				e.printStackTrace();
			}
		}
		// The BClass array is sent under the key "alist", and the ENCBClass list under "encbs".
		// encbs must not be null, or the loop below throws.
		form.add("alist", jsonArray.toString());
		JSONArray encb_arr = new JSONArray();
		for(ENCBClass encb : encbs){
			try {
				encb_arr.put(encb.toJSONObject());
			} catch (JSONException e) {
				MyLog.i("zsy", "CJUpOriginal encb json arr add jsonobj error: "+e.toString());
				e.printStackTrace();
			}
		}
		form.add("encbs", encb_arr.toString());
		MyLog.i("zsy", "encbs_json is:"+encb_arr.toString());

		
		rValue.form = form;
		startTask(rValue, callback, ctx);
	}

	// 秘钥获取
	public static void initKeys(String uid, String mac, String account,
			final CJUpCmDataCallBack dataCallBack, Context ctx) {
		// Sends uid, mac and account unencrypted. Because the callback is a CJUpCmDataCallBack, a
		// failed request reaches it as a CJCmResult marked RESULT_FAILED.
		RequestValue rValue = new RequestValue();
		rValue.context = ctx;
		rValue.url = App.HOST + App.PATH + "/cm";
		rValue.parser = new CJUpcmParser();
		Form form = new Form();
		form.add("uid", uid);
		form.add("mac", mac);
		form.add("account", account);
		rValue.form = form;

		startTask(rValue, dataCallBack, ctx);
	}

	// BC秘钥获取
	public static void initBCKeys(String uid, String mac, String account,
			final CJBCInitDataCallBack dataCallBack, Context ctx) {
		// Works like initKeys against /bckey. A failure reaches the CJBCInitDataCallBack as a
		// CJBCResult marked RESULT_FAILED.
		RequestValue rValue = new RequestValue();
		rValue.context = ctx;
		rValue.url = App.HOST + App.PATH + "/bckey";
		rValue.parser = new CJBCParser();
		Form form = new Form();
		form.add("uid", uid);
		form.add("mac", mac);
		form.add("account", account);
		rValue.form = form;

		startTask(rValue, dataCallBack, ctx);
		
	}
	
	/**
	 * 启动任务服务器请求任务的线程任务比如要传递的参数，返回的数据及解析的类，以上几个由请求接口本身决定
	 * 
	 * @param dataCallBack
	 *            返回的数据回调
	 */
	private static void startTask(RequestValue soapValue,
			DataCallBack dataCallBack, Context context) {
		// The handler is created on the calling thread, and Android's Handler() binds to that
		// thread's Looper. Callers must therefore run on a Looper thread, and the callback runs
		// there too.
		BaseHandler handler = new BaseHandler(context, dataCallBack, soapValue);
		BaseTask task = new BaseTask(context, soapValue, handler);
		ThreadPoolUtil.getInstance().startNewTask(task);
	}

    /**
     * This overload sends only nyid and the records as the JSON field "loc", and parses the reply
     * with CJUpOriginalParser.
     */
    public static void CJULocAndStep(List<LocAndStep> locAndStepByUuid,
            String nyid, final CJUpResultDataCallBack cJUpResultDataCallBack, Context context) {
        // A null or empty list sends nothing, and the callback is never called.
        if(locAndStepByUuid == null || locAndStepByUuid.size() == 0){
            return;
        }
        RequestValue rValue = new RequestValue();
        rValue.context = context;
        rValue.url = App.HOST + App.PATH + "/CJULocAndStep";
        rValue.parser = new CJUpOriginalParser();
        
        Form form = new Form();
        JSONArray jsonArray = new JSONArray();
        for (LocAndStep bean : locAndStepByUuid) {
            try {
                JSONObject jsonObject = bean.toJSONObject();
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                MyLog.i("zsy", "CJULocAndStep jsonarray add jsonobj error: "+e.toString());
                e.printStackTrace();
            }
        }
        
        form.add("nyid", nyid);
        form.add("loc", jsonArray.toString());
        
        rValue.form = form;

        startTask(rValue, cJUpResultDataCallBack, context);
    }
}
