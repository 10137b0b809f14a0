/*
 * Launches the app as the home screen would, then creates and starts each GpsService that
 * MainActivity asked for, because Robolectric only records started services, and saves the drawn
 * window as a PNG.
 */
package com.landenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app with Robolectric as its host (run with mvn -B test -Dtest=StartApp): the launcher
 * opens MainActivity, the GpsService it asks for is started, and the window is saved to
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Resolves the launcher activity declared for this package.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

		Intent service = shadowOf(app).getNextStartedService();
		// Drains the recorded service intents, skipping any that are not GpsService.
		while (service != null) {
			if (GpsService.class.getName().equals(service.getComponent().getClassName())) {
				// Creates the service, then calls onStartCommand with no flags and start id 1.
				Robolectric.buildService(GpsService.class, service).create().startCommand(0, 1);
			}
			service = shadowOf(app).getNextStartedService();
		}

		View window = activity.getWindow().getDecorView();
		// NATIVE graphics mode makes drawing produce real pixels; a zero-sized window would make
		// createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			// PNG is lossless, so the quality value has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/main-screen.png (" + window.getWidth() + "x" + window.getHeight() + ")");
	}
}
