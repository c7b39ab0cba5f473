/*
 * Process-wide application object that holds state the activities share: cached place, restaurant,
 * event and trail lists, an IOUtils helper and an analytics tracker that is built on first use.
 * getInstance returns it from attachBaseContext onward. On creation it starts an endless
 * background thread that wakes every two minutes and logs idleness when the screen is off or the
 * stored interaction time exceeds two minutes. A ScreenReceiver updates the screen-off flag. The
 * memory-trim and activity callbacks track a background flag, and some of them install
 * MyExceptionHandler, pointed at HomePageActivity, as the default uncaught-exception handler.
 * GetBackgrounsScreenSMS reports a caller name plus the device and tenant ids to a remote alert
 * endpoint.
 */
package com.pelronex.chromebookapp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelronex.chromebookapp.activity.HomePageActivity;
import com.pelronex.chromebookapp.pojo.EventListArrayList;
import com.pelronex.chromebookapp.pojo.RestrantListArrayList;
import com.pelronex.chromebookapp.pojo.ShoppingPlacesArrayList;
import com.pelronex.chromebookapp.pojo.TrailArrayList;
import com.pelronex.chromebookapp.util.FontsOverride;
import com.pelronex.chromebookapp.util.IOUtils;
import com.pelronex.chromebookapp.util.MyExceptionHandler;
import com.pelronex.chromebookapp.util.WebApis;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.json.JSONObject;

