package com.landenia;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * Plays the right-way or wrong-way cue. Positions 0..2 of a sound list are the raw tracks; the
 * second-to-last entry of the list array is the file the user chose.
 */
public class Sound {

	private static final int[] TRACKS_RIGHT_WAY = { R.raw.tuda1, R.raw.tuda2, R.raw.tuda3 };
	private static final int[] TRACKS_WRONG_WAY = { R.raw.netuda1, R.raw.netuda2, R.raw.netuda3 };

	/**
	 * With a spinner and a seek bar (the settings screen's play buttons) their track and volume
	 * are played; with nulls (GpsService) the stored settings.
	 */
	public static void sound(boolean rightWay, final Context context, View spinner, View seekBar) {
		int position = (spinner != null) ? ((Spinner) spinner).getSelectedItemPosition()
				: AppSettings.getSelectidSpinner(rightWay ? AppSettings.SOUNDTRACK_RIGHT_WAY
						: AppSettings.SOUNDTRACK_WRONG_WAY);
		// Seek bar progress and the stored volume run 0..100, so 40 gives 0.4 on both channels.
		float volume = ((seekBar != null) ? ((SeekBar) seekBar).getProgress()
				: AppSettings.getVolume(rightWay)) / 100f;
		// The user-file entry sits second from last: a list of 5 entries gives slot 3. Any other
		// position indexes the three raw tracks.
		int fileSlot = context.getResources().getStringArray(
				rightWay ? R.array.sound_right : R.array.sound_not_right).length - 2;

		MediaPlayer player = new MediaPlayer();
		try {
			if (position == fileSlot) {
				player.setDataSource(AppSettings.getString(rightWay ? AppSettings.FILE_SOUND_RIGHT_WAY
						: AppSettings.FILE_SOUND_WRONG_WAY));
			} else {
				int track = (rightWay ? TRACKS_RIGHT_WAY : TRACKS_WRONG_WAY)[position];
				player.setDataSource(context, Uri.parse("android.resource://"
						+ context.getPackageName() + "/" + track));
			}
			player.prepare();
			player.setVolume(volume, volume);
			// Each call owns its player and releases it when playback ends or fails.
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			player.start();
		} catch (Exception e) {
			player.release();
			// GpsService calls from its timer thread, so the message goes through the main thread
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					Toast.makeText(context, R.string.fileSoundError, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
