/*
 * Runs the main compass screen: it makes sure GpsService is running, takes location broadcasts
 * from it, and lets the user save, select, update or delete up to ten stored points through a row
 * of buttons. A long tap saves the last received fix under that button's number in DBConnector. A
 * short tap on a button whose point is stored makes it the target, held in goTo and
 * GpsService.finish_id. Later broadcasts then show the distance on the compass. The receiver br
 * fills latitude, longitude, accuracy and distance, so each save or update writes whatever fix
 * arrived last. br is registered in onResume and removed in onPause; the orientation listener and
 * the 500 ms blink timer are set up in onCreate and stopped in onDestroy.
 */
package com.landenia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ResourceAsColor")
public class MainActivity extends Activity {
	private final String TAG = "myTag";

	/**
	 * Passed to ControlBar.controlBarClick so the control bar knows which screen the tap came
	 * from.
	 */
	public static String ACTIVITY_NAME = "mainactivity";
	
	private ImageButton mGpsSwitch;
	private ImageButton mShare;		
	private ImageButton mSettings;
	private ImageButton mVolume;
	private AppSettings appSettings;

    /**
     * Last fix from a param 100 broadcast; written only by br and read when a point is inserted or
     * updated.
     */
    private double latitude;
	private double longitude;
	private float accuracy;
	private long sevenTime;
	/**
	 * Created in onCreate and closed in onDestroy; while it is null, initImgButton shows a toast
	 * instead of painting the point buttons.
	 */
	private DBConnector db = null;	
    private Resources res;

	/**
	 * Indexed 1 to 10 by point number, so an index equals the id given to DBConnector; slot 0
	 * stays empty.
	 */
	private Button[] pointBotton ;
	private String distance = "";
	private RotatableImageView compass;
	private float mAngle;
	private boolean showDist;
	Dialog startdialog;
	Dialog longButtonClickDialog;
	private Button startdialogButton;
	public static int compas_height = 0;
	private static SensorManager mySensorManager;
	/**
	 * True only when an orientation sensor was found and the listener registered, so onDestroy
	 * unregisters only in that case.
	 */
	private boolean sersorrunning;
	int i;
	public LocationManager manager;
	/**
	 * Runs the blink task scheduled in onCreate and is cancelled in onDestroy.
	 */
	Timer timer = new Timer(); // Создаем таймер
	boolean rewrite = false;
	String message = Base64.encodeToString("Autors:\n\tJohn Sample e-mail: john.sample@example.com\nJane Tester e-mail: jane.tester@example.com"
			.getBytes(), 29012013);

	public void logException(String exception) {
		Log.d("exceptionActivity", exception);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The quit flag is cleared before anything else because onResume finishes the activity
		// whenever it is set.
		appSettings = new AppSettings(getApplicationContext());
		appSettings.setStatusApplicationQuit(false);
			

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

			
		// The database must exist before InitView, since initImgButton asks it which points are
		// stored to pick each button's image.
		db = new DBConnector(MainActivity.this);			
		InitView();
		
		// check on start thread Gps
		serviceStart();
		ControlBar.gpsCheck(MainActivity.this, getApplicationContext());
		// check on sound
		ControlBar.soundCheck(this);

		setBackgrounColorOnMenu();
		
	
		// init SensorManager
		mySensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE); 
		// check sensor compas
		List<Sensor> mySensors = mySensorManager
				.getSensorList(Sensor.TYPE_ORIENTATION);
		 // Only the first orientation sensor is used. With none, the compass cannot turn, and the
		 // no-compass dialog appears unless start_dialog_show was saved earlier.
		 if (mySensors.size() > 0) { 
		 Log.d("num","1"); 
		 mySensorManager.registerListener( 
		 mySensorEventListener, 
		 mySensors.get(0), 
		 SensorManager.SENSOR_DELAY_NORMAL); 
		// we switch sensor 
		sersorrunning = true;
		} else { 
			// if don't ckeched message show
			// for control and don't show again flag
			if (!AppSettings.getBooleanStatus("start_dialog_show")) {
				// show start dialog
				startdialog();
			}
			// we noew sensor not work
			sersorrunning = false;
		}		
		TextView titleText = (TextView) findViewById(R.id.titleMainActivity);
		// The same asset font is loaded again in initImgButton for the point buttons.
		final Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/ComicSansMS.ttf");
		titleText.setTypeface(face);

