package com.landenia;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The compass: the face turns with the azimuth so north stays north, and in target mode an arrow
 * points toward GpsService.DirectionAngle with the distance written below the centre.
 */
public class RotatableImageView extends ImageView {

	// Set by GpsService while the target lies within the fix's accuracy.
	public static boolean youAreAbout = false;
	// Flipped by MainActivity's timer, so the arrow blinks near the target.
	public boolean drawFinishArrow = true;
	// true in target mode, false for the compass face alone.
	public boolean drawOlnyCommpassArrow = false;

	// N, E, S, W clockwise, each with its colour
	private static final int[] LITERA = { R.string.compass_litera_n, R.string.compass_litera_e,
			R.string.compass_litera_s, R.string.compass_litera_w };
	private static final int[] LITERA_COLORS = { R.color.north_arrow, R.color.ost_arrow,
			R.color.south_arrow, R.color.west_arrow };

	private float azimuth = 0;
	private String distance;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RotatableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// azimuth in degrees from the orientation sensor
	public void updateDirection(float azimuth) {
		this.azimuth = azimuth;
		invalidate();
	}

	// null clears the distance text
	public void updateDistance(String distance) {
		this.distance = distance;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float r = Math.min(cx, cy);
		Resources res = getResources();

		canvas.save();
		// The face turns against the heading. At azimuth 90 it turns 90 degrees counter-clockwise,
		// so N sits on the device's left.
		canvas.rotate(-azimuth, cx, cy);
		super.onDraw(canvas);
		paint.setTextSize(r / 5);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < LITERA.length; i++) {
			paint.setColor(res.getColor(LITERA_COLORS[i]));
			// Each letter is drawn at the top, then the canvas turns 90 degrees, so N, E, S and W
			// land at 0, 90, 180 and 270. Four turns make 360, which leaves the face rotation as
			// it was.
			canvas.drawText(res.getString(LITERA[i]), cx, cy - r * 0.75f, paint);
			canvas.rotate(90, cx, cy);
		}
		// Near the target the arrow is drawn only while drawFinishArrow is true, so it blinks.
		if (drawOlnyCommpassArrow && (!youAreAbout || drawFinishArrow)) {
			canvas.rotate(GpsService.DirectionAngle, cx, cy);
			paint.setColor(res.getColor(R.color.red));
			paint.setStrokeWidth(r / 15);
			canvas.drawLine(cx, cy, cx, cy - r * 0.6f, paint);
			canvas.drawCircle(cx, cy - r * 0.6f, r / 10, paint);
		}
		// The canvas is restored before the distance is drawn, so the text stays upright.
		canvas.restore();

		if (drawOlnyCommpassArrow && distance != null) {
			paint.setColor(res.getColor(R.color.black));
			canvas.drawText(distance, cx, cy + r * 0.4f, paint);
		}
	}
}
