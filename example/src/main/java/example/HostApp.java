/*
 * Runs the library's survey upload path inside Robolectric. main runs the JUnit test and exits
 * with 0 or 1. The test grants location permission, wires a real StepService for binding and seeds
 * a line record in DBManager. It then requests keys with initBCKeys and stores them, uploads the
 * original data with CJUpOriginal, and finally runs ThreadUpLocAndStep. Callbacks arrive through
 * the main Looper, so each step pumps it with idleUntil and waits for the previous answer before
 * the next call.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.welvivo.constant.VisitData;
import com.welvivo.dataacquisition.db.DBManager;
import com.welvivo.dataacquisition.net.HttpService;
import com.welvivo.dataacquisition.net.ThreadUpLocAndStep;
import com.welvivo.dataacquisition.net.dataCallBacks.CJBCInitDataCallBack;
import com.welvivo.dataacquisition.net.dataCallBacks.CJUpOriginalDataCallBack;
import com.welvivo.dataacquisition.net.parsedData.CJBCResult;
import com.welvivo.dataacquisition.net.parsedData.CJResutResult;
import com.welvivo.dataacquisition.step.StepService;
import com.welvivo.dataacquisition.struct.BClass;
import com.welvivo.dataacquisition.util.DateUtil;

import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * 示例：宿主应用的部分，由 Robolectric 充当 Android。
 * 先启动 survey 服务替身，再以 -Ddataacquisition.host 指向它运行本类。
 */
@RunWith(RobolectricTestRunner.class)
public class HostApp {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(HostApp.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** 回调经主线程 Looper 送达 */
	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Polls up to 500 times at 20 ms, about ten seconds, and returns silently on timeout, so
		// the test then carries on without failing.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void surveyLine() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		// Turns on MyLog output for everything that follows.
		VisitData.DEBUG = true;
		// Android 在设备上做的：授予定位权限，绑定 StepService
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		StepService service = Robolectric.buildService(StepService.class).create().get();
		// Any bindService for StepService's component then receives this instance's StepBinder.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class), service.onBind(null));

		final DBManager db = DBManager.getInstance(app);
		db.setmeasureLineUuid("line-1");
		db.saveOneRecord("01", "P1", "1", "3.2", DateUtil.now(), "1", "2017-05-23");
		db.saveAdditionalRecord("30.25", "120.17", "12", DateUtil.now(), "1", "1", 0);

		// One count for each of the two server answers: the first wait ends after the key answer,
		// the second after the upload answer.
		final CountDownLatch answers = new CountDownLatch(2);
		HttpService.initBCKeys("uid-1", "02:00:00:00:00:00", "surveyor", new CJBCInitDataCallBack() {
			@Override
			public void processData(CJBCResult data) {
				System.out.println("initBCKeys: returnCode " + data.returnCode + ", enc_id " + data.enc_id);
				// Stores the returned modulus, exponent and key id in the database under the given
				// date.
				db.saveTodayE(data.modulus, String.valueOf(data.public_e), "2017-05-23", data.enc_id);
				answers.countDown();
			}
		}, app);
		idleUntil(() -> answers.getCount() < 2);

		BClass b = new BClass();
		b.bfpcode = "P1";
		HttpService.CJUpOriginal(new BClass[] { b }, "天宝", "DS05", "SN1", "7", "20.5", "1013", "1", "BM1", "A",
				"2017-05-23", "L1", "surveyor", "secret", "uid-1", "sha", "mac", db.getAllRecords("line-1"), "12.5", app,
				new CJUpOriginalDataCallBack() {
					@Override
					public void processData(CJResutResult data) {
						System.out.println("CJUpOriginal: returnCode " + data.returnCode);
						answers.countDown();
					}
				});
		idleUntil(() -> answers.getCount() == 0);

		// ThreadUpLocAndStep 的回调只写日志
		new ThreadUpLocAndStep(app, "line-1", "42").run();
		idleUntil(() -> ShadowLog.getLogsForTag("zsy").stream().anyMatch(log -> log.msg.startsWith("上传步数信息")));
		ShadowLog.getLogsForTag("zsy").stream().filter(log -> log.msg.startsWith("上传步数信息"))
				.forEach(log -> System.out.println("ThreadUpLocAndStep: " + log.msg));
	}
}
