/*
 * Robolectric tests of MainActivity's buttons, dialogs, menu and control bar, with the points read
 * and stored through a second DBConnector. start builds and shows the activity; fix then runs the
 * GpsService that the activity asked for and delivers one GPS reading, so tests that need a
 * position call start before fix. click and longClick let the main looper run what the click
 * posted, such as dialogs, before the test reads them. Target buttons are checked through the
 * drawable each background was created from.
 */
package com.landenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private Application app;
	private DBConnector db;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private ServiceController<GpsService> service;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Used to store points before start and to check afterwards what the activity wrote.
		db = new DBConnector(app);
	}

	@After
	public void tearDown() throws Exception {
		if (service != null) {
			service.destroy();
		}
		db.close();
		TestState.reset();
	}

	private void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	// Starts the GpsService that the activity asked for and delivers a fix
	private void fix(double latitude, double longitude, float accuracy) {
		// The service exists only after this call; the reading goes out with elapsed time 0.
		service = Robolectric.buildService(GpsService.class, shadowOf(app).getNextStartedService())
				.create().startCommand(0, 1);
		TestState.deliver(LocationManager.GPS_PROVIDER, latitude, longitude, accuracy, 0);
	}

	private LocationManager locationManager() {
		return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
	}

	private int icon(int id) {
		// Resource id of the drawable the button's background was built from, which marks empty,
		// stored and target buttons.
		return shadowOf(((Button) activity.findViewById(id)).getBackground()).getCreatedFromResId();
	}

	private String lastMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private void longClick(int id) {
		activity.findViewById(id).performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent nextActivity() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void startShowsTheStoredPointsAndStartsTheService() throws Exception {
		// Point 2 belongs to the home button, so home shows home_click while car (no point 1) and
		// starBottom5 keep their plain icons.
		db.insert(new Point(2, 48.1, 11.5, 1, 5f));

		start();

		assertEquals(R.drawable.car, icon(R.id.car));
		assertEquals(R.drawable.home_click, icon(R.id.home));
		assertEquals(R.drawable.star, icon(R.id.starBottom5));
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GpsService.class.getName(), started.getComponent().getClassName());
		assertTrue(activity.findViewById(R.id.mainll).getBackground() instanceof GradientDrawable);
		// Robolectric's device has no orientation sensor: the no-compass dialog is shown
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((CheckBox) dialog.findViewById(R.id.checkBoxDontShowAgain)).setChecked(true);
		dialog.findViewById(R.id.startdialogButton).performClick();
		assertTrue(AppSettings.getBooleanStatus(AppSettings.START_DIALOG_SHOW));
	}

	@Test
	public void orientationSensorTurnsTheCompass() throws Exception {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// With an orientation sensor present, no dialog is shown.
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(orientation);
		start();
		assertNull(ShadowDialog.getLatestDialog());

		SensorEvent event = SensorEventBuilder.newBuilder(orientation, new float[] { 123.6f, 0, 0 }).build();
		shadowOf(sensors).sendSensorEventToListeners(event);
		// The sensor's 123.6 degrees reaches the compass as 124, so the azimuth is rounded to
		// whole degrees.
		assertEquals(124f, TestState.field(activity.findViewById(R.id.compass), "azimuth"));
	}

	@Test
	public void longClickSavesTheFix() throws Exception {
		start();
		fix(48.2, 11.6, 12f);

		// starTop2 stores point 4 with the reading's coordinates and accuracy and switches to the
		// stored icon.
		longClick(R.id.starTop2);

		Point saved = db.select(4);
		assertEquals(48.2, saved.getLatitude(), 1e-9);
		assertEquals(11.6, saved.getLongitude(), 1e-9);
		assertEquals(12.0, saved.getAccuracy(), 1e-6);
		assertEquals(R.drawable.star_click, icon(R.id.starTop2));
		assertEquals(app.getString(R.string.pointIsSaved), lastMessage());
	}

	@Test
	public void longClickRefusesWithoutFixLocationOrOnTheTarget() throws Exception {
		start();
		// Without any reading the long click only shows coordinatesNotGet.
		longClick(R.id.car);
		assertEquals(app.getString(R.string.coordinatesNotGet), lastMessage());

		db.insert(new Point(1, 48.0, 11.0, 1, 5f));
		click(R.id.car);
		// The current target cannot be overwritten by a long click.
		longClick(R.id.car);
		assertEquals(app.getString(R.string.long_click_point_selected_message), lastMessage());

		// With both providers off, even a known position is refused with noProvider and point 2 is
		// not stored.
		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		GpsService.latitude = 48.2;
		GpsService.longitude = 11.6;
		longClick(R.id.home);
		assertEquals(app.getString(R.string.noProvider), lastMessage());
		assertFalse(db.check_id(2));
	}

	@Test
	public void longClickOnAStoredPointUpdatesOrDeletesIt() throws Exception {
		// Point 6 belongs to starBottom1; the long click offers update or delete, each confirmed
		// in an alert.
		db.insert(new Point(6, 40.0, 10.0, 1, 5f));
		start();
		fix(48.2, 11.6, 12f);

		longClick(R.id.starBottom1);
		ShadowDialog.getLatestDialog().findViewById(R.id.pointQuestionUpdate).performClick();
		assertEquals(app.getString(R.string.pointUpdate), lastMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The update takes the latitude from the last reading, 48.2.
		assertEquals(48.2, db.select(6).getLatitude(), 1e-9);
		assertEquals(app.getString(R.string.pointIsSaved), lastMessage());

		longClick(R.id.starBottom1);
		ShadowDialog.getLatestDialog().findViewById(R.id.pointQuestionDel).performClick();
		assertEquals(app.getString(R.string.pointQuestionDel), lastMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(db.check_id(6));
		assertEquals(R.drawable.star, icon(R.id.starBottom1));
	}

	@Test
	public void clickPicksClearsAndSwitchesTheTarget() throws Exception {
		db.insert(new Point(1, 48.0, 11.0, 1, 5f));
		db.insert(new Point(9, 48.1, 11.1, 1, 5f));
		start();
		RotatableImageView compass = (RotatableImageView) activity.findViewById(R.id.compass);

		// Point 9 belongs to starBottom4. The first click makes it the target, the second clears
		// it, and a click on another button moves the target there and returns starBottom4 to its
		// stored icon.
		click(R.id.starBottom4);
		assertEquals(9, GpsService.finish_id);
		assertEquals(R.drawable.star_long, icon(R.id.starBottom4));
		assertTrue(compass.drawOlnyCommpassArrow);

		click(R.id.starBottom4);
		assertEquals(0, GpsService.finish_id);
		assertEquals(R.drawable.star_click, icon(R.id.starBottom4));
		assertFalse(compass.drawOlnyCommpassArrow);

		click(R.id.starBottom4);
		click(R.id.car);
		assertEquals(1, GpsService.finish_id);
		assertEquals(R.drawable.car_long, icon(R.id.car));
		assertEquals(R.drawable.star_click, icon(R.id.starBottom4));

		click(R.id.car);
		// Home has no stored point, so it cannot become the target and finish_id stays 0.
		click(R.id.home);
		assertEquals(0, GpsService.finish_id);
		assertEquals(app.getString(R.string.notSavePointOnThisButton), lastMessage());
	}

	@Test
	public void targetSwitchesOnAMainScreenOpenedAnewFromSettings() throws Exception {
		db.insert(new Point(1, 48.0, 11.0, 1, 5f));
		db.insert(new Point(6, 48.1, 11.1, 1, 5f));
		start();
		click(R.id.car);

		// Settings opens MenuActivity, whose own settings button opens a new MainActivity; on that
		// screen starBottom1 takes the target over from car.
		click(R.id.setting);
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, nextActivity()).setup().get();
		menu.findViewById(R.id.setting).performClick();
		activity = Robolectric.buildActivity(MainActivity.class, nextActivity()).setup().get();

		click(R.id.starBottom1);
		assertEquals(6, GpsService.finish_id);
		assertEquals(R.drawable.star_long, icon(R.id.starBottom1));
		assertEquals(R.drawable.car_click, icon(R.id.car));
	}

	@Test
	public void controlBarButtons() {
		start();

		click(R.id.setting);
		assertEquals(MenuActivity.class.getName(), nextActivity().getComponent().getClassName());

		boolean sound = AppSettings.getSoundStatus();
		// The volume button toggles the stored sound status and shows the new state.
		click(R.id.volume);
		assertEquals(!sound, AppSettings.getSoundStatus());
		ImageButton volume = (ImageButton) activity.findViewById(R.id.volume);
		assertEquals(sound ? R.drawable.volume_off : R.drawable.volume_on,
				shadowOf(volume.getDrawable()).getCreatedFromResId());

		click(R.id.shared_button);
		Intent share = nextActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(app.getString(R.string.share_txt), share.getStringExtra(Intent.EXTRA_TEXT));

		click(R.id.gps_switch);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextActivity().getAction());

		// The GPS icon shows on while a provider is enabled; after both are disabled and the
		// screen resumes it shows off.
		ImageButton gps = (ImageButton) activity.findViewById(R.id.gps_switch);
		assertEquals(R.drawable.gps_on, shadowOf(gps.getDrawable()).getCreatedFromResId());
		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		controller.pause().resume();
		assertEquals(R.drawable.gps_off, shadowOf(gps.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void optionsMenuItems() throws Exception {
		start();
		// Menu item id and the data the ACTION_VIEW intent it starts is expected to carry.
		String[][] views = { { "3", "market://details?id=com.landenia" },
				{ "5", app.getString(R.string.instration_link) },
				{ "7", "market://search?q=pub:Example+Apps" },
				{ "8", "market://details?id=com.landenia" },
				{ "10", app.getString(R.string.twitterLink) } };
		for (String[] view : views) {
			assertTrue(shadowOf(activity).clickMenuItem(Integer.parseInt(view[0])));
			Intent intent = nextActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(view[1], intent.getDataString());
		}
		shadowOf(activity).clickMenuItem(4);
		assertEquals(app.getString(R.string.share_txt), nextActivity().getStringExtra(Intent.EXTRA_TEXT));
		shadowOf(activity).clickMenuItem(6);
		assertEquals(MenuActivity.class.getName(), nextActivity().getComponent().getClassName());

		db.insert(new Point(3, 48.0, 11.0, 1, 5f));
		// Item 2 deletes every stored point and returns the pyramid button to its empty icon.
		shadowOf(activity).clickMenuItem(2);
		assertTrue(db.selectAll().isEmpty());
		assertEquals(R.drawable.pyramid, icon(R.id.pyramid));

		// Item 1 quits: it sets the quit flag, stops GpsService and finishes the activity.
		shadowOf(activity).clickMenuItem(1);
		assertTrue(AppSettings.getStatusApplicationQuit());
		assertEquals(GpsService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backQuitsOnlyWithPowerOffAndNoTarget() throws Exception {
		db.insert(new Point(1, 48.0, 11.0, 1, 5f));
		start();
		// With POWER_OFF_IF_NO_FINISH_POINT on, back does not quit while a target is set; after
		// the second car click clears it, back quits.
		AppSettings.saveboolean(AppSettings.POWER_OFF_IF_NO_FINISH_POINT, true);
		click(R.id.car);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(AppSettings.getStatusApplicationQuit());

		click(R.id.car);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(AppSettings.getStatusApplicationQuit());
		assertTrue(activity.isFinishing());
	}
}
