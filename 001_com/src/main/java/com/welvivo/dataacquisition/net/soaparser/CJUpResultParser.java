/*
 * Parses the exercise-result response as a decimal integer, e.g. "0", into returnCode; non-numeric
 * text throws NumberFormatException to the caller.
 */
package com.welvivo.dataacquisition.net.soaparser;

import com.welvivo.dataacquisition.net.BaseParser;
import com.welvivo.dataacquisition.net.parsedData.CJResutResult;

/**
 * 上传运动结果后返回码的解析
 */
public class CJUpResultParser extends BaseParser<CJResutResult> {

    @Override
    public CJResutResult parseObj(String text) {
        int result = Integer.parseInt(text);
        CJResutResult cj_result = new CJResutResult();
        cj_result.returnCode = result;
        return cj_result;
    }
}