		// Starts at once and repeats every 500 ms; while compass.youAreAbout is set it toggles
		// drawFinishArrow, so the finish arrow is on for half a second and off for half a second.
		timer.scheduleAtFixedRate(new TimerTask() { 
	        public void run() 
	        { 
	        	if(compass.youAreAbout) {
		        	if(compass.drawFinishArrow) {
		        		compass.drawFinishArrow = false;
		        	}
		        	else {
		    			compass.drawFinishArrow = true; 		
		        	}
	        	}
	        } 
	     }, 0l, 500l); // интервал - 500 милисекунд 
		// Keeps the display on for as long as this window is visible, so the compass stays
		// readable.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	/**
	 * On Back with no target selected (goTo is -1) and power_off_if_no_finish_point enabled, the
	 * whole application is quit through MenuApp; the key still reaches the superclass in every
	 * case.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// if set option power_off and application work background
			boolean isPowerOff = AppSettings.getBooleanStatus("power_off_if_no_finish_point");
			if (goTo == -1 & isPowerOff) {
				
				MenuApp.QuitApplication(this);		
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	// set color menu on background
	private void setBackgrounColorOnMenu() {
		try {
			// Paints a top-to-bottom gradient from the dark to the light background colour in
			// AppSettings; any failure is only logged and leaves the old background.
			LinearLayout mainLayout=(LinearLayout)findViewById(R.id.mainll);
			int[] colors =new int[] {appSettings.getBackgroundColor(getApplicationContext()), appSettings.getBackgroundColorLigth(getApplicationContext())};
	        GradientDrawable gradient=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
			mainLayout.setBackgroundDrawable(gradient);
		} catch (Exception e) {
			Log.d("Error", "Error startDialor");
		}	
	}
	

	// check on start or on restart
	private void serviceStart() {
		// Up to 50 running services are scanned and their class names compared case-insensitively
		// with GpsService; startService with id 0 runs only when no match is found.
		boolean tStartService = true;
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningServiceInfo> rs = activityManager.getRunningServices(50);
		for (int i = 0; i < rs.size(); i++) {
			ActivityManager.RunningServiceInfo rsi = rs.get(i);
			// check if service alredy work
			if (GpsService.class.getName().equalsIgnoreCase(
					rsi.service.getClassName())) {
				tStartService = false;
			}
		}
		// if service does't work
		if (tStartService) {
			// start new service
			startService(new Intent(this, GpsService.class).putExtra("id", 0));
		}
	}
	
	/**
	 * Looks up the compass, the four control-bar buttons and the ten point buttons. It is also
	 * called from onResume and after a menu item, so listeners and images are applied again each
	 * time.
	 */
	public void InitView() {
		compass = (RotatableImageView) findViewById(R.id.compass);
		// load resources
		res = getResources();

		// create image botton
		mGpsSwitch = (ImageButton) findViewById(R.id.gps_switch);
		mShare = (ImageButton) findViewById(R.id.shared_button);
		mShare.setOnClickListener(contolBarClick);
		mVolume = (ImageButton) findViewById(R.id.volume);
		mSettings=(ImageButton)findViewById(R.id.setting);
		mSettings.setOnClickListener(contolBarClick);
		mGpsSwitch.setOnClickListener(contolBarClick);
		mVolume.setOnClickListener(contolBarClick);
		pointBotton = new Button[11];
		pointBotton[1] = (Button) findViewById(R.id.car);
		pointBotton[2] = (Button) findViewById(R.id.home);
		pointBotton[3] = (Button) findViewById(R.id.pyramid);
		pointBotton[4] = (Button) findViewById(R.id.starTop2);
		pointBotton[5] = (Button) findViewById(R.id.starTop3);
		pointBotton[6] = (Button) findViewById(R.id.starBottom1);
		pointBotton[7] = (Button) findViewById(R.id.starBottom2);
		pointBotton[8] = (Button) findViewById(R.id.starBottom3);
		pointBotton[9] = (Button) findViewById(R.id.starBottom4);
		pointBotton[10] = (Button) findViewById(R.id.starBottom5);

		initImgButton();
	}
		
	// init point botton
	public void initImgButton() {
		if (db != null) {
			final Typeface face = Typeface.createFromAsset(getAssets(),
					"fonts/ComicSansMS.ttf");
			Log.d("num", "" + String.valueOf(GpsService.finish_id));
			
			// Buttons 1 to 5 get the top-bar listeners and 6 to 10 the bottom ones; each shows its
			// _click image when check_id reports a stored point and its plain image otherwise.
			for (int i = 1; i < pointBotton.length; i++) {
				pointBotton[i].setTypeface(face);
				
				if (i<=5) {
					pointBotton[i].setOnClickListener(pointsTopBarClick);
					pointBotton[i].setOnLongClickListener(pointsTopBarLongClick);
				} else {
					pointBotton[i].setOnClickListener(pointsBottomBarClick);
					pointBotton[i].setOnLongClickListener(pointsBottomBarLongClick);
				}
				// Numbers 1, 2 and 3 have their own car, home and pyramid images; 4 to 10 share
				// the star images.
				switch (i) {
					case 1:
						if (db.check_id(i)) {
							pointBotton[i]
									.setBackgroundResource(R.drawable.car_click);
						} else {
							pointBotton[i]
									.setBackgroundResource(R.drawable.car);
						}
						break;
					case 2:
						if (db.check_id(i)) {
							pointBotton[i]
									.setBackgroundResource(R.drawable.home_click);
						} else {
							pointBotton[i]
									.setBackgroundResource(R.drawable.home);
						}

						break;
					case 3:

						if (db.check_id(i)) {
							pointBotton[i]
									.setBackgroundResource(R.drawable.pyramid_click);
						} else {
							pointBotton[i]
									.setBackgroundResource(R.drawable.pyramid);
						}

						break;
					default:
						if (db.check_id(i)) {
							pointBotton[i]
									.setBackgroundResource(R.drawable.star_click);
						} else {
							pointBotton[i]
									.setBackgroundResource(R.drawable.star);
						}
						break;
					}
				}
			
		} else {
			Toast.makeText(getApplicationContext(), res.getString(R.string.bdNotLoad),
					Toast.LENGTH_SHORT).show();
		}
		// The current target then overrides its button with the _long image, e.g. finish_id 7
		// paints pointBotton[7] with star_long; 0 means no target and leaves all buttons as set
		// above.
		if (GpsService.finish_id >= 1l) {
			if (GpsService.finish_id == 1l) {
				pointBotton[1].setBackgroundResource(R.drawable.car_long);

			} else if (GpsService.finish_id == 2l) {
				pointBotton[2].setBackgroundResource(R.drawable.home_long);

			} else if (GpsService.finish_id == 3l) {
				pointBotton[3].setBackgroundResource(R.drawable.pyramid_long);

			} else {
				pointBotton[(int) GpsService.finish_id]
						.setBackgroundResource(R.drawable.star_long);
			}

		}

	}

	protected void onStart() {
		super.onStart();
		// Passes the activity's own launch intent to startService, then refreshes the background
		// and the GPS and sound icons.
		startService(getIntent());
		setBackgrounColorOnMenu();		
		ControlBar.gpsCheck(MainActivity.this, getApplicationContext());
		ControlBar.soundCheck(this);
	    
	}

	protected void onResume() {
		Log.d("main", "onResume finish" + AppSettings.getStatusApplicationQuit());
		// When AppSettings reports that the application is quitting, the activity finishes here
		// instead of resuming.
		if (AppSettings.getStatusApplicationQuit()) {
			Log.d("main", "onResume finish");
			super.onDestroy();
			finish();
		} else {	
			Log.d("main", "onResume restone");
			// CreatingBroadcast and Registering Broadcast, unregistered again in onPause
			registerReceiver(br, new IntentFilter("com.landenia"));
			startService(getIntent());
			setBackgrounColorOnMenu();
			// Rebuilding the buttons on each resume picks up points saved or deleted while the
			// activity was in the background.
			InitView();
			ControlBar.gpsCheck(MainActivity.this, getApplicationContext());
			ControlBar.soundCheck(this);
			super.onResume();
		}
	}

	/**
	 * when our activity on pause
	 * */
	protected void onPause() {
		super.onPause();
		// Unregisters br and refreshes the bar; see onActivityEvent.
		onActivityEvent();
	}

	/**
	 * when our activity is destroyed
	 * */
	protected void onDestroy() {
		super.onDestroy();
		
		// unregisterReceiver throws when br is no longer registered, which is the usual case after
		// onPause, so the error is caught and logged.
		try {
			unregisterReceiver(br);
		} catch (Exception e) {
			logException("onDestroy()  unregisterReceiver(br);");
		}
			
		// The timer and sensor listener are stopped here so neither touches the compass after the
		// activity is gone.
		db.close();
		timer.cancel();
		if (sersorrunning) {
			mySensorManager.unregisterListener(mySensorEventListener);
		}
	}

	/**
	 * our event
	 * */
	private void onActivityEvent() {
		// Each step has its own try so a failure in one still lets the others run.
		try {
			unregisterReceiver(br);
		} catch (Exception e) {
			logException("onActivityEvent() unregisterReceiver(br);");
		}
		try {
			setBackgrounColorOnMenu();
		} catch (Exception e) {
			logException("onActivityEvent() setBackgrounColorOnMenu();");
		}
		try {
			ControlBar.gpsCheck(MainActivity.this, getApplicationContext());
		} catch (Exception e) {
			logException("onActivityEvent() ControlBar.gpsCheck(this, getApplicationContext());");
		}
		try {
			ControlBar.soundCheck(this);
		} catch (Exception e) {
			logException("onActivityEvent() ControlBar.soundCheck(this);");
		}
	}

	/**
	 * Called from buttonClickLong once a fix is known; any exception is only printed, so a failed
	 * insert shows no dialog.
	 */
	public void saveGpsInDB(long re_button_id) {
		
		try {			
			// If a location is already stored under this id, the user picks update or delete in a
			// dialog. Otherwise the last broadcast fix is inserted as a FINISH point.
			if (db.check_id(re_button_id)) {
				Dialog((int) re_button_id,
						res.getString(R.string.save));
			} else {
				// insert
				db.insert(new Point(re_button_id, latitude, longitude, Point.FINISH,
						accuracy));				
				Dialog("", res.getString(R.string.pointIsSaved));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the no-compass notice. Ticking the check box saves start_dialog_show so onCreate skips
	 * the notice next time. The dialog is hidden in both branches.
	 */
	public void startdialog() {
		startdialog = new Dialog(this);
		startdialog.setContentView(R.layout.no_compass_dialog);
		startdialog.show();
		startdialogButton = (Button) startdialog
				.findViewById(R.id.startdialogButton);
		startdialogButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.startdialogButton :
						CheckBox cb = (CheckBox) startdialog
								.findViewById(R.id.checkBoxDontShowAgain);
						if (cb.isChecked()) {
							AppSettings.saveboolean("start_dialog_show", true);
							startdialog.hide();
						} else {
							startdialog.hide();
						}
					break;
				}
			}
		});
	}

