/*
 * Wraps the app's default SharedPreferences behind one static handle. Constructing any instance
 * stores that handle in the static field, and the static getters read from it, so an instance must
 * exist before they are called. Settings are keyed by the string constants below, and each write
 * is committed straight away. Stored indexes are turned into real values here: a background index
 * becomes a colour resource and a text colour, and spinner indexes become counts or periods in
 * milliseconds. load and save move values between the preferences and a Spinner, CheckBox or
 * SeekBar by trying each cast in turn.
 */
package com.landenia;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;

import java.io.File;

public class AppSettings {
	
	public final static String SOUND_ACTIV_STATUS = "sound_activ_status";
	
	public final static String VIBRATION_ACTIV_STATUS="vibration_activ_status";
	
	public final static String VIBRATION_TYPE_RIGHT_WAY = "vibration_type_right_way";
	
	public final static String VIBRATION_PERIOD_RIGHT_WAY = "vibration_period_right_way";
	
	public final static String VIBRATION_TYPE_WRONG_WAY = "vibration_type_wrong_way";
	
	public final static String VIBRATION_PERIOD_WRONG_WAY = "vibration_period_wrong_way";
	
	public final static String SOUNDTRACK_RIGHT_WAY = "soundtrack_right_way";
	
	public final static String SOUNDTRACK_RIGHT_WAY_VOLUME = "soundtrack_right_way_volume";
	
	public final static String SOUNDTRACK_RIGHT_WAY_PERIOD = "soundtrack_right_way_period";
	
	public final static String SOUNDTRACK_WRONG_WAY = "soundtrack_wrong_way";
	
	public final static String SOUNDTRACK_WRONG_WAY_VOLUME = "soundtrack_wrong_way_volume";
	
	public final static String SOUNDTRACK_WRONG_WAY_PERIOD = "soundtrack_wrong_way_period";
	
	public final static String UNITS = "units";
	
	public final static String STATUS_APPLICATION_QUIT= "status_application_quit";
	
	public final static String START_DIALOG_SHOW= "start_dialog_show";
	
	public final static String BACKGROUND_COLOR= "background_color";
	
	public final static String POWER_OFF_IF_NO_FINISH_POINT= "power_off_if_no_finish_point";
	
	public final static String FILE_SOUND_RIGHT_WAY= "file_sound_right_way";
	
	public final static String FILE_SOUND_WRONG_WAY= "file_sound_wrong_way";
	
	public final static String FILE_NAME_SOUND_RIGHT_WAY= "file_name_sound_right_way";
	
	public final static String FILE_NAME_SOUND_WRONG_WAY= "file_name_sound_wrong_way";
	
	/**
	 * Text colour codes returned by getTextColor; they are codes to branch on, not colour values.
	 */
	public final static int BLACK_TEXT_COLOR= 0;
	
	public final static int WIGHT_TEXT_COLOR= 1;


	/**
	 * Shared by every instance and by the static methods, and replaced by each constructor call.
	 * Until a constructor runs it is null, so every static getter except getStatusApplicationQuit
	 * would throw a NullPointerException.
	 */
	public static SharedPreferences settings;
	/**
	 * Shared editor slot; each write method first takes a fresh editor from settings.
	 */
	static SharedPreferences.Editor editor;
	
	CheckBox checkBox;
	SeekBar seekBar;
	MediaPlayer mediaPlayer;
	File file;
	
