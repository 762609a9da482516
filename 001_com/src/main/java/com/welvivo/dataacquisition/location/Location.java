/*
 * Holds one process-wide copy of the latest GPS latitude and longitude. The first getInstance call
 * creates it, stores the context and registers a listener with the system LocationManager; each
 * fix the listener receives overwrites both coordinates. flush copies the last known GPS fix in on
 * demand, and stop unregisters the listener and clears the instance so the next getInstance builds
 * and registers a fresh one. Both coordinates start at 0.0, which isLocationOK reads as having no
 * fix.
 */
package com.welvivo.dataacquisition.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class Location {
	private final String serviceName = Context.LOCATION_SERVICE;
	private static Context context;

	private static Location location;
	private double latitude = 0.0d;
	public double getlatitude(){
		return latitude;
	}
	private double longitude = 0.0d;
	public double getlongitude(){
		return longitude;
	}
	private LocationManager manager;
	private LocationListener locationListener;

	private Location(Context context) {
		manager = (LocationManager) context
				.getSystemService(serviceName);

		locationListener = new LocationListener() {

			@Override
			public void onStatusChanged(String provider, int status,
					Bundle extras) {

			}

			@Override
			public void onProviderEnabled(String provider) {

			}

			@Override
			public void onProviderDisabled(String provider) {

			}

			@Override
			public void onLocationChanged(android.location.Location loc) {
				latitude = loc.getLatitude();
				longitude = loc.getLongitude();

			}
		};

		// A minimum time of 0 and a minimum distance of 0 ask for every GPS fix the provider
		// produces, so the fields follow the newest fix.
		manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0F,
				locationListener);
	}

	public static Location getInstance(Context context) {
		// The context argument is only stored when the instance is created; later calls ignore it.
		if (Location.location != null) {
			return Location.location;
		} else {
			Location.context = context;
			Location.location = new Location(Location.context);
			return Location.location;
		}
	}

	/**
	 * Relies on a context stored by an earlier getInstance(Context) call, since a new instance is
	 * built from that stored value.
	 */
	public static Location getInstance() {
		if (Location.location != null) {
			return Location.location;
		} else {
			Location.location = new Location(Location.context);
			return Location.location;
		}
	}

	public void flush() {
		if (Location.location != null && manager != null) {
			android.location.Location loc = manager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			// no fix known yet: keep the current values
			if (loc == null) {
				return;
			}
			this.latitude = loc.getLatitude();
			this.longitude = loc.getLongitude();
		}
	}

	public void stop() {
		manager.removeUpdates(locationListener);
		// Clearing the static reference makes the next getInstance build a new instance and
		// register its listener again.
		Location.location = null;
	}

	public boolean isLocationOK() {
		// Both coordinates must be non-zero, so latitude 0.0 with longitude 12.3 returns false.
		if (latitude != 0 && longitude != 0) {
			return true;
		} else {
			return false;
		}
	}
	
	public Integer getLocType(){
		return 61;
	}

	
}
