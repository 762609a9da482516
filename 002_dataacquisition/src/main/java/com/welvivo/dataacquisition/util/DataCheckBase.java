/*
 * Provides string validators built on parse attempts and length tests; each returns false instead
 * of throwing, and null or empty input fails every check.
 */
package com.welvivo.dataacquisition.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

class DataCheckBase {
	public static boolean isLong(String str){
		// Any exception from the parse, including the one for null, becomes false.
		try {
			Long.parseLong(str);
			return true;
		} catch (Exception e) {
			return false;
		}	
	}

	public static boolean isInteger(String str){
		try {
			Integer.parseInt(str);
			return true;
		} catch (Exception e) {
			return false;
		}	
	}
	
	public static boolean isNumber(String str){
		try {
			Double.parseDouble(str);
			return true;
		} catch (Exception e) {
			return false;
		}	
	}
	
	/**
	 * 判断字符串是否是指定日期格式
	 * @param str 日期字符
	 * @param DateFormat 日期格式(如 "yyyy-MM-dd HH:mm:ss,SSS")
	 * @return boolean
	 */
	public static boolean isDataWithFormat(final String str,final String DateFormat){
		
		if(isEmpty(str)||isEmpty(DateFormat)){
			return false;
		}
		// A new formatter per call; a ParseException prints its stack trace and gives false.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateFormat);
		
		try {
			simpleDateFormat.parse(str);
		} catch (ParseException e) {
			
			e.printStackTrace();
			return false;
		}//必须捕获异常 
		return true;
	}
	
	/**
	 * 判断字符串是否指定长度
	 * @param str 字符串
	 * @param length 长度
	 * @return boolean
	 */
	public static boolean isStringWithLength(final String str,final int length){
			
		if(isEmpty(str)||!(str.length()==length)){
			return false;
		}
		
		return true;
	}
	
	/**
	 * 判断字符串长度是否小于等于指定长度
	 * @param str 字符串
	 * @param length 不大于{length}长度 
	 * @return boolean
	 */
	public static boolean isStringUnderLength(final String str,final int length){
			
		if(isEmpty(str)||!(str.length()<=length)){
			return false;
		}
		
		return true;
	}
	
	/**
	 * 判断字符串型小数是否符合指定长度和小点数位
	 * @param dataStr 小数点可能是第X位
	 * @param wLength 添加小数点后的小数总长度
	 * @param accuracy 精确到小数点后第几位
	 * @return boolean
	 */
	public static boolean isDoubleWithFormat(final String dataStr,final int wLength,final int accuracy){
		
		// wLength must exceed accuracy, leaving room for at least one integer digit.
		if(isEmpty(dataStr)||
				!isNumber(dataStr)||wLength<=accuracy){
			return false;
		}
		
		// For 3423.4 with wLength 6 and accuracy 1: point is 4, so 4 integer digits and 6-4-1 = 1
		// decimal digit, against maxima 5 and 1, giving true.
		final int point=dataStr.lastIndexOf(".");//最后一个'.'的下标
		final int integerLength=point;//整数的长度
		final int decimalLength=dataStr.length()-point-1;//小数位的长度
		
		final int integerMax=wLength-accuracy;//整数长度最大值
		final int decimalMax=accuracy;//小数长度最大值
		
		// Whole numbers are judged by length alone: 12345 fits wLength 6 and accuracy 1, but
		// 123456 falls through and fails at point == -1.
		if(isInteger(dataStr)&&dataStr.length()<=integerMax){//是整数
			return true;
		}
		
		if(point==-1||
				!(integerLength<=integerMax&&decimalLength<=decimalMax)){
			return false;
		}
		
		return true;
	}
	
	
	private static boolean isEmpty(String str){
		
		if(str==null||"".equals(str)){
			return true;
		}
		return false;
	}
	
	/**
	 * Prints result:true for the traced example.
	 */
	public static void main(String[] args) {
		
		boolean rs=isDoubleWithFormat("3423.4",6,1);
		
		System.out.println("result:"+rs);
	}
}
