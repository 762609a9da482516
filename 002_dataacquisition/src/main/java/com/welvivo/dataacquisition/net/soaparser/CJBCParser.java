/*
 * Turns a JSON reply into a CJBCResult: key a becomes the modulus, b a long exponent, enc_id is
 * copied, and c equal to 0 yields RESULT_OK, otherwise RESULT_FAILED.
 */
package com.welvivo.dataacquisition.net.soaparser;

import com.welvivo.dataacquisition.net.BaseParser;
import com.welvivo.dataacquisition.net.parsedData.CJBCResult;
import com.welvivo.dataacquisition.util.MyLog;

import org.json.JSONObject;

public class CJBCParser extends BaseParser<CJBCResult> {

	@Override
	public CJBCResult parseObj(String text) {
		
		MyLog.i("zsy", "CJCmResult source text is:"+text);
		
		CJBCResult result = new CJBCResult();
		result.returnCode=CJBCResult.RESULT_FAILED;

		try {
			JSONObject jObj = new JSONObject(text); 

			String modulus = jObj.getString("a");
			String public_e = jObj.getString("b");
			String encid = jObj.getString("enc_id");
			int statusCode = jObj.getInt("c");

			// Fields are assigned only after all four keys are read and b parses as a long, so on
			// any exception every field keeps its default and the code stays RESULT_FAILED.
			result.public_e = Long.parseLong(public_e);
			result.modulus = modulus;
			result.enc_id=encid;
			if (statusCode==0) {
				result.returnCode=CJBCResult.RESULT_OK;
			}else {
				result.returnCode=CJBCResult.RESULT_FAILED;
			}
		} catch (Exception e) {
			MyLog.i("zsy", "CJUpcmParser json error :"+e.toString());
			e.printStackTrace();
		}
		
		return result;
	}

}
