/*
 * Plain JUnit tests of PointUtil's distance and relative coordinates, ShaUtil's digests,
 * DateUtil.now's format and CountDown's callback.
 */
package com.welvivo.dataacquisition.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ICT.utils.PointUtil;

import com.welvivo.dataacquisition.sha.ShaUtil;
import com.welvivo.dataacquisition.struct.LocAndStep;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class UtilTest {

	private static LocAndStep loc(String longitude, String latitude) {
		LocAndStep l = new LocAndStep();
		l.setLongitude(longitude);
		l.setLatitude(latitude);
		return l;
	}

	@Test
	public void relativeCoordinatesAndDistance() {
		// One degree of longitude at latitude 0 is expected as about 111319.49 m, within 1 cm.
		assertEquals(111319.49, PointUtil.EarthDistance(121, 0, 120, 0), 0.01);
		// The 0,0 point gets loctype false. The next point becomes the origin "0.0", and later
		// points are offsets from it: 120.3 − 120.1 = 0.2 and 30.5 − 30.2 = 0.3.
		List<LocAndStep> track = PointUtil.calcEarthPoint(Arrays.asList(loc("0", "0"), loc("120.1", "30.2"), loc("120.3", "30.5")));
		assertFalse(track.get(0).isLoctype());
		assertEquals("0.0", track.get(1).getLongitude());
		assertEquals(0.2, Double.parseDouble(track.get(2).getLongitude()), 1e-9);
		assertEquals(0.3, Double.parseDouble(track.get(2).getLatitude()), 1e-9);
	}

	@Test
	public void digestsAndDates() {
		// The digest embeds today's date, so the expected text is built when the test runs.
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// '2' % 9 = 5
		assertEquals("fgh" + today + "935350000000000000000000", ShaUtil.sha("abc", "12"));
		// '6' % 9 = 0, shifted by 9; padded to 64 with '_'
		String record = ShaUtil.shaRecordParameters("ab", "6");
		assertEquals(64, record.length());
		assertTrue(record.startsWith("jkhhh"));
		// now() uses a dot before the three millisecond digits.
		assertTrue(DateUtil.now().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}"));
	}

	@Test
	public void countDown() {
		boolean[] called = new boolean[1];
		CountDown cancelled = new CountDown(1).setCallMethodBack(() -> called[0] = true);
		// Cancelling before run keeps the callback from firing, while a count of 0 fires it when
		// run is called.
		cancelled.cancel();
		cancelled.run();
		assertFalse(called[0]);
		new CountDown(0).setCallMethodBack(() -> called[0] = true).run();
		assertTrue(called[0]);
	}
}
