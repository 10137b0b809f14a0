package com.landenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.gavaghan.geodesy.Ellipsoid;
import org.gavaghan.geodesy.GeodeticCalculator;
import org.gavaghan.geodesy.GlobalCoordinates;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class GpsServiceTest {

	private Application app;
	private MainActivity activity;
	private ServiceController<GpsService> service;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		DBConnector db = new DBConnector(app);
		db.insert(new Point(1, 48.0, 11.0, 1, 5f));
		db.close();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent started = shadowOf(app).getNextStartedService();
		service = Robolectric.buildService(GpsService.class, started).create().startCommand(0, 1);
	}

	@After
	public void tearDown() throws Exception {
		service.destroy();
		TestState.reset();
	}

	private void fix(double latitude, double longitude, float accuracy) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(accuracy);
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private CharSequence notificationText() {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(101);
		return notification.extras.getCharSequence(Notification.EXTRA_TEXT);
	}

	@Test
	public void fixWithTargetReachesCompassAndNotification() throws Exception {
		activity.findViewById(R.id.car).performClick();
		assertEquals(1, GpsService.finish_id);

		fix(47.995, 11.005, 20f);

		Intent broadcast = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals("668 m", broadcast.getStringExtra("distance"));
		assertEquals(20f, broadcast.getFloatExtra("accuracy", 0), 0);
		RotatableImageView compass = (RotatableImageView) activity.findViewById(R.id.compass);
		assertTrue(compass.drawOlnyCommpassArrow);
		assertEquals("668 m", TestState.field(compass, "distance"));
		assertEquals("668 m", notificationText().toString());
		assertEquals(azimuth(47.995, 11.005, 48.0, 11.0), GpsService.DirectionAngle, 0.01);
	}

	private static double azimuth(double lat1, double lon1, double lat2, double lon2) {
		return new GeodeticCalculator().calculateGeodeticCurve(Ellipsoid.WGS84,
				new GlobalCoordinates(lat1, lon1), new GlobalCoordinates(lat2, lon2)).getAzimuth();
	}

	@Test
	public void directionAngleIsTheBearingFromNorth() throws Exception {
		double[][] targets = { { 48.01, 11.01 }, { 47.99, 11.01 }, { 47.99, 10.99 }, { 48.01, 10.99 },
				{ -33.01, 151.01 }, { 40.01, -74.01 } };
		double[][] from = { { 48.0, 11.0 }, { 48.0, 11.0 }, { 48.0, 11.0 }, { 48.0, 11.0 },
				{ -33.0, 151.0 }, { 40.0, -74.0 } };
		for (int i = 0; i < targets.length; i++) {
			Location here = new Location(LocationManager.GPS_PROVIDER);
			here.setLatitude(from[i][0]);
			here.setLongitude(from[i][1]);
			Point target = new Point(1, targets[i][0], targets[i][1], 1, 0f);
			assertEquals(azimuth(from[i][0], from[i][1], targets[i][0], targets[i][1]),
					GpsService.getDirectionAngle(here, target), 0.01);
		}
	}
}
