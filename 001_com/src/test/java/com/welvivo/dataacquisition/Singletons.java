/*
 * Writes null into the static fields that cache the library's singletons, using reflection, so
 * every test builds them again.
 */
package com.welvivo.dataacquisition;

import com.welvivo.dataacquisition.db.DBManager;
import com.welvivo.dataacquisition.location.Location;
import com.welvivo.dataacquisition.step.CountStep;

import java.lang.reflect.Field;

/** Robolectric keeps static fields from one test to the next: drop the library's singletons */
public final class Singletons {

	public static void reset() throws ReflectiveOperationException {
		clear(DBManager.class, "dbmanager");
		// DBManager keeps its own static references to the location and step objects, so clearing
		// only dbmanager would leave those from the previous test.
		clear(DBManager.class, "location");
		clear(DBManager.class, "countstep");
		clear(CountStep.class, "instance");
		clear(Location.class, "location");
	}

	/**
	 * setAccessible allows writing private fields. set(null, null) only works on static fields,
	 * and a renamed field makes getDeclaredField throw, so reset fails loudly.
	 */
	private static void clear(Class<?> owner, String name) throws ReflectiveOperationException {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}
}
