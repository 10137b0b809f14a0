/*
 * Settings screen that shows stored preferences in spinners, checkboxes and seek bars, writes them
 * back through the shared AppSettings instance, and repaints its gradient background and label
 * colours. onCreate must run initview before loadSettings, because initview sets the static
 * contexta and appSettings that the static loader reads; the spinner listeners are attached after
 * loading. The last entry of each sound spinner opens FileDialog, and onActivityResult stores the
 * picked file and restarts the activity. A retained count makes the vibration spinners skip extra
 * selection events after a rotation instead of vibrating.
 */
package com.landenia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class MenuActivity extends Activity {

	/**
	 * Application context, set in initview and used for the default shared preferences and the
	 * AppSettings instance.
	 */
	public static Context context;
	/**
	 * The activity itself, set in initview; the static loadSettings and soundActiv reach the views
	 * and ControlBar through it.
	 */
	public static Context contexta;	

	/**
	 * Paths returned by FileDialog for the right and wrong direction; they are assigned only in
	 * onActivityResult, so in an activity created without a file pick both are null when
	 * saveSettings passes them on.
	 */
	String filePath, filePath2;

	
	CheckBox cb;
	Spinner s;
	SeekBar sb;
	View tempv;

	/**
	 * Which sound spinner reported a selection last: 1 for the right direction, 2 for the wrong
	 * direction, 0 for none yet. onActivityResult uses it to choose the keys the picked file is
	 * stored under.
	 */
	int soundway = 0;

	/**
	 * Becomes true once the right-direction spinner reports any entry other than its last; until
	 * then, choosing the last entry does not open the file dialog.
	 */
	boolean statIdWayRight = false;

	/**
	 * Same role as statIdWayRight, for the wrong-direction spinner.
	 */
	boolean statIdWayWrong = false;

	static AppSettings appSettings;

	/**
	 * Longest file name shown in a sound spinner before it is cut and followed by
	 * R.string.threePoint.
	 */
	private int MAX_SOUND_STRING_NAME = 15;

	private SharedPreferences settings;

	public static String ACTIVITY_NAME = "menuactivity";

	/**
	 * Labels recoloured by setBackgrounColorOnMenu, filled in initview.
	 */
	ArrayList<TextView> textView = new ArrayList<TextView>();
	
	private boolean vibrationWrongWay = false;
	private boolean vibrationTrueWay = false;
	/**
	 * Seeded with 0 on a fresh start or 2 after a rotation, and lowered by one for each selection
	 * event the matching vibration listener swallows instead of vibrating.
	 */
	private int numberTurnsScreenForVibrationOnTrueWay = 0;
	private int numberTurnsScreenForVibrationOnWrongWay = 0;

	private ImageButton mGpsSwitch;
	private ImageButton mVolume;
	private ImageButton mSetting;
	private ImageButton mShare;
	

	
	Resources res;

	

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// On a first start getLastNonConfigurationInstance returns null, toString throws, the
		// catch only logs, and both counters stay 0.
		try {
			Object data = getLastNonConfigurationInstance();
			numberTurnsScreenForVibrationOnTrueWay = Integer.parseInt(data
					.toString());
			numberTurnsScreenForVibrationOnWrongWay = Integer.parseInt(data
					.toString());
		} catch (Exception e) {
			Log.d("num", "ERROR ");
		}

		vibrationWrongWay = false;

		res = getResources();

		super.onCreate(savedInstanceState);

		// The no-title feature has to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.menu);
		// Must precede loadSettings and the listener setup, which use contexta, appSettings and
		// the views found here.
		initview();
		
		loadSettings();
		whatSoundOnTrueWay();
		whatSoundOnWrongWay();
		whatVibrationOnWrongWay();
		whatVibrationOnTrueWay();
		whatColorChecked(findViewById(R.id.spinnerBgColorSelect));
		setBackgrounColorOnMenu();
		ControlBar.gpsCheck(this, getApplicationContext());
		ControlBar.soundCheck(this);
		
		TextView titleText = (TextView) findViewById(R.id.titleMainActivity);
		// The title uses a font loaded from the assets folder.
		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/ComicSansMS.ttf");
		titleText.setTypeface(face);

	}

	private void initview() {
		
		// These static fields outlive this call and are read by the static loadSettings.
		MenuActivity.context = getApplicationContext();
		MenuActivity.contexta = this;

		settings = PreferenceManager.getDefaultSharedPreferences(MenuActivity.context);
		appSettings = new AppSettings(MenuActivity.context);	
		mGpsSwitch = (ImageButton) findViewById(R.id.gps_switch);
		mVolume = (ImageButton) findViewById(R.id.volume);
		mSetting = (ImageButton) findViewById(R.id.setting);
		mShare = (ImageButton) findViewById(R.id.shared_button);
		mShare.setOnClickListener(contolBarClick);
		mGpsSwitch.setOnClickListener(contolBarClick);
		mVolume.setOnClickListener(contolBarClick);
		mSetting.setOnClickListener(contolBarClick);
		
		textView.add((TextView) findViewById(R.id.menuSettings));
		textView.add((TextView) findViewById(R.id.menuUnits));
		textView.add((TextView) findViewById(R.id.menuSound));
		textView.add((TextView) findViewById(R.id.menuSoundActiv));
		textView.add((TextView) findViewById(R.id.menuRightDirection));
		textView.add((TextView) findViewById(R.id.menuVolumeRight));
		textView.add((TextView) findViewById(R.id.menuRigthDirectionPeriod));
		textView.add((TextView) findViewById(R.id.menuWrongDirection));
		textView.add((TextView) findViewById(R.id.menuVolumeWrong));
		textView.add((TextView) findViewById(R.id.menuSoundNotRigthDirectionPeriod));
		textView.add((TextView) findViewById(R.id.menuVibration));
		textView.add((TextView) findViewById(R.id.menuVibrationActiv));
		textView.add((TextView) findViewById(R.id.menuVibrationRightDirection));
		textView.add((TextView) findViewById(R.id.menuVibrationRightDirectionPriod));
		textView.add((TextView) findViewById(R.id.menuVibrationNotRightDirection));
		textView.add((TextView) findViewById(R.id.menuVibrationNotRightDirectionPriod));
		textView.add((TextView) findViewById(R.id.menuPowerOffActiv));
		textView.add((TextView) findViewById(R.id.menuPowerOffActivAbout));
		textView.add((TextView) findViewById(R.id.menuBgColor));
		textView.add((TextView) findViewById(R.id.menuBgColorSelect));
	}

	@Override
	protected void onStart() {
		Log.d("vibr2", "OnStart ");
		setBackgrounColorOnMenu();
		super.onStart();

		ControlBar.gpsCheck(this, getApplicationContext());
		ControlBar.soundCheck(this);
	}

	@Override
	public void onResume() {
		// The quit flag is raised by MenuApp.QuitApplication, so this screen closes itself when it
		// resumes after the user quits; super.onResume still runs as the framework requires.
		if (AppSettings.getStatusApplicationQuit() == true) {
			finish();
		}
		super.onResume();
		setBackgrounColorOnMenu();
		ControlBar.gpsCheck(this, getApplicationContext());
		ControlBar.soundCheck(this);
	}

	@Override
	public void onPause() {
		// Settings are written before the screen leaves the foreground, so choices made here are
		// not lost if the process is stopped afterwards.
		saveSettings();
		super.onPause();
		setBackgrounColorOnMenu();
		ControlBar.gpsCheck(this, getApplicationContext());
		ControlBar.soundCheck(this);
	}

	@Override
	public void onDestroy() {
		Log.d("vibr2", "Ondestroy ");
		saveSettings();
		super.onDestroy();
	}

	/**
	 * Paints a top-to-bottom gradient from the background colour to its light variant and colours
	 * the labels black or white as getTextColor says; any other value leaves them unchanged.
	 */
	public void setBackgrounColorOnMenu() {
		LinearLayout mll = (LinearLayout) findViewById(R.id.mainll);
		// Both colours are read from AppSettings on every call, so a colour saved just before, as
		// the background spinner listener does, appears at once.
		int[] colors = {
				appSettings.getBackgroundColor(getApplicationContext()),
				appSettings.getBackgroundColorLigth(getApplicationContext()) };
		GradientDrawable g = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				colors);
		mll.setBackgroundDrawable(g);
		
		if (appSettings.getTextColor(getApplicationContext()) == AppSettings.BLACK_TEXT_COLOR) {
			for (int i = 0; i < textView.size(); i++) {
				textView.get(i).setTextColor(res.getColor(R.color.black));
				textView.get(i).refreshDrawableState();
			}
		}
		
		if (appSettings.getTextColor(getApplicationContext()) == AppSettings.WIGHT_TEXT_COLOR){
			for (int i = 0; i < textView.size(); i++) {
				textView.get(i).setTextColor(res.getColor(R.color.white));
				textView.get(i).refreshDrawableState();
			}	
		}
		
	}

	private void whatColorChecked(final View v) {
		Spinner spinner = (Spinner) v;
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// True only for the spinner passed in from onCreate; the choice is saved first so
				// the repaint below reads the new colour.
				if (v.getId() == R.id.spinnerBgColorSelect) {
					appSettings
							.save("background_color",
									findViewById(R.id.spinnerBgColorSelect));
					setBackgrounColorOnMenu();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) { }
		});
	}

	/**
	 * Records a sound spinner choice under str. Any entry but the last stores its own position and
	 * sets the matching statIdWay flag; the last entry, which opens the file dialog, stores length
	 * - 2, the slot that shows the picked file. Example: with 5 entries, choosing index 4 stores
	 * 3.
	 */
	private void spinnerSelection(int position, String str, int length) {
		if (position != length - 1) {
			if (str == "soundtrack_right_way") {
				statIdWayRight = true;
			} else {
				statIdWayWrong = true;
			}
			appSettings.SetSelectidSound(str, position);
		} else {
			appSettings.SetSelectidSound(str, length - 2);
		}

	}

	/**
	 * Opens FileDialog, limited to mp3 and wav files and starting at the default folder resource,
	 * only for the last entry and only once the flag shows that a non-last entry was reported
	 * earlier; request code 1 is not checked in onActivityResult.
	 */
	private void spinnerOpenFileDialog(int position, int length,
			boolean statIdWay) {
		if ((position == length - 1) && (statIdWay == true)) {
			Intent intent = new Intent(getBaseContext(), FileDialog.class);
			intent.putExtra("START_PATH",
					res.getString(R.string.default_folder_in_open_file_dialog));
			intent.putExtra("CAN_SELECT_DIR", true);
			intent.putExtra("FORMAT_FILTER", new String[] { "mp3",
					"wav" });
			startActivityForResult(intent, 1);
		}
	}

	// Passed to the recreated activity so the selection events fired after a rotation do not vibrate
	@Override
	public Object onRetainNonConfigurationInstance() {
		return 2;
	}

	/**
	 * Builds a sound spinner's entries from soundSorceArray, whose second-to-last slot is reserved
	 * for a picked file. With no name stored under fileName it copies the array without that slot
	 * into temp; otherwise it returns the full array with the slot replaced by the name. Example:
	 * A, B, C, slot, Choose gives A, B, C, Choose with no file, and A, B, C, my_long_rington plus
	 * R.string.threePoint, Choose for the stored name my_long_ringtone_file.mp3.
	 */
	private String[] delEmptySpinner(String[] temp, String fileName,
			int soundSorceArray) {
		if (AppSettings.getString(fileName) == null) {
			for (int i = 0; i < res.getStringArray(soundSorceArray).length - 2; i++) {
				temp[i] = res.getStringArray(soundSorceArray)[i];
			}
			temp[res.getStringArray(R.array.sound_right).length - 2] = res
					.getStringArray(soundSorceArray)[res.getStringArray(
					soundSorceArray).length - 1];
			return temp;
		} else {
			temp = res.getStringArray(soundSorceArray);
			temp[temp.length - 2] = AppSettings.getString(fileName);
			if (AppSettings.getString(fileName).length() > MAX_SOUND_STRING_NAME) {
				temp[temp.length - 2] = AppSettings.getString(fileName)
						.substring(0, MAX_SOUND_STRING_NAME)
						+ res.getString(R.string.threePoint);
			}
			return temp;
		}
	}

	/**
	 * Saves every control first, then runs the same ControlBar.soundCheck the lifecycle methods
	 * call.
	 */
	public void soundActiv(View v) {
		saveSettings();
		ControlBar.soundCheck(contexta);
	}

	private void whatSoundOnTrueWay() {
		Spinner spinner = (Spinner) findViewById(R.id.spinnerSoundRightDirection);
		String[] listSoundRight = new String[res.getStringArray(
				R.array.sound_right).length - 1];
		listSoundRight = delEmptySpinner(listSoundRight,
				"file_name_sound_right_way", R.array.sound_right);
		// This length differs by one depending on whether a file name is stored, and the listener
		// uses it to find the last entry.
		final int listSoundRightT = listSoundRight.length;

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, listSoundRight);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// Restores the index saved by spinnerSelection; the resulting selection event also sets
		// statIdWayRight when that index is not the last.
		spinner.setSelection(AppSettings.getSelectidSpinner("soundtrack_right_way"));
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				spinnerSelection(position, "soundtrack_right_way",
						listSoundRightT);
				spinnerOpenFileDialog(position, listSoundRightT,
						statIdWayRight);
				// Set after the dialog may have been launched, so onActivityResult, which runs
				// later, knows which direction the file belongs to.
				soundway = 1;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) { }
		});
	}

	private void whatSoundOnWrongWay() {

		Spinner spinner = (Spinner) findViewById(R.id.spinnerSoundNotRightDirection);
		String[] listSoundWrong = new String[res.getStringArray(
				R.array.sound_not_right).length - 1];
		listSoundWrong = delEmptySpinner(listSoundWrong,
				"file_name_sound_wrong_way", R.array.sound_not_right);

		Log.d("num", "Spinner 1");
		Log.d("num", "wrond way" + listSoundWrong[listSoundWrong.length - 2]);

		final int listSoundWrongT = listSoundWrong.length;
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, listSoundWrong);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setSelection(AppSettings.getSelectidSpinner("soundtrack_wrong_way"));
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				spinnerSelection(position, "soundtrack_wrong_way",
						listSoundWrongT);
				spinnerOpenFileDialog(position, listSoundWrongT,
						statIdWayWrong);
				soundway = 2;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	/**
	 * Previews the wrong-direction vibration when the user picks an entry. Because
	 * vibrationWrongWay starts false, the first event always takes the else branch. After a
	 * rotation the retained 2 swallows one more event: the counter goes 2 to 1, then 1 to 0, and
	 * the third event vibrates. On a fresh start the first event drops the counter to -1, and
	 * every later event vibrates.
	 */
	private void whatVibrationOnWrongWay() {
		Spinner spinner_vibr = (Spinner) findViewById(R.id.spinnerVibrationNotRightDirectionNew);

		spinner_vibr.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				if (vibrationWrongWay
						&& (numberTurnsScreenForVibrationOnWrongWay < 1)) {
					saveSettings();
					Vibration.vibration(false, getApplicationContext());
				} else {
					numberTurnsScreenForVibrationOnWrongWay = numberTurnsScreenForVibrationOnWrongWay - 1;
					vibrationWrongWay = true;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});
	}

	/**
	 * Mirror of whatVibrationOnWrongWay for the right direction, with its own flag and counter;
	 * here onNothingSelected also vibrates.
	 */
	private void whatVibrationOnTrueWay() {
		Spinner spinner_vibr = (Spinner) findViewById(R.id.spinnerVibrationRightDirection);

		spinner_vibr.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				if (vibrationTrueWay
						&& (numberTurnsScreenForVibrationOnTrueWay < 1)) {
					saveSettings();
					Vibration.vibration(true, getApplicationContext());
				} else {
					numberTurnsScreenForVibrationOnTrueWay = numberTurnsScreenForVibrationOnTrueWay - 1;
					vibrationTrueWay = true;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
				Vibration.vibration(true, getApplicationContext());
			}
		});
	}

	@Override
	@SuppressLint("NewApi")
	synchronized public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// A cancelled dialog leaves the stored files untouched; requestCode is not checked, so
		// only soundway decides where the path goes.
		if (resultCode == Activity.RESULT_OK) {
			if (soundway == 1) {
				filePath = data.getStringExtra("RESULT_PATH");
				appSettings.saveFileAdress("file_sound_right_way", filePath);
				appSettings.saveFileName("file_name_sound_right_way",
						data.getStringExtra("name"));
				Log.d("my", "Направление туда " + filePath);
			}
			if (soundway == 2) {
				filePath2 = data.getStringExtra("RESULT_PATH");
				appSettings.saveFileAdress("file_sound_wrong_way",
						filePath2);
				appSettings.saveFileName("file_name_sound_wrong_way",
						data.getStringExtra("name"));
			}
			// Restart the activity so the sound lists show the chosen file
			saveSettings();
			// Reusing getIntent restarts this screen with the same extras it was opened with.
			Intent intent = getIntent();
			finish();
			startActivity(intent);
		}
	}

	/**
	 * Static, so it reaches the views through contexta; it is only valid after initview has run
	 * for the current activity. Its keys match saveSettings, apart from the two file addresses,
	 * which are not loaded here.
	 */
	public static void loadSettings() {
		
		appSettings.load("units", ((Activity) contexta)
				.findViewById(R.id.spinnerUnits));
		appSettings.load("sound_activ_status", ((Activity) contexta)
				.findViewById(R.id.checkBoxSoundAcriv));
		appSettings.load("soundtrack_right_way_volume", ((Activity) contexta)
				.findViewById(R.id.seekBarVolumeRight));
		appSettings.load("soundtrack_wrong_way_volume", ((Activity) contexta)
				.findViewById(R.id.seekBarVolumeWrong));
		appSettings.load("soundtrack_right_way_period", ((Activity) contexta)
				.findViewById(R.id.spinnerSoundRigthDirectionPeriod));
		appSettings.load("soundtrack_wrong_way_period", ((Activity) contexta)
				.findViewById(R.id.spinnerSoundNotRigthDirectionPeriod));
		appSettings.load("vibration_activ_status", ((Activity) contexta)
				.findViewById(R.id.checkBoxVibration));
		appSettings.load("vibration_type_right_way", ((Activity) contexta)
				.findViewById(R.id.spinnerVibrationRightDirection));
		appSettings.load("vibration_period_right_way", ((Activity) contexta)
				.findViewById(R.id.spinnerVibrationRightDirectionPriod));
		appSettings.load("vibration_type_wrong_way", ((Activity) contexta)
				.findViewById(R.id.spinnerVibrationNotRightDirectionNew));
		appSettings.load("vibration_period_wrong_way", ((Activity) contexta)
				.findViewById(R.id.spinnerVibrationNotRightDirectionPriod));
		appSettings.load("background_color", ((Activity) contexta)
				.findViewById(R.id.spinnerBgColorSelect));
		appSettings.load("power_off_if_no_finish_point", ((Activity) contexta)
				.findViewById(R.id.checkBoxPowerOffActiv));
	}

	/**
	 * Writes every control back under the keys loadSettings reads, plus both file paths; it runs
	 * on pause, on destroy, in soundActiv, after a file pick and before each vibration preview.
	 */
	private void saveSettings() {
		appSettings.save("units", findViewById(R.id.spinnerUnits));
		appSettings.save("sound_activ_status", findViewById(R.id.checkBoxSoundAcriv));
		appSettings.save("soundtrack_right_way_volume",
		findViewById(R.id.seekBarVolumeRight));
		appSettings.save("soundtrack_wrong_way_volume",
				findViewById(R.id.seekBarVolumeWrong));
		appSettings.save("soundtrack_right_way_period",
				findViewById(R.id.spinnerSoundRigthDirectionPeriod));
		appSettings.save("soundtrack_wrong_way_period",
				findViewById(R.id.spinnerSoundNotRigthDirectionPeriod));

		appSettings.saveFileAdress("file_sound_right_way", filePath);
		appSettings.saveFileAdress("file_sound_wrong_way", filePath2);

		appSettings.save("vibration_activ_status",
				findViewById(R.id.checkBoxVibration));
		appSettings.save("vibration_type_right_way",
				findViewById(R.id.spinnerVibrationRightDirection));
		appSettings.save("vibration_period_right_way",
				findViewById(R.id.spinnerVibrationRightDirectionPriod));
		appSettings.save("vibration_type_wrong_way",
				findViewById(R.id.spinnerVibrationNotRightDirectionNew));
		appSettings.save("vibration_period_wrong_way",
				findViewById(R.id.spinnerVibrationNotRightDirectionPriod));
		appSettings.save("background_color",
				findViewById(R.id.spinnerBgColorSelect));
		appSettings.save("power_off_if_no_finish_point",
				findViewById(R.id.checkBoxPowerOffActiv));
	}

	/**
	 * Plays the sound chosen in the matching spinner at the volume of its seek bar; the boolean
	 * picks the right direction (true) or the wrong direction (false).
	 */
	public void play(View v) {
		if (v.getId() == R.id.buttonPlayRight) {
			Sound.sound(true, this,
					findViewById(R.id.spinnerSoundRightDirection),
					findViewById(R.id.seekBarVolumeRight));
		}

		if (v.getId() == R.id.buttonPlayWrong) {
			Sound.sound(false, this,
					findViewById(R.id.spinnerSoundNotRightDirection),
					findViewById(R.id.seekBarVolumeWrong));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// MenuApp adds the shared items before the default handling runs.
		return super.onCreateOptionsMenu(MenuApp.MenuCreate(menu, this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return MenuApp.MenuSelectedItem(item, this);
	}
	
	/**
	 * Shared by the four control bar buttons; ControlBar receives the clicked view and this
	 * screen's ACTIVITY_NAME.
	 */
	OnClickListener contolBarClick = new OnClickListener() {
		@Override
		public void onClick(View v) {

			ControlBar.controlBarClick(v, getApplicationContext(),
					ACTIVITY_NAME);
		}
	};
}
