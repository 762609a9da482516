package com.welvivo.dataacquisition.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Shared string tests. Each returns false instead of throwing on null input.
 */
class DataCheckBase {
	
	/**
	 * 是否是长整数
	 * @param str 需要检测的字符
	 * @return 是true,否false
	 */
    public static boolean isLong(String str) {
    	try {
    		Long.parseLong(str);
    	}catch(Exception e) {
    		return false;
    	}
    	return true;
    }
    
	/**
	 * 是否是整数
	 * @param str 需要检测的字符
	 * @return 是true,否false
	 */
    public static boolean isInteger(String str) {
    	try {
    		Integer.parseInt(str);
    	}catch(Exception e) {
    		return false;
    	}
    	return true;
    }
    
    /**
     * 判斷輸入字符串是否是數字
     * @param str 輸入字符串
     * @return true為是，false為否
     */
    public static boolean isNumber(String str) {
    	try {
    		Double.parseDouble(str);
    	}catch(Exception e) {
    		return false;
    	}
    	return true;
    }
    
    /**
     * 判斷輸入字符串的時間是否是DateFormat格式
     * @param str 輸入字符串
     * @param DateFormat 格式化字符串 形如：yyyy-MM-dd 等
     * @return true為是，false為否
     */
    public static boolean isDataWithFormat(String str, String DateFormat) {
        // SimpleDateFormat is lenient and ignores trailing text, so "2016-13-40" and
        // "2016-01-01abc" both pass as yyyy-MM-dd.
        boolean isDataWithFormat = true;
        if(isEmpty(str) || isEmpty(DateFormat)) 
            return false;
           SimpleDateFormat simpleDateFormat =new SimpleDateFormat(DateFormat);  
        
        try {
            simpleDateFormat.parse(str);   
        } catch (ParseException e) {
            isDataWithFormat = false;
            e.printStackTrace();
        }        

        return isDataWithFormat;
    }
    
    /**
     * 判断字符串是否为空，且是否为给定的长度
     * @param str 需要判断的值
     * @param length 需要判断 的给定长度
     * @return 为给定的长度为true,其它false
     */
    public static boolean isStringWithLength(String str, int length) {
    	if (isEmpty(str)) {
    		return false;
    	}
    	if (str.length()!=length) {
    		return false;
    	}
    	return true;
    }
    
    /**
     * 判断字符串是否为空，且是否不大于给定的长度
     * @param str 需要判断的值
     * @param length 需要判断 的给定长度
     * @return 不超过给定的长度为true,其它false
     */
    public static boolean isStringUnderLength(String str, int length) {
    	if (isEmpty(str)) {
    		return false;
    	}
    	// The length limit is inclusive. A string of exactly length characters passes.
    	if (str.length()>length) {
    		return false;
    	}
    	return true;
    }
    
    /**
     * 判断字符串是否为数字，且整数位与小数位不超过给定的位数
     * @param str 需要判断的值
     * @param length 总位数
     * @param decimalPlaces 小数位数
     * @return 符合为true,其它false
     */
    public static boolean isDoubleWithFormat(String str, int length, int decimalPlaces) {
    	if (isEmpty(str) || !isNumber(str) || length <= decimalPlaces) {
    		return false;
    	}
    	int point = str.lastIndexOf(".");
    	int integerLength = point;
    	int decimalLength = str.length() - point - 1;
    	int integerMax = length - decimalPlaces;
    	int decimalMax = decimalPlaces;
    	// A whole number with no point must fit in length - decimalPlaces characters.
    	if (isInteger(str) && str.length() <= integerMax) {
    		return true;
    	}
    	if (point != -1 && integerLength <= integerMax && decimalLength <= decimalMax) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * 判断字符串是否为null、空串或"null"
     * @param str 需要判断的值
     * @return 为空true,其它false
     */
    public static boolean isEmpty(String str) {
    	// The literal string "null" counts as empty, as do null and "".
    	if (null != str && !"".equals(str) && !"null".equals(str)) {
    		return false;
    	}
    	return true;
    }
    
    public static void main(String[] args) {
    	boolean rs = isDoubleWithFormat("3423.4", 6, 1);
    	System.out.println("result:" + rs);
    }
    
}