	/**
	 * dialog for question
	 * */
	private void Dialog(int numberButton, String message) {

		// Offers update or delete for a point that is already saved; the chosen confirmation
		// dialog receives numberButton, and this dialog is cancelled as soon as a choice is made.
		longButtonClickDialog = new Dialog(this);
		longButtonClickDialog.setContentView(R.layout.question_on_long_point_click);
		longButtonClickDialog.setTitle(res.getString(R.string.pointIsThere));
		longButtonClickDialog.show();
		Button pointUpdate = (Button) longButtonClickDialog
				.findViewById(R.id.pointQuestionUpdate);

		Button pointDel = (Button) longButtonClickDialog.findViewById(R.id.pointQuestionDel);
		pointUpdate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.pointQuestionUpdate :
						DialogPointUpdate(numberButton);
						longButtonClickDialog.cancel();
					break;
				}
			}
		});
		pointDel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.pointQuestionDel :
						DialogPointDell(numberButton);
						longButtonClickDialog.cancel();
					break;
				}
			}
		});

	}

	/**
	 * dialog for delete Point
	 * */
	private void DialogPointDell(final int numberButton) {
		// On yes, deletes the point and repaints every button through initImgButton so the emptied
		// slot returns to its plain image; any exception is ignored.
		android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(
				this);
		alert.setTitle(res.getString(R.string.pointIsThere));
		alert.setMessage(res.getString(R.string.pointQuestionDel));
		alert.setPositiveButton(res.getString(R.string.yes),
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						try {

							db.delete(numberButton);

							initImgButton();

						} catch (Exception e) {
						}
					}
				});
		alert.setNegativeButton(res.getString(R.string.no),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		alert.show();

	}
	
	/**
	 * our dialog for update Point
	 * */
	private void DialogPointUpdate(final int numberButton) {
		// On yes, overwrites the stored point with the last broadcast fix as a FINISH point and
		// confirms; on no, shows pointNotSave and clears rewrite.
		android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(
				this);
		alert.setTitle(res.getString(R.string.pointIsThere));
		alert.setMessage(res.getString(R.string.pointUpdate));
		// Equivalent confirmation true
		alert.setPositiveButton(res.getString(R.string.yes),
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						try {

							db.update(new Point(numberButton, latitude,
									longitude, Point.FINISH, accuracy));
							Log.d("num", "latitude" + latitude);
							Log.d("num", "numberButton" + numberButton);
							Dialog("", res.getString(R.string.pointIsSaved));

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		// Equivalent of cancel confirmation
		alert.setNegativeButton(res.getString(R.string.no),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(getApplicationContext(), res.getString(R.string.pointNotSave),
								Toast.LENGTH_LONG).show();
						rewrite = false;
					}
				});
		alert.show();	
	}
	
	/**
	 * simple message dialog
	 * */
	private void Dialog(String title, String message) {
		// Simple message box whose only button, OK, just closes it.
		android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(
				this);
		alert.setTitle(title);
		alert.setMessage(message);

		alert.setPositiveButton("OK",
			new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alert.show();
	}

	/**
	 * Tap-sequence counters for isClick: a tap on point 6 starts a sequence, a tap on 3 counts
	 * only after 6, and a tap on 10 after both resets all three to 0.
	 */
	private int sixBut = 0;
	private int threeBut = 0;
	private int tenBut = 0;
	private int delay = 500000;
	/**
	 * Time of the last tap on point 6 that started a sequence.
	 */
	private long firstTimeLabel = 0;

	/**
	 * handler server click on point button and long click
	 * */
	public void buttonClickLong(int numButton, Button img,
			int click_long, int click) {
		// Long-tap handler. It refuses when the point is already the target, when no fix is known,
		// or when GPS is off. Otherwise it saves the fix under numButton and gives the view with
		// id click the drawable click_long. Callers pass a _click drawable, so the saved button
		// shows its stored-point look.
		if (GpsService.finish_id == numButton) {
			Dialog("", res.getString(R.string.long_click_point_selected_message));
		} else 	
		// check on error coordinats
		if (GpsService.latitude == 0 || GpsService.longitude == 0) {
			Dialog("", res.getString(R.string.coordinatesNotGet));
		} else //if gps switch off
			if (!ControlBar.gpsCheck(MainActivity.this, getApplicationContext())) {
				Dialog("", res.getString(R.string.noProvider));
				// if coordinats get
			} else if (GpsService.latitude == 0 || GpsService.longitude == 0) {
					Dialog("", res.getString(R.string.coordinatesNotGet));
			} else {				
						// Reopens the database on the application context if it has not been
						// created yet.
						if (db == null) {
							db = new DBConnector(getApplicationContext());	
						}
					    //save in DB
						saveGpsInDB(numButton);	
						// set image on buton
						Button img1 = (Button) findViewById(click );
						img1.setBackgroundResource(click_long);
				
				}	
	}

	
	
	/**
	 * These are static, so the last selection outlives a new activity instance; isClick uses them
	 * to clear the old target before it selects a new one.
	 */
	private int previousPoint = 0;
	private static int previousBtn_id = 0;
	private static int previousNumButton = 0;
	private static int previousIcon = 0;
	private static int previousIcon_click = 0;
	
	private int sevenCountClick = 0;
	/**
	 * Counts taps; reset to 0 on every tenth tap.
	 */
	private int sevenDelay = 50000000;
	
	/**
	 * handler point button click
	 * */
	@SuppressWarnings("unused")
	private void isClick(int btn_id, int numButton, int icon, int icon_click) {
		// Short-tap handler with three cases keyed on goTo. With no target, a button whose point
		// is stored becomes the target: its view id goes to goTo, its number to finish_id, and the
		// compass switches to target mode. Tapping the current target clears it. Tapping another
		// button first re-runs isClick for the previous one to clear it, then selects the new one.
		sevenCountClick++;
		if (numButton == 10) {			
			sevenTime =System.currentTimeMillis();
		}
		if (sevenCountClick== 10) {			
			long tenTime=System.currentTimeMillis();
			sevenCountClick=0;
		}
		switch (numButton) {
		case 3:
			if (sixBut >= 1 && tenBut == 0) {
				threeBut++;
			}
			break;
		case 6:
			if (threeBut == 0 && tenBut == 0) {
				firstTimeLabel = System.currentTimeMillis();
				sixBut++;
				
			}
			break;
		case 10:
			if (threeBut >= 1 && sixBut >= 1) {
				tenBut++;
				threeBut = 0;
				sixBut = 0;
				tenBut = 0;
			}
			break;
		}
		Button img = (Button) findViewById(btn_id);
		// Example: with nothing selected, tapping a stored car paints car_long (passed as
		// icon_click); tapping car again restores car_click (passed as icon).
		if (goTo == -1) {
			// check on exist point in db
			if (db != null) {
				if (db.check_id(numButton)) {
					previousBtn_id = btn_id;
					previousNumButton = numButton;
					previousIcon = icon;
					previousIcon_click = previousIcon_click;
					
					Log.d("dist", "chech bd ok");
					img.setBackgroundResource(icon_click);
					GpsService.finish_id = numButton;
					// goTo holds the view id, not the point number; the clear branch compares
					// later taps against it.
					goTo = btn_id;
					// when we set point 
					// old dist in compass rewrite when set point
					drawCompassDirect(true);
				} else {
					// error coordinates load
					Dialog(res.getString(R.string.error),
							res.getString(R.string.notSavePointOnThisButton));
				}
			}
			
			Log.d("myTag", "goTo==-1  goTo="+ goTo);
		} else if (goTo == btn_id) {
			// if we go to point   
			Log.d("point", "идем к точке действие 3");
			// new finih point
			GpsService.finish_id = 0;
			// clear onclick icon
			img.setTag(null);
			img.setBackgroundResource(icon);
			goTo = -1;
			drawCompassDirect(false);			
			} else {
				isClick(previousBtn_id,previousNumButton, previousIcon,previousIcon_click);
				isClick(btn_id,numButton,icon,icon_click);
				
		}
		
		// Distance display is enabled after any tap, whichever branch ran.
		showDist = true;
		showDistance(distance);
	}
	/**
	 * Returns the view id of the selected button, not its point number, or -1 when nothing is
	 * selected.
	 */
	public static int getFinishPointID() {
		return goTo;
	}
	private static int goTo = -1;
	

	/**
	 * Sets the compass to target mode (true) or plain arrow mode (false), then clears its distance
	 * until the next broadcast supplies one.
	 */
	private void drawCompassDirect(boolean flag) {
		//draw line on compas on center
		compass.drawOlnyCommpassArrow = flag;
		if (compass != null) {
			compass.updateDistance(null);
			compass.invalidate();
		}
	}
	

	private void showDistance(String distance) {
		// When showDist is set this runs ControlBar.gpsCheck, whose result is not used here.
		if (showDist) {
			if (ControlBar.gpsCheck(MainActivity.this, getApplicationContext())) {
			}
		}
	}
		
	
	private SensorEventListener mySensorEventListener = new SensorEventListener() {

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		public void onSensorChanged(SensorEvent event) {
			// values[0] of the orientation sensor is the azimuth in degrees, rounded to a whole
			// number before the compass turns.
			compass.updateDirection(Math.round(event.values[0]));
		}
	};
	int tempNumButton;
		
		/**
		 * Stops GpsService and starts it again, so the new point_id reaches it as the id extra.
		 */
		public  void service_update(long point_id) {
			stopService(new Intent(this, GpsService.class));
			startService(new Intent(this, GpsService.class).putExtra(
					"id", point_id));
	}
	
    /**
	 * 	handler Button's bar
	 * */
	View.OnClickListener contolBarClick = new View.OnClickListener() {
		public void onClick(View view) {
			ControlBar.controlBarClick(view,getApplicationContext(), ACTIVITY_NAME);		}
	};
	
	
	/**
	 * Maps each top button to point numbers 1 to 5; the _click image is the cleared look and the
	 * _long image is the selected look.
	 */
	View.OnClickListener pointsTopBarClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.car:
				isClick(R.id.car, 1, R.drawable.car_click,
						R.drawable.car_long);
				break;
			case R.id.home:
				isClick(R.id.home, 2, R.drawable.home_click,
						R.drawable.home_long);
				break;
			case R.id.pyramid:
				isClick(R.id.pyramid, 3, R.drawable.pyramid_click,
						R.drawable.pyramid_long);
				break;
			case R.id.starTop2:
				isClick(R.id.starTop2, 4, R.drawable.star_click,
						R.drawable.star_long);
				break;
			case R.id.starTop3:
				isClick(R.id.starTop3, 5, R.drawable.star_click,
						R.drawable.star_long);

				break;

				
				
			}
		}
		};
		/**
		 * Same mapping for the bottom buttons, numbers 6 to 10, which all use the star images.
		 */
		View.OnClickListener pointsBottomBarClick = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.starBottom1:
					isClick(R.id.starBottom1, 6, R.drawable.star_click,
							R.drawable.star_long);
					break;
				case R.id.starBottom2:
					isClick(R.id.starBottom2, 7, R.drawable.star_click,
							R.drawable.star_long);
					break;
				case R.id.starBottom3:
					isClick(R.id.starBottom3, 8, R.drawable.star_click,
							R.drawable.star_long);
					break;
				case R.id.starBottom4:
					isClick(R.id.starBottom4, 9, R.drawable.star_click,
							R.drawable.star_long);
					break;
				case R.id.starBottom5:
					isClick(R.id.starBottom5, 10, R.drawable.star_click,
							R.drawable.star_long);
					break;
			}
		}
		};
		
		/**
		 * Returning true consumes the long press, so no short-tap isClick follows it.
		 */
		View.OnLongClickListener pointsTopBarLongClick = new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				switch (v.getId()) {
				case R.id.car:
					buttonClickLong(1, pointBotton[1],
							R.drawable.car_click, R.id.car);
					break;
				case R.id.home:
					buttonClickLong(2, pointBotton[2],
							R.drawable.home_click, R.id.home);
					break;
				case R.id.pyramid:
					buttonClickLong(3, pointBotton[3],
							R.drawable.pyramid_click, R.id.pyramid);
					break;
				case R.id.starTop2:
					buttonClickLong(4, pointBotton[4],
							R.drawable.star_click, R.id.starTop2);
					break;
				case R.id.starTop3:
					buttonClickLong(5, pointBotton[5], R.drawable.star_click, R.id.starTop3);

					break;

				}
				return true;
			}
		};
	
		/**
		 * Bottom-bar long taps save points 6 to 10, all with the star_click image.
		 */
		View.OnLongClickListener pointsBottomBarLongClick =new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View view) {
				switch (view.getId()) {
				case R.id.starBottom1:
					buttonClickLong(6, pointBotton[6],
							R.drawable.star_click, R.id.starBottom1);
					break;
				case R.id.starBottom2:
					buttonClickLong(7, pointBotton[7],
							R.drawable.star_click, R.id.starBottom2);
					break;
				case R.id.starBottom3:
					buttonClickLong(8, pointBotton[8],
							R.drawable.star_click, R.id.starBottom3);
					break;
				case R.id.starBottom4:
					buttonClickLong(9, pointBotton[9],
							R.drawable.star_click, R.id.starBottom4);
					break;
				case R.id.starBottom5:
					buttonClickLong(10, pointBotton[10],
							R.drawable.star_click, R.id.starBottom5);
					break;

				
				
				}
				return true;
			}
		};
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return super.onCreateOptionsMenu(MenuApp.MenuCreate(menu,this));
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// InitView runs after every menu action so the button images match the database again.
		boolean messageStatus = MenuApp.MenuSelectedItem(item,this); 
		InitView();
		return messageStatus;
	}
	BroadcastReceiver br = new BroadcastReceiver() {
		@SuppressWarnings({ "deprecation", "unused" })
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only param 100 is handled; other values, and any exception while reading the extras,
			// leave the screen unchanged.
			int param = intent.getIntExtra("param", 0);
			if (param == 100) {
				Log.d("Distance", "MainActivity: GpsService.distanceNow="+GpsService.distanceNow	);
				try {
					latitude = intent.getDoubleExtra("latitude", 0);
					longitude = intent.getDoubleExtra("longitude", 0);
					distance = intent.getStringExtra("distance");
					Log.d("Distance", "MainActivity: intent distance="+distance	);
										 	
					accuracy = intent.getFloatExtra("accuracy", 0);
					mAngle = intent.getFloatExtra("angle", 0);
									
					showDistance(distance);	
					if (compass != null) {
						if (intent != null) {
							// While a target is selected the compass stays in target mode and
							// shows the broadcast distance; a missing distance extra keeps the
							// previous one.
							if (goTo != -1) {
								compass.drawOlnyCommpassArrow = true;
								if (distance != null) {
									compass.updateDistance(distance);
								}
							} else {
								compass.drawOlnyCommpassArrow = false;
							}
						}
						
					}
				} catch (Exception e) {
				}
			}
		}
	};
	
	
	
	
}
