/*
 * Reads a JSON reply into a CJCmResult: key a is the modulus, b is parsed as a long exponent, and
 * c equal to 0 gives RESULT_OK, any other value RESULT_FAILED.
 */
package com.welvivo.dataacquisition.net.soaparser;

import com.welvivo.dataacquisition.net.BaseParser;
import com.welvivo.dataacquisition.net.parsedData.CJCmResult;
import com.welvivo.dataacquisition.util.MyLog;

import org.json.JSONObject;

public class CJUpcmParser extends BaseParser<CJCmResult> {

	@Override
	public CJCmResult parseObj(String text) {
		
		MyLog.i("zsy", "CJCmResult source text is:"+text);
		
		CJCmResult result = new CJCmResult();
		result.returnCode=CJCmResult.RESULT_FAILED;

		try {
			JSONObject jObj = new JSONObject(text); 

			String modulus = jObj.getString("a");
			String public_e = jObj.getString("b");
			int statusCode = jObj.getInt("c");

			// Fields are set only after all three keys are read and b parses, so on any exception
			// the result keeps its defaults and RESULT_FAILED.
			result.public_e = Long.parseLong(public_e);
			result.modulus = modulus;
			if (statusCode==0) {
				result.returnCode=CJCmResult.RESULT_OK;
			}else {
				result.returnCode=CJCmResult.RESULT_FAILED;
			}
		} catch (Exception e) {
			MyLog.i("zsy", "CJUpcmParser json error :"+e.toString());
			e.printStackTrace();
		}
		
		return result;
	}
}
