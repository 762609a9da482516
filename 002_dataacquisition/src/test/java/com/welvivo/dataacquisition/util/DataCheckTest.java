/*
 * Plain JUnit tests of DataCheck with six scalar parameters, the negative codes of
 * checkCjUpRecord, ShaUtil's digests, and DateUtil.now's format and 24-hour clock.
 */
package com.welvivo.dataacquisition.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welvivo.dataacquisition.sha.ShaUtil;
import com.welvivo.dataacquisition.struct.AClass;
import com.welvivo.dataacquisition.struct.BClass;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class DataCheckTest {

	private static int upResult(String pwd, String mtime) {
		AClass a = new AClass();
		a.pointid = "1";
		a.mtime = mtime;
		a.mavalue = "12.5";
		a.cvalue = "0.3";
		a.pstate = "1";
		a.preloadh = "1";
		a.workinfo = "0";
		return DataCheck.checkCJUpResult(new AClass[] { a }, "2017-05-23", "1", "2", "remark", "account", pwd);
	}

	@Test
	public void checks() {
		assertEquals(0, upResult("123456", "201705231026"));
		// Passwords of 5 and 21 characters both give -7, while 6 characters pass.
		assertEquals(-7, upResult("12345", "201705231026"));
		assertEquals(-7, upResult("123456789012345678901", "201705231026"));
		// A dashed mtime gives 12; only the yyyyMMddHHmm form passes.
		assertEquals(12, upResult("123456", "2017-05-23 10:26:19.700"));
		// An empty BClass array with a 5-character password gives -14.
		assertEquals(-14, DataCheck.checkCJUpOriginal(new BClass[0], "Leica", "DS05", "SN1", "7", "20.5", "1013", "1",
				"BM1", "A", "2017-05-23", "L1", "account", "12345"));

		assertEquals(0, DataCheck.checkCjUpRecord("01", "P1", "1", "3.2"));
		// Record checks here return negative codes for the same four failing fields.
		assertEquals(-1, DataCheck.checkCjUpRecord("1", "P1", "1", "3.2"));
		assertEquals(-2, DataCheck.checkCjUpRecord("01", "", "1", "3.2"));
		assertEquals(-3, DataCheck.checkCjUpRecord("01", "P1", "f", "3.2"));
		assertEquals(-4, DataCheck.checkCjUpRecord("01", "P1", "1", "v"));
	}

	@Test
	public void digestsAndDates() {
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		assertEquals("fgh" + today + "935350000000000000000000", ShaUtil.sha("abc", "12"));
		assertTrue(ShaUtil.shaRecordParameters("ab", "6").startsWith("jkhhh"));
		// This now() puts a colon, not a dot, before the milliseconds.
		assertTrue(DateUtil.now().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d:\\d{3}"));

		// 下午的时间按 24 小时制给出
		TimeZone zone = TimeZone.getDefault();
		int hour = Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY);
		// Shifting the zone by 14 − h hours makes the local hour 14: at GMT hour 3 the zone is
		// GMT+11, at hour 20 it is GMT-6. Characters 11 to 13 are the hour field, and a 12-hour
		// clock would give 2 and fail.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 14 - hour)));
		try {
			assertTrue(Integer.parseInt(DateUtil.now().substring(11, 13)) >= 14);
		} finally {
			// Restores the default zone even when the assertion fails, so later tests keep the
			// real zone.
			TimeZone.setDefault(zone);
		}
	}
}
