/*
 * Maps a plain integer reply to a CJResutResult return code, folding -8 and -9 into -1; text that
 * is not an integer throws NumberFormatException to the caller.
 */
package com.welvivo.dataacquisition.net.soaparser;

import com.welvivo.dataacquisition.net.BaseParser;
import com.welvivo.dataacquisition.net.parsedData.CJResutResult;

public class CJUpResultParser extends BaseParser<CJResutResult> {

	@Override
	public CJResutResult parseObj(String text) {
		
		int result = Integer.parseInt(text);
		
		if(result==-8||result==-9){
			result=-1;
		}
		
		CJResutResult cj_result = new CJResutResult();
		cj_result.returnCode = result;

		return cj_result;
	}
}
