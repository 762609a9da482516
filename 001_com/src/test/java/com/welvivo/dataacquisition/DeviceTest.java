/*
 * Robolectric tests of the location singleton, the permission helpers and the APK helpers, each
 * starting from cleared singletons. The GPS test pushes a fix through the shadow LocationManager
 * and the main looper, reads it back, then checks that flush picks up a newer last known fix. The
 * permission test shows that an already granted set causes no request while a missing set does.
 * The APK test points the package's sourceDir at a known path and hashes a temporary file.
 */
package com.welvivo.dataacquisition;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.welvivo.dataacquisition.location.Location;
import com.welvivo.dataacquisition.util.ApkUtil;
import com.welvivo.dataacquisition.util.PermissionUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		// Resetting first makes the getInstance calls below build fresh objects instead of reusing
		// state left by an earlier test in the same JVM.
		Singletons.reset();
		context = RuntimeEnvironment.getApplication();
	}

	private static android.location.Location fix(double latitude, double longitude) {
		android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		return fix;
	}

	@Test
	public void gpsPosition() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location location = Location.getInstance(context);
		// No fix has reached the singleton yet, so it reports the location as not OK.
		assertFalse(location.isLocationOK());

		shadowOf(manager).simulateLocation(fix(30.25, 120.17));
		// simulateLocation only queues the update, and idling the main looper delivers it; without
		// the idle the assertion on isLocationOK would still see false.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(location.isLocationOK());
		assertEquals(120.17, location.getlongitude(), 0);

		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(31.5, 121.5));
		// No listener callback happens here, so flush has to read the last known GPS location to
		// move latitude from 30.25 to 31.5.
		location.flush();
		assertEquals(31.5, location.getlatitude(), 0);
	}

	@Test
	public void permissions() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A freshly built activity holds no granted permissions, so the GPS set counts as lacking.
		assertTrue(PermissionUtils.lacksPermission(PermissionUtils.gpsPermissions, activity));
		shadowOf(activity.getApplication()).grantPermissions(PermissionUtils.storagePermissions);
		assertFalse(PermissionUtils.lacksPermission(PermissionUtils.storagePermissions, activity));

		// Storage was granted above, so initStoragePermission requests nothing and the last
		// request stays null. The GPS set is still missing, so initGpsPermission requests exactly
		// that array under OPEN_GPS_REQUEST_CODE.
		PermissionUtils.initStoragePermission(activity);
		assertNull(shadowOf(activity).getLastRequestedPermission());
		PermissionUtils.initGpsPermission(activity);
		PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(PermissionUtils.OPEN_GPS_REQUEST_CODE, request.requestCode);
		assertArrayEquals(PermissionUtils.gpsPermissions, request.requestedPermissions);
	}

	@Test
	public void apkPathAndMd5() throws Exception {
		String apk = "/data/app/" + context.getPackageName() + "-1/base.apk";
		// Overwriting sourceDir in the shadow package info gives getApkPath a known value to
		// return.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.sourceDir = apk;
		assertEquals(apk, ApkUtil.getApkPath(context));
		File file = File.createTempFile("apk", ".bin");
		Files.write(file.toPath(), "abc".getBytes("UTF-8"));
		// The expected value is the hex MD5 of the three UTF-8 bytes just written. A path that
		// does not exist yields null rather than an exception.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", ApkUtil.Md5ofFile(file));
		assertNull(ApkUtil.Md5ofFile(new File(file.getPath() + ".missing")));
	}
}
