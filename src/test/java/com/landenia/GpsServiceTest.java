/*
 * Robolectric tests of GpsService working with MainActivity. setUp stores point 1, starts the
 * activity and then runs the service from the start request the activity made, so every test has a
 * running service and a screen. Location readings go through TestState.deliver, and the broadcast,
 * the notification, the compass view and the static fields GpsService.latitude, finish_id and
 * DirectionAngle are then checked. The service's timers run on other threads, so results they
 * produce are waited for with await, while results of the delivery itself are asserted at once.
 */
package com.landenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Vibrator;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GpsServiceTest {

	private Application app;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private ServiceController<GpsService> service;
	/**
	 * Elapsed time in nanoseconds for the deliveries; each call to fix adds 2000000000, two
	 * seconds, so every reading is newer than the last.
	 */
	private long elapsed = 0;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		DBConnector db = new DBConnector(app);
		db.insert(new Point(1, 48.0, 11.0, 1, 5f));
		db.close();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// Robolectric only records the start request, so the service is built from that intent and
		// started by hand.
		Intent started = shadowOf(app).getNextStartedService();
		service = Robolectric.buildService(GpsService.class, started).create().startCommand(0, 1);
	}

	@After
	public void tearDown() throws Exception {
		service.destroy();
		TestState.reset();
	}

	private void fix(double latitude, double longitude, float accuracy) {
		// the service asks for at most one GPS fix a second
		TestState.deliver(LocationManager.GPS_PROVIDER, latitude, longitude, accuracy, elapsed += 2000000000L);
	}

	private CharSequence notification(String extra) {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The service's notification is looked up under id 101.
		Notification notification = shadowOf(manager).getNotification(101);
		return notification.extras.getCharSequence(extra);
	}

	// The service's timers run on their own threads
	private static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 100 times at 50 ms, about five seconds, then asserts once more so a
		// condition that never holds fails the test.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void fixWithTargetReachesCompassAndNotification() throws Exception {
		assertEquals("GPS Marker", notification(Notification.EXTRA_TITLE).toString());
		activity.findViewById(R.id.car).performClick();
		assertEquals(1, GpsService.finish_id);

		// This reading lies about 668 m from point 1 at 48.0, 11.0, the distance the broadcast,
		// the compass and the notification are expected to show.
		fix(47.995, 11.005, 20f);

		Intent broadcast = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals("668 m", broadcast.getStringExtra("distance"));
		assertEquals(20f, broadcast.getFloatExtra("accuracy", 0), 0);
		RotatableImageView compass = (RotatableImageView) activity.findViewById(R.id.compass);
		assertTrue(compass.drawOlnyCommpassArrow);
		assertEquals("668 m", TestState.field(compass, "distance"));
		assertEquals("GPS Marker point 1", notification(Notification.EXTRA_TITLE).toString());
		assertEquals("668 m", notification(Notification.EXTRA_TEXT).toString());
		assertFalse(RotatableImageView.youAreAbout);
		// DirectionAngle is compared with the WGS84 forward azimuth to within 0.01 degrees.
		assertEquals(azimuth(47.995, 11.005, 48.0, 11.0), GpsService.DirectionAngle, 0.01);

		// 0.00003 degrees of latitude is about 3 m, well inside the 50 m accuracy, so the target
		// counts as reached.
		fix(48.00003, 11.0, 50f);
		// the service's timer may still be posting the previous fix
		await(() -> app.getString(R.string.youAreAbout).equals(notification(Notification.EXTRA_TEXT).toString()));
		assertTrue(RotatableImageView.youAreAbout);
		// near the target the arrow blinks
		final boolean shown = compass.drawFinishArrow;
		await(() -> compass.drawFinishArrow != shown);
	}

	/**
	 * Reference bearing from the geodesy library: the forward azimuth in degrees clockwise from
	 * north on the WGS84 ellipsoid.
	 */
	private static double azimuth(double lat1, double lon1, double lat2, double lon2) {
		return new GeodeticCalculator().calculateGeodeticCurve(Ellipsoid.WGS84,
				new GlobalCoordinates(lat1, lon1), new GlobalCoordinates(lat2, lon2)).getAzimuth();
	}

	@Test
	public void directionAngleIsTheBearingFromNorth() throws Exception {
		// The first four targets lie to the north-east, south-east, south-west and north-west of
		// the same start, and the rest cover the southern hemisphere, western longitudes and a
		// point near the pole.
		double[][] targets = { { 48.01, 11.01 }, { 47.99, 11.01 }, { 47.99, 10.99 }, { 48.01, 10.99 },
				{ -33.01, 151.01 }, { 40.01, -74.01 }, { 89.91, 90.0 } };
		// the last pair lies farther apart than either lies from the pole
		double[][] from = { { 48.0, 11.0 }, { 48.0, 11.0 }, { 48.0, 11.0 }, { 48.0, 11.0 },
				{ -33.0, 151.0 }, { 40.0, -74.0 }, { 89.9, 0.0 } };
		for (int i = 0; i < targets.length; i++) {
			Location here = new Location(LocationManager.GPS_PROVIDER);
			here.setLatitude(from[i][0]);
			here.setLongitude(from[i][1]);
			Point target = new Point(1, targets[i][0], targets[i][1], 1, 0f);
			assertEquals(azimuth(from[i][0], from[i][1], targets[i][0], targets[i][1]),
					GpsService.getDirectionAngle(here, target), 0.01);
		}
	}

	@Test
	public void cuesForTheRightAndTheWrongWay() throws Exception {
		AppSettings.saveboolean(AppSettings.VIBRATION_ACTIV_STATUS, true);
		AppSettings.saveboolean(AppSettings.SOUND_ACTIV_STATUS, true);
		AppSettings settings = new AppSettings(app);
		// Right-way vibration type 1 picks the pattern {0, 200}, hence the check on element 1;
		// wrong-way sound position 1 is netuda2, played at volume 40 / 100 = 0.4.
		settings.SetSelectidSound(AppSettings.VIBRATION_TYPE_RIGHT_WAY, 1);
		settings.SetSelectidSound(AppSettings.SOUNDTRACK_WRONG_WAY, 1);
		settings.SetSelectidSound(AppSettings.SOUNDTRACK_WRONG_WAY_VOLUME, 40);
		// MediaInfo(250, 0) gives each source a 250 ms duration and no preparation delay for the
		// shadow players.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.landenia/" + R.raw.tuda1),
				new ShadowMediaPlayer.MediaInfo(250, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.landenia/" + R.raw.netuda2),
				new ShadowMediaPlayer.MediaInfo(250, 0));
		final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<ShadowMediaPlayer>();
		// Players are created on timer threads, so they are collected in a list that is safe to
		// read while it grows.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		final ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));

		activity.findViewById(R.id.car).performClick();
		// 48.01 lies about 1.1 km north of point 1; the test expects the right-way vibration and
		// the tuda1 track for this reading.
		fix(48.01, 11.0, 20f);
		final DataSource right = DataSource.toDataSource("android.resource://com.landenia/" + R.raw.tuda1);
		await(() -> vibrator.getPattern() != null && vibrator.getPattern()[1] == 200 && played(players, 0, right) != null);

		// farther away; the wrong-way vibration type is "off": the sound cue plays alone
		final int before = players.size();
		fix(48.02, 11.0, 20f);
		final DataSource wrong = DataSource.toDataSource("android.resource://com.landenia/" + R.raw.netuda2);
		await(() -> played(players, before, wrong) != null);
		// The pattern still holds 200 from the right-way cue, so no vibration has replaced it.
		assertEquals(200, vibrator.getPattern()[1]);
		assertEquals(0.4f, played(players, before, wrong).getLeftVolume(), 1e-6);
	}

	// The trip timer may tick between a click and a fix, so a cue is looked for among the players
	// created since a point
	private static ShadowMediaPlayer played(List<ShadowMediaPlayer> players, int from, DataSource source) {
		for (int i = from; i < players.size(); i++) {
			if (source.equals(players.get(i).getDataSource())
					&& players.get(i).getState() == ShadowMediaPlayer.State.STARTED) {
				return players.get(i);
			}
		}
		return null;
	}

	@Test
	public void timerPutsTheMoreAccurateFix() throws Exception {
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// The network reading is more accurate (10 m) than the GPS reading that follows (50 m).
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		TestState.deliver(LocationManager.NETWORK_PROVIDER, 47.5, 11.5, 10f, 0);
		fix(47.6, 11.6, 50f);
		// The GPS reading is put at once; a timer later replaces it with the more accurate network
		// latitude 47.5.
		assertEquals(47.6, GpsService.latitude, 0);
		await(() -> GpsService.latitude == 47.5);

		// a network fix older than two minutes is no longer put
		Field net = GpsService.class.getDeclaredField("timeProviderNET");
		net.setAccessible(true);
		// Moves the stored network time back three minutes; the 1.5 s sleep gives the timer time
		// to run before the GPS latitude 47.7 is checked.
		net.setLong(service.get(), System.currentTimeMillis() - 3 * 60 * 1000);
		fix(47.7, 11.7, 50f);
		Thread.sleep(1500);
		assertEquals(47.7, GpsService.latitude, 0);
	}

	@Test
	public void restartedServiceTakesThePointId() throws Exception {
		// Cleared so that the next started service is the one service_update asks for.
		shadowOf(app).clearStartedServices();
		activity.service_update(1);
		Robolectric.buildService(GpsService.class, shadowOf(app).getNextStartedService()).create()
				.startCommand(0, 2).destroy();
		// A new service built from that request takes point id 1 as finish_id.
		assertEquals(1, GpsService.finish_id);
	}

	// A paused and resumed screen hears the service again; a destroyed screen lets go of its
	// receiver and its blink timer, a destroyed service of the location updates
	@Test
	public void stoppedScreenAndServiceLetGo() throws Exception {
		controller.pause().resume();
		assertEquals(1, shadowOf(app).getRegisteredReceivers().size());
		assertEquals(activity.br, shadowOf(app).getRegisteredReceivers().get(0).getBroadcastReceiver());

		RotatableImageView compass = (RotatableImageView) activity.findViewById(R.id.compass);
		// Set so the blink timer would flip drawFinishArrow if it were still running after the
		// screen is destroyed.
		RotatableImageView.youAreAbout = true;
		controller.pause().stop().destroy();
		assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
		Thread.sleep(100);
		boolean shown = compass.drawFinishArrow;
		Thread.sleep(1100);
		assertEquals(shown, compass.drawFinishArrow);

		fix(47.5, 11.5, 20f);
		service.destroy();
		fix(47.6, 11.6, 20f);
		// The reading sent after destroy is not taken, so the latitude stays at 47.5.
		assertEquals(47.5, GpsService.latitude, 0);
	}

	@Test
	public void distanceStringUnitsAcross9999() throws Exception {
		GpsService gps = service.get();
		Point target = new Point(1, 48.0, 11.0, 1, 0f);
		AppSettings settings = new AppSettings(app);
		// 0.08 degrees of latitude is about 8888 m, still below 9999 and so shown in metres; 0.1
		// degrees is about 11.1 km and shows as "11 km".
		assertEquals("8888 m", gps.distanceString(48.08, 11.0, target));
		assertEquals("11 km", gps.distanceString(48.1, 11.0, target));
		settings.SetSelectidSound(AppSettings.UNITS, 1);
		// With UNITS 1, 8888 m is 9720 yd, and about 11.1 km is 6.9 mi, shown as "6 mi", so miles
		// are cut down, not rounded.
		assertEquals("9720 yd", gps.distanceString(48.08, 11.0, target));
		assertEquals("6 mi", gps.distanceString(48.1, 11.0, target));
	}

	@Test
	public void distanceBetweenParisAndLondon() throws Exception {
		// About 343.3 km, accepted within 1 km.
		assertEquals(343300, GpsService.getDistance(48.8566, 2.3522, new Point(1, 51.5074, -0.1278, 1, 0f)), 1000);
	}

	@Test
	public void cuePeriodsAreOneTwoFiveAndTenSeconds() {
		AppSettings settings = new AppSettings(app);
		// Indices 0 to 3 give 1, 2, 5 and 10 seconds, and the out-of-range index 7 gives 1 second.
		int[] seconds = { 1, 2, 5, 10, 1 };
		int[] index = { 0, 1, 2, 3, 7 };
		for (int i = 0; i < index.length; i++) {
			settings.SetSelectidSound(AppSettings.VIBRATION_PERIOD_RIGHT_WAY, index[i]);
			assertEquals(seconds[i], AppSettings.getTimerTimevibr(AppSettings.VIBRATION_PERIOD_RIGHT_WAY));
		}
	}
}
