package com.landenia;

import org.acra.ACRA;

import java.lang.reflect.Field;

/**
 * The app and ACRA keep their state in statics, which outlive Robolectric's application; each
 * test leaves them as a fresh process has them.
 */
class TestState {

	static void reset() throws Exception {
		Field acra = ACRA.class.getDeclaredField("mApplication");
		acra.setAccessible(true);
		acra.set(null, null);
		GpsService.finish_id = 0;
		GpsService.latitude = 0;
		GpsService.longitude = 0;
		RotatableImageView.youAreAbout = false;
		Field goTo = MainActivity.class.getDeclaredField("goTo");
		goTo.setAccessible(true);
		goTo.setInt(null, -1);
	}

	static Object field(Object object, String name) throws Exception {
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}
}