public final class Application extends android.app.Application implements
        android.app.Application.ActivityLifecycleCallbacks, ComponentCallbacks2{

    /**
     * Set in both attachBaseContext and onCreate; attachBaseContext runs first, so getInstance is
     * non-null before onCreate's body runs.
     */
    private static Application instance;
    IOUtils ioUtils;
    Context mContext;
    /**
     * Written by ScreenReceiver and read by the inactivity thread; true after ACTION_SCREEN_OFF
     * until the next ACTION_SCREEN_ON.
     */
    private Boolean isScreenOff = false;
    /**
     * Compared with 1000 * 120 by the inactivity thread and changed only through
     * setLastInteractionTime.
     */
    private int lastInteractionTime;
    /**
     * True from a TRIM_MEMORY_UI_HIDDEN trim until the next activity resume.
     */
    private boolean isInBackground = false;

    /**
     * Lists shared between screens through the setters below; each stays null until its setter is
     * called.
     */
    private ShoppingPlacesArrayList arrShoppingplaces;
    private RestrantListArrayList arrResturantList;
    private EventListArrayList arrEventList;
    private TrailArrayList arrTrailList;

    public TrailArrayList getArrTrailList() {
        return arrTrailList;
    }

    public void setArrTrailList(TrailArrayList arrTrailList) {
        this.arrTrailList = arrTrailList;
    }

    public EventListArrayList getArrEventList() {
        return arrEventList;
    }

    public void setArrEventList(EventListArrayList arrEventList) {
        this.arrEventList = arrEventList;
    }


    public RestrantListArrayList getArrResturantList() {
        return arrResturantList;
    }

    public void setArrResturantList(RestrantListArrayList arrResturantList) {
        this.arrResturantList = arrResturantList;
    }


    public ShoppingPlacesArrayList getArrShoppingplaces() {
        return arrShoppingplaces;
    }

    public void setArrShoppingplaces(ShoppingPlacesArrayList arrShoppingplaces) {
        this.arrShoppingplaces = arrShoppingplaces;
    }

    /**
     * To track DEFAULT TRACKER
     */
    private static GoogleAnalytics sAnalytics;
    /**
     * Created by the first getDefaultTracker call and reused after that.
     */
    private static Tracker sTracker;

    public static Application getInstance(){
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        ioUtils = new IOUtils(this);
        IOUtils.setStoragePermissionStatus(false);
        startUserInactivityDetectThread();
        // The constructor registers the receiver itself, so this local instance needs no field to
        // keep getting screen on/off broadcasts.
        ScreenReceiver screenReceiver = new ScreenReceiver();
        // getDefaultTracker reads sAnalytics, so this must be set before the tracker is first
        // requested.
        sAnalytics = GoogleAnalytics.getInstance(this);
        instance = this;
    }

    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before classes from secondary dex files are loaded;
        // the default SERIF font is then replaced with PTC55F.ttf through FontsOverride.
        MultiDex.install(this);
        FontsOverride.setDefaultFont(this, "SERIF", "PTC55F.ttf");

        instance = this;
    }
    public void startUserInactivityDetectThread() {

        // The loop has no exit: an interrupt only prints the trace and the next sleep starts, so
        // the thread lives as long as the process.
        new Thread(new Runnable() {
            @Override
            public void run() {

                while (true) {

                    try {
                        Thread.sleep(1000 * 120);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Example: with the screen on and lastInteractionTime 150000, the app is
                    // logged idle; with 60000 it is not, unless the screen is off.
                    if (isScreenOff || getLastInteractionTime() > (1000 * 120)) {
                        Log.v("!!!!this app is: ", "  idle");
                    }
                }
            }
        }).start();
    }


    /**
     * Returns the stored int widened to long.
     */
    public long getLastInteractionTime(){
        return lastInteractionTime;
    }

    public void setLastInteractionTime(int time){
        lastInteractionTime = time;
    }

    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI has been hidden, and the code
        // treats it as the move to background.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            ioUtils = new IOUtils(this);
            isInBackground = true;
            Log.v("status = ", "we are out");
            Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(
                    this, HomePageActivity.class));
            // Logs every frame of the current stack; the catch stops an exception from the
            // indexing or logging from leaving this callback.
            try {
                StackTraceElement[] e=Thread.currentThread().getStackTrace();
                Log.v("%%%%%%", "" + e[1]);
                for (int i = 0; i < e.length; i++) {
                    Log.v("%%%%%%","Array Value" +  e[i]);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.v("status = ", "onConfigurationChanged");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.v("status = ", "we are in");

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only the first resume after a UI-hidden trim clears the flag and logs the return.
        if(isInBackground){
            isInBackground = false;
            Log.v("status = ", "we are in");

        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.v("status = ", "paused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.v("status = ", "stop");
    }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.v("status = ", "onActivitySaveInstanceState");
    }
    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.v("status = ", "onActivityDestroyed");
        // Installs a new default handler of the same kind each time an activity is destroyed.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(
                this, HomePageActivity.class));
    }




    /**
     * Declared as an inner class so onReceive can write the enclosing isScreenOff flag.
     */
    public class ScreenReceiver extends BroadcastReceiver {

        protected ScreenReceiver() {

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);

            // Registered on the enclosing Application. Screen on/off broadcasts reach only
            // receivers registered at runtime, not receivers declared in the manifest.
            registerReceiver(this, filter);

        }

        @Override
        public void onReceive(Context context, Intent intent) {

            // Any other action leaves the flag unchanged.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                isScreenOff = true;

            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                isScreenOff = false;

            }

        }


    }

    /**
     * Installs MyExceptionHandler as the default handler, then sends one GET alert with the device
     * ANDROID_ID, the tenant id and a message that names strFunName.
     */
    public void GetBackgrounsScreenSMS(final String strFunName) {

        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,
                HomePageActivity.class));

        final String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Only the message text is URL-encoded. getTenant() is dereferenced directly, so it must
        // return a tenant or this line throws.
        WebApis.ApiCall(this, "https://siteadmin.cityportal.example/api/interests/send_app_alert?device_id=" + android_id + "&tenant_id=" +
                        ioUtils.getTenant().getTenant_id() + "&message_text=" +
                        Uri.encode("Called From GetBackgrounsScreenSMS - " + strFunName),
                null, Request.Method.GET,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        // Logs the same URL, but with the message not encoded.
                        Log.v("SMS Send", "https://siteadmin.cityportal.example/api/interests/send_app_alert?device_id=" + android_id + "&tenant_id=" +
                                ioUtils.getTenant().getTenant_id() + "&message_text=" +
                                "Called From GetBackgrounsScreenSMS - " + strFunName);
                        Log.v("SMS Send", "" + response);

                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //Failure Callback
                        try {
                            // A failed alert is only logged and is not retried.
                            if (error != null) {
                                Log.e("Response", "Error: " + error.toString());
                            }
                        }catch (NullPointerException nl) {
                            nl.printStackTrace();
                        }

                    }
                });
    }

    /**
     * To track DEFAULT TRACKER
     * @return Tracker
     */
    synchronized public Tracker getDefaultTracker() {
        // synchronized makes concurrent first calls share one tracker instead of each building its
        // own.
        if (sTracker == null) {
            sTracker = sAnalytics.newTracker(R.xml.global_tracker);
        }
        return sTracker;
    }
}
