package com.landenia;

import android.content.Context;
import android.os.Vibrator;

/**
 * Vibrates the right-way or wrong-way cue with the pattern of its vibration type.
 */
public class Vibration {

	// One pattern for each entry of the vibration list after "off" (type 0)
	private static final long[][] PATTERNS = {
			{ 0, 200 },
			{ 0, 800 },
			{ 0, 200, 200, 200 },
			{ 0, 200, 200, 200, 200, 200 } };

	public static void vibration(boolean rightWay, Context context) {
		int type = AppSettings.getVibrationType(rightWay);
		if (type != 0) {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			// Type 1 takes PATTERNS[0]. A repeat index of -1 plays the pattern once, and the
			// leading 0 starts it without delay.
			vibrator.vibrate(PATTERNS[type - 1], -1);
		}
	}
}
