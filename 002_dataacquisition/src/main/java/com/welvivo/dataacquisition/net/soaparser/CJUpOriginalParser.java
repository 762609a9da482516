/*
 * Maps a plain integer reply to a CJResutResult return code, folding -15 and -16 into -1; text
 * that is not an integer throws NumberFormatException to the caller.
 */
package com.welvivo.dataacquisition.net.soaparser;

import com.welvivo.dataacquisition.net.BaseParser;
import com.welvivo.dataacquisition.net.parsedData.CJResutResult;

public class CJUpOriginalParser extends BaseParser<CJResutResult> {
	@Override
	public CJResutResult parseObj(String text) {

		int result = Integer.parseInt(text);
		
		if(result==-15||result==-16){
			result=-1;
		}
		
		CJResutResult cj_result = new CJResutResult();
		cj_result.returnCode = result;

		return cj_result;
	}
}
