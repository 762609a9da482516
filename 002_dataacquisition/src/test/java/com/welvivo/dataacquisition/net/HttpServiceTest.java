/*
 * Robolectric test of HttpService against a local SurveyServer. It runs the user-key request,
 * daily-key request, result upload and original upload in sequence with default-constructed
 * payloads, and checks which refusal codes the parsers fold into -1. Callbacks store results in
 * AtomicReferences that await polls while idling the main looper.
 */
package com.welvivo.dataacquisition.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.welvivo.dataacquisition.net.dataCallBacks.CJBCInitDataCallBack;
import com.welvivo.dataacquisition.net.dataCallBacks.CJUpCmDataCallBack;
import com.welvivo.dataacquisition.net.dataCallBacks.CJUpOriginalDataCallBack;
import com.welvivo.dataacquisition.net.dataCallBacks.CJUpResultDataCallBack;
import com.welvivo.dataacquisition.net.parsedData.CJBCResult;
import com.welvivo.dataacquisition.net.parsedData.CJCmResult;
import com.welvivo.dataacquisition.net.parsedData.CJResutResult;
import com.welvivo.dataacquisition.net.soaparser.CJUpOriginalParser;
import com.welvivo.dataacquisition.net.soaparser.CJUpResultParser;
import com.welvivo.dataacquisition.struct.AClass;
import com.welvivo.dataacquisition.struct.BClass;
import com.welvivo.dataacquisition.struct.ENCBClass;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import survey.SurveyServer;

@RunWith(RobolectricTestRunner.class)
public class HttpServiceTest {

	private static SurveyServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new SurveyServer(0);
		// Set before the first HttpService call so requests go to this server.
		System.setProperty("dataacquisition.host", "http://127.0.0.1:" + server.port());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	private static <T> T await(AtomicReference<T> result) throws InterruptedException {
		// About 10 seconds of 20 ms rounds with main-looper idles; returns null on timeout.
		for (int i = 0; i < 500 && result.get() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return result.get();
	}

	@Test
	public void keysAndUploads() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		AtomicReference<CJCmResult> user = new AtomicReference<CJCmResult>();
		HttpService.initKeys("uid-1", "mac", "surveyor", new CJUpCmDataCallBack() {
			@Override
			public void processData(CJCmResult data) {
				user.set(data);
			}
		}, context);
		String modulus = await(user).modulus;
		assertEquals(server.key("surveyor").getModulus().toString(), modulus);

		AtomicReference<CJBCResult> daily = new AtomicReference<CJBCResult>();
		HttpService.initBCKeys("uid-1", "mac", "surveyor", new CJBCInitDataCallBack() {
			@Override
			public void processData(CJBCResult data) {
				daily.set(data);
			}
		}, context);
		// The daily-key request reports 1 when it succeeds here.
		assertEquals(1, await(daily).returnCode);

		AtomicReference<CJResutResult> result = new AtomicReference<CJResutResult>();
		HttpService.CJUpResult(new AClass[] { new AClass() }, "2017-05-23", "1", "2", "remark", "surveyor", "secret",
				"uid-1", "sha", "mac", context, new CJUpResultDataCallBack() {
					@Override
					public void processData(CJResutResult data) {
						result.set(data);
					}
				});
		// Even an empty AClass with placeholder strings is answered with 0.
		assertEquals(0, await(result).returnCode);

		AtomicReference<CJResutResult> original = new AtomicReference<CJResutResult>();
		HttpService.CJUpOriginal(new BClass[] { new BClass() }, "Leica", "DS05", "SN1", "7", "20.5", "1013", "1", "BM1",
				"A", "2017-05-23", "L1", "surveyor", "secret", "uid-1", "sha", "mac", Arrays.asList(new ENCBClass()),
				context, new CJUpOriginalDataCallBack() {
					@Override
					public void processData(CJResutResult data) {
						original.set(data);
					}
				});
		assertEquals(0, await(original).returnCode);
		// Exactly one UpOriginal request is recorded, so the call sends once.
		assertEquals(1, server.uploads("UpOriginal").size());
	}

	@Test
	public void parsersMapRefusalsToMinusOne() {
		// Given only a code string, the result parser turns -8 and -9 into -1 and the original
		// parser turns -15 and -16 into -1, while other codes such as -7 and -14 pass through.
		assertEquals(-1, new CJUpResultParser().parseObj("-8").returnCode);
		assertEquals(-1, new CJUpResultParser().parseObj("-9").returnCode);
		assertEquals(-7, new CJUpResultParser().parseObj("-7").returnCode);
		assertEquals(-1, new CJUpOriginalParser().parseObj("-15").returnCode);
		assertEquals(-1, new CJUpOriginalParser().parseObj("-16").returnCode);
		assertEquals(-14, new CJUpOriginalParser().parseObj("-14").returnCode);
	}
}
