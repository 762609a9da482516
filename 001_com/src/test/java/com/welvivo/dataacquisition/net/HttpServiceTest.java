/*
 * Robolectric tests of HttpService's key requests and uploads against a local SurveyServer, whose
 * address reaches the library through the dataacquisition.host system property. Each call returns
 * its result through a callback. The factories below store that result in an AtomicReference, and
 * await polls the reference while running the main looper. The server keeps the fields of every
 * request per endpoint, so tests decode the JSON the library sent. The last test stops the server
 * to check failure codes and the toast, then starts it again on the same port.
 */
package com.welvivo.dataacquisition.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.welvivo.dataacquisition.Singletons;
import com.welvivo.dataacquisition.db.DBManager;
import com.welvivo.dataacquisition.net.dataCallBacks.CJBCInitDataCallBack;
import com.welvivo.dataacquisition.net.dataCallBacks.CJUpCmDataCallBack;
import com.welvivo.dataacquisition.net.dataCallBacks.CJUpOriginalDataCallBack;
import com.welvivo.dataacquisition.net.dataCallBacks.CJUpResultDataCallBack;
import com.welvivo.dataacquisition.net.parsedData.CJBCResult;
import com.welvivo.dataacquisition.net.parsedData.CJCmResult;
import com.welvivo.dataacquisition.net.parsedData.CJResutResult;
import com.welvivo.dataacquisition.struct.AClass;
import com.welvivo.dataacquisition.struct.BClass;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import survey.SurveyServer;

@RunWith(RobolectricTestRunner.class)
public class HttpServiceTest {

	private static SurveyServer server;
	private Context context;

