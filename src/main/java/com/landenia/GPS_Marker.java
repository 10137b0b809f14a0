/*
 * Application subclass that starts ACRA crash reporting when the application object is created,
 * using the settings in its class annotation.
 */
package com.landenia;

import android.app.Application;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(
        formKey = "",
        formUri = "http://www.bugsense.com/api/acra?api_key=YOUR_API_KEY"
        )

public class GPS_Marker extends Application {
	@Override
    public void onCreate() {
        super.onCreate();
        
        ACRA.init(this);
    }

}
