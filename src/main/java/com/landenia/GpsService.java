/*
 * Runs as a background Android service that follows the device position from the GPS and network
 * providers and reports distance and bearing to a destination point loaded by id through
 * DBConnector. onStart stores the destination id from the intent extra "id" in the static
 * finish_id. onLocationChanged keeps the latest fix per provider and calls putInfo, which sends a
 * "com.landenia" broadcast with distance, angle, coordinates and accuracy and refreshes the
 * status-bar notification. One timer re-posts the better recent fix, and a second compares
 * successive distances each second to sort movement into towards, away or stopped, which drives
 * the vibration and sound cues in playCues. Much of the state sits in static fields shared with
 * other classes, and putInfo also writes RotatableImageView.youAreAbout.
 */
package com.landenia;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import org.gavaghan.geodesy.Ellipsoid;
import org.gavaghan.geodesy.GeodeticCalculator;
import org.gavaghan.geodesy.GlobalPosition;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The same instance is registered as listener for both providers, so every fix of either kind
 * arrives in onLocationChanged.
 */
public class GpsService extends Service implements LocationListener {

    /**
     * Set on each gps_Notifications call and used by onDestroy to clear the notification.
     */
    public static NotificationManager mNotifyMgr;
    /**
     * Bearing in degrees to the destination, rewritten by onLocationChanged and putInfo and sent
     * in the broadcast as "angle".
     */
    public static float DirectionAngle;
    public static boolean status = true;
    public static String getDistanceString = "";
    public static long finish_id = 0;
    public static double distanceNow;
    public static int goTo = -1;
    /**
     * Last reported coordinates; the provider callbacks below reset them to 0 until the next fix.
     */
    static double latitude = 0;
    static double longitude = 0;
    static final int intervalGpsMin = 10000; // 10 sec
    static final int intervalGpsMax = 60000; // 1 min
    /**
     * Poll interval in ms that getDistance picks from the distance band; it starts at the 10 s
     * minimum.
     */
    static int intervalGps = intervalGpsMin;
    /**
     * Divisor in getPause. It starts at -1 and changes only when putInfo can parse its distance
     * string as an integer.
     */
    private static double distanceOriginal = -1;
    private static final int NOTIFY_ID = 101;
    private static final String ACCURACY = "accuracy";
    /**
     * Threshold shared by the trip timer and playCues. With the value 1, "stop counter below
     * threshold" means the last tick was not a standstill.
     */
    private int conterTimeOperation = 1;
    private int conterTimeOperationOnTrueWay = 0;
    private int conterTimeOperationOnFalseWay = 0;
    private int conterTimeOperationOnStop = 0;
    private long timeProviderDelta = (2 * 60 * 1000); // 120 sec сколько времени
                                                      // отсчитывать данные с
                                                      // старого провайдера
    private long timeProviderGPS = 1000000000; // сколько времени прошло с
                                               // момента позиционирования
    private long timeProviderNET = 1000000000; // сколько времени прошло с
                                               // момента позиционирования
    private long timeProviderRefresh = 1000; // через сколько времени
                                             // пересчитывать данные
    double latitudeFinish;
    double longitudeFinish;
    /**
     * Starts very large so that the first real distance counts as moving towards the destination.
     */
    double distanceLast = 1000000000;
    /**
     * tm re-posts fixes and trip classifies movement; each java.util.Timer runs its tasks on its
     * own thread.
     */
    final Timer tm = new Timer();
    final Timer trip = new Timer();
    final Timer vibrationOnRightWay = new Timer();
    final Timer vibrationOnWrongWay = new Timer();
    final Timer soundOnRightWay = new Timer();
    final Timer soundOnWrongWay = new Timer();
    final int distanceMitraje = 1;
    /**
     * Tick counters for playCues, raised once per trip tick and compared with the configured cue
     * periods.
     */
    int timerTimeVibrWrongWay = 0;
    int timerTimeVibrRightWay = 0;
    int timerTimeSoundWrongWay = 0;
    int timerTimeSoundRightWay = 0;
    Calendar time;
    /**
     * Latest fix from each provider. The timer in initTimerTask chooses between them by accuracy.
     */
    Location locationNET;
    Location locationGPS;
    PendingIntent pi;
    Notification notification;
    Resources res;
    /**
     * Minimum update time in ms passed to requestLocationUpdates and the period of tm. Both read
     * it once, at registration, so later values from getPause do not change them.
     */
    private long pause = 1000;
    private LocationManager myManagerGPS;
    private LocationManager myManagerNET;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        try {
            res = getResources();

        } catch (Exception e) {

        }

