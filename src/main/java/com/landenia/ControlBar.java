/*
 * Handles the shared control bar's buttons and keeps its sound and GPS icons in step with the
 * app's state. controlBarClick dispatches on the clicked view's id: it switches between the main
 * and menu screens, toggles the stored sound flag, sends a share text or opens the system location
 * settings. The two-argument gpsCheck overloads store the GPS button and the location manager in
 * static fields. The no-argument form then sets the icon from the providers' state. switchDevice
 * reports whether a mobile or Wi-Fi network is connected.
 */
package com.landenia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

public class ControlBar  {
	
	
    private static ImageButton mGpsSwitch;
    private static ImageButton mVolume;
    private static int countClickSound=0;
    /**
     * Static state shared by all calls. Each click or soundCheck replaces appSettings, which also
     * refreshes the preference handle held in AppSettings.
     */
    static AppSettings appSettings;
    public static LocationManager manager;
    static Intent intent;
    static CheckBox checkBox;
	

	
	/**
	 * ACTIV names the calling screen and is compared with == against the activity name constants,
	 * so the caller must pass that constant itself. Each screen opens the other one.
	 * FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is not an activity.
	 */
	public static void controlBarClick(View v,Context context,String ACTIV)
	{
		
		appSettings= new AppSettings(context);
        switch (v.getId()) {
     	   case R.id.setting:
    		   Log.d("num", "setting");
    		   try {
    			if (ACTIV==MainActivity.ACTIVITY_NAME) {
    			context.startActivity(new Intent(context,MenuActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK ));
   				}  				
    			if (ACTIV==MenuActivity.ACTIVITY_NAME) {
        			context.startActivity(new Intent(context,MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK ));
       				} 
			} catch (Exception e) {
				Log.e("Err", e.getMessage());
			}
    		   
			
			break;
		case R.id.volume:
			
			mVolume = (ImageButton) v.findViewById(R.id.volume);
	            // Flips the stored sound flag, swaps the icon to match and then asks the menu
	            // screen to reload its settings. Any exception from that reload is ignored.
	            if(appSettings.getSoundStatus()){
	            Log.d("my", "\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
	    		mVolume.setImageResource(R.drawable.volume_off);
	    		
	        	appSettings.setSoundStatus(false) ;
	        	try {
					MenuActivity.loadSettings();
				} catch (Exception e) {
				}
	            
	    		}else{
	    		Log.d("my", "\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");	
	    		mVolume.setImageResource(R.drawable.volume_on);
	    		
	    		appSettings.setSoundStatus(true) ;
	    		try {
	    			MenuActivity.loadSettings();
				} catch (Exception e) {
				}
	    		}
	            break; 

		case R.id.shared_button:
			
			// Builds a plain-text share intent whose subject and body come from string resources;
			// no target app is named, so the system resolves the receiver.
			Intent i = new Intent( android.content.Intent.ACTION_SEND);
        	Resources res=context.getResources();
			i.setType("text/plain");
			i.putExtra(android.content.Intent.EXTRA_SUBJECT,res.getString(R.string.share_title));
			String sAux = res.getString(R.string.share_txt);
			i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
			context.startActivity( i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK ));
	            break; 
	       
		case R.id.gps_switch:
			
			mGpsSwitch = (ImageButton) v.findViewById(R.id.gps_switch);
			context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
	        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK )
	        );
	            break; 
               
          default:
              break;
       
		}
        
            
		
		
	}
	
	/**
	 * The context must be an Activity whose layout holds the volume button, or the cast fails. The
	 * icon shows "on" when sound is enabled.
	 */
	public static void soundCheck(Context context){
		appSettings= new AppSettings(context);
		Activity myActivity = (Activity) context;
		mVolume = (ImageButton) myActivity.findViewById(R.id.volume);
		 if(AppSettings.getSoundStatus()){
    		mVolume.setImageResource(R.drawable.volume_on);
    		}
    		else{
    		mVolume.setImageResource(R.drawable.volume_off);	
    		}
	}
	
	public static boolean gpsCheck(MainActivity target, Context context){
		mGpsSwitch = (ImageButton) target.findViewById(R.id.gps_switch);
		manager = (LocationManager)  context.getSystemService(Context.LOCATION_SERVICE);
	return	gpsCheck();
	}
	
	public static boolean gpsCheck(MenuActivity target, Context context){
		mGpsSwitch = (ImageButton) target.findViewById(R.id.gps_switch);
		 manager = (LocationManager)  context.getSystemService (Context.LOCATION_SERVICE);
	return	gpsCheck();
	}
	
	/**
	 * One of the two-argument overloads must have run first to fill manager and mGpsSwitch. The
	 * single | evaluates both provider checks, and either GPS or network location being enabled
	 * counts as on.
	 */
	public static boolean gpsCheck(){
		
		if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)|manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER  )){
        	mGpsSwitch.setImageResource(R.drawable.gps_on);
        	return true;
        }else{
        	mGpsSwitch.setImageResource(R.drawable.gps_off);
        	return false;
        }
	
	}
	
	
	/**
	 * Returns true as soon as the mobile network, then the Wi-Fi network, reports CONNECTED. An
	 * exception in either lookup, such as one from a null NetworkInfo, just moves on to the next
	 * check, so the result is false when neither is connected.
	 */
	@SuppressLint("InlinedApi")
	public static boolean switchDevice(Context context){
		  NetworkInfo.State connectChanel;
		  ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);	
		  
		  try {
			  connectChanel = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
			if(connectChanel == NetworkInfo.State.CONNECTED)	{return true;}
		} catch (Exception e) {}
		  
		  try {
				  connectChanel = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
				if(connectChanel == NetworkInfo.State.CONNECTED)	{return true;}
			} catch (Exception e) {}
		  		  		 
		  return  false;

	}
	
	
}
