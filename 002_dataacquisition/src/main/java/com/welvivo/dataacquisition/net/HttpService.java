/*
 * Static entry points, one per server endpoint. Each fills a RequestValue with the context, the
 * endpoint URL under App.HOST, a parser for that endpoint's reply and a form of POST fields, then
 * hands it to startTask. startTask pairs a BaseHandler holding the callback with a BaseTask and
 * queues the task on the shared thread pool. Every method therefore returns at once, and the
 * result arrives later through the callback. The two upload methods also send pcflag from
 * App.PC_FLAG and serialize their object arrays into JSON array strings.
 */
package com.welvivo.dataacquisition.net;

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
import com.welvivo.dataacquisition.util.MyLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.restlet.data.Form;

public class HttpService {
	
	/**
	 * The private constructor means the class is used only through its static methods.
	 */
	private HttpService(){}
	
	/**
	 * 上传成果
	 */
	public static void CJUpResult(AClass[] ass,String sdate,String sjid,
			String nyid,String remark,String account,String pwd,
			String unique_id,String md5,String mac,Context ctx,
			CJUpResultDataCallBack callback){

		RequestValue rValue=new RequestValue();
		rValue.context=ctx;
		rValue.url=App.HOST+"/cjgc/cj/UpResult";
		rValue.parser=new CJUpResultParser();
		
		Form form = new Form();
		form.add("sdate", sdate);
		form.add("sjid", sjid);
		form.add("nyid", nyid);
		form.add("remark", remark);
		form.add("account", account);
		form.add("pwd", pwd);
		form.add("mac", mac);
		// The unique_id and md5 arguments are posted under the keys uid and sha.
		form.add("uid", unique_id);
		form.add("sha", md5);
		form.add("pcflag", App.PC_FLAG);
		
		JSONArray jsonArray = new JSONArray();
		// ass must not be null. An element whose toJSONObject throws is logged and left out, so
		// the remaining elements still upload.
		for (AClass aclass : ass) {
			try {
				jsonArray.put(aclass.toJSONObject());
			} catch (JSONException e) {

				MyLog.i("zsy", "CJUpResult jsonarray add jsonobj error: " + e.toString());
				e.printStackTrace();
			}
		}
		
		// Sent as a single field holding the JSON array text; for example, two elements give
		// "[{...},{...}]".
		form.add("alist", jsonArray.toString());
		
		rValue.form=form;
		
		startTask(rValue,callback,ctx);
	}
	
	/**
	 * Follows the same flow as CJUpResult but posts BClass data under alist and, separately, the
	 * ENCBClass records under encbs. Both bcs and encbs must be non-null.
	 */
	public static void CJUpOriginal(BClass[] bcs, String equipbrand,
			String instrumodel, String serialnum,
			String sjid, String temperature,
			String barometric, String weather,
			String benchmarkids, String mtype,
			String mdate, String linecode,
			String account, String pwd,
			String unique_id, String md5,
			String mac,List<ENCBClass> encbs,
			Context ctx,
			CJUpOriginalDataCallBack callback){
		
		RequestValue rValue=new RequestValue();
		rValue.context=ctx;
		rValue.url=App.HOST+"/cjgc/cj/UpOriginal";
		rValue.parser=new CJUpOriginalParser();
		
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
		form.add("pwd", pwd);
		form.add("uid", unique_id);
		form.add("mac", mac);
		form.add("sha", md5);
		form.add("pcflag", App.PC_FLAG);
		
		JSONArray jsonArray = new JSONArray();
		for (BClass bclass : bcs) {
			try {
				jsonArray.put(bclass.toJSONObject());
			} catch (JSONException e) {

				MyLog.i("zsy", "CJUpOriginal jsonarray add jsonobj error: " + e.toString());
				e.printStackTrace();
			}
		}
		
		form.add("alist", jsonArray.toString());
		
		// 将encb集合也添加一份，仍然是json形式，key为encbs
		JSONArray encb_arr = new JSONArray();
		
		// A record whose conversion throws is dropped from encbs; the rest of the request still
		// goes out.
		for (ENCBClass encb : encbs) {
			try {
				encb_arr.put(encb.toJSONObject());
			} catch (JSONException e) {

				MyLog.i("zsy", "CJUpOriginal encb json arr add jsonobj error: " + e.toString());
				e.printStackTrace();
			}
		}
		
		form.add("encbs", encb_arr.toString());
		
		MyLog.i("zsy", "encbs_json is:" + encb_arr.toString());
		
		rValue.form=form;
		
		startTask(rValue,callback,ctx);
	}
	
	/**
	 * Requests key data from the cm endpoint using only uid, mac and account. On failure,
	 * BaseHandler hands this callback a CJCmResult marked RESULT_FAILED.
	 */
	public static void initKeys(String uid,String mac,String account,CJUpCmDataCallBack dataCallBack,Context ctx){
		RequestValue rValue=new RequestValue();
		rValue.context=ctx;
		rValue.url=App.HOST+"/cjgc/cj/cm";
		rValue.parser=new CJUpcmParser();
		
		Form form = new Form();
		form.add("uid", uid);
		form.add("mac", mac);
		form.add("account", account);
		
		rValue.form=form;
		
		startTask(rValue,dataCallBack,ctx);
	}
	
	public static void initBCKeys(String uid,String mac,String account,CJBCInitDataCallBack dataCallBack,Context ctx){
		RequestValue rValue=new RequestValue();
		rValue.context=ctx;
		// concat produces the same path as string +, giving the bckey endpoint. Failures reach the
		// callback as a CJBCResult.
		rValue.url=App.HOST+"/cjgc/cj".concat("/bckey");
		rValue.parser=new CJBCParser();
		
		Form form = new Form();
		form.add("uid", uid);
		form.add("mac", mac);
		form.add("account", account);
		
		rValue.form=form;
		
		startTask(rValue,dataCallBack,ctx);
	}
	
	private static void startTask(RequestValue soapValue,DataCallBack dataCallBack,Context context){
		
		// Because BaseHandler uses Handler's default constructor, the calling thread must have a
		// Looper, or this line throws.
		BaseHandler handler= new BaseHandler(context,dataCallBack, soapValue);
		BaseTask task=new BaseTask(context, soapValue,handler);
		ThreadPoolUtil.getInstance().startNewTask(task);
	}
}
