/*
 * Turns an idle screen into an ad player. After two minutes without input, disconnectCallback
 * keeps the device awake and registers NetworkChangeReceiver. On a connection, the receiver calls
 * Commercials, which fills the static arrCommercials list from the server. getAdd then shows the
 * item at strUpdateTermsCount and schedules a step that increments the index and calls getAdd
 * again. At the last item, or on a touch, control goes to HomePageActivity. Input or a resume
 * clears the list and restarts the idle countdown. Server log lines, alerts and per-ad play logs
 * are sent as separate Volley requests.
 */
package com.pelronex.chromebookapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelronex.chromebookapp.Application;
import com.pelronex.chromebookapp.dialog.SendMessCustomBottomSheetDialog;
import com.pelronex.chromebookapp.pojo.Commercials;
import com.pelronex.chromebookapp.pojo.IntrenetStatus;
import com.pelronex.chromebookapp.powerawake.ErrorForceMyExceptionHandler;
import com.pelronex.chromebookapp.util.AnimatedLoader;
import com.pelronex.chromebookapp.util.DataBaseUtilInternetConnectionLog;
import com.pelronex.chromebookapp.util.IOUtils;
import com.pelronex.chromebookapp.util.JsonObjectRequestWithHeader;
import com.pelronex.chromebookapp.util.MyExceptionHandler;
import com.pelronex.chromebookapp.util.WebApis;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses inherit the idle countdown from the lifecycle overrides below. The ad screens call
 * setContentView with their own layouts, so a subclass's layout is replaced once ads start
 * showing.
 */
public class MyBaseActivity extends FragmentActivity {


    /**
     * Matches YouTube links: youtube.com or youtube-nocookie.com paths with /embed/, /e/, /v/, a
     * v= query parameter or a two-level path, plus youtu.be short links. Group 1 captures the
     * 11-character id of letters, digits, underscore or hyphen. getVideoId compiles the same
     * expression inline.
     */
    static final String reg = "(?:youtube(?:-nocookie)?\\.com\\/(?:[^\\/\\n\\s]+\\/\\S+\\/|(?:v|e(?:mbed)?)\\/|\\S*?[?&]v=)|youtu\\.be\\/)([a-zA-Z0-9_-]{11})";
    /**
     * Idle delay before the ad cycle begins: 1000 * 60 * 2 = 120000 ms.
     */
    public static final long DISCONNECT_TIMEOUT = 1000 * 60 * 2; // 2 min
    /**
     * Holds the items of the current ad cycle, shared by every instance because it is static.
     * Commercials refills it, and onResume, onUserInteraction and a new connection clear it. Once
     * it is cleared, pending advance callbacks fall through to their go-home branch.
     */
    public static ArrayList<Commercials> arrCommercials = new ArrayList<>();
    /**
     * Index of the item getAdd shows next. It is static like the list, set to 0 by the receiver
     * before each fetch and raised by one in an item's advance callback.
     */
    public static int strUpdateTermsCount = 0;
    SendMessCustomBottomSheetDialog bottomSheetDialog;
    /**
     * Device id read from ANDROID_ID in Commercials and sent with the ad fetch and each play log.
     */
    String android_id;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    AnimatedLoader animatedLoader;
    /**
     * Created for the first video item and kept for later ones, so it stays anchored to that first
     * VideoView.
     */
    MediaController mediaControls;
    GestureDetector gs = null;
    private Context mContext = MyBaseActivity.this;
    /**
     * True once the current item's setup has run to its end; advance callbacks only move to the
     * next item while it is true. Touch and click handlers set it false so that a pending callback
     * does not advance.
     */
    private boolean is_ads_complete = false;
    /**
     * Language tag used to format the date in alert messages; read once, when the activity object
     * is constructed.
     */
    String device_language= IOUtils.getShrSelectLanguage();


    /**
     * Removing any pending disconnectCallback before posting means at most one is queued, so
     * repeated calls push the start of ads to 120000 ms after the most recent call.
     */
    public void resetDisconnectTimer() {
        Log.v("@@@@ re Connect","");
        disconnectHandler.removeCallbacks(disconnectCallback);
        disconnectHandler.postDelayed(disconnectCallback, DISCONNECT_TIMEOUT);
    }

    /**
     * Cancels a pending idle callback. Called on stop and whenever an ad hands control to
     * HomePageActivity, so the cycle does not restart behind the new screen.
     */
    public void stopDisconnectTimer() {
        disconnectHandler.removeCallbacks(disconnectCallback);
    }

