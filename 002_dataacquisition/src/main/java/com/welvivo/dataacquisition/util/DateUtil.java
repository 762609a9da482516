/*
 * Formats the current time with SimpleDateFormat patterns; placeholders joins today's yyyyMMdd
 * date with a fixed 24-digit string into 32 characters.
 */
package com.welvivo.dataacquisition.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	
	/**
	 * 获取当前日期
	 */
	private static String today(){
		return getDateWith("yyyyMMdd");
	}
	
	/**
	 * 当前日期后追加固定数字
	 */
	public static String placeholders(){
		String today=today();
		
		String placeholders="935350000000000000000000";//24位固定数字
		
		placeholders=today.concat(placeholders);
		
		return placeholders;
	}
	
	public static String now(){
		return getDateWith("yyyy-MM-dd HH:mm:ss:SSS");
	}
	
	/**
	 * 获取指定格式的日期
	 * @param format
	 */
	private static String getDateWith(String format){
		
        // A new formatter each call, so no SimpleDateFormat instance is shared across threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);  
        
        return simpleDateFormat.format(new Date());
	}

}
