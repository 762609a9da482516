/*
 * Table-driven tests of DataCheck's upload checks. A valid parameter set must give 0, and
 * replacing one parameter at a time with a bad value must give that parameter's own negative code.
 * Problems inside the point objects, and in the fields of checkCjUpRecord, come back as positive
 * codes.
 */
package com.welvivo.dataacquisition.util;

import static org.junit.Assert.assertEquals;

import com.welvivo.dataacquisition.struct.AClass;
import com.welvivo.dataacquisition.struct.BClass;

import org.junit.Test;

public class DataCheckTest {

	private static final String MTIME = "2017-05-23 10:26:19.700";

	private static AClass aClass(String mtime, String pstate, String prehigh) {
		AClass a = new AClass();
		a.pointid = "1";
		a.mtime = mtime;
		a.mavalue = "12.5";
		a.cvalue = "0.3";
		a.pstate = pstate;
		a.preloadh = "1";
		a.workinfo = "0";
		a.prehigh = prehigh;
		return a;
	}

	private static int upResult(String[] p, AClass... alist) {
		// Spreads the nine strings into the scalar arguments that follow the AClass array.
		return DataCheck.checkCJUpResult(alist, p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8]);
	}

	private static int upOriginal(String[] p, BClass... blist) {
		return DataCheck.checkCJUpOriginal(blist, p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8],
				p[9], p[10], p[11], p[12], p[13], p[14]);
	}

	/** each parameter spoilt in turn gives its own code; uuid empty gives -77 after 2016-09-05 */
	private static void eachRule(String[] ok, String[] bad, int[] codes, boolean original) {
		for (int i = 0; i < ok.length; i++) {
			// Cloning leaves every other slot valid, so only the spoilt parameter can produce the
			// code.
			String[] p = ok.clone();
			p[i] = bad[i];
			assertEquals("parameter " + i, codes[i], original ? upOriginal(p) : upResult(p));
		}
	}

	@Test
	public void checkCJUpResult() {
		String[] ok = { "2017-05-23", "1", "2", "remark", "account", "123456", "name", "110101199001011234", "line-1" };
		assertEquals(0, upResult(ok, aClass(MTIME, "1", null)));
		// The bad values are a slashed date, non-numeric values, a '#', a 21-character account, an
		// empty password and name, a 19-character value and an empty uuid.
		eachRule(ok, new String[] { "2017/05/23", "x", "y", "a#b", "123456789012345678901", "", "", "1101011990010112345", "" },
				new int[] { -2, -3, -4, -5, -6, -7, -8, -9, -77 }, false);
		// The second point's mtime lacks the time part, which gives 22.
		assertEquals(22, upResult(ok, aClass(MTIME, "1", null), aClass("2017-05-23", "1", null)));
		// With pstate 2, a non-numeric prehigh gives 18 while "3.5" passes; with pstate 1 a null
		// prehigh is accepted.
		assertEquals(18, upResult(ok, aClass(MTIME, "2", "high")));
		assertEquals(0, upResult(ok, aClass(MTIME, "2", "3.5")));
	}

	@Test
	public void checkCJUpOriginal() {
		String[] ok = { "天宝", "DS05", "SN1", "7", "20.5", "1013", "1", "BM1", "A", "2017-05-23", "L1", "account", "123456", "line-1", "12.5" };
		BClass b = new BClass();
		b.bffb = "01";
		b.bfpcode = "P1";
		b.bfpl = "1";
		b.bfpvalue = "3.2";
		b.mtime = MTIME;
		assertEquals(0, upOriginal(ok, b));
		// The bad values include 11-character values at the second and ninth positions and a
		// 21-character last parameter.
		eachRule(ok, new String[] { "Nikon", "12345678901", "", "x", "t", "b", "w", "", "12345678901", "23/05/2017", "", "", "", "", "123456789012345678901" },
				new int[] { -2, -3, -4, -5, -6, -7, -8, -9, -10, -11, -12, -13, -14, -77, -19 }, true);
		b.mtime = "2017-05-23";
		// A date-only mtime on a B point gives 15.
		assertEquals(15, upOriginal(ok, b));
	}

	@Test
	public void checkCjUpRecord() {
		// The code names the first field that fails: a one-digit bffb, a 21-character point code,
		// or a non-numeric level or value.
		assertEquals(0, DataCheck.checkCjUpRecord("01", "P1", "1", "3.2"));
		assertEquals(1, DataCheck.checkCjUpRecord("1", "P1", "1", "3.2"));
		assertEquals(2, DataCheck.checkCjUpRecord("01", "123456789012345678901", "1", "3.2"));
		assertEquals(3, DataCheck.checkCjUpRecord("01", "P1", "f", "3.2"));
		assertEquals(4, DataCheck.checkCjUpRecord("01", "P1", "1", "v"));
	}
}
