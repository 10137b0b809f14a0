package com.landenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;

	@After
	public void tearDown() throws Exception {
		TestState.reset();
	}

	private MainActivity start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return controller.get();
	}

	static int icon(MainActivity activity, int id) {
		return shadowOf(((Button) activity.findViewById(id)).getBackground()).getCreatedFromResId();
	}

	@Test
	public void startShowsTheStoredPointsAndStartsTheService() throws Exception {
		new DBConnector(RuntimeEnvironment.getApplication()).insert(new Point(2, 48.1, 11.5, 1, 5f));

		MainActivity activity = start();

		assertEquals(R.drawable.car, icon(activity, R.id.car));
		assertEquals(R.drawable.home_click, icon(activity, R.id.home));
		assertEquals(R.drawable.star, icon(activity, R.id.starBottom5));
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(GpsService.class.getName(), service.getComponent().getClassName());
		assertTrue(activity.findViewById(R.id.mainll).getBackground() instanceof GradientDrawable);
		// Robolectric's device has no orientation sensor: the no-compass dialog is shown
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.checkBoxDontShowAgain));
	}
}
