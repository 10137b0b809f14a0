/*
 * Drives the settings screen under Robolectric as a user would, by opening it from the main
 * screen's settings button. It then checks that each choice reaches the AppSettings statics,
 * survives a pause and a rebuild, recolours both screens, and drives sound playback and vibration.
 * Sound tests register ShadowMediaPlayer media info before anything plays, so the shadow player
 * has a duration for each source it is given. The file-picking test runs FileDialog by hand with
 * the intent MenuActivity asked for, then feeds the dialog's result back to the menu.
 */
package com.landenia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	/**
	 * Gives each test its own empty directory, removed afterwards, which serves as the file system
	 * the file dialog browses.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Activities and services started through this application are recorded by its shadow and
	 * popped in order by the tests.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() throws Exception {
		// Settings and location live in statics that outlive the application, so without this one
		// test's choices would show up in the next.
		TestState.reset();
	}

	// The settings screen as the user reaches it: the main screen's settings button
	private ActivityController<MenuActivity> openSettings() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.setting).performClick();
		// Pops the intent the click started, so the menu is built from exactly what the main
		// screen sends.
		Intent intent = shadowOf(app).getNextStartedActivity();
		// Runs the whole create-to-resume lifecycle, so the menu has loaded its stored values
		// before the test touches it.
		return Robolectric.buildActivity(MenuActivity.class, intent).setup();
	}

	private static void select(Activity activity, int spinner, int position) {
		((Spinner) activity.findViewById(spinner)).setSelection(position);
		// The selection callback is posted to the main looper; idling runs it, so the screen has
		// reacted before anything is asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads the labels the spinner shows, by calling toString on each adapter item in order.
	 */
	private static List<String> entries(Activity activity, int spinner) {
		Spinner view = (Spinner) activity.findViewById(spinner);
		List<String> entries = new ArrayList<String>();
		for (int i = 0; i < view.getCount(); i++) {
			entries.add(view.getItemAtPosition(i).toString());
		}
		return entries;
	}

	@Test
	public void settingsAreSavedOnPauseAndLoadedOnStart() {
		ActivityController<MenuActivity> controller = openSettings();
		MenuActivity menu = controller.get();
		select(menu, R.id.spinnerUnits, 1);
		select(menu, R.id.spinnerVibrationRightDirectionPriod, 2);
		((CheckBox) menu.findViewById(R.id.checkBoxVibration)).setChecked(true);
		((CheckBox) menu.findViewById(R.id.checkBoxPowerOffActiv)).setChecked(true);
		((SeekBar) menu.findViewById(R.id.seekBarVolumeWrong)).setProgress(70);

		// Pausing is what writes the settings; the asserts below read the statics directly, with
		// no second activity.
		controller.pause();

		assertEquals(1, AppSettings.getSelectidSpinner(AppSettings.UNITS));
		// Position 2 of the period list is expected to be stored as 5, so the stored value is a
		// period, not the list index.
		assertEquals(5, AppSettings.getTimerTimevibr(AppSettings.VIBRATION_PERIOD_RIGHT_WAY));
		assertTrue(AppSettings.getVibrationStatus());
		assertTrue(AppSettings.getBooleanStatus(AppSettings.POWER_OFF_IF_NO_FINISH_POINT));
		assertEquals(70, AppSettings.getVolume(false));

		// Built without an intent, this fresh menu must read the stored values back on start.
		MenuActivity again = Robolectric.buildActivity(MenuActivity.class).setup().get();
		assertEquals(1, ((Spinner) again.findViewById(R.id.spinnerUnits)).getSelectedItemPosition());
		assertTrue(((CheckBox) again.findViewById(R.id.checkBoxVibration)).isChecked());
		assertEquals(70, ((SeekBar) again.findViewById(R.id.seekBarVolumeWrong)).getProgress());

		// The menu's own settings button leads back to the main screen.
		again.findViewById(R.id.setting).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newColourRepaintsAtOnce() {
		MenuActivity menu = openSettings().get();
		TextView label = (TextView) menu.findViewById(R.id.menuUnits);
		// Before any colour is chosen, labels are white.
		assertEquals(app.getResources().getColor(R.color.white), label.getCurrentTextColor());

		// Position 4 is yellow, as the colour table in the mapping test also shows.
		select(menu, R.id.spinnerBgColorSelect, 4);

		GradientDrawable gradient = (GradientDrawable) menu.findViewById(R.id.mainll).getBackground();
		int[] yellow = { app.getResources().getColor(R.color.yellow), app.getResources().getColor(R.color.yellow_light) };
		assertArrayEquals(yellow, gradient.getColors());
		// A light background switches labels to black.
		assertEquals(app.getResources().getColor(R.color.black), label.getCurrentTextColor());
		// A new main screen shows the same gradient, so the colour is stored and not only applied
		// to the open menu.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertArrayEquals(yellow, ((GradientDrawable) main.findViewById(R.id.mainll).getBackground()).getColors());
	}

	@Test
	public void colourAndTextColourMappings() {
		AppSettings settings = new AppSettings(app);
		// Expected colour for each stored index 0 to 6; index 6 repeats blue, and black and white
		// have no light shade, so the light table repeats them.
		int[] colors = { R.color.blue, R.color.black, R.color.red, R.color.white, R.color.yellow, R.color.green, R.color.blue };
		int[] light = { R.color.blue_light, R.color.black, R.color.red_light, R.color.white, R.color.yellow_light,
				R.color.green_light, R.color.blue_light };
		// Expected text-colour code per index: 1 for blue, black and red, 0 for white, yellow and
		// green.
		int[] text = { 1, 1, 1, 0, 0, 0, 1 };
		for (int i = 0; i < colors.length; i++) {
			// The background colour index is stored through the same setter as the sound choices.
			settings.SetSelectidSound(AppSettings.BACKGROUND_COLOR, i);
			assertEquals(app.getResources().getColor(colors[i]), settings.getBackgroundColor(app));
			assertEquals(app.getResources().getColor(light[i]), settings.getBackgroundColorLigth(app));
			assertEquals(text[i], settings.getTextColor(app));
		}
	}

	@Test
	public void soundBoxPlayButtonAndVibrationType() {
		final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Keeps each shadow player as it is created, so the test can read the state and volume of
		// the one the play button makes.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// A 250 ms duration with no preparation delay lets the player prepare and start at once.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.landenia/" + R.raw.tuda3),
				new ShadowMediaPlayer.MediaInfo(250, 0));
		MenuActivity menu = openSettings().get();
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		// No pattern has been played before a vibration type is picked.
		assertNull(shadowOf(vibrator).getPattern());

		menu.findViewById(R.id.checkBoxSoundAcriv).performClick();
		assertTrue(AppSettings.getSoundStatus());
		ImageButton volume = (ImageButton) menu.findViewById(R.id.volume);
		assertEquals(R.drawable.volume_on, shadowOf(volume.getDrawable()).getCreatedFromResId());

		select(menu, R.id.spinnerSoundRightDirection, 2);
		((SeekBar) menu.findViewById(R.id.seekBarVolumeRight)).setProgress(30);
		menu.findViewById(R.id.buttonPlayRight).performClick();
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		assertEquals(0.3f, players.get(0).getLeftVolume(), 1e-6);

		select(menu, R.id.spinnerVibrationRightDirection, 2);
		// Android patterns alternate wait and vibrate times, so index 1 is the first vibration,
		// expected to last 800 ms.
		assertEquals(800, shadowOf(vibrator).getPattern()[1]);
	}

	@Test
	public void soundListWithAndWithoutAStoredFile() {
		MenuActivity menu = openSettings().get();
		// With no stored file the list has four entries, the chooser last at index 3.
		assertEquals(4, entries(menu, R.id.spinnerSoundRightDirection).size());
		assertEquals("Choose file…", entries(menu, R.id.spinnerSoundRightDirection).get(3));

		// The 22-character name is expected as its first 15 characters plus an ellipsis, inserted
		// at index 3, so the list grows to five.
		new AppSettings(app).saveFileName(AppSettings.FILE_NAME_SOUND_WRONG_WAY, "a-rather-long-name.mp3");
		menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		List<String> wrong = entries(menu, R.id.spinnerSoundNotRightDirection);
		assertEquals(5, wrong.size());
		assertEquals("a-rather-long-n…", wrong.get(3));
		// Names are kept per direction, so the right-way list is unchanged.
		assertEquals(4, entries(menu, R.id.spinnerSoundRightDirection).size());
	}

	@Test
	public void chosenSoundFileIsStoredShownAndPlayed() throws Exception {
		// The expected listing shows the folder, the mp3 and the wav, but not notes.txt.
		File music = folder.newFolder("music");
		File mp3 = folder.newFile("cue.mp3");
		folder.newFile("cue.wav");
		folder.newFile("notes.txt");
		MenuActivity menu = openSettings().get();

		// Index 3, "Choose file…", starts FileDialog for a result.
		select(menu, R.id.spinnerSoundRightDirection, 3);
		ShadowActivity.IntentForResult request = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(FileDialog.class.getName(), request.intent.getComponent().getClassName());
		assertEquals("/sdcard", request.intent.getStringExtra(FileDialog.START_PATH));

		// Points the dialog at the temporary folder so its listing is known.
		request.intent.putExtra(FileDialog.START_PATH, folder.getRoot().getPath());
		FileDialog dialog = Robolectric.buildActivity(FileDialog.class, request.intent).setup().get();
		ListView list = dialog.getListView();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// Each row is a map whose "key" value is the name shown.
			rows.add(((java.util.Map<?, ?>) list.getItemAtPosition(i)).get("key").toString());
		}
		// The parent entry comes first, then folders with a trailing slash, then files.
		assertEquals(java.util.Arrays.asList("../", "music/", "cue.mp3", "cue.wav"), rows);
		// Row 2 is cue.mp3.
		shadowOf(list).performItemClick(2);
		dialog.findViewById(R.id.fdButtonSelect).performClick();
		assertTrue(dialog.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		Intent result = shadowOf(dialog).getResultIntent();
		assertEquals(mp3.getPath(), result.getStringExtra(FileDialog.RESULT_PATH));

		// Delivering the result stores the full path and makes the menu start a new copy of
		// itself, popped next.
		shadowOf(menu).receiveResult(request.intent, Activity.RESULT_OK, result);
		assertEquals(mp3.getPath(), AppSettings.getString(AppSettings.FILE_SOUND_RIGHT_WAY));
		Intent restart = shadowOf(menu).getNextStartedActivity();
		MenuActivity restarted = Robolectric.buildActivity(MenuActivity.class, restart).setup().get();
		// The restarted menu shows the file's name at index 3 in place of "Choose file…".
		assertEquals("cue.mp3", entries(restarted, R.id.spinnerSoundRightDirection).get(3));

		final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// The chosen path needs its own media info before it can be played.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()), new ShadowMediaPlayer.MediaInfo(250, 0));
		select(restarted, R.id.spinnerSoundRightDirection, 3);
		// true selects the right-way sound, matching the false used for the wrong-way sound below.
		Sound.sound(true, app, null, null);
		assertEquals(DataSource.toDataSource(mp3.getPath()), players.get(0).getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

		// a folder opens
		dialog = Robolectric.buildActivity(FileDialog.class, request.intent).setup().get();
		// Row 1 is the music folder; clicking it opens the folder, shown in the path label, and
		// leaves the dialog open.
		shadowOf(dialog.getListView()).performItemClick(1);
		assertTrue(((TextView) dialog.findViewById(R.id.path)).getText().toString().endsWith(music.getPath()));
		assertFalse(dialog.isFinishing());
	}

	@Test
	public void unplayableFileShowsTheError() {
		AppSettings settings = new AppSettings(app);
		// A path that does not exist, chosen through index 3, the stored-file entry.
		settings.saveFileAdress(AppSettings.FILE_SOUND_WRONG_WAY, "/no/such/file.mp3");
		settings.SetSelectidSound(AppSettings.SOUNDTRACK_WRONG_WAY, 3);
		Sound.sound(false, app, null, null);
		// The toast is shown from a posted task, so the looper must run before it can be read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.fileSoundError), ShadowToast.getTextOfLatestToast());
	}
}