	@BeforeClass
	public static void startServer() throws Exception {
		// The property is built from server.port(), so it holds the port the server reports even
		// though 0 was passed. It is set before any HttpService call reads it.
		server = new SurveyServer(0);
		System.setProperty("dataacquisition.host", "http://127.0.0.1:" + server.port());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void setUp() throws Exception {
		Singletons.reset();
		context = RuntimeEnvironment.getApplication();
	}

	/** runs the main looper until the callback has its result */
	static <T> T await(AtomicReference<T> result) throws InterruptedException {
		// Up to 500 rounds of 20 ms, about 10 seconds, idling the main looper each round so posted
		// callbacks run. On timeout it returns null, and the caller's returnCode access then
		// fails.
		for (int i = 0; i < 500 && result.get() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return result.get();
	}

	/**
	 * Each factory returns a callback that only stores its result for await.
	 */
	static CJUpCmDataCallBack keys(AtomicReference<CJCmResult> result) {
		return new CJUpCmDataCallBack() {
			@Override
			public void processData(CJCmResult data) {
				result.set(data);
			}
		};
	}

	static CJBCInitDataCallBack dailyKey(AtomicReference<CJBCResult> result) {
		return new CJBCInitDataCallBack() {
			@Override
			public void processData(CJBCResult data) {
				result.set(data);
			}
		};
	}

	static CJUpResultDataCallBack upload(AtomicReference<CJResutResult> result) {
		return new CJUpResultDataCallBack() {
			@Override
			public void processData(CJResutResult data) {
				result.set(data);
			}
		};
	}

	static AClass aClass() {
		AClass a = new AClass();
		a.pointid = "1";
		a.mtime = "2017-05-23 10:26:19.700";
		a.mavalue = "12.5";
		return a;
	}

	/**
	 * Returns the newest request the server recorded for the endpoint, and throws if it has none.
	 */
	private static Map<String, String> lastUpload(String endpoint) {
		List<Map<String, String>> uploads = server.uploads(endpoint);
		return uploads.get(uploads.size() - 1);
	}

	@Test
	public void userKey() throws Exception {
		AtomicReference<CJCmResult> result = new AtomicReference<CJCmResult>();
		HttpService.initKeys("uid-1", "02:00:00:00:00:00", "surveyor", keys(result), context);
		CJCmResult keys = await(result);
		assertEquals(CJCmResult.RESULT_OK, keys.returnCode);
		// The returned modulus must be the decimal form of the server's key modulus for this
		// account, with public exponent 65537.
		assertEquals(server.key("surveyor").getModulus().toString(), keys.modulus);
		assertEquals(65537, keys.public_e);

		// The reference is cleared before reuse; otherwise await would return the previous result
		// at once.
		result.set(null);
		HttpService.initKeys("uid-1", "02:00:00:00:00:00", "", keys(result), context);
		// An empty account name makes the key request come back as RESULT_FAILED.
		assertEquals(CJCmResult.RESULT_FAILED, await(result).returnCode);
	}

	@Test
	public void dailyKeyKept() throws Exception {
		AtomicReference<CJBCResult> result = new AtomicReference<CJBCResult>();
		HttpService.initBCKeys("uid-1", "02:00:00:00:00:00", "surveyor", dailyKey(result), context);
		CJBCResult key = await(result);
		assertEquals(CJBCResult.RESULT_OK, key.returnCode);
		assertEquals(server.key("surveyor").getModulus().toString(), key.modulus);

		DBManager db = DBManager.getInstance(context);
		// Stores today's key the way a caller would. getENCINFO then finds it by the first date
		// and returns modulus, exponent as text, and enc_id.
		db.saveTodayE(key.modulus, String.valueOf(key.public_e), "2017-05-23", key.enc_id);
		assertArrayEquals(new String[] { key.modulus, "65537", key.enc_id }, db.getENCINFO("2017-05-23", "2017-05-22"));
	}

	@Test
	public void uploadResults() throws Exception {
		AtomicReference<CJResutResult> result = new AtomicReference<CJResutResult>();
		HttpService.CJUpResult(new AClass[] { aClass() }, "2017-05-23", "1", "2", "remark", "surveyor", "secret", "name",
				"110101199001011234", "uid-1", "sha", "02:00:00:00:00:00", context, upload(result));
		// returnCode 0 means the upload of one point was accepted.
		assertEquals(0, await(result).returnCode);
		// alist reaches the server as a JSON array string whose first object keeps pointid 1.
		assertEquals("1", new JSONArray(lastUpload("UpResult").get("alist")).getJSONObject(0).getString("pointid"));
	}

	@Test
	public void uploadOriginalWithStoredRecords() throws Exception {
		DBManager db = DBManager.getInstance(context);
		db.setmeasureLineUuid("L1");
		// Two records on L1 are passed through getAllRecords("L1") while the BClass array holds
		// only P1. encbs arriving with two entries, the second P2, shows the stored list is sent
		// whole.
		db.saveOneRecord("01", "P1", "1", "3.2", "2017-05-23 10:26:19.700", "7", "2017-05-23");
		db.saveOneRecord("01", "P2", "1", "3.4", "2017-05-23 10:27:19.700", "7", "2017-05-23");
		BClass b = new BClass();
		b.bfpcode = "P1";

		AtomicReference<CJResutResult> result = new AtomicReference<CJResutResult>();
		HttpService.CJUpOriginal(new BClass[] { b }, "天宝", "DS05", "SN1", "7", "20.5", "1013", "1", "BM1", "A",
				"2017-05-23", "L1", "surveyor", "secret", "uid-1", "sha", "mac", db.getAllRecords("L1"), "12.5", context,
				new CJUpOriginalDataCallBack() {
					@Override
					public void processData(CJResutResult data) {
						result.set(data);
					}
				});
		assertEquals(0, await(result).returnCode);
		JSONArray encbs = new JSONArray(lastUpload("UpOriginal").get("encbs"));
		assertEquals(2, encbs.length());
		assertEquals("P2", encbs.getJSONObject(1).getString("bfpcode"));
	}

	@Test
	public void uploadTrack() throws Exception {
		DBManager db = DBManager.getInstance(context);
		db.setmeasureLineUuid("L2");
		db.saveAdditionalRecord("30.1", "120.1", "5", "t1", "7", "1", 0);
		db.saveAdditionalRecord("30.2", "120.2", "9", "t2", "7", "2", 0);
		// run() executes on the test thread instead of starting a thread. The loop then polls the
		// server itself, up to about 10 seconds, without idling the looper.
		new ThreadUpLocAndStep(context, "L2", "42").run();
		for (int i = 0; i < 500 && server.uploads("CJULocAndStep").isEmpty(); i++) {
			Thread.sleep(20);
		}
		Map<String, String> track = lastUpload("CJULocAndStep");
		// nyid carries the third constructor argument, and loc lists the line's points in order,
		// the second with step 9.
		assertEquals("42", track.get("nyid"));
		assertEquals("9", new JSONArray(track.get("loc")).getJSONObject(1).getString("step"));

		AtomicReference<CJResutResult> result = new AtomicReference<CJResutResult>();
		HttpService.CJULocAndStep(new AClass[] { aClass() }, "2017-05-23", "1", "2", "remark", "surveyor", "secret", "name",
				"scard", "uid-1", "sha", "02:00:00:00:00:00", context, upload(result));
		assertEquals(0, await(result).returnCode);
	}

	@Test
	public void failedRequest() throws Exception {
		AtomicReference<CJResutResult> upload = new AtomicReference<CJResutResult>();
		// With the server stopped the upload fails with -15. The finally block starts a server on
		// the same port so the host property set once stays valid for later tests and for
		// stopServer.
		server.stop();
		try {
			HttpService.CJUpResult(new AClass[0], "2017-05-23", "1", "2", "remark", "surveyor", "secret", "name",
					"scard", "uid-1", "sha", "mac", context, upload(upload));
			assertEquals(-15, await(upload).returnCode);
		} finally {
			server = new SurveyServer(server.port());
		}
		// The failed request also shows the network-error toast.
		assertEquals("网络错误  请检查网络连接", ShadowToast.getTextOfLatestToast());

		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, both key requests report returnCode 0, unlike the -15 of the
		// failed upload.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		AtomicReference<CJCmResult> keys = new AtomicReference<CJCmResult>();
		HttpService.initKeys("uid-1", "mac", "surveyor", keys(keys), context);
		assertEquals(0, await(keys).returnCode);
		AtomicReference<CJBCResult> daily = new AtomicReference<CJBCResult>();
		HttpService.initBCKeys("uid-1", "mac", "surveyor", dailyKey(daily), context);
		assertEquals(0, await(daily).returnCode);
	}
}
