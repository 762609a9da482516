/*
 * Robolectric tests of CountStep's step count while DBManager starts, pauses, resumes and quits a
 * measure line. setUp adds a shadow accelerometer and gives bindService a real StepService binder.
 * connect waits out CountStep's delay before it takes the service. walk feeds accelerometer peaks,
 * and each peak counts as one step.
 */
package com.welvivo.dataacquisition.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Looper;

import com.welvivo.dataacquisition.Singletons;
import com.welvivo.dataacquisition.db.DBManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class CountStepTest {

	private Application app;
	private SensorManager sensors;
	private Sensor accelerometer;

	@Before
	public void setUp() throws Exception {
		Singletons.reset();
		app = RuntimeEnvironment.getApplication();
		sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// Registers the accelerometer that walk addresses its events to.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		// the host's part: Android creates StepService and hands its binder to bindService
		StepService service = Robolectric.buildService(StepService.class).create().get();
		// Any bindService call for StepService now receives this service's binder.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class), service.onBind(null));
	}

	/** CountStep takes the service three seconds after the connection */
	private static void connect() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		// 3.5 seconds covers the three-second delay. The idle before it delivers the connection,
		// and the idle after it runs the delayed task.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void walk(int steps) {
		for (int i = 0; i < steps; i++) {
			// Each step is a z reading of 13 followed by 9.8, one peak and a return, so walk(3)
			// sends six events and the count rises by 3.
			for (float z : new float[] { 13f, 9.8f }) {
				shadowOf(sensors).sendSensorEventToListeners(
						SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 0f, 0f, z }).build());
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void stepsOnAMeasureLine() throws Exception {
		DBManager db = DBManager.getInstance(app);
		db.setmeasureLineUuid("L1");
		// The stored point's step 7 becomes CountStep's starting count once the line is set again.
		db.saveAdditionalRecord("30.1", "120.1", "7", "t1", "7", "1", 0);
		db.setmeasureLineUuid("L1");
		assertEquals(7, CountStep.getInstance().getStep());

		connect();
		walk(3);
		assertEquals(10, CountStep.getInstance().getStep());

		db.pauseMeasureLine();
		// Pausing keeps the count at 10. After resuming, the service has to be connected again
		// before walking, and two steps give 12.
		assertEquals(10, CountStep.getInstance().getStep());
		db.changeIsOnPauseToResume();
		connect();
		walk(2);
		assertEquals(12, CountStep.getInstance().getStep());

		db.quitMeasureLine();
		// Quitting the line stops StepService.
		assertEquals(StepService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void quitAfterPause() throws Exception {
		LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		DBManager db = DBManager.getInstance(app);
		db.setmeasureLineUuid("L1");
		db.pauseMeasureLine();
		// The line and CountStep are both paused, so the service connection has already been
		// released before quitting.
		CountStep.getInstance().pause();
		// Android refuses to unbind a connection that is no longer bound
		shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
		// quitMeasureLine completes even though unbinding throws, and it removes every
		// location-update listener.
		db.quitMeasureLine();
		assertTrue(shadowOf(gps).getLocationUpdateListeners().isEmpty());

		// getInstance after quitting builds the manager again, and the new manager registers
		// exactly one location listener.
		DBManager.getInstance(app);
		assertEquals(1, shadowOf(gps).getLocationUpdateListeners().size());
	}
}
