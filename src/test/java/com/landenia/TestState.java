package com.landenia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.acra.ACRA;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The app and ACRA keep their state in statics, which outlive Robolectric's application; each
 * test leaves them as a fresh process has them. Fixes reach the app through the location manager.
 */
class TestState {

	/**
	 * Runs after each test.
	 */
	static void reset() throws Exception {
		Field acra = ACRA.class.getDeclaredField("mApplication");
		acra.setAccessible(true);
		// ACRA's application is cleared so no test sees one from an earlier test.
		acra.set(null, null);
		GpsService.finish_id = 0;
		GpsService.latitude = 0;
		GpsService.longitude = 0;
		RotatableImageView.youAreAbout = false;
		Field goTo = MainActivity.class.getDeclaredField("goTo");
		goTo.setAccessible(true);
		// goTo is private and static, so it is set through reflection.
		goTo.setInt(null, -1);
	}

	/**
	 * Only fields declared on the object's own class are found. An inherited field throws
	 * NoSuchFieldException.
	 */
	static Object field(Object object, String name) throws Exception {
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	static void deliver(String provider, double latitude, double longitude, float accuracy, long elapsedNanos) {
		Location location = new Location(provider);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(accuracy);
		location.setTime(System.currentTimeMillis());
		// The elapsed time is set by the caller, so tests control how old a fix appears.
		location.setElapsedRealtimeNanos(elapsedNanos);
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		// Location listeners run on the main looper, so it is idled before this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
