/*
 * Checks that FileUtil's mark and token equal a plain SHA-256 hex digest of their inputs joined
 * without separators.
 */
package com.welvivo.dataacquisition.sha;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

/** plain JUnit: under Robolectric System.loadLibrary does nothing */
public class FileUtilTest {

	private static String sha256(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
		// Signum 1 reads the digest as unsigned, and %064x keeps leading zeros, so the text is
		// always 64 hex digits.
		return String.format("%064x", new BigInteger(1, digest));
	}

	@Test
	public void markAndToken() throws Exception {
		assertEquals(sha256("1495506379000" + "9876543210" + "phone-1"), FileUtil.file_mark(1495506379000L, "9876543210", "phone-1"));
		assertEquals(sha256("02:00:00:00:00:00"), FileUtil.file_token("02:00:00:00:00:00"));
	}
}
