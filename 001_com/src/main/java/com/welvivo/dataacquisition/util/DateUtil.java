/*
 * Formats the current time with a pattern chosen per call. It also decides whether uploads without
 * a uuid are still allowed by comparing now with a fixed cutoff date parsed from a literal.
 */
package com.welvivo.dataacquisition.util;

import com.welvivo.dataacquisition.db.DBManager;
import com.welvivo.dataacquisition.struct.ENCBClass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtil {
	/**
	 * @return 例子: 20140401
	 */
	private static String today() {
		return getDateWith("yyyyMMdd");
	}
	
	/**
	 * @return 例子: 20140401935350000000000000000000
	 */
	public static String placeholders() {
		String today = today();
		// Appends a fixed digit suffix to today's yyyyMMdd string.
		String placeholders = today.concat("935350000000000000000000");
		return placeholders;
	}
	
	/**
	 * @return 例子: 2014-04-09 10:26:19.700
	 */
	public static String now() {
		return getDateWith("yyyy-MM-dd HH:mm:ss.SSS");
	}

	private static String getDateWith(String format) {
		// Creating a new SimpleDateFormat on each call means no instance of that unsynchronized
		// formatter is shared between threads.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		return simpleDateFormat.format(new Date());
	}

	public static boolean CheckNowDateLess20160905(DBManager db, String uuid) {
		
		List<ENCBClass> encbs = db.getAllRecords(uuid);

		// Any stored record for this uuid returns false before the date is consulted.
		if(encbs.size() != 0)
		{
			// 已有记录
			return false;
		}
		
		Date now = new Date();
		
		
		
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Date Date20160906 = null;
		try {
			Date20160906 = sdf.parse("2016-09-06");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// True only while the current instant is earlier than the midnight that starts the cutoff
		// day in the default time zone.
		if(Date20160906.after(now))
		{
			return true;
		}
		
		return false;
	}
		
	public static boolean CheckNowDateLess20160905() {
		
		Date now = new Date();
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		Date Date20160906 = null;
		try {
			Date20160906 = sdf.parse("2016-09-06");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		if(Date20160906.after(now))
		{
			return true;
		}
		
		return false;
	}
	
}
