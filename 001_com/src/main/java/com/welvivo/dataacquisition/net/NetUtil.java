/*
 * Performs the actual HTTP POST for a RequestValue through a Restlet ClientResource and returns
 * the object its parser builds from the reply text, or null if any exception occurs. The post
 * blocks until the server answers, and Android forbids network calls on the main thread, so
 * callers run it on a worker thread. doRest posts the prebuilt form. The deprecated doRestBackUp
 * builds the form from the requestData map instead. hasNetwork separately reports whether an
 * active, available connection exists.
 */
package com.welvivo.dataacquisition.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welvivo.dataacquisition.struct.SuperAB;
import com.welvivo.dataacquisition.util.MyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.restlet.data.Form;
import org.restlet.representation.Representation;
import org.restlet.resource.ClientResource;

/**
 * 网络请求工具类，用于产生restful请求以及判断网络是否可用
 * 
 */
class NetUtil {
    private static final String TAG = "NetUtil";

    /**
     * Expects requestData to hold a SuperAB[] under "alist" and only String values under all other
     * keys. A different type throws ClassCastException inside the try, and the method returns
     * null.
     */
    @Deprecated
    public static Object doRestBackUp(RequestValue requestValue) {
        MyLog.i("zsy", "request url = "+requestValue.url);
        ClientResource client = new ClientResource(requestValue.url);
        HashMap<String, Object> map = requestValue.requestData;
        // remove changes the caller's map, so a second call with the same RequestValue finds no
        // "alist" and fails.
        SuperAB[] list = (SuperAB[]) map.remove("alist");
        JSONArray array = new JSONArray();

        Object obj = null;
        Form form = new Form();

        try {

            for (int i = 0; i < list.length; i++) {
                JSONObject jsonObject = list[i].toJSONObject();
                array.put(jsonObject);
            }

            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = (String) entry.getValue();

                form.add(key, value);

            }
            MyLog.i("zsy", "form fields: " + form.size());
            MyLog.i("zsy", "list json:" + array.toString());

            form.add("alist", array.toString());

            Representation representation = client.post(form
                    .getWebRepresentation());
            MyLog.i("zsy", "Representation is null : "+representation);
            String returnText = representation.getText();
            MyLog.i("zsy", "returnText:" + returnText);

            obj = requestValue.parser.parseObj(returnText);

        } catch (Exception e) {
            e.printStackTrace();
            MyLog.i("zsy", e.toString());
        }

        return obj;

    }
    
    /**
     * 提交 form 请求
     */
    public static Object doRest(RequestValue requestValue) {
        MyLog.i("zsy", "request url = "+requestValue.url);
        ClientResource client = new ClientResource(requestValue.url);
        Object obj = null;
        // The form must be non-null, because form.size() below runs outside the try.
        Form form = requestValue.form;
        MyLog.i("zsy", "here " + form.size());

        try {
            // ClientResource reports error statuses by throwing, so such a reply ends in the catch
            // block instead of reaching the parser.
            Representation representation = client.post(form.getWebRepresentation());
            MyLog.i("zsy", "Representation is null : "+representation);
            String returnText = representation.getText();
            MyLog.i("zsy", "returnText:" + returnText);

            obj = requestValue.parser.parseObj(returnText);
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.i("zsy", e.toString());
        }
        MyLog.i("zsy", "?????");
        return obj;

    }

    /**
     * 判断网络是否可用 工具类，其他地方也可以调用,调用形式：NetUtil.hasNetwork(context)
     */
    public static boolean hasNetwork(Context context) {

        ConnectivityManager con = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo workinfo = con.getActiveNetworkInfo();
        // Returns false when there is no active network or it is not available; otherwise returns
        // true.
        if (workinfo == null || !workinfo.isAvailable()) {
            MyLog.i(TAG, "无网络");
            return false;
        }
        return true;
    }

}