	public AppSettings(Context context){
		 settings = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public void setStatusApplicationQuit(boolean param) {
		editor = settings.edit();
		editor.putBoolean(STATUS_APPLICATION_QUIT, param);
		editor.commit();
		Log.d("main", "Set status exit " + param);
	}

	/**
	 * Returns false both when no instance has been built yet and when the key was never stored.
	 */
	public static boolean getStatusApplicationQuit() {
		boolean value;
		if (settings != null) {
			value = settings.getBoolean(STATUS_APPLICATION_QUIT, false);
		} else {
			value = false;
		}
		return value;
	}	
		

	public int getBackgroundColor(Context context ) {
		int backgroundColor;
		Resources res=context.getResources();
		
		// Index 0 to 5 picks blue, black, red, white, yellow or green. A missing key reads as 0
		// and any other number falls to blue, so blue is the default either way.
		switch (settings.getInt(BACKGROUND_COLOR, 0)) {
		case 0:
			backgroundColor = res.getColor(R.color.blue);
			break;
		case 1:
			backgroundColor =res.getColor(R.color.black);
			break;
		case 2:
			backgroundColor = res.getColor(R.color.red);
			break;
		case 3:
			backgroundColor = res.getColor(R.color.white);
			break;
		case 4:
			backgroundColor = res.getColor(R.color.yellow);
			break;
		case 5:
			backgroundColor = res.getColor(R.color.green);
			break;
		default:
			backgroundColor = res.getColor(R.color.blue);
		}
		return backgroundColor;
	}
	
	public int getBackgroundColorLigth(Context context ) {

		int backgroundColorLigth;
		Resources res=context.getResources();

		// Uses the same index table as getBackgroundColor but with the light variants; black and
		// white have no light variant and reuse the base colour.
		switch (settings.getInt(BACKGROUND_COLOR, 0)) {
			case 0:
				backgroundColorLigth = res.getColor(R.color.blue_light);
				break;
			case 1:
				backgroundColorLigth =res.getColor(R.color.black);
				break;
			case 2:
				backgroundColorLigth = res.getColor(R.color.red_light);
				break;
			case 3:
				backgroundColorLigth = res.getColor(R.color.white);
				break;
			case 4:
				backgroundColorLigth = res.getColor(R.color.yellow_light);
				break;
			case 5:
				backgroundColorLigth = res.getColor(R.color.green_light);
				break;
			default:
				backgroundColorLigth = res.getColor(R.color.blue_light);
		}
		return backgroundColorLigth;
	}

	/**
	 * Raw stored index, 0 when unset; getTextColor branches on this value.
	 */
	public int getBackgroundColor(){
		return settings.getInt(BACKGROUND_COLOR, 0);
	}
	
	public int getTextColor( Context context ){
		int textColor =0;
		Log.d("getTextTeme",String.valueOf(getBackgroundColor()));
		// Indexes 3, 4 and 5 (white, yellow, green) give BLACK_TEXT_COLOR; all others give
		// WIGHT_TEXT_COLOR.
		switch (getBackgroundColor()) {
		case 3:
			textColor = BLACK_TEXT_COLOR;
			break;
		case 4:
			textColor = BLACK_TEXT_COLOR;
			break;
		case 5:
			textColor = BLACK_TEXT_COLOR;
			break;
		default:
			textColor=WIGHT_TEXT_COLOR;
		}
		return textColor;
	}
    

	/**
	 * Restores a saved value into the widget under key WAY. Each of the three blocks casts the
	 * view to one widget type and silently skips on ClassCastException, so for a Spinner, CheckBox
	 * or SeekBar only the matching block acts, and any other view is left unchanged.
	 */
	public void load(String WAY,View view){
		
		try{
			final Spinner spinner = (Spinner) view;			
			spinner.setSelection(settings.getInt(WAY,0));
			// For the right-direction sound spinner, a saved sound path that does not name an
			// existing regular file forces selection 1 in place of the stored index.
			if (view.getId()==R.id.spinnerSoundRightDirection) {
				file = new File(settings.getString(FILE_SOUND_RIGHT_WAY, ""));
				if (!file.exists()||!file.isFile()){
					spinner.setSelection(1);
				}
			}
		}catch (ClassCastException e) {
			
		}
		
		try{
			checkBox = (CheckBox) view;
			checkBox.setChecked(settings.getBoolean(WAY,false));
		}catch (ClassCastException e) {
			
		}
		
		try{
			seekBar = (SeekBar) view;
			// A SeekBar with no stored value starts at 50.
			seekBar.setProgress(settings.getInt(WAY,50));
		}catch (ClassCastException e) {
			
		}
		
	
	}
	
	public void saveFileAdress(String WAY,String part){
		
		// A null path is ignored, so the previously stored path stays.
		if (part!=null){
			Log.d("my", "save file adress"+part+" param "+WAY);
			editor = settings.edit();
			editor.putString(WAY, part );
			editor.commit(); 
		}
	}
	
	
	public void saveFileName(String WAY,String name){
		
		editor = settings.edit();
		editor.putString(WAY, name );
		editor.commit(); 		
				
	}
	
	/**
	 * Returns null when the key has no stored string.
	 */
	public static String getString(String WAY)
	{
		return settings.getString(WAY, null);
	}
	
	public static int getSelectidSpinner(String WAY)
	{
		return settings.getInt(WAY, 0);
	}
	
	/**
	 * Maps a spinner index to a count: 0→1, 1→2, 2→5, 3→10. Any other stored value keeps the
	 * initial 1, so index 7 gives 1.
	 */
	public static int getTimerTimevibr(String WAY)
	{
		int timervibel = 1;
		if(settings.getInt(WAY, 0)==0) {
			timervibel=1;
		} else{
			if(settings.getInt(WAY, 0)==1) 	{timervibel=2;} else			
			if(settings.getInt(WAY, 0)==2) 	{timervibel=5;} else
			if(settings.getInt(WAY, 0)==3) 	{timervibel=10;}
		}
		return timervibel;
	}
	
	/**
	 * Stored SeekBar progress for the chosen direction, 0 when unset.
	 */
	public static int getVolume(boolean rightDirection){
		if (rightDirection) {
			return  settings.getInt(SOUNDTRACK_RIGHT_WAY_VOLUME, 0);
		}
		else{
			return  settings.getInt(SOUNDTRACK_WRONG_WAY_VOLUME, 0);
		}
	}
	
	/**
	 * Maps an index to milliseconds: 0→1000, 1→2000, 2→5000, 3→10000. Any other stored int is
	 * returned unchanged, so a stored 1500 yields 1500 ms.
	 */
	public static int getInfornationPeriod(String WAY)
	{
		int timervibel = 0;
		if(settings.getInt(WAY, 0)==0) {
			timervibel=1000;
		} else{
			if(settings.getInt(WAY, 0)==1) 	{timervibel=2000;} else			
			if(settings.getInt(WAY, 0)==2) 	{timervibel=5000;} else
			if(settings.getInt(WAY, 0)==3) 	{timervibel=10000;}else
			{timervibel=settings.getInt(WAY, 0);}
		}
		return timervibel;
	}
	
	
	public  void SetSelectidSound(String WAY,int SelectidItem) {
		 editor = settings.edit();
		editor.putInt(WAY, SelectidItem);
		editor.commit(); 
	}
	
	public static boolean getSoundStatus() {
	return	settings.getBoolean(SOUND_ACTIV_STATUS,false);
	}
	
	public static boolean getBooleanStatus(String key)
	{
	return	settings.getBoolean(key,false);
	}
	
	public static boolean getVibrationStatus() {
	return	settings.getBoolean(VIBRATION_ACTIV_STATUS,false);
	}
	
	public static int getVibrationType(boolean rightDirection) {
		if (rightDirection)
	return	settings.getInt(VIBRATION_TYPE_RIGHT_WAY,0);
		else
	return	settings.getInt(VIBRATION_TYPE_WRONG_WAY,0);
	}
		
	public  void setSoundStatus(boolean param) {
		 editor = settings.edit();
		editor.putBoolean(SOUND_ACTIV_STATUS, param);
		editor.commit(); 
	}
	
	public static void saveboolean(String sound,boolean param) {
		 editor = settings.edit();
		editor.putBoolean(sound, param);
		editor.commit(); 
	}
	
	/**
	 * Inverse of load: writes the widget's current value under KEY using one editor taken before
	 * the casts. A Spinner stores its selected item id cast to int, a CheckBox a boolean and a
	 * SeekBar its progress; a view of any other type writes nothing.
	 */
	public void save(String KEY,View view){
		
		editor = settings.edit();
		
		try{
			final Spinner spinner = (Spinner) view;
			editor.putInt(KEY, (int) spinner.getSelectedItemId() );
			editor.commit(); 
		}catch (ClassCastException e) {
}

		try{
			checkBox = (CheckBox) view;
		
			if (checkBox.isChecked()){
				editor.putBoolean(KEY, true );
			}
			else{
				editor.putBoolean(KEY, false );
			}
			editor.commit(); 
		}catch (ClassCastException e) {
		}
		
		try{
			seekBar =(SeekBar) view;
			editor.putInt(KEY, seekBar.getProgress() );
			editor.commit(); 
		}catch (ClassCastException e) {
}
		
		
	
	}
}