    /**
     * Runnables posted with postDelayed run directly and never reach this callback; it only sees
     * plain messages, which it logs and marks handled.
     */
    private Handler disconnectHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.v("@@@@@@@ this app is: ", "  idle "+msg.toString());
            return true;
        }
    });

    // Runs after the idle timeout: keeps the device awake and starts listening for connectivity to load ads
    private Runnable disconnectCallback = new Runnable() {
        @Override
        public void run() {
             Log.e("@@@ app is for long: ", "  idle");

            // The window flag keeps the display lit while ads play; the partial wake lock below
            // keeps the CPU running.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // Keep screen on
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // A new lock is taken only when none is held, so repeated idle periods do not stack
            // locks; onDestroy releases the held one.
            if (wakeLock == null || !wakeLock.isHeld()) {
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
                wakeLock.acquire();
            }
            // The Application object is registered for memory callbacks and activity lifecycle
            // callbacks each time this idle callback fires.
            Application  mIdleDetector = (Application) getApplication();
            registerComponentCallbacks(mIdleDetector);        // Register for low memory events
            getApplication().registerActivityLifecycleCallbacks(mIdleDetector);
            try {
                // Clearing isConnected lets the next CONNECTED broadcast start a fresh fetch, even
                // if the device stayed connected the whole time.
                isConnected=false;
                try {
                    filter=new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                    // The previous receiver is removed before a new one is made, so one receiver
                    // of this activity listens at a time. Removing a receiver that is no longer
                    // registered throws IllegalArgumentException, which is caught below and sent
                    // to the server log.
                    if (receiver != null) {
                        unregisterReceiver(receiver);
                    }
                    receiver=new NetworkChangeReceiver();
                    registerReceiver(receiver,filter);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    getNewServerLog(" Ads disconnectCallback method - "+e);
                }
            } catch (Exception e) {
                e.printStackTrace();
                getNewServerLog(" Ads disconnectCallback method - "+Log.getStackTraceString(e));
            }



        }
    };

    /**
     * Releases the wake lock, stops the shared screen queue and unregisters the connectivity
     * receiver. The catch covers a receiver that was never registered or was already removed.
     */
    @Override
    protected void onDestroy() {
        Log.v(LOG_TAG, "onDestory");
        super.onDestroy();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (screenQueue != null) {
            screenQueue.stop();
        }
        try {
            if (receiver!= null){
                unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();

        }
    }

    /**
     * Any touch or key press cancels the running cycle: the emptied list sends pending advance
     * callbacks to their go-home branch, and the idle countdown starts again.
     */
    @Override
    public void onUserInteraction() {
        arrCommercials.clear();
        resetDisconnectTimer();
    }

    /**
     * Returning to the screen drops any leftover ad list and restarts the 120000 ms countdown.
     */
    @Override
    public void onResume() {
        super.onResume();
        arrCommercials.clear();
        Log.v("@@@@ resume","");
        resetDisconnectTimer();

    }
    /**
     * Stopping the countdown here keeps the idle callback from starting ads while the screen is
     * not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.v("@@@@ stop","");
        stopDisconnectTimer();
    }

    /**
     * Fetches this device's ads with a GET that carries the device id, the tenant id and a token
     * header. It fills arrCommercials and starts playback through getAdd. Its shown caller is the
     * connectivity receiver, which resets strUpdateTermsCount to 0 first.
     */
    private void Commercials() {

        // The second call replaces the first, so the handler left installed for all threads is
        // ErrorForceMyExceptionHandler; the same pair is repeated in the other request methods.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,
                HomePageActivity.class));
        Thread.setDefaultUncaughtExceptionHandler(new ErrorForceMyExceptionHandler(this));

        Intent intent = getIntent();
        boolean crashed = intent.getBooleanExtra("crash", false);
        if (crashed) {
        }

        // ioUtils is assigned before the request is built. The header callbacks of this request
        // and of the other requests read the token through it.
        ioUtils = new IOUtils(mContext);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            android_id = Settings.Secure.getString(this.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        Log.v("@@@@ ads","https://siteadmin.minby.net/api/interests/get_info_ads?device_id="+android_id+"&tenant_id="+ioUtils.getTenant().getTenant_id());
        // The fetch address itself, with device and tenant ids, is sent to the server log before
        // the request goes out.
        getNewServerLog("https://siteadmin.minby.net/api/interests/get_info_ads?device_id="+android_id+"&tenant_id="+ioUtils.getTenant().getTenant_id());
        // Each call gets its own request queue. Both listeners stop it once the single request
        // ends, so its worker threads do not outlive the request.
        RequestQueue queue = Volley.newRequestQueue(this);
        final JsonObjectRequestWithHeader jsonObjReq = new JsonObjectRequestWithHeader(Request.Method.GET,
                "https://siteadmin.minby.net/api/interests/get_info_ads?device_id="+android_id+"&tenant_id="+ioUtils.getTenant().getTenant_id(),
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        Log.v("@@@@ ads", response + "");

                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String status = jsonObject.getString("status");


                            // The server sends status as a string. Any value other than true, in
                            // any letter case, is treated as no ads for this device.
                            if (status.equalsIgnoreCase("true")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("response");
                                Log.v("Ads size", "" + jsonArray.length());
                                // Cleared again so items from an earlier fetch never mix with this
                                // response.
                                arrCommercials.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String id = jsonArray.getJSONObject(i).getString("id");
                                    String frequency = jsonArray.getJSONObject(i).getString("frequency");
                                    String image_display_time = jsonArray.getJSONObject(i).getString("image_display_time");
                                    String asset_content_type = jsonArray.getJSONObject(i).getString("asset_content_type");
                                    String streaming_url = jsonArray.getJSONObject(i).getString("streaming_url");
                                    String asset_original_path = jsonArray.getJSONObject(i).getString("asset_original_path");
                                    String device_type = jsonArray.getJSONObject(i).getString("device_type");
                                    String api_name = jsonArray.getJSONObject(i).getString("api_name");
                                    String api_url = jsonArray.getJSONObject(i).getString("api_url");
                                    Commercials commercials = new Commercials();
                                    commercials.setId(id);
                                    // The display time arrives as a string and is parsed to whole
                                    // seconds. getAdd multiplies it by 1000 for its delays, so
                                    // "15" becomes 15000 ms.
                                    int image_display_time_1 = Integer.valueOf(image_display_time);
                                    commercials.setImage_display_time(image_display_time_1);
                                    commercials.setStreaming_url(streaming_url);
                                    commercials.setApi_url(api_url);
                                    commercials.setApi_name(api_name);
                                    commercials.setDevice_type(device_type);
                                    commercials.setFrequency(frequency);
                                    commercials.setAsset_content_type(asset_content_type);
                                    commercials.setAsset_content_type(asset_content_type);
                                    commercials.setAsset_original_path(asset_original_path);

                                    arrCommercials.add(commercials);
                                }

                                // Playback starts at the index the receiver reset to 0. With an
                                // empty response array, getAdd shows nothing because 0 < 0 fails,
                                // and the current screen stays.
                                getAdd();

                            }else {
                                // With no ads, an alert with the device id and a formatted date
                                // goes to the alert endpoint and the server log is told. The idle
                                // countdown then restarts, so disconnectCallback runs again after
                                // 120000 ms without input.
                                Calendar calender = Calendar.getInstance();
                                Date today_time = calender.getTime();

                                DateFormat dateformat = null;
                                if (Build.VERSION.SDK_INT >= 21){
                                    dateformat = new SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.forLanguageTag(device_language));
                                }
                                String todayAsString = dateformat.format(today_time);
                                GetBackgrounsScreenSMS( "   Ads Are not available for this device id -"+ android_id+" "+todayAsString);
                                getNewServerLog(" Ads are not available for this device - "+android_id);
                                resetDisconnectTimer();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            getNewServerLog(" Ads disconnectCallback method - "+e);
                        }
                        queue.stop();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged: there is no retry, no alert and no countdown reset, so
                // nothing changes until the next interaction or idle period.
                if (error != null) {
                    try {
                        Log.e("Response", "Error: " + error.toString());
                        Log.v("@@@@ ads", error.toString() + "");

                    } catch (NullPointerException nl) {
                        nl.printStackTrace();
                    }
                }
                queue.stop();

            }
        }) {

            // The token from ioUtils goes into the Authorization header unchanged.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", ioUtils.getToken());
                return params;
            }

        };
        // A timeout of 8000000 ms, about 2.2 hours, with 0 retries, so the request is tried once
        // and the backoff multiplier never applies.
        int socketTimeout = 8000000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        queue.add(jsonObjReq);

    }

    /**
     * Returns the 11-character id from a YouTube link. It returns null when the link is null or
     * blank or contains no match. Matching ignores letter case, and find() takes the first match
     * anywhere in the string, so parameters after the id are ignored.
     */
    public static String getVideoId(String videoUrl) {

        String video_id = null;
        if (videoUrl != null && videoUrl.trim().length() > 0) {

            Pattern pattern = Pattern.compile(
                    "(?:youtube(?:-nocookie)?\\.com\\/(?:[^\\/\\n\\s]+\\/\\S+\\/|(?:v|e(?:mbed)?)\\/|\\S*?[?&]v=)|youtu\\.be\\/)([a-zA-Z0-9_-]{11})"
                    , Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(videoUrl);
            if (matcher.find())
                video_id = matcher.group(1);
        }
        return video_id;
    }


    /**
     * Shows the item at strUpdateTermsCount and schedules the step to the next one. The branch is
     * picked by asset_content_type (image, video, url) or, failing those, by api_name. Each
     * advance raises the index and calls this method again while items remain; the last item leads
     * to HomePageActivity. Nothing is shown when the network is down or the index is past the list
     * end. Exceptions go to the server log rather than propagating.
     */
    public void getAdd() {
        try {
            if (IOUtils.isNetworkAvailable(this)) {
                Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,
                        HomePageActivity.class));
                Thread.setDefaultUncaughtExceptionHandler(new ErrorForceMyExceptionHandler(this));

                Intent intent = getIntent();
                boolean crashed = intent.getBooleanExtra("crash", false);
                if (crashed) {
                }
                // The index is compared with the current list size before any access, so a list
                // cleared by interaction stops the cycle here.
                if (strUpdateTermsCount < arrCommercials.size()) {

                    // Types are matched with contains, so any value containing "image" selects
                    // this branch. The checks run in the order image, video, url, then api names,
                    // and the first match wins.
                    if (arrCommercials.get(strUpdateTermsCount).getAsset_content_type().contains("image")) {
                        // A play log for this item is posted before it is shown.
                        createCommercialLogApi(arrCommercials.get(strUpdateTermsCount).getId(), android_id, arrCommercials.get(strUpdateTermsCount).getImage_display_time(), arrCommercials.get(strUpdateTermsCount).getFrequency(), arrCommercials.get(strUpdateTermsCount).getAsset_content_type(), arrCommercials.get(strUpdateTermsCount).getAsset_original_path());
                        // The flag stays false while the view is built and becomes true once the
                        // image load is queued. The delayed callback therefore only advances an
                        // item whose setup ran to the end.
                        is_ads_complete = false;
                        Date c = Calendar.getInstance().getTime();
                        Log.v("@@@@ =>", strUpdateTermsCount + arrCommercials.get(strUpdateTermsCount).getAsset_original_path());

                        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
                        String formattedDate = df.format(c);


                        /********** image url ***********/

                        View bottomSheetView = getLayoutInflater().inflate(R.layout.custom_imageurl, null);
                        // Replacing the content view discards the previous ad's views along with
                        // any listeners on them.
                        setContentView(bottomSheetView);

                        ImageView imgView1 = (ImageView) bottomSheetView.findViewById(R.id.imgView1);
                        TextView txtBack = (TextView) bottomSheetView.findViewById(R.id.txtBack);
                        TextView txtCurDate = (TextView) bottomSheetView.findViewById(R.id.textView2);
                        TextView txtId = (TextView) bottomSheetView.findViewById(R.id.textView3);
                        TextView txtApi = (TextView) bottomSheetView.findViewById(R.id.textView4);


                        txtId.setText("ID :" + arrCommercials.get(strUpdateTermsCount).getId());
                        txtBack.setText("");
                        // A tap clears the flag and stops the countdown before opening
                        // HomePageActivity, so the pending callback will not advance. This
                        // activity itself is not finished here.
                        imgView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                is_ads_complete = false;
                                stopDisconnectTimer();
                                Intent i = new Intent(MyBaseActivity.this, HomePageActivity.class);
                                startActivity(i);
                            }
                        });

                        // Glide loads the image asynchronously with the application context, and a
                        // failed load shows default_img. The timer below runs whether or not
                        // loading succeeds.
                        Glide.with(getApplicationContext())
                                .load(arrCommercials.get(strUpdateTermsCount).getAsset_original_path())
                                .apply(new RequestOptions().error(R.drawable.default_img))
                                .into(imgView1);

                        is_ads_complete = true;


                        // The display time counts from when the image load is queued: a display
                        // time of 10 posts the advance 10000 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Example with three items: at index 0 the check 0 < 2 holds, so
                                // the index becomes 1 and getAdd runs. Index 2 equals size - 1 and
                                // goes home. If a touch emptied the list meanwhile, size - 1 is
                                // -1, neither test holds, and the last branch goes home and
                                // finishes.
                                if (arrCommercials != null && strUpdateTermsCount < arrCommercials.size() - 1) {
                                    if (!is_ads_complete) {
                                        Log.v("@@@@ Connect", "");
                                    } else {
                                        strUpdateTermsCount++;
                                        // Without a network the index is still raised, but nothing
                                        // new is shown and the cycle halts on this image.
                                        if (IOUtils.isNetworkAvailable(MyBaseActivity.this)){
                                            getAdd();
                                            }
                                    }
                                } else if (arrCommercials != null && strUpdateTermsCount == arrCommercials.size() - 1) {
                                    is_ads_complete = false;
                                    stopDisconnectTimer();
                                    // The network check here only decides whether to show a
                                    // warning; HomePageActivity is started either way.
                                    if (!IOUtils.isNetworkAvailable(MyBaseActivity.this)){
                                        Toast.makeText(MyBaseActivity.this, "Check your Internat Connection -- "+IOUtils.getCurrentdate(), Toast.LENGTH_LONG).show();
                                    }
                                    Intent i = new Intent(MyBaseActivity.this, HomePageActivity.class);
                                    startActivity(i);
                                    finish();
                                } else {
                                    if (!IOUtils.isNetworkAvailable(MyBaseActivity.this)){
                                        Toast.makeText(MyBaseActivity.this, "Check your Internat Connection -- "+IOUtils.getCurrentdate(), Toast.LENGTH_LONG);
                                    }
                                    Intent i = new Intent(MyBaseActivity.this, HomePageActivity.class);
                                    startActivity(i);
                                    finish();
                                }

                            }
                        }, arrCommercials.get(strUpdateTermsCount).getImage_display_time() * 1000);
                    }

                    /********** video url ***********/
                    else if (arrCommercials.get(strUpdateTermsCount).getAsset_content_type().contains("video") && arrCommercials.get(strUpdateTermsCount).getAsset_original_path() != null) {

                        // Runs only when the path is not null. The item is logged, the video
                        // layout replaces the content view and the VideoView streams the path as a
                        // URI.
                        createCommercialLogApi(arrCommercials.get(strUpdateTermsCount).getId(), android_id, arrCommercials.get(strUpdateTermsCount).getImage_display_time(), arrCommercials.get(strUpdateTermsCount).getFrequency(), arrCommercials.get(strUpdateTermsCount).getAsset_content_type(), arrCommercials.get(strUpdateTermsCount).getAsset_original_path());
                        is_ads_complete = false;
                        Log.v("@@@@ =>", strUpdateTermsCount + arrCommercials.get(strUpdateTermsCount).getAsset_original_path());
                        View bottomSheetView = getLayoutInflater().inflate(R.layout.video_view, null);
                        setContentView(bottomSheetView);


                        TextView txtCurDate = (TextView) bottomSheetView.findViewById(R.id.textView2);
                        TextView txtId = (TextView) bottomSheetView.findViewById(R.id.textView3);
                        TextView txtApi = (TextView) bottomSheetView.findViewById(R.id.textView4);
                        txtId.setText("ID :" + arrCommercials.get(strUpdateTermsCount).getId());

                        final Uri video = Uri.parse(arrCommercials.get(strUpdateTermsCount).getAsset_original_path());
                        final VideoView simpleVideoView = (VideoView) bottomSheetView.findViewById(R.id.simpleVideoView);

                        TextView txtBack = (TextView) bottomSheetView.findViewById(R.id.txtBack);
                        txtBack.setText("");
                        // Any touch on the video, starting with its first down event, stops
                        // playback and the countdown, opens HomePageActivity and finishes this
                        // activity. Returning false lets the view still receive the event.
                        simpleVideoView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                is_ads_complete = false;
                                simpleVideoView.stopPlayback();
                                stopDisconnectTimer();


                                Intent i = new Intent(MyBaseActivity.this, HomePageActivity.class);
                                startActivity(i);
                                finish();
                                return false;
                            }
                        });
                        // Built once per activity and reused, anchored to the first VideoView it
                        // met.
                        if (mediaControls == null) {
                            mediaControls = new MediaController(this);
                            mediaControls.setAnchorView(simpleVideoView);
                        }
                        simpleVideoView.setVideoURI(Uri.parse(arrCommercials.get(strUpdateTermsCount).getAsset_original_path()));

                        simpleVideoView.start();
                        // The flag becomes true right after start. The advance waits for
                        // completion or error instead of a timer, so a video's display time does
                        // not set its duration.
                        is_ads_complete = true;
                        // Runs the same three-way index check as the image branch. Here a middle
                        // item with no network shows a warning after raising the index, and the
                        // last-item branch does not finish this activity.
                        simpleVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                simpleVideoView.stopPlayback();
                                if (arrCommercials != null && strUpdateTermsCount < arrCommercials.size() - 1) {
                                    if (!is_ads_complete) {
                                        Log.v("@@@@ Connect", "");
                                    } else {
                                        strUpdateTermsCount++;
                                       if (IOUtils.isNetworkAvailable(MyBaseActivity.this)){
                                           getAdd();
                                       }else {
                                           Toast.makeText(MyBaseActivity.this, "Check your Internat Connection -- "+IOUtils.getCurrentdate(), Toast.LENGTH_LONG).show();
                                       }

                                    }
                                } else if (arrCommercials != null && strUpdateTermsCount == arrCommercials.size() - 1) {
                                    stopDisconnectTimer();

                                    is_ads_complete = false;
                                    if (!IOUtils.isNetworkAvailable(MyBaseActivity.this)){
                                        Toast.makeText(MyBaseActivity.this, "Check your Internat Connection -- "+IOUtils.getCurrentdate(), Toast.LENGTH_LONG).show();
                                    }
                                    Intent i = new Intent(MyBaseActivity.this, HomePageActivity.class);
                                    startActivity(i);

                                } else {
                                    stopDisconnectTimer();

                                    is_ads_complete = false;
                                    if (!IOUtils.isNetworkAvailable(MyBaseActivity.this)){
                                        Toast.makeText(MyBaseActivity.this, "Check your Internat Connection -- "+IOUtils.getCurrentdate(), Toast.LENGTH_LONG).show();
                                    }
                                    Intent i = new Intent(MyBaseActivity.this, HomePageActivity.class);
                                    startActivity(i);
                                    finish();
                                }

                            }
                        });
                        // An error sends an alert naming the item id and device, then advances
                        // like completion. Returning true marks the error handled, so the
                        // completion listener is not also called and the index moves once.
                        simpleVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {

                                Calendar calender = Calendar.getInstance();
                                Date today_time = calender.getTime();

                                DateFormat dateformat = null;
                                if (Build.VERSION.SDK_INT >= 21){
                                    dateformat = new SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.forLanguageTag(device_language));
                                }
                                String todayAsString = dateformat.format(today_time);
                                GetBackgrounsScreenSMS("  "+arrCommercials.get(strUpdateTermsCount).getId()+" Video cant play on device "+android_id+" "+todayAsString);

                                simpleVideoView.stopPlayback();

                                if (arrCommercials != null && strUpdateTermsCount < arrCommercials.size() - 1) {
                                    if (!is_ads_complete) {
                                        Log.v("@@@@ Connect", "");
                                    } else {
                                        strUpdateTermsCount++;
                                       if (IOUtils.isNetworkAvailable(MyBaseActivity.this)){
                                           getAdd();
                                       }else {
                                           Toast.makeText(MyBaseActivity.this, "Check your Internat Connection -- "+IOUtils.getCurrentdate(), Toast.LENGTH_LONG).show();
                                       }

                                    }
                                } else if (arrCommercials != null && strUpdateTermsCount == arrCommercials.size() - 1) {
                                    stopDisconnectTimer();

                                    is_ads_complete = false;
                                    if (!IOUtils.isNetworkAvailable(MyBaseActivity.this)){
                                        Toast.makeText(MyBaseActivity.this, "Check your Internat Connection -- "+IOUtils.getCurrentdate(), Toast.LENGTH_LONG).show();
                                        }
                                    Intent i = new Intent(MyBaseActivity.this, HomePageActivity.class);
                                    startActivity(i);

                                } else {
                                    stopDisconnectTimer();

                                    is_ads_complete = false;
                                    if (!IOUtils.isNetworkAvailable(MyBaseActivity.this)){
                                        Toast.makeText(MyBaseActivity.this, "Check your Internat Connection -- "+IOUtils.getCurrentdate(), Toast.LENGTH_LONG).show();
                                       }
                                    Intent i = new Intent(MyBaseActivity.this, HomePageActivity.class);
                                    startActivity(i);
                                    finish();
                                }
                                return true;
                            }
                        });
                    }
                    /********** web url *********/
                    else if (arrCommercials.get(strUpdateTermsCount).getAsset_content_type().contains("url")) {

                        // The item's streaming_url is reduced to a YouTube id and played through
                        // an HTML page built here, rather than being loaded directly.
                        Log.v("@@@@ =>", strUpdateTermsCount + arrCommercials.get(strUpdateTermsCount).getStreaming_url());

                        is_ads_complete = false;
                        View bottomSheetView = getLayoutInflater().inflate(R.layout.custom_videourl, null);
                        setContentView(bottomSheetView);


                        TextView txtCurDate = (TextView) bottomSheetView.findViewById(R.id.textView2);
                        TextView txtId = (TextView) bottomSheetView.findViewById(R.id.textView3);

                        txtId.setText("ID :" + arrCommercials.get(strUpdateTermsCount).getId());


                        WebView webview = (WebView) bottomSheetView.findViewById(R.id.web_url);
                        webview.setWebViewClient(new WebViewClient());

                        // JavaScript is needed for the player script in the page below. Letting
                        // media play without a user gesture (API 17 and up) allows onPlayerReady
                        // to start the video unattended.
                        webview.getSettings().setJavaScriptEnabled(true);
                        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                            webview.getSettings().setPluginState(WebSettings.PluginState.ON);
                            if (Build.VERSION.SDK_INT >= 17) {
                                webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
                            }
                        }

                        // Stopping, clearing history and dropping the cache before the load keeps
                        // pages from earlier items out of this one.
                        webview.stopLoading();
                        webview.clearHistory();
                        webview.clearCache(true);
                        webview.setWebChromeClient(new WebChromeClient());
                        String test = getVideoId(arrCommercials.get(strUpdateTermsCount).getStreaming_url());
                        String video_id = test;
                        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) webview.getLayoutParams();
                        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        Display display = wm.getDefaultDisplay();
                        // The player box is 98% of the display size with integer division: a 1920
                        // x 1080 display gives 1881 x 1058.
                        int width = display.getWidth() * 98 / 100;
                        int height = display.getHeight() * 98 / 100;
                        layoutparams.width = width;
                        layoutparams.height = height;
                        // The page injects the YouTube iframe API script, which calls
                        // onYouTubePlayerAPIReady. That function builds a player filling the div
                        // with the extracted id, and onPlayerReady starts playback.
                        String html = "<html><head><style>" +
                                "body{margin:0px 0px 0px 0px;}" +
                                "</style></head> " +
                                "<body> " +
                                "<div id=\"player\"></div> " +
                                "<script> " +
                                "var tag = document.createElement('script'); " +
                                "tag.src = 'https://www.youtube.com/player_api'; " +
                                "var firstScriptTag = document.getElementsByTagName('script')[0]; " +
                                "firstScriptTag.parentNode.insertBefore(tag, firstScriptTag); " +
                                "var player; " +
                                "function onYouTubePlayerAPIReady() { " +
                                "player = new YT.Player('player', { " +
                                "width:'100%', " +
                                "height:'100%', " +
                                "videoId:'"+video_id+"', " +
                                "events: { " +
                                "'onReady': onPlayerReady " +
                                "}}); " +
                                "} " +
                                "function onPlayerReady(event) { " +
                                "event.target.playVideo(); " +
                                "} " +
                                "</script> " +
                                "</body> " +
                                "</html>";

                        webview.setLayoutParams(layoutparams);

                        Log.v("@@@@@@@@", html + "");
                        webview.loadData(html, "text/html", "utf-8");

                        Log.v("Hello World", strUpdateTermsCount + "");
                        is_ads_complete = true;
                        TextView txtBack = (TextView) bottomSheetView.findViewById(R.id.txtBack);
                        txtBack.setText("");

                        // Replaces the plain client set above. The display time is counted from
                        // onPageFinished, not from loadData; it is read now, since a touch may
                        // clear the list before the page finishes.
                        final int displayTime = arrCommercials.get(strUpdateTermsCount).getImage_display_time();
                        webview.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageStarted(WebView view, String
                                    url, Bitmap favicon) {
                                // The view is hidden while the page loads and shown again in
                                // onPageFinished.
                                webview.setVisibility(View.GONE);
                                super.onPageStarted(view, url, favicon);
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {

                                webview.setVisibility(View.VISIBLE);

                                // After displayTime seconds the page is cleared and the index
                                // check runs. In this branch the middle case does not check the
                                // network, and the last case starts HomePageActivity without
                                // finishing this activity.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        webview.clearHistory();
                                        webview.clearCache(true);
                                        webview.stopLoading();
                                        if (arrCommercials != null && strUpdateTermsCount < arrCommercials.size() - 1) {
                                            if (!is_ads_complete) {
                                                Log.v("@@@@ Connect", "");
                                            } else {
                                                strUpdateTermsCount++;
                                                getAdd();
                                            }
                                        } else if (arrCommercials != null && strUpdateTermsCount == arrCommercials.size() - 1) {
                                            is_ads_complete = false;
                                            webview.clearHistory();
                                            webview.clearCache(true);
                                            webview.stopLoading();
                                            stopDisconnectTimer();

                                            Intent i = new Intent(MyBaseActivity.this, HomePageActivity.class);
                                            startActivity(i);
                                        }

                                    }
                                }, displayTime * 1000);
                                super.onPageFinished(view, url);
                            }
                        });
                        // A click stops loading and the countdown before going home. Clearing the
                        // flag keeps the pending callback from advancing.
                        webview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                is_ads_complete = false;
                                webview.stopLoading();
                                webview.clearHistory();
                                webview.clearCache(true);
                                stopDisconnectTimer();
                                Intent i = new Intent(MyBaseActivity.this, HomePageActivity.class);
                                startActivity(i);

                            }
                        });


                    } else if (arrCommercials.get(strUpdateTermsCount).getApi_name().contains("water_details") ||
                            arrCommercials.get(strUpdateTermsCount).getApi_name().contains("weather") ||
                            arrCommercials.get(strUpdateTermsCount).getApi_name().contains("news")) {

                        // Api items (api_name containing water_details, weather or news) put
                        // api_name and api_url in the play log's content type and url fields. They
                        // then show api_url in a web view for the item's display time.
                        createCommercialLogApi(arrCommercials.get(strUpdateTermsCount).getId(), android_id, arrCommercials.get(strUpdateTermsCount).getImage_display_time(), arrCommercials.get(strUpdateTermsCount).getFrequency(), arrCommercials.get(strUpdateTermsCount).getApi_name(), arrCommercials.get(strUpdateTermsCount).getApi_url());
                        is_ads_complete = false;

                        View bottomSheetView = getLayoutInflater().inflate(R.layout.custom_videourl, null);
                        setContentView(bottomSheetView);


                        TextView txtCurDate = (TextView) bottomSheetView.findViewById(R.id.textView2);
                        TextView txtId = (TextView) bottomSheetView.findViewById(R.id.textView3);
                        TextView txtApi = (TextView) bottomSheetView.findViewById(R.id.textView4);
                        txtId.setText("ID :" + arrCommercials.get(strUpdateTermsCount).getId());


                        final WebView webView = (WebView) bottomSheetView.findViewById(R.id.web_url);
                        webView.setWebViewClient(new WebViewClient());
                        webView.getSettings().setJavaScriptEnabled(true);
                        // With the wide viewport off, the page is laid out to the web view's own
                        // width.
                        webView.getSettings().setLoadWithOverviewMode(true);
                        webView.getSettings().setUseWideViewPort(false);


                        // Returning true after loadUrl keeps every followed link inside this view.
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                view.loadUrl(url);
                                return true;

                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {


                            }
                        });
                        // Touches pass through a GestureDetector, so only a single tap
                        // (GestureListener.onSingleTapUp) leaves for HomePageActivity; scrolls and
                        // flings do nothing.
                        final GestureDetector gestureDetector = new GestureDetector(this, new GestureListener());
                        webView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return gestureDetector.onTouchEvent(event);
                            }
                        });
                        webView.loadUrl(arrCommercials.get(strUpdateTermsCount).getApi_url());
                        is_ads_complete = true;


                        // This timer starts when loadUrl is called, not when the page finishes, so
                        // time spent loading counts against the display time.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                if (arrCommercials != null && strUpdateTermsCount < arrCommercials.size() - 1) {
                                    if (!is_ads_complete) {
                                        Log.v("@@@@ Connect", "");
                                    } else {
                                        strUpdateTermsCount++;
                                        if (IOUtils.isNetworkAvailable(MyBaseActivity.this)){
                                            getAdd();
                                        }else {
                                            Toast.makeText(MyBaseActivity.this, "Check your Internat Connection -- "+IOUtils.getCurrentdate(), Toast.LENGTH_LONG).show();
                                        }

                                    }
                                } else if (arrCommercials != null && strUpdateTermsCount == arrCommercials.size() - 1) {
                                    is_ads_complete = false;
                                    stopDisconnectTimer();
                                    if (!IOUtils.isNetworkAvailable(MyBaseActivity.this)){
                                        Toast.makeText(MyBaseActivity.this, "Check your Internat Connection -- "+IOUtils.getCurrentdate(), Toast.LENGTH_LONG).show();
                                       }
                                    Intent i = new Intent(MyBaseActivity.this, HomePageActivity.class);
                                    startActivity(i);
                                    finish();
                                } else {
                                    is_ads_complete = false;
                                    stopDisconnectTimer();
                                    if (!IOUtils.isNetworkAvailable(MyBaseActivity.this)){
                                        Toast.makeText(MyBaseActivity.this, "Check your Internat Connection -- "+IOUtils.getCurrentdate(), Toast.LENGTH_LONG).show();
                                       }
                                    Intent i = new Intent(MyBaseActivity.this, HomePageActivity.class);
                                    startActivity(i);
                                    finish();
                                }

                            }
                        }, arrCommercials.get(strUpdateTermsCount).getImage_display_time() * 1000);


                    }
                }
            }
        }catch (Exception e){
            // An exception raised while building any screen lands here and is only sent to the
            // server log, so the cycle halts on the item that failed.
            getNewServerLog(" CommercialLogApiCall data display - "+Log.getStackTraceString(e));
        }



    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * Records that the receiver already started a fetch for the current connection, which blocks
     * repeat fetches on later CONNECTED broadcasts. disconnectCallback or a lost network clears
     * it.
     */
    private boolean isConnected = false;
    IntentFilter filter;
    private NetworkChangeReceiver receiver;
    // The screen's partial wake lock, taken when it opens or goes idle and released when it is destroyed
    protected PowerManager.WakeLock wakeLock;
    // The queue for the screen's requests that do not stop a queue of their own; stopped when the
    // screen is destroyed
    private RequestQueue screenQueue;

    /**
     * Built on first call and reused by later callers.
     */
    public RequestQueue getScreenQueue() {
        if (screenQueue == null) {
            screenQueue = Volley.newRequestQueue(this);
        }
        return screenQueue;
    }
    /**
     * Written false when a connection starts a fetch and true when no network is found.
     */
    private  boolean isAdsDislay=false;

    /**
     * Registered by disconnectCallback for connectivity broadcasts. Each broadcast rechecks the
     * networks and, when a connection follows a not-connected state, starts the ad fetch.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            Log.v(LOG_TAG, "Receieved notification about network status");
            // The boolean result is ignored; the check does its work through its side effects.
            isNetworkAvailable(context);


        }

        /**
         * Returns true at the first network in CONNECTED state; only when isConnected is false
         * does that also start a fetch. Without a connected network, or without connectivity info,
         * it records the offline state and returns false.
         */
        private boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    Log.v(LOG_TAG, "ads status call" + isConnected);
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            if (!isConnected) {
                                try {

                                    // Before the fetch, the list is emptied and any stored offline
                                    // record is sent to the server log with the device id and then
                                    // deleted. The index goes back to 0 so playback starts at the
                                    // first item.
                                    arrCommercials.clear();
                                    Log.v(LOG_TAG, "ads Now you are connected to Internet!");
                                    Toast.makeText(getApplicationContext(), "You are now connected to internet --"+IOUtils.getCurrentdate() , Toast.LENGTH_LONG);
                                    IntrenetStatus internet_status = db_internet.getInternetId();
                                    if (internet_status != null && !internet_status.getStatus().equalsIgnoreCase("") &&
                                            !TextUtils.isEmpty(internet_status.getStatus())){
                                        getNewServerLog(IOUtils.getDeviceId(MyBaseActivity.this)+internet_status.getStatus()+internet_status.getDate()+" ");
                                        getNewServerLog(IOUtils.getDeviceId(MyBaseActivity.this)+"Now you are connected to Internet!"+IOUtils.getCurrentdate());
                                        db_internet.deleteInternetTable();

                                    }
                                    // The flag is set before Commercials runs, so broadcasts that
                                    // arrive during the fetch do not start a second one.
                                    isConnected = true;

                                    isAdsDislay = false;
                                    Log.v(LOG_TAG, "ads Api call");

                                    strUpdateTermsCount = 0;
                                    Commercials();
                                    return true;
                                } catch (Exception | OutOfMemoryError e) {
                                    e.printStackTrace();
                                }
                            }
                            return true;
                        }
                    }
                }
            }

            // The offline table is reduced to one fresh record holding the current date. The flags
            // mark the device offline so the next connection starts a fetch.
            Log.v(LOG_TAG, "ads You are not connected to Internet!");
            Toast.makeText(MyBaseActivity.this, "Check your Internat Connection -- "+IOUtils.getCurrentdate(), Toast.LENGTH_LONG).show();
            db_internet.deleteInternetTable();
            db_internet.addInternetStatus(new IntrenetStatus("You are not connected to Internet!",IOUtils.getCurrentdate()));
            isConnected = false;
            isAdsDislay = true;
            return false;
        }
    }

    /**
     * Sends text to the server log endpoint as a URL-encoded query parameter in a GET, on its own
     * queue that either listener stops. The token header reads ioUtils, so this relies on
     * Commercials or GetBackgrounsScreenSMS having assigned it.
     */
    private void getNewServerLog( String log_text){

        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,
                HomePageActivity.class));
        Thread.setDefaultUncaughtExceptionHandler(new ErrorForceMyExceptionHandler(this));

        Intent intent = getIntent();
        boolean crashed = intent.getBooleanExtra("crash", false);
        if (crashed) {
        }

        RequestQueue queue = Volley.newRequestQueue(this);
        final JsonObjectRequestWithHeader jsonObjReq = new JsonObjectRequestWithHeader(Request.Method.GET,
                "https://siteadmin.minby.net/api/interests/getApiLog?api_request="+Uri.encode(log_text),
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("@@@@","https://siteadmin.minby.net/api/interests/getApiLog?api_request="+log_text);
                        Log.v("@@@@", response + "");
                        queue.stop();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    try {
                        Log.e("Response", "Error: " + error.toString());

                    } catch (NullPointerException nl) {
                        nl.printStackTrace();
                    }
                }
                queue.stop();

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", ioUtils.getToken());
                return params;
            }

        };
        // The same single-attempt policy as the ad fetch: 8000000 ms and 0 retries.
        int socketTimeout = 8000000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        queue.add(jsonObjReq);
    }

    private static final String LOG_TAG = "CheckNetworkStatus";
    private IOUtils ioUtils;


    /**
     * Sends ads_msg as an alert for this device and tenant through WebApis.ApiCall, with the
     * message URL-encoded into the query. It reassigns ioUtils and reads ANDROID_ID into a local
     * that shadows the field, so it does not depend on values set by Commercials.
     */
    public void GetBackgrounsScreenSMS(String ads_msg) {

        ioUtils = new IOUtils(mContext);

        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,
                HomePageActivity.class));
        Thread.setDefaultUncaughtExceptionHandler(new ErrorForceMyExceptionHandler(this));

        Intent intent = getIntent();
        boolean crashed = intent.getBooleanExtra("crash", false);
        if (crashed) {
        }

        String android_id = Settings.Secure.getString(getApplicationContext().
                getContentResolver(), Settings.Secure.ANDROID_ID);
        WebApis.ApiCall(this, "https://siteadmin.minby.net/api/interests/send_app_alert?device_id="+android_id+"&tenant_id="+ioUtils.getTenant().getTenant_id()+"&message_text="+Uri.encode(ads_msg), null, 0, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.v("@@@@","https://siteadmin.minby.net/api/interests/send_app_alert?device_id="+android_id+"&tenant_id="+ioUtils.getTenant().getTenant_id()+"&message_text="+ads_msg);
                Log.v("@@@@", response + "");

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, and no retry follows.
                if (error != null) {
                    try {
                        Log.e("Response", "Error: " + error.toString());

                    } catch (NullPointerException nl) {
                        nl.printStackTrace();
                    }
                }
            }
        });
    }




    /***********
     * Create Commercial log api call
     *************/

    private void createCommercialLogApi(String ads_id, String deveice_id, int display_time, String ads_frequency, String assest_content_type, String ads_url) {

        // Builds the play-log body with six keys. For api items the caller passes api_name and
        // api_url as the content type and asset url. A JSONException goes to the server log, and
        // nothing is posted.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("commercial_id", ads_id);
            jsonObject.put("device_id", deveice_id);
            jsonObject.put("display_time", display_time);
            jsonObject.put("frequency", ads_frequency);
            jsonObject.put("asset_content_type", assest_content_type);
            jsonObject.put("asset_url", ads_url);


            Log.v("JSONObject", jsonObject.toString());
            CommercialLogApiCall(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
            getNewServerLog(" CommercialLogApiCall - "+e);
        }

    }

    /**
     * Posts the play log for the tenant with the token header, on a queue of its own that either
     * listener stops. The timeout is 80000 ms (80 s) with 0 retries, so there is one attempt.
     */
    private void CommercialLogApiCall(final JSONObject js) {

        RequestQueue queue = Volley.newRequestQueue(this);

        final JsonObjectRequestWithHeader jsonObjReq = new JsonObjectRequestWithHeader(Request.Method.POST,
                "https://siteadmin.minby.net/api/interests/get_commercial_log?tenant_id=" + ioUtils.getTenant().getTenant_id(),
                js,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response", "https://siteadmin.minby.net/api/interests/get_commercial_log?tenant_id=" + ioUtils.getTenant().getTenant_id());
                        Log.v("Response", js.toString());
                        Log.v("Response", response.toString());
                        queue.stop();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    try {
                        Log.e("Response", "Error: " + error.toString() + "  " + error.networkResponse);

                    } catch (NullPointerException nl) {
                        nl.printStackTrace();
                    }
                }
                queue.stop();

            }
        }) {


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", ioUtils.getToken());
                return params;
            }

        };
        int socketTimeout = 80000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        queue.add(jsonObjReq);

    }

    /**
     * Throws a NullPointerException on every call, so a view wired to it ends in the installed
     * default uncaught-exception handler.
     */
    public void crashMe(View v) {
        throw new NullPointerException();
    }

    /**
     * Store for the last offline record, which the receiver writes on loss and reads then deletes
     * on reconnect. It is built with this activity as context during construction, before
     * onCreate.
     */
    DataBaseUtilInternetConnectionLog db_internet = new DataBaseUtilInternetConnectionLog(this);

    /**
     * Gesture callbacks for the api-item web view. Only onSingleTapUp acts, by leaving for
     * HomePageActivity and finishing; the other callbacks do nothing and return false.
     */
    public class GestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Clearing the flag and stopping the countdown first keeps the pending advance from
            // moving to another item and the idle callback from firing.
            is_ads_complete = false;
            stopDisconnectTimer();


            Intent i = new Intent(MyBaseActivity.this, HomePageActivity.class);
            startActivity(i);
            finish();
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
}