        try {

            initTimerTask();
            myManagerGPS = (LocationManager) getSystemService(LOCATION_SERVICE);

            // GPS updates need at least 1 m of movement, while network updates have no distance
            // threshold.
            myManagerGPS.requestLocationUpdates(LocationManager.GPS_PROVIDER, pause, 1, this);
            myManagerNET = (LocationManager) getSystemService(LOCATION_SERVICE);
            myManagerNET.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, pause, 0, this);

        } catch (Exception e) {
        }

    }

    /**
     * Scales the remaining distance against distanceOriginal. Example: distance 500 and
     * distanceOriginal 1000 give 500*12/1000*5 = 30, so 30000 ms.
     */
    private int getPause(float distance) {
        // пауза в миллисекундах в зависимости от оставшегося расстояния

        Log.d("distance", String.valueOf(((distance * 12) / distanceOriginal * 5) * 1000));

        // The int cast applies before the multiplication by 1000, so the pause is a whole number
        // of seconds.
        return (int) ((distance * 12) / distanceOriginal * 5) * 1000;

    }

    /**
     * Stores the fix and its wall-clock time for the provider it came from. The tm task uses that
     * time to skip fixes older than 120 s.
     */
    public void onLocationChanged(Location location) {
        time = Calendar.getInstance();

        if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
            timeProviderGPS = time.getTimeInMillis();
            locationGPS = location;
        } else {
            timeProviderNET = time.getTimeInMillis();
            locationNET = location;
        }
        latitude = location.getLatitude();
        longitude = location.getLongitude();

        // A new connector is opened on every fix and closed after the select, as in putInfo.
        DBConnector db = new DBConnector(getApplicationContext());
        Point p = null;
        try {

            p = db.select(finish_id);
        } catch (Exception e) {

            e.printStackTrace();
        }
        db.close();

        // p is null when select fails or finds no row. The bearing and pause are then kept and
        // only putInfo runs.
        if (p != null) {
            DirectionAngle = getDirectionAngle(location, p);
            pause = getPause((float) getDistance(location.getLatitude(), location.getLongitude(), p));
        }
        putInfo(location);

    }

    /**
     * Posts a passive last-known fix at once, so the UI does not wait for a fresh update, then
     * records the destination.
     */
    public void onStart(Intent intent, int startid) {
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        String provider = LocationManager.PASSIVE_PROVIDER;

        // A passive last-known location, if any, is posted at once. finish_id is read in any case.
        if (lm.getLastKnownLocation(provider) != null) {
            Location loc = lm.getLastKnownLocation(provider);

            if (loc != null) {
                putInfo(loc);
            }
        }
        try {
            // getLongExtra returns 0 when "id" is absent, and 0 means no destination throughout
            // the service.
            finish_id = intent.getLongExtra("id", 0);

        } catch (Exception e) {
            Log.d("error", "finish_id не получен");
            finish_id = 0;
        }

        gps_Notifications(null);
    }

    /**
     * Cancels every timer so no task runs after the service ends, and then stops the location
     * updates.
     */
    public void onDestroy() {
        super.onDestroy();
        Log.d("servis", "Servis stop");

        try {
            tm.cancel();
        } catch (Exception e) {
        }
        try {

            trip.cancel();
        } catch (Exception e) {
        }
        try {

            vibrationOnRightWay.cancel();
        } catch (Exception e) {
        }
        try {

            vibrationOnWrongWay.cancel();
        } catch (Exception e) {
        }
        try {

            soundOnRightWay.cancel();
        } catch (Exception e) {
        }
        try {

            soundOnWrongWay.cancel();
        } catch (Exception e) {
        }
        try {
            // Both managers are the same system service: this removes the GPS and network updates.
            myManagerGPS.removeUpdates(this);
        } catch (Exception e) {
        }

        try {
            // mNotifyMgr is static and is set only by gps_Notifications. If it was never set, the
            // exception is swallowed.
            mNotifyMgr.cancelAll();
        } catch (Exception e) {
        }
    }

    /**
     * Clearing the shared coordinates means readers see 0,0 until a new fix arrives after any
     * provider change.
     */
    public void onProviderDisabled(String provider) {
        latitude = 0;
        longitude = 0;
    }

    public void onProviderEnabled(String provider) {
        latitude = 0;
        longitude = 0;
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
        latitude = 0;
        longitude = 0;
    }

    /**
     * Builds the single notification with the fixed NOTIFY_ID, so each call replaces the last one.
     * Nothing is posted once AppSettings reports that the application is quitting.
     */
    public void gps_Notifications(String message) {

        if (AppSettings.getStatusApplicationQuit() == false) {
            mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            int icon = R.drawable.ic_launcher;
            CharSequence tickerText = "";
            long when = System.currentTimeMillis();

            notification = new Notification(icon, tickerText, when);
            Log.d("point", "Notification " + String.valueOf(finish_id));

            CharSequence contentTitle = res.getString(R.string.app_name);
            // With a destination the title reads app name, the selectedPoint text and the id.
            // Without one it is just the app name.
            if (finish_id != 0) {
                contentTitle += " " + res.getString(R.string.selectedPoint) + " " + String.valueOf(finish_id);
            }

            if (finish_id == 0) {
                contentTitle = res.getString(R.string.app_name);
            }
            CharSequence contentText = "  ";
            Intent notificationIntent = new Intent(this, MainActivity.class);
            // Tapping the notification opens MainActivity.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, 0);
            notification.setLatestEventInfo(this, contentTitle, contentText,
                    contentIntent);

            // Both branches pass message as the content text, so a null message from onStart or
            // putInfo takes the same path.
            if (message != null) {
                notification.setLatestEventInfo(getBaseContext(), contentTitle, message, contentIntent);

            } else {
                notification.setLatestEventInfo(getBaseContext(), contentTitle, message, contentIntent);
            }

            mNotifyMgr.notify(NOTIFY_ID, notification);
        }
    }

    /**
     * Measures three WGS84 geodesic distances: current position to the north pole (A), target to
     * the pole (B) and current position to target (C). The law of cosines on that triangle gives
     * an angle, which is then turned into a 0–360 bearing by where the target lies.
     */
    static float getDirectionAngle(Location loc, Point p) {

        double result = 0;

        double Lat1 = loc.getLatitude();
        double Long1 = loc.getLongitude();
        double Lat2 = p.getLatitude();
        double Long2 = p.getLongitude();

        GeodeticCalculator geoCalc = new GeodeticCalculator();
        Ellipsoid reference = Ellipsoid.WGS84;

        GlobalPosition A_point = new GlobalPosition(loc.getLatitude(), loc.getLongitude(), 0.0); // Point
                                                                                                 // A
        GlobalPosition B_point = new GlobalPosition(p.getLatitude(), p.getLongitude(), 0.0); // Point
                                                                                             // B
        GlobalPosition polus = new GlobalPosition(90.0, 0.0, 0.0); // Полюс

        double A = geoCalc.calculateGeodeticCurve(reference, A_point, polus).getEllipsoidalDistance();

        double B = geoCalc.calculateGeodeticCurve(reference, B_point, polus).getEllipsoidalDistance();
        // When A or C is strictly largest, acos((A²+C²−B²)/(2AC)) is the angle at the current
        // position between the way north and the way to the target.
        double C = geoCalc.calculateGeodeticCurve(reference, A_point, B_point).getEllipsoidalDistance();

        // находим угол
        if (A > B && A > C)
            result = Math.toDegrees(Math.acos((A * A + C * C - B * B) / (2.0 * A * C)));
        if (B > A && B > C)
            result = Math.toDegrees(Math.acos((B * B + C * C - A * A) / (2.0 * B * C)) * B / A);
        if (C > A && C > B)
            result = Math.toDegrees(Math.acos((A * A + C * C - B * B) / (2.0 * A * C)));

        // If no side is strictly the longest, result stays 0. Example: current (50,10), target
        // (51,10) has A largest and an angle near 0, and since Long1 > Long2 is false and the
        // target is further north, the result stays near 0, meaning north.
        if (p.getLatitude() > 0 && p.getLongitude() > 0) {
            Log.d("num", "Сектор Восточная долгота, северная широта");

            // Target west and north gives 360−angle, target west and not north gives 180+angle,
            // target east and north keeps the angle, and target east and not north gives
            // 180−angle.
            if (Long1 > Long2) {
                if (Lat2 > Lat1) {
                    result = 360 - result;
                    return (float) result;
                }

                else {
                    result = 180 + result;
                    return (float) result;
                }

            }
            if (Lat2 > Lat1) {
                return (float) result;
            }

            else {
                result = 180 - result;
                return (float) result;
            }
        }
        // Each of the four hemisphere tests on p runs the same adjustment, so the result depends
        // only on the relative position of the two points.
        if (p.getLatitude() > 0 && p.getLongitude() <= 0) {
            if (Long1 > Long2) {
                if (Lat2 > Lat1) {
                    result = 360 - result;
                    return (float) result;
                }

                else {
                    result = 180 + result;
                    return (float) result;
                }

            }
            if (Lat2 > Lat1) {
                return (float) result;
            }

            else {
                result = 180 - result;
                return (float) result;
            }
        }

        if (p.getLatitude() <= 0 && p.getLongitude() > 0) {
            if (Long1 > Long2) {
                if (Lat2 > Lat1) {
                    result = 360 - result;
                    return (float) result;
                }

                else {
                    result = 180 + result;
                    return (float) result;
                }

            }
            if (Lat2 > Lat1) {
                return (float) result;
            }

            else {
                result = 180 - result;
                return (float) result;
            }
        }

        if (p.getLatitude() <= 0 && p.getLongitude() <= 0) {
            if (Long1 > Long2) {
                if (Lat2 > Lat1) {
                    result = 360 - result;
                    return (float) result;
                }

                else {
                    result = 180 + result;
                    return (float) result;
                }

            }
            if (Lat2 > Lat1) {
                return (float) result;
            }

            else {
                result = 180 - result;
                return (float) result;
            }
        }

        // Reached only when a coordinate of p is NaN, because the four tests cover every other
        // value.
        return 0;
    }

    /**
     * Builds and sends the broadcast for one fix and updates the notification and the youAreAbout
     * flag. Any exception in the outer try logs and drops the broadcast.
     */
    public void putInfo(Location location) {

        try {
            DBConnector db = new DBConnector(this);

            Point p = null;

            // Receivers match on the action "com.landenia". "param" is always 100.
            Intent broadcast = new Intent("com.landenia");

            broadcast.putExtra("param", 100);

            // The destination is reloaded on each call, so a change to finish_id takes effect with
            // the next fix.
            if (finish_id != 0) {

                try {

                    p = db.select(finish_id);
                    String dist = distanceString(location.getLatitude(), location.getLongitude(), p);
                    broadcast.putExtra("distance", dist);
                    getDistanceString = dist;

                    // dist carries a unit suffix from distanceString, so Integer.valueOf succeeds
                    // only on a bare number, and failures leave distanceOriginal unchanged.
                    if (dist != null) {
                        try {
                            distanceOriginal = Integer.valueOf(dist);
                        } catch (Exception e) {
                        }
                    }
                    if (p != null && location != null) {
                        DirectionAngle = getDirectionAngle(location, p);
                    }
                    Log.d("angle", String.valueOf(DirectionAngle));
                    broadcast.putExtra("angle", DirectionAngle);

                } catch (Exception e) {

                    e.printStackTrace();
                }

            } else {
                // Without a destination the previous distance string is sent with the "left"
                // label.
                broadcast.putExtra("text_loc", res.getString(R.string.left) + " " + getDistanceString);
            }
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            broadcast.putExtra("latitude", latitude);
            broadcast.putExtra("longitude", longitude);
            broadcast.putExtra(ACCURACY, location.getAccuracy());

            // The fix accuracy serves as the arrival radius. Outside it the notification shows the
            // distance, inside it the youAreAbout text. When the two are exactly equal, neither
            // the notification nor the flag changes.
            if (finish_id != 0) {

                if (getDistance(location.getLatitude(), location.getLongitude(), p) > location.getAccuracy()) {
                    gps_Notifications(getDistanceString);
                    RotatableImageView.youAreAbout = false;
                }
                if (getDistance(location.getLatitude(), location.getLongitude(), p) < location.getAccuracy()) {
                    gps_Notifications(res.getString(R.string.youAreAbout));
                    RotatableImageView.youAreAbout = true;
                }
            }
            // finish_id is a long, so any value below 1, including 0, shows the plain
            // notification.
            if (finish_id < 1) {
                gps_Notifications(null);
            }
            sendBroadcast(broadcast);
            db.close();
        } catch (Exception e) {
            Log.d("Error", "GpsServis PutInfo");
        }

    }

    /*****************************************************************************
     * Функция перевода точек gps координат и получение расстояния в метрах.
     *****************************************************************************/
    private static double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {

        double distanceInMetre = 0;
        // Dividing by this constant converts degrees to radians.
        float radTransfer = 57.294003F;

        double a = lat_a / radTransfer;
        double b = lng_a / radTransfer;
        double c = lat_b / radTransfer;
        double d = lng_b / radTransfer;

        // e + f equals cos a·cos c·cos(b−d) + sin a·sin c, the spherical law of cosines, and acos
        // of it is the central angle between the points.
        double e = (Math.cos(a) * Math.cos(b) * Math.cos(c) * Math.cos(d) + Math.cos(a) * Math.sin(b) * Math.cos(c)
                * Math.sin(d));
        double f = Math.sin(a) * Math.sin(c);

        double g = (Math.acos(e + f));

        // The central angle in radians is scaled to metres. One degree of latitude on one meridian
        // gives (1/57.294003)·6366000 ≈ 111111 m.
        distanceInMetre = g * 6366000;
        return distanceInMetre;
    }

    // Функция получения расстояния в метрах
    public static double getDistance(double lat, double lng, Point p) {

        double distResult;
        try {
            distResult = gps2m(lat, lng, p.getLatitude(), p.getLongitude());
            // Besides returning the distance, this sets intervalGps by band. Example: 7000 m gives
            // 15000 ms and 20000 m gives 60000 ms. Exactly 5000 reaches the third test and gives
            // 30000 ms.
            if ((float) distResult < 5000) {
                intervalGps = intervalGpsMin;
            } else if ((float) distResult > 5000 && (float) distResult < 10000) {
                intervalGps = intervalGpsMin + 5000;
            } else if ((float) distResult < 10000) {
                intervalGps = intervalGpsMin + 20000;
            } else {
                intervalGps = intervalGpsMax;
            }

        } catch (Exception e) {
            Log.d("Error", "GpsServis distance");
            // A failure, such as a null p, is reported as distance 0.
            distResult = 0;
        }

        return distResult;

    }

    /**
     * Formats the distance by the "units" setting and stores the raw metres in distanceNow, which
     * the trip timer compares on each tick.
     */
    public String distanceString(double lat, double lng, Point p) {
        double distance = 0;
        distanceNow = getDistance(lat, lng, p);
        // in metre
        if (AppSettings.getSelectidSpinner("units") == 0) {
            distance = getDistance(lat, lng, p);
            // Example: 12345 m is not below 9999, so integer division gives "12" with the
            // kilometre label.
            if (distance < 9999) {
                return String.valueOf((int) distance) + " " + res.getString(R.string.metreChar); // m
            } else if (distance >= 9999) {

                return String.valueOf((int) distance / 1000) + " " + res.getString(R.string.kilometreChar); // km

            }
        }

        // in yard
        if (AppSettings.getSelectidSpinner("units") == 1) {
            // 1.0936 converts metres to yards. Above 9999 it is divided by 1760, the number of
            // yards in a mile.
            distance = getDistance(lat, lng, p) * 1.0936;
            if (distance < 9999) {

                return String.valueOf((int) distance) + " " + res.getString(R.string.yardChar);
            } else if (distance >= 9999) {
                // Example: 10000 m is 10936 yards, and 10936/1760 ≈ 6.21 becomes "6" with the mile
                // label.
                distance = distance / 1760;
                BigDecimal d = new BigDecimal(distance);
                return String.valueOf(d.intValue()) + " " + res.getString(R.string.mileChar);

            }
        }

        // Reached only for a units value other than 0 or 1. distance is then still 0, so "0.0" is
        // returned.
        return String.valueOf(distance);
    }

    // таймер
    private void initTimerTask() {
        // Runs at once and then every pause ms, which is 1000 here because onCreate calls this
        // before any fix can change pause.
        tm.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                time = Calendar.getInstance();
                // When only one provider has a fix, it is posted with no age check. When both have
                // one, only the more accurate one is posted, and only if it is under 120 s old.
                // Equal accuracy posts neither.
                if (locationGPS != null || locationNET != null) {
                    if (locationGPS == null) {
                        Log.d("my_prov", "provider net(only)");
                        putInfo(locationNET);
                    } else {
                        if (locationNET == null) {
                            Log.d("my_prov", "provider gps(only)");
                            putInfo(locationGPS);
                        } else {
                            if (locationGPS.getAccuracy() < locationNET.getAccuracy()) {
                                // The timestamps are wall-clock millis from the last fix of each
                                // provider. A fix older than 120 s is not posted.
                                if (time.getTimeInMillis() - timeProviderGPS < timeProviderDelta) {
                                    Log.d("my_prov", "provider gps");
                                    putInfo(locationGPS);
                                }

                            }
                            if (locationNET.getAccuracy() < locationGPS.getAccuracy()) {
                                if (time.getTimeInMillis() - timeProviderNET < timeProviderDelta) {
                                    Log.d("my_prov", "provider wifi");
                                    putInfo(locationNET);
                                }
                            }
                        }
                    }

                }
            }

        }, 0, pause);// Интервал
                     // обновления
        trip.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                // Runs every 1000 ms while a destination is set. Each test sees distanceLast after
                // the one before has updated it, so one tick takes at most one of the towards or
                // away branches.
                if (finish_id != 0) {
                    // An unchanged distance counts as standing still. The towards and away
                    // counters are cleared and the stop counter grows on each idle tick.
                    if (distanceNow == distanceLast) {
                        conterTimeOperationOnTrueWay = 0;
                        conterTimeOperationOnFalseWay = 0;
                        conterTimeOperationOnStop++;
                        Log.d("way", "on stop");
                    }

                    if (distanceNow < distanceLast) {
                        conterTimeOperationOnTrueWay = 1;
                        conterTimeOperationOnFalseWay = 0;
                        conterTimeOperationOnStop = 0;
                        distanceLast = distanceNow;
                        Log.d("way", "on true");
                    }

                    // Moving away increments a running count, while moving towards sets a flag of
                    // 1.
                    if (distanceNow > distanceLast) {
                        Log.d("way", "on false");
                        conterTimeOperationOnTrueWay = 0;
                        conterTimeOperationOnFalseWay++;
                        conterTimeOperationOnStop = 0;
                        distanceLast = distanceNow;
                    }
                    // Cues are checked on every tick after the counters are updated.
                    playCues();
                }
            }

        }, 0, timeProviderRefresh);

    }

    /**
     * Plays vibration and sound cues at configured tick periods, but only while a destination is
     * set, the last tick was not idle and the user is not within the arrival radius.
     */
    public void playCues() {

        if (finish_id >= 1) {

            // All four counters advance together, one per trip tick, which is one per second.
            timerTimeVibrWrongWay++;
            timerTimeVibrRightWay++;
            timerTimeSoundWrongWay++;
            timerTimeSoundRightWay++;

            // conterTimeOperation is 1, so this passes only when conterTimeOperationOnStop is 0.
            if (conterTimeOperationOnStop < conterTimeOperation) {
                if (!RotatableImageView.youAreAbout) {
                    if (AppSettings.getVibrationStatus()) // сработает когда
                                                          // будет сигнальная
                                                          // вибрация
                    {

                        if (AppSettings.getVibrationType(false) != 0) {
                            // A cue fires only on the tick where the counter equals the period
                            // from AppSettings. Example: a period of 5 fires on the fifth tick
                            // after a reset if the user is moving away.
                            if (timerTimeVibrWrongWay == AppSettings.getTimerTimevibr("vibration_period_wrong_way")) {
                                if (conterTimeOperationOnFalseWay >= conterTimeOperation) {
                                    Vibration.vibration(false, getApplicationContext());
                                    // Resetting both vibration counters restarts the right-way and
                                    // wrong-way cadences from the same tick.
                                    timerTimeVibrWrongWay = 0;
                                    // обнуление правильного пути
                                    timerTimeVibrRightWay = 0;
                                }
                            }
                        }
                        if (AppSettings.getVibrationType(true) != 0) {
                            if (timerTimeVibrRightWay == AppSettings.getTimerTimevibr("vibration_period_right_way")) {
                                if (conterTimeOperationOnTrueWay >= conterTimeOperation) {
                                    Vibration.vibration(true, getApplicationContext());
                                    // обнуление неправильного пути
                                    timerTimeVibrWrongWay = 0;
                                    timerTimeVibrRightWay = 0;
                                }

                            }
                        }
                    }
                    // Sound has no type check and follows the same period, direction and reset
                    // rules as vibration, with its own pair of counters.
                    if (AppSettings.getSoundStatus()) {

                        if (timerTimeSoundWrongWay == AppSettings.getTimerTimevibr("soundtrack_wrong_way_period")) {
                            if (conterTimeOperationOnFalseWay >= conterTimeOperation) {
                                Sound.sound(false, getApplicationContext(), null, null);
                                // обнуление правильного пути
                                timerTimeSoundRightWay = 0;
                                timerTimeSoundWrongWay = 0;
                            }
                        }
                        if (timerTimeSoundRightWay == AppSettings.getTimerTimevibr("soundtrack_right_way_period")) {
                            if (conterTimeOperationOnTrueWay >= conterTimeOperation) {
                                Sound.sound(true, getApplicationContext(), null, null);
                                timerTimeSoundRightWay = 0;
                                // обнуление ошибочного пути
                                timerTimeSoundWrongWay = 0;
                            }
                        }

                    }

                } else {
                    // Inside the arrival radius all cadences are reset, so cues start fresh after
                    // leaving it.
                    timerTimeVibrRightWay = 0;
                    timerTimeVibrWrongWay = 0;
                    timerTimeSoundRightWay = 0;
                    timerTimeSoundWrongWay = 0;
                }

            } else {
                // An idle tick also resets every cadence.
                timerTimeVibrRightWay = 0;
                timerTimeVibrWrongWay = 0;
                timerTimeSoundRightWay = 0;
                timerTimeSoundWrongWay = 0;
            }

        } else {
            // With no destination the counters are kept at 0.
            timerTimeVibrRightWay = 0;
            timerTimeVibrWrongWay = 0;
            timerTimeSoundRightWay = 0;
            timerTimeSoundWrongWay = 0;
        }

    }

}
