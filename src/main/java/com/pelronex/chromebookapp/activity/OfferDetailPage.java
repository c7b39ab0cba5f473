/*
 * Shows one offer, chosen by its position in an offer list passed in the launching intent, with
 * its image, texts, address, contact details, date range and a map marker, plus today's weather in
 * the header. onCreate reads the extras, binds the views in init, starts the weather fetch and
 * asks for the map, and onMapReady then starts OfferDetail and the language list. The arrows and
 * swipes move recycleview_index and call OfferDetailSwipe, which refreshes only the shop fields
 * before loadOfferSwipe renders from the list entry. The shop and date fields are shared between
 * these loads, and a connectivity receiver records offline spells and reloads on reconnect.
 */
package com.pelronex.chromebookapp.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelronex.chromebookapp.Application;
import com.pelronex.chromebookapp.adapter.LanguageAdapter;
import com.pelronex.chromebookapp.dialog.SendMessCustomBottomSheetDialog;
import com.pelronex.chromebookapp.pojo.IntrenetStatus;
import com.pelronex.chromebookapp.pojo.Offer;
import com.pelronex.chromebookapp.pojo.WeathgerJosonViewer;
import com.pelronex.chromebookapp.powerawake.ErrorForceMyExceptionHandler;
import com.pelronex.chromebookapp.util.AnimatedLoader;
import com.pelronex.chromebookapp.util.Constants;
import com.pelronex.chromebookapp.util.DataBaseUtilInternetConnectionLog;
import com.pelronex.chromebookapp.util.DateUtils;
import com.pelronex.chromebookapp.util.DetectSwipeGestureListenerOfferDetail;
import com.pelronex.chromebookapp.util.IOUtils;
import com.pelronex.chromebookapp.util.JsonObjectRequestWithHeader;
import com.pelronex.chromebookapp.util.Messages;
import com.pelronex.chromebookapp.util.MyExceptionHandler;
import com.pelronex.chromebookapp.util.WebApis;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferDetailPage extends MyBaseActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /**
     * Fixed forecast endpoint that fetchData requests with no parameters; ParseJson reads its JSON
     * reply once Gson has turned it into a WeathgerJosonViewer.
     */
    public static final String FORECAST_URL = "https://www.yr.no/api/v0/locations/1-32611/forecast";

    ArrayList<String> today_aray_value;
    Tracker mTracker;
    /**
     * offer_id is read from the "offerdata" extra, but every detail request takes the offer id
     * from myList at recycleview_index. recycleview_index is the position in myList now on screen;
     * it starts at the "offerposition" extra, or 0, and only the arrows and swipes change it.
     */
    int offer_id = 0, recycleview_index = 0;

    /**
     * The device's Settings.Secure ANDROID_ID, appended to the large-screen location URL so the
     * server can look up this screen's position; ParseJson reads it again on every interval it
     * loops over.
     */
    String android_id;
    private RelativeLayout rel_home;
    private PercentRelativeLayout rel_email, rel_address, rel_time, rel_back, rel_date_time, rel_call;
    private TextView txt_shopname, txt_address, txt_date, txt_time, txt_email, txt_call, txt_offertime, txt_offer_name, mTxtOfferDescription;
    private ImageView offer_image, imgDirectionOffer, imgLeftArrow, imgRightArrow;
    /**
     * The activity itself, used as the context for Glide loads, label lookups and the fallback
     * request queue.
     */
    private final Context context = this;
    /**
     * Null until onMapReady runs. OfferDetail checks it before drawing, but loadOfferSwipe uses it
     * directly, so a swipe load may only render after the map callback has fired.
     */
    private GoogleMap mMap;
    /**
     * Filled only by OfferDetail from the detail reply. OfferDetailSwipe leaves them as they are,
     * so after a swipe they still hold the values of the last OfferDetail load while
     * loadOfferSwipe reads the title and dates from the list entry instead.
     */
    private String timing_from, timing_to, start_date, end_date, title;
    private WeathgerJosonViewer weathgerJosonViewer;
    private LatLngBounds.Builder builder;
    private IOUtils ioUtils;
    /**
     * Created in init and cleared at the start of each ParseJson, so it holds only the intervals
     * matched from the latest forecast.
     */
    ArrayList<WeathgerJosonViewer.LongInterval> longintervalarr1;
    /**
     * The shop fields are written by both OfferDetail and OfferDetailSwipe and read by the
     * renderers and by the directions request, so the directions always point at the shop of the
     * most recent successful detail reply.
     */
    private String offer_logo_medium_path_largescreen,
            shop_address, shop_phone, shop_email, shop_lattitude, zipcode, city, shop_longitude, shop_name;
    /**
     * The zipcode as shown: empty, "null" or "0" become an empty string before it goes into the
     * address text and the marker snippet.
     */
    private String zip;
    /**
     * A Boolean object rather than a primitive, so it stays null until a detail reply gets as far
     * as the throughout_day key.
     */
    private Boolean throughout_day;
    /**
     * The offer list from the "Arraylist" extra. Every request and render indexes it with
     * recycleview_index, so it must be present and hold an entry at that position whenever a load
     * or the send-to-mobile sheet runs.
     */
    private ArrayList<Offer> myList;
    Offer offer;
    RequestQueue queue;
    RequestQueue requestQueue;

    private LinearLayout lin_offer_detail, lin_send_to_mobile_offer;
    private TextView mainmenuTxt, backTxt, collaboratorsTxt, sendToMobTxt;
    RecyclerView mRecyclerView;
    LinearLayoutManager mLinearLayoutManager;
    LanguageAdapter languageAdapter;
    /**
     * strStartEndDate holds the date range text being built. It starts empty and is kept between
     * loads, so a load that does not reassign it shows the previous text.
     */
    String responseString, strStartEndDate="";
    private String device_language;
    private GestureDetectorCompat gestureDetectorCompat = null;
    /**
     * Held in a field so the countdown timer in onCreate can close the sheet if it is still open.
     */
    SendMessCustomBottomSheetDialog bottomSheetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; the platform rejects window features requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_offer_detail);

        // This handler is replaced a few lines below by MyExceptionHandler. That one stays the
        // default until getNewServerLog installs a fresh MyExceptionHandler on each call.
        Thread.setDefaultUncaughtExceptionHandler(new ErrorForceMyExceptionHandler(OfferDetailPage.this));

        Intent intent = getIntent();
        if (intent.getBooleanExtra("crash", false)) {
        }
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,
                HomePageActivity.class));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Keeps the display on while this window is visible. The partial wake lock acquired below
        // keeps the CPU running apart from the screen, with no timeout given.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
        wakeLock.acquire();

        Application application = (Application) getApplication();
        mTracker = application.getDefaultTracker();
        // Reports a screen view to the analytics tracker held by the Application object.
        mTracker.setScreenName("Image~OfferDetailPage");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        if (getIntent().hasExtra("offerdata")) {
            offer_id = getIntent().getIntExtra("offerdata", 0);
        }
        if (getIntent().hasExtra("offerposition")) {
            recycleview_index = getIntent().getIntExtra("offerposition", 0);
        }
        if (getIntent().hasExtra("Arraylist")) {
            // Unchecked cast: the extra must be a serializable ArrayList of Offer, or the first
            // use of an element fails with a ClassCastException.
            myList = (ArrayList<Offer>) getIntent().getSerializableExtra("Arraylist");
        }
        // init must come first, because the listeners set below and fetchData use the views,
        // ioUtils and longintervalarr1 that it creates.
        init();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_offer);
        mapFragment.setRetainInstance(false);
        // The offer is not loaded here. getMapAsync calls onMapReady later, and that callback
        // starts the first OfferDetail, so the details only appear once a map exists.
        mapFragment.getMapAsync(this);
        // The weather fetch runs alongside the map setup; its reply ends in ParseJson writing the
        // header text.
        fetchData(this);
        // Tapping either the time or the date text opens the weather screen.
        txt_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OfferDetailPage.this, WeatherActivity.class);
                startActivity(intent);
            }
        });
        txt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OfferDetailPage.this, WeatherActivity.class);
                startActivity(intent);
            }
        });
        // The directions request is only sent when a tenant with a non-empty id is stored; its
        // reply, not this click, opens the map page.
        imgDirectionOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSystemUI();
                if (ioUtils.getTenant() != null) {
                    if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) &&
                            ioUtils.getTenant().getTenant_id() != null) {
                        LargeScreenLatLong(new JSONObject());
                    }
                }
            }
        });

        // Home and Back start a new activity instead of finishing this one, so this page stays on
        // the back stack.
        rel_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OfferDetailPage.this, HomePageActivity.class);
                startActivity(intent);
            }
        });
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OfferDetailPage.this, OfferListActivity.class);
                startActivity(intent);
            }
        });
        lin_send_to_mobile_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet gets the id of the offer now on screen, taken from myList at the
                // current index and not from offer_id.
                bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(OfferDetailPage.this, R.style.SheetDialog);
                bottomSheetDialog.setOfferId(myList.get(recycleview_index).getOffer_id());
                bottomSheetDialog.setActivityName("OfferActivity");
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                bottomSheetDialog.show();
            }
        });

        imgLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one offer. With a list of 10 it only moves when the index is 1
                // through 7; at index 0 it just hides the left arrow. The request is only sent
                // when a tenant id is stored and the network is up.
                if (recycleview_index != 0 && myList.size() != 0 && recycleview_index < myList.size() - 2) {
                    Log.v("@@@@ Current index", "" + recycleview_index);
                    recycleview_index--;
                    Log.v("@@@@ pre index", "" + recycleview_index);

                    imgLeftArrow.setVisibility(View.VISIBLE);
                    imgRightArrow.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) &&
                            ioUtils.getTenant().getTenant_id() != null) {
                        try {
                            if (IOUtils.isNetworkAvailable(OfferDetailPage.this)) {
                                OfferDetailSwipe();
                            }
                        } catch (Exception | OutOfMemoryError e) {
                            e.printStackTrace();
                            getNewServerLog(" - " + IOUtils.getDeviceId(OfferDetailPage.this) + Log.getStackTraceString(e));
                        }
                    }
                } else if (recycleview_index == 0 && myList.size() != 0) {
                    imgLeftArrow.setVisibility(View.GONE);
                }
            }
        });

        imgRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps forward one offer. With a list of 10 it moves while the index is below 7,
                // so the index stops at 7, and a tap at 7 hides the right arrow instead.
                if (myList.size() > 0 && recycleview_index < myList.size() - 3) {
                    Log.v("@@@@ Current index", "" + recycleview_index);
                    recycleview_index++;
                    Log.v("@@@@ next index", "" + recycleview_index);
                    imgLeftArrow.setVisibility(View.VISIBLE);
                    imgRightArrow.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) &&
                            ioUtils.getTenant().getTenant_id() != null) {
                        try {
                            if (IOUtils.isNetworkAvailable(OfferDetailPage.this)) {
                                OfferDetailSwipe();
                            }
                        } catch (Exception | OutOfMemoryError e) {
                            e.printStackTrace();
                            getNewServerLog(" - " + IOUtils.getDeviceId(OfferDetailPage.this) + Log.getStackTraceString(e));
                        }
                    }
                } else if (myList.size() > 0 && recycleview_index == myList.size() - 3) {
                    Log.v("@@@@ Current index", "" + recycleview_index);
                    imgRightArrow.setVisibility(View.GONE);
                }
            }
        });

        // The listener is handed this activity; onTouchEvent passes every touch that reaches the
        // activity to this detector.
        DetectSwipeGestureListenerOfferDetail gestureListener = new DetectSwipeGestureListenerOfferDetail();
        gestureListener.setActivity(this);
        gestureDetectorCompat = new GestureDetectorCompat(this, gestureListener);

        // Counts 118000 ms in 1000 ms ticks, with nothing done per tick. It starts once, when the
        // activity is created, not when the sheet opens, and at the end it closes the
        // send-to-mobile sheet if that sheet is still showing.
        CountDownTimer countDownTimer = new CountDownTimer(118000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }
            }
        };
        countDownTimer.start();
    }

    private void hideSystemUI() {
        // Hides the status and navigation bars with the layout kept stable.
        // SYSTEM_UI_FLAG_IMMERSIVE lets a swipe from the edge bring the bars back.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets the map run its default marker handling, which centres the camera
        // on the marker and opens its info window with the shop name and address snippet.
        return false;
    }

    private void LargeScreenLatLong(JSONObject jsonObject) {
        // GET for this screen's own position, keyed by android_id and sent with the stored token
        // as the Authorization header. The reply decides whether the page opens as directions or
        // as a plain map pin.
        JsonObjectRequestWithHeader JsonObjectRequestWithHeader = new JsonObjectRequestWithHeader
                (Request.Method.GET, Constants.LARGE_SCREEN_LOCATION + android_id, jsonObject,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                Log.e("Response", Constants.LARGE_SCREEN_LOCATION + android_id);
                                Log.e("Response", response.toString());
                                if (response != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.toString());
                                        // Both values sit under the "response" object. A missing
                                        // key throws JSONException, which is only sent to the
                                        // remote log, so nothing opens.
                                        String Latitude = jsonObject.getJSONObject("response").getString("lattitude");
                                        String Longitude = jsonObject.getJSONObject("response").getString("longitude");
                                        if (!TextUtils.isEmpty(Latitude) && !TextUtils.isEmpty(Longitude)) {
                                            // Directions from the screen's position to the shop,
                                            // with dirflg=d for driving, shown inside
                                            // WeblinkActivity rather than in an outside browser.
                                            String url = "http://maps.google.com/maps?saddr=" + Latitude + "," + Longitude +
                                                    "&daddr=" + shop_lattitude + "," + shop_longitude + "&dirflg=d";

                                            Intent intent = new Intent(OfferDetailPage.this, WeblinkActivity.class);
                                            intent.putExtra("weburl", url);
                                            startActivity(intent);

                                        } else {
                                            // Without a known screen position the page only marks
                                            // the shop's coordinates.
                                            String url = "http://maps.google.com/maps?q=" +
                                                    shop_lattitude + "," + shop_longitude;
                                            Intent intent = new Intent(OfferDetailPage.this, WeblinkActivity.class);
                                            intent.putExtra("weburl", url);
                                            startActivity(intent);
                                        }
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                        getNewServerLog(" - " + IOUtils.getDeviceId(OfferDetailPage.this) + Log.getStackTraceString(e1));
                                    }
                                }
                            }
                        }
                        , new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request is only logged; the user sees no change after tapping
                        // the directions button.
                        if (error != null) {
                            try {
                                Log.e("Response", error.toString());
                            } catch (NullPointerException nl) {
                                nl.printStackTrace();
                            }
                        }
                    }
                }
                ) {

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("Authorization", ioUtils.getToken());
                        return params;
                    }
                };
        // An 80000 ms socket timeout with 0 retries, so the request is tried exactly once.
        int socketTimeout = 80000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        JsonObjectRequestWithHeader.setRetryPolicy(policy);

        RequestQueue requestQueue
                = getScreenQueue();
        // Goes on the queue from getScreenQueue, not on the per-call queues that fetchData and
        // getNewServerLog create.
        requestQueue.add(JsonObjectRequestWithHeader);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before any load starts, so the OfferDetail reply, which always arrives later, can
        // draw the marker.
        mMap = googleMap;
        if (ioUtils.getTenant() != null) {
            if (getIntent().hasExtra("offerdata")) {
                offer_id = getIntent().getIntExtra("offerdata", 0);
            }
            // The offer and language list load only when a tenant with a non-empty id is stored
            // and the network is up. An exception or OutOfMemoryError during the calls is sent to
            // the remote log instead of ending the activity.
            if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) &&
                    ioUtils.getTenant().getTenant_id() != null ) {
                try {
                if (IOUtils.isNetworkAvailable(OfferDetailPage.this)) {
                    OfferDetail();
                    getLangugae(new JSONObject());
                }
                    }catch (Exception | OutOfMemoryError e)
                    {
                        e.printStackTrace();
                        getNewServerLog(" - " + IOUtils.getDeviceId(OfferDetailPage.this) + Log.getStackTraceString(e));
                    }
            }}
        // The marker listener is set even when no load was started.
        mMap.setOnMarkerClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true marks each touch that reaches the activity, one not used by a child view,
        // as handled after the detector has seen it.
        gestureDetectorCompat.onTouchEvent(event);
        return true;
    }

    /**
     * Same step forward as the right arrow: with a list of 10 the index goes up to 7 and then
     * stays. Unlike the arrow, the swipe does not hide the right arrow at the end; the next render
     * does.
     */
    public void SwipeLeft() {
        if (myList.size() > 0 && recycleview_index < myList.size() - 3) {
            Log.v("@@@@ Current index", "" + recycleview_index);
            recycleview_index++;
            imgLeftArrow.setVisibility(View.VISIBLE);
            imgRightArrow.setVisibility(View.VISIBLE);
            Log.v("@@@@ next index", "" + recycleview_index);
            if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) &&
                    ioUtils.getTenant().getTenant_id() != null) {
                try {
                    if (IOUtils.isNetworkAvailable(OfferDetailPage.this)) {
                        OfferDetailSwipe();

                    }
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                    getNewServerLog(" - " + IOUtils.getDeviceId(OfferDetailPage.this) + Log.getStackTraceString(e));
                }
            }
        } else if (myList.size() > 0 && recycleview_index == myList.size() - 3) {
            Log.v("@@@@ Current index", "" + recycleview_index);
        }
    }

    /**
     * Same step back as the left arrow, with the same bounds: the index only goes down from
     * positions 1 up to size minus 3, and at 0 the left arrow is hidden.
     */
    public void SwipeRight() {
        if (recycleview_index != 0 && myList.size() != 0 && recycleview_index < myList.size() - 2) {
            Log.v("@@@@ Current index", "" + recycleview_index);
            recycleview_index--;
            Log.v("@@@@ pre index", "" + recycleview_index);

            imgLeftArrow.setVisibility(View.VISIBLE);
            imgRightArrow.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) &&
                    ioUtils.getTenant().getTenant_id() != null) {
                try {
                    if (IOUtils.isNetworkAvailable(OfferDetailPage.this)) {
                        OfferDetailSwipe();
                    }
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                    getNewServerLog(" - " + IOUtils.getDeviceId(OfferDetailPage.this) + Log.getStackTraceString(e));
                }
            }
        } else if (recycleview_index == 0 && myList.size() != 0) {
            imgLeftArrow.setVisibility(View.GONE);
        }
    }

    public void OfferDetail() {

        device_language = IOUtils.getShrSelectLanguage();
        // The dialog text comes from the label table in the selected language. The dialog object
        // is final so the reply and error callbacks below can dismiss it.
        final ProgressDialog progressDialog = IOUtils.getProgessDialog(this, IOUtils.setLabels(context, "Loading", device_language));
        progressDialog.show();

        // Sends the request URL to the remote log before the call, so the server log shows which
        // offer and language were asked for.
        getNewServerLog(IOUtils.getDeviceId(OfferDetailPage.this) +
                Constants.GET_OFFER_DETAILS + myList.get(recycleview_index).getOffer_id() + "?tenant_id=" + ioUtils.getTenant().getTenant_id() + "&language_code=" + IOUtils.getShrSelectLanguage());

        Log.v("@@@", Constants.GET_OFFER_DETAILS + offer_id + "?tenant_id=" + ioUtils.getTenant().getTenant_id() + "&language_code=" + IOUtils.getShrSelectLanguage());

        // The request URL is the details path, the offer id from the list entry, then tenant_id
        // and language_code as query parameters.
        WebApis.ApiCall(this, Constants.GET_OFFER_DETAILS + myList.get(recycleview_index).getOffer_id() + "?tenant_id=" + ioUtils.getTenant().getTenant_id() +
                        "&language_code=" + IOUtils.getShrSelectLanguage(),
                null, Request.Method.GET, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("@@@@@", "" + response);
                        try {
                            // Only code 200 updates the fields; any other code shows the server's
                            // message_code through Messages, and the rendering below still runs
                            // with the fields from the previous load.
                            if (response.getInt("code") == 200) {
                                String strOffer = response.getJSONObject("response").toString();
                                // The whole reply object is also kept as an Offer in a field.
                                offer = new Gson().fromJson(strOffer, Offer.class);

                                // Each getString throws when its key is missing, and the
                                // assignments stop there. If "shop" is absent, for example, the
                                // title, dates, times and logo are updated but every shop field
                                // keeps the previous offer's value.
                                title = response.getJSONObject("response").getString("title");
                                start_date = response.getJSONObject("response").getString("start_date");
                                end_date = response.getJSONObject("response").getString("end_date");
                                timing_to = response.getJSONObject("response").getString("timing_to");
                                timing_from = response.getJSONObject("response").getString("timing_from");
                                offer_logo_medium_path_largescreen = response.getJSONObject("response").getString("offer_logo_medium_path_largescreen");
                                shop_name = response.getJSONObject("response").getJSONObject("shop").getString("shop_name");
                                shop_address = response.getJSONObject("response").getJSONObject("shop").getString("shop_address");
                                shop_longitude = response.getJSONObject("response").getJSONObject("shop").getString("shop_longitude");
                                shop_lattitude = response.getJSONObject("response").getJSONObject("shop").getString("shop_lattitude");
                                zipcode = response.getJSONObject("response").getJSONObject("shop").getString("zipcode");
                                city = response.getJSONObject("response").getJSONObject("shop").getString("city");
                                shop_phone = response.getJSONObject("response").getJSONObject("shop").getString("shop_phone");
                                shop_email = response.getJSONObject("response").getJSONObject("shop").getString("shop_email");
                                throughout_day = response.getJSONObject("response").getBoolean("throughout_day");

                            } else {
                                Messages messages = new Messages();
                                messages.show(OfferDetailPage.this, response.getString("message_code"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getNewServerLog(" - " + IOUtils.getDeviceId(OfferDetailPage.this) + Log.getStackTraceString(e));
                        }
                        // The short texts come from the list entry, not the reply. The block shows
                        // when any of the three is non-empty; each is trimmed and they are joined
                        // by newlines, so an empty middle text leaves a blank line.
                        if (TextUtils.isEmpty(myList.get(recycleview_index).getShort_text1()) && TextUtils.isEmpty(myList.get(recycleview_index).getShort_text2()) && TextUtils.isEmpty(myList.get(recycleview_index).getShort_text3())) {
                            mTxtOfferDescription.setVisibility(View.GONE);
                        } else {
                            mTxtOfferDescription.setVisibility(View.VISIBLE);
                            mTxtOfferDescription.setText(myList.get(recycleview_index).getShort_text1().trim() + "\n" + myList.get(recycleview_index).getShort_text2().trim() + "\n" + myList.get(recycleview_index).getShort_text3().trim());
                        }
                        // A missing or failing image URL shows the default_img drawable instead.
                        Glide.with(context).load(offer_logo_medium_path_largescreen)
                                .apply(new RequestOptions()
                                        .error(R.drawable.default_img)
                                )
                                .into(offer_image);

                        if (!TextUtils.isEmpty(title)) {
                            txt_offer_name.setVisibility(View.VISIBLE);
                            txt_offer_name.setText(title);
                        } else {
                            txt_offer_name.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(shop_name)) {
                            txt_shopname.setVisibility(View.VISIBLE);
                            txt_shopname.setText(shop_name);
                        } else {
                            txt_shopname.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(shop_address)) {
                            // Builds the second address line. For address "Street 5 ", zipcode "0"
                            // and city "Town", the text becomes "Street 5", a newline, then "
                            // Town", because the zero zip turns into an empty string.
                            zip = zipcode;
                            String city_name = city;
                            if (zip == null || TextUtils.isEmpty(zip) || zip.equalsIgnoreCase("null")
                                    || zip.equalsIgnoreCase("0")) {
                                zip = "";
                            }
                            if (city_name == null || TextUtils.isEmpty(city_name) || city_name.equalsIgnoreCase("null")) {
                                city_name = "";
                            }
                            rel_address.setVisibility(View.VISIBLE);
                            txt_address.setVisibility(View.VISIBLE);
                            txt_address.setText(shop_address.trim() + "\n" + zip.trim() + " " + city_name);
                        } else {
                            rel_address.setVisibility(View.GONE);
                        }
                        // Clearing drops the previous offer's marker before the new one is added.
                        // The map may not be ready yet when the first offer arrives.
                        if (mMap != null) {
                            mMap.clear();
                        }

                        // The marker needs both coordinates as strings that parse as doubles. The
                        // snippet uses the raw city field, not the cleaned city_name, and the
                        // anchor of 0.5, 0.5 centres the pin icon on the position.
                        if (mMap != null && !TextUtils.isEmpty(shop_lattitude) && !TextUtils.isEmpty(shop_longitude)) {
                            MarkerOptions options = new MarkerOptions()
                                    .snippet(shop_address + " " + zip + " " + city)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.offer_pin)).anchor(0.5f, 0.5f);
                            LatLng location = new LatLng(Double.parseDouble(shop_lattitude), Double.parseDouble(shop_longitude));
                            options.position(location);
                            Marker marker = mMap.addMarker(options);
                            marker.setTitle(shop_name);

                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            builder.include(marker.getPosition());

                            // Jumps straight to the shop at zoom 15 without animation.
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));


                        }
                        // Phone and email rows are shown only when their text is non-empty;
                        // otherwise the whole row is hidden.
                        if (!TextUtils.isEmpty(shop_phone)) {
                            rel_call.setVisibility(View.VISIBLE);
                            txt_call.setText(shop_phone);
                        } else {
                            rel_call.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(shop_email)) {
                            rel_email.setVisibility(View.VISIBLE);
                            txt_email.setText(shop_email);
                        } else {
                            rel_email.setVisibility(View.GONE);
                        }

                        // First form of the range: formatted start date, then timing_from. With
                        // start S, end E, from 10:00 and to 18:00 this gives "S 10:00 - E 18:00".
                        if (!TextUtils.isEmpty(start_date)) {
                            strStartEndDate = IOUtils.dateFormator(start_date, OfferDetailPage.this);
                            if (!TextUtils.isEmpty(timing_from))
                                strStartEndDate = strStartEndDate + " " + timing_from;
                        }
                        Date endDate;
                        // A usable timing_to is non-empty and not the text "null". The end moment
                        // is then parsed from the date plus the time; otherwise from the date
                        // alone.
                        if (!TextUtils.isEmpty(end_date)) {
                            if (!TextUtils.isEmpty(timing_to) && !timing_to.equalsIgnoreCase("null"))
                                endDate = IOUtils.dateFormatorDate_Time(end_date + " " + timing_to, OfferDetailPage.this);
                            else
                                endDate = IOUtils.dateFormatorDate(end_date, OfferDetailPage.this);

                            if (endDate != null) {


                                if (DateUtils.isToday(endDate)) {

                                    Date date = new Date();
                                    long difference = endDate.getTime() - date.getTime();
                                    long hours = TimeUnit.MILLISECONDS.toHours(difference);  // Hours
                                    difference -= TimeUnit.HOURS.toMillis(hours); // Subtract hours
                                    long seconds = TimeUnit.MILLISECONDS.toSeconds(difference);
                                    int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(difference);
                                } else {
                                    String time = IOUtils.setLabels(OfferDetailPage.this, "Offer valid till", device_language) + " " + IOUtils.dateFormator(myList.get(recycleview_index).getEnd_date(), OfferDetailPage.this);
                                    if (!TextUtils.isEmpty(timing_to))
                                        time = time + " " + timing_to;
                                }
                                // The end part is only added when the end date parsed; a null
                                // endDate leaves only the start part.
                                strStartEndDate = strStartEndDate + " - " + IOUtils.dateFormator(end_date, OfferDetailPage.this);
                                if (!TextUtils.isEmpty(timing_to) && !timing_to.equalsIgnoreCase("null"))
                                    strStartEndDate = strStartEndDate + " " + timing_to;
                            }


                            Date startDate;
                            if (!TextUtils.isEmpty(timing_from) && !timing_from.equalsIgnoreCase("null"))
                                startDate = IOUtils.dateFormatorDate_Time(start_date + " " + timing_from, OfferDetailPage.this);
                            else
                                startDate = IOUtils.dateFormatorDate(start_date, OfferDetailPage.this);

                            // A reply that stopped before throughout_day leaves it null, which
                            // counts as not throughout the day.
                            if (endDate != null && !Boolean.TRUE.equals(throughout_day)) {
                                startDate.setDate(1);
                                startDate.setMonth(1);
                                startDate.setYear(2015);

                                endDate.setDate(1);
                                endDate.setMonth(1);
                                endDate.setYear(2015);

                                Date todayDate = new Date();
                                todayDate.setDate(1);
                                todayDate.setMonth(1);
                                todayDate.setYear(2015);
                            }

                            // When the list entry is not marked throughout the day, the range is
                            // rebuilt as dates then times. The example above becomes "S - E (10:00
                            // - 18:00)". The flag comes from the list entry, not from the reply's
                            // throughout_day.
                            if (!myList.get(recycleview_index).isThroughout_day()) {
                                strStartEndDate = "";
                                if (!TextUtils.isEmpty(start_date)) {
                                    strStartEndDate = IOUtils.dateFormator(start_date, OfferDetailPage.this);
                                }

                                if (!TextUtils.isEmpty(end_date)) {
                                    strStartEndDate = strStartEndDate + " - " + IOUtils.dateFormator(end_date, OfferDetailPage.this);
                                }


                                if (!TextUtils.isEmpty(timing_from) && !timing_from.equalsIgnoreCase("null"))
                                    strStartEndDate = strStartEndDate + " (" + timing_from;
                                if (!TextUtils.isEmpty(timing_to) && !timing_to.equalsIgnoreCase("null"))
                                    strStartEndDate = strStartEndDate + " - " + timing_to + ")";
                            }

                            if (!TextUtils.isEmpty(strStartEndDate)) {
                                // Every ".." in the joined text becomes ".", so a period at the
                                // end of one formatted part does not double up with the next.
                                if (strStartEndDate.contains("..")) {
                                    strStartEndDate = strStartEndDate.replace("..", ".");
                                }
                                txt_offertime.setText(strStartEndDate);
                            } else {
                                // Only the text view is hidden here; the surrounding rel_time row
                                // follows strStartEndDate below.
                                txt_offertime.setVisibility(View.GONE);
                            }
                        }
                        if (!TextUtils.isEmpty(strStartEndDate)) {

                            rel_time.setVisibility(View.VISIBLE);
                        } else {
                            rel_time.setVisibility(View.GONE);
                        }

                        // Hides each arrow at the same bounds the handlers use: the right one at
                        // index size minus 3, the left one at index 0.
                        if (myList.size() > 0 && recycleview_index == myList.size() - 3) {
                            Log.v("@@@@ Current index", "" + recycleview_index);
                            imgRightArrow.setVisibility(View.GONE);
                        }
                        if (recycleview_index == 0 && myList.size() != 0) {
                            imgLeftArrow.setVisibility(View.GONE);
                        }

                        // The detail panel is shown only after a reply arrives, even a non-200
                        // one.
                        lin_offer_detail.setVisibility(View.VISIBLE);

                        // The dialog is closed 2000 ms after the reply, and only while the
                        // activity is not finishing and the dialog is still up.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!OfferDetailPage.this.isFinishing() && progressDialog != null
                                        && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        }, 2000);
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
                        // On a network error the dialog closes at once, and the screen keeps
                        // whatever the previous load showed.
                        if (!OfferDetailPage.this.isFinishing() && progressDialog != null
                                && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }

        );
    }


    private void loadOffer() {
    }

    /**
     * Used by the arrows and swipes. It sends the same detail request as OfferDetail but does not
     * log the URL remotely.
     */
    public void OfferDetailSwipe() {

        device_language = IOUtils.getShrSelectLanguage();
        final ProgressDialog progressDialog = IOUtils.getProgessDialog(this, IOUtils.setLabels(context, "Loading", device_language));
        progressDialog.show();

        Log.v("@@@", Constants.GET_OFFER_DETAILS + myList.get(recycleview_index).getOffer_id() + "?tenant_id=" + ioUtils.getTenant().getTenant_id() + "&language_code=" + IOUtils.getShrSelectLanguage());

        WebApis.ApiCall(this, Constants.GET_OFFER_DETAILS + myList.get(recycleview_index).getOffer_id() + "?tenant_id=" + ioUtils.getTenant().getTenant_id() +
                        "&language_code=" + IOUtils.getShrSelectLanguage(),
                null, Request.Method.GET, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("@@@@@", "" + response);
                        try {
                            // Only the shop address, coordinates, zip, city, phone and email are
                            // taken from the reply. The title, dates, times and image come from
                            // the list entry in loadOfferSwipe.
                            if (response.getInt("code") == 200) {
                                String strOffer = response.getJSONObject("response").toString();
                                offer = new Gson().fromJson(strOffer, Offer.class);

                                shop_address = response.getJSONObject("response").getJSONObject("shop").getString("shop_address");
                                shop_longitude = response.getJSONObject("response").getJSONObject("shop").getString("shop_longitude");
                                shop_lattitude = response.getJSONObject("response").getJSONObject("shop").getString("shop_lattitude");
                                zipcode = response.getJSONObject("response").getJSONObject("shop").getString("zipcode");
                                city = response.getJSONObject("response").getJSONObject("shop").getString("city");
                                shop_phone = response.getJSONObject("response").getJSONObject("shop").getString("shop_phone");
                                shop_email = response.getJSONObject("response").getJSONObject("shop").getString("shop_email");

                            } else {
                                Messages messages = new Messages();
                                messages.show(OfferDetailPage.this, response.getString("message_code"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getNewServerLog(" - " + IOUtils.getDeviceId(OfferDetailPage.this) + Log.getStackTraceString(e));
                        }
                        // Runs after both a 200 reply and a failed one, so a failed parse renders
                        // the new list entry with the previous shop's contact and map data.
                        loadOfferSwipe();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!OfferDetailPage.this.isFinishing() && progressDialog != null
                                        && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        }, 2000);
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
                        if (!OfferDetailPage.this.isFinishing() && progressDialog != null
                                && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }

        );
    }

    /**
     * Renders the entry at recycleview_index, mixing list fields with the shop fields that
     * OfferDetailSwipe just set.
     */
    private void loadOfferSwipe() {
        if (TextUtils.isEmpty(myList.get(recycleview_index).getShort_text1()) && TextUtils.isEmpty(myList.get(recycleview_index).getShort_text2()) && TextUtils.isEmpty(myList.get(recycleview_index).getShort_text3())) {
            mTxtOfferDescription.setVisibility(View.GONE);
        } else {
            mTxtOfferDescription.setVisibility(View.VISIBLE);
            mTxtOfferDescription.setText(myList.get(recycleview_index).getShort_text1().trim() + "\n" + myList.get(recycleview_index).getShort_text2().trim() + "\n" + myList.get(recycleview_index).getShort_text3().trim());
        }
        Glide.with(context).load(myList.get(recycleview_index).getOffer_logo_medium_path_largescreen())
                .apply(new RequestOptions()
                        .error(R.drawable.default_img)
                )
                .into(offer_image);
        if (!TextUtils.isEmpty(myList.get(recycleview_index).getTitle())) {
            txt_offer_name.setVisibility(View.VISIBLE);

            txt_offer_name.setText(myList.get(recycleview_index).getTitle());
        } else {
            txt_offer_name.setVisibility(View.GONE);
        }

        // getShop() is called without a check, so each list entry needs a shop object.
        if (!TextUtils.isEmpty(myList.get(recycleview_index).getShop().getShop_name())) {
            txt_shopname.setVisibility(View.VISIBLE);

            txt_shopname.setText(myList.get(recycleview_index).getShop().getShop_name());
        } else {
            txt_shopname.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(shop_address)) {
            zip = zipcode;
            String city_name = city;
            if (zip == null || TextUtils.isEmpty(zip) || zip.equalsIgnoreCase("null")
                    || zip.equalsIgnoreCase("0")) {
                zip = "";
            }
            if (city_name == null || TextUtils.isEmpty(city_name) || city_name.equalsIgnoreCase("null")) {
                city_name = "";
            }
            rel_address.setVisibility(View.VISIBLE);
            txt_address.setVisibility(View.VISIBLE);
            // Unlike OfferDetail, the second address line here starts with a space after the
            // newline.
            txt_address.setText(shop_address.trim() + "\n " + zip.trim() + " " + city_name);
        } else {
            rel_address.setVisibility(View.GONE);
        }
        // Clears the previous offer's marker. There is no null check, so mMap must already be set
        // by onMapReady.
        mMap.clear();


        if (!TextUtils.isEmpty(shop_lattitude) && !TextUtils.isEmpty(shop_longitude)) {
            // Double.valueOf throws NumberFormatException for coordinate text that is not a
            // number, and that ends in the caller's catch block, which logs it.
            LatLng location = new LatLng(Double.valueOf(shop_lattitude), Double.valueOf(shop_longitude));
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

            // The marker takes the shop name from the list entry and uses the default anchor, not
            // the centred one OfferDetail uses.
            mMap.addMarker(
                    new MarkerOptions()
                            .position(location)
                            .title(myList.get(recycleview_index).getShop().getShop_name())
                            .snippet(shop_address + " " + zip + " " + city)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.offer_pin))
            );
            // Moves to the shop first, then animates from the current zoom to zoom 15.
            mMap.moveCamera(CameraUpdateFactory.newLatLng(location));
            mMap.animateCamera(CameraUpdateFactory.zoomTo(15));


        }
        if (!TextUtils.isEmpty(shop_phone)) {
            rel_call.setVisibility(View.VISIBLE);
            txt_call.setText(shop_phone);
        } else {
            rel_call.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(shop_email)) {
            rel_email.setVisibility(View.VISIBLE);
            txt_email.setText(shop_email);
        } else {
            rel_email.setVisibility(View.GONE);
        }

        // Same range rules as in OfferDetail, but all values come from the list entry, and a
        // timing counts as present whenever it is non-empty, with no special case for the text
        // "null".
        if (!TextUtils.isEmpty(myList.get(recycleview_index).getStart_date())) {
            strStartEndDate = IOUtils.dateFormator(myList.get(recycleview_index).getStart_date(), this);
            if (!TextUtils.isEmpty(myList.get(recycleview_index).getTiming_from()))
                strStartEndDate = strStartEndDate + " " + myList.get(recycleview_index).getTiming_from();
        }
        Date endDate;
        if (!TextUtils.isEmpty(myList.get(recycleview_index).getEnd_date())) {
            if (!TextUtils.isEmpty(myList.get(recycleview_index).getTiming_to()))
                endDate = IOUtils.dateFormatorDate_Time(myList.get(recycleview_index).getEnd_date() + " " + myList.get(recycleview_index).getTiming_to(), this);
            else
                endDate = IOUtils.dateFormatorDate(myList.get(recycleview_index).getEnd_date(), this);
            if (endDate != null) {


                if (DateUtils.isToday(endDate)) {
                    Date date = new Date();
                    long difference = endDate.getTime() - date.getTime();
                    long hours = TimeUnit.MILLISECONDS.toHours(difference);  // Hours
                    difference -= TimeUnit.HOURS.toMillis(hours); // Subtract hours
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(difference);
                    int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(difference);
                } else {
                    String time = IOUtils.setLabels(this, "Offer valid till", device_language) + " " + IOUtils.dateFormator(myList.get(recycleview_index).getEnd_date(), this);
                    if (!TextUtils.isEmpty(myList.get(recycleview_index).getTiming_to()))
                        time = time + " " + myList.get(recycleview_index).getTiming_to();
                }

                strStartEndDate = strStartEndDate + " - " + IOUtils.dateFormator(myList.get(recycleview_index).getEnd_date(), this);
                if (!TextUtils.isEmpty(myList.get(recycleview_index).getTiming_to()))
                    strStartEndDate = strStartEndDate + " " + myList.get(recycleview_index).getTiming_to();
            }


            Date startDate;
            if (!TextUtils.isEmpty(myList.get(recycleview_index).getTiming_from()))
                startDate = IOUtils.dateFormatorDate_Time(myList.get(recycleview_index).getStart_date() + " " + myList.get(recycleview_index).getTiming_from(), this);
            else
                startDate = IOUtils.dateFormatorDate(myList.get(recycleview_index).getStart_date(), this);

            if (endDate != null && !myList.get(recycleview_index).isThroughout_day()) {
                startDate.setDate(1);
                startDate.setMonth(1);
                startDate.setYear(2015);

                endDate.setDate(1);
                endDate.setMonth(1);
                endDate.setYear(2015);

                Date todayDate = new Date();
                todayDate.setDate(1);
                todayDate.setMonth(1);
                todayDate.setYear(2015);
            }

            // Not throughout the day: the range becomes "start - end (from - to)", and each part
            // is left out when its value is empty.
            if (!myList.get(recycleview_index).isThroughout_day()) {
                strStartEndDate = "";
                if (!TextUtils.isEmpty(myList.get(recycleview_index).getStart_date())) {
                    strStartEndDate = IOUtils.dateFormator(myList.get(recycleview_index).getStart_date(), this);
                }

                if (!TextUtils.isEmpty(myList.get(recycleview_index).getEnd_date())) {
                    strStartEndDate = strStartEndDate + " - " + IOUtils.dateFormator(myList.get(recycleview_index).getEnd_date(), this);
                }


                if (!TextUtils.isEmpty(myList.get(recycleview_index).getTiming_from()))
                    strStartEndDate = strStartEndDate + " (" + myList.get(recycleview_index).getTiming_from();
                if (!TextUtils.isEmpty(myList.get(recycleview_index).getTiming_to()))
                    strStartEndDate = strStartEndDate + " - " + myList.get(recycleview_index).getTiming_to() + ")";
            }
            if (!TextUtils.isEmpty(strStartEndDate)) {
                if (strStartEndDate.contains("..")) {
                    strStartEndDate = strStartEndDate.replace("..", ".");
                }
                txt_offertime.setText(strStartEndDate);
            } else {
                txt_offertime.setVisibility(View.GONE);
            }
        }
        // The row is shown whenever the range text is non-empty, which can include text kept from
        // an earlier load when this entry has no end date.
        if (!TextUtils.isEmpty(strStartEndDate)) {
            rel_time.setVisibility(View.VISIBLE);
        } else {
            rel_time.setVisibility(View.GONE);
        }

        if (myList.size() > 0 && recycleview_index == myList.size() - 3) {
            Log.v("@@@@ Current index", "" + recycleview_index);
            imgRightArrow.setVisibility(View.GONE);
        }
        if (recycleview_index == 0 && myList.size() != 0) {
            imgLeftArrow.setVisibility(View.GONE);
        }

        lin_offer_detail.setVisibility(View.VISIBLE);


    }

    public void fetchData(Context contex) {
        // Each call makes a new queue and keeps it in requestQueue; both callbacks stop it after
        // one reply so its worker threads end.
        requestQueue = Volley.newRequestQueue(this);
        StringRequest strReq = new StringRequest(Request.Method.GET, FORECAST_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // A reply that parses replaces weathgerJosonViewer. ParseJson runs either way, so
                // a bad body redraws from the previous forecast.
                if (response != null) {
                    Gson gson = new Gson();
                    try {
                        weathgerJosonViewer = gson.fromJson(response.toString(), WeathgerJosonViewer.class);
                    } catch (JsonSyntaxException e) {
                        // a body that is not the forecast's JSON leaves the last forecast shown
                        e.printStackTrace();
                    }
                    ParseJson();
                }
                requestQueue.stop();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Throwable.toString gives just the class name when there is no message, so this
                // branch only catches an AuthFailureError without a message. It then decodes the
                // error body with the charset from the reply headers into responseString.
                if (error.toString().equalsIgnoreCase("com.android.volley.AuthFailureError")) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        System.out.println("STATUS CODE :- " + networkResponse.statusCode);
                        try {
                            responseString = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            getNewServerLog(" - " + IOUtils.getDeviceId(OfferDetailPage.this) + Log.getStackTraceString(e));
                        }
                    }
                }
                requestQueue.stop();
            }

        });


        // A 5000 ms timeout and 0 retries: one attempt, and on failure the header keeps its
        // earlier text.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding String request to request queue
        if (requestQueue == null) {
            //this is the Volley request queue
            requestQueue = Volley.newRequestQueue(context);
            requestQueue.add(strReq);
        } else {
            requestQueue.add(strReq);
        }

    }

    public void ParseJson() {
        device_language = IOUtils.getShrSelectLanguage();
        // Nothing is written until one forecast has parsed, so the header keeps its layout text
        // until then.
        if (weathgerJosonViewer != null) {
            longintervalarr1.clear();

            today_aray_value = new ArrayList<String>();

            String OriginalDate = weathgerJosonViewer.getUpdate().substring(0, 10);

            today_aray_value.clear();
            if (weathgerJosonViewer.getLongIntervals() != null && weathgerJosonViewer.getLongIntervals().size() > 0) {
                for (int i = 0; i < weathgerJosonViewer.getLongIntervals().size(); i++) {
                    String Start = weathgerJosonViewer.getLongIntervals().get(i).getStart();
                    // getStart and getEnd must be at least 19 characters, as in a
                    // yyyy-MM-ddTHH:mm:ss timestamp, or substring throws.
                    Start = Start.substring(0, 19);
                    String end = weathgerJosonViewer.getLongIntervals().get(i).getEnd();
                    end = end.substring(0, 19);
                    String today_date = TodayDate();
                    String tomorrow_date = TomorrowDate();
                    String CutrrentDateStartSplit = weathgerJosonViewer.getLongIntervals().get(i).getStart();
                    String CutrrentDateEndSplit = weathgerJosonViewer.getLongIntervals().get(i).getEnd();
                    // The first 10 characters are the yyyy-MM-dd date, compared with TodayDate and
                    // TomorrowDate in the device's time zone.
                    CutrrentDateStartSplit = CutrrentDateStartSplit.substring(0, 10);
                    CutrrentDateEndSplit = CutrrentDateEndSplit.substring(0, 10);
                    Calendar calender = null;
                    calender = Calendar.getInstance();
                    Date today_time = calender.getTime();
                    DateFormat dateformat = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The long date is written with the month name in the selected language's
                        // locale, for example "05 <month> <year>" as dd MMMM yyyy.
                        dateformat = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(device_language));
                    }
                    String todayAsString = dateformat.format(today_time);


                    // The weekday name uses the device's default locale; it is uppercased and then
                    // passed through the label table so it can be translated.
                    SimpleDateFormat todaysdf = new SimpleDateFormat("EEEE");
                    Date today = new Date();
                    String todaydayOfTheWeek = todaysdf.format(today).toString();
                    DateFormat df = new SimpleDateFormat("HH:mm");

                    String timetoString = df.format(calender.getTime());
                    android_id = Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    // An interval counts when it starts and ends today, or when it starts today
                    // and ends tomorrow. Both branches copy the temperature from interval 0, not
                    // interval i, and read entry 0 of longintervalarr1, so each match writes the
                    // same header text.
                    if (CutrrentDateStartSplit.contains(today_date) && CutrrentDateEndSplit.contains(today_date)) {


                        WeathgerJosonViewer.Temperature2 temprateure2 = new WeathgerJosonViewer.Temperature2();
                        temprateure2.setMax(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMax());
                        temprateure2.setMin(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMin());
                        temprateure2.setValue(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getValue());

                        WeathgerJosonViewer.Symbol2 sym2 = new WeathgerJosonViewer.Symbol2();
                        sym2.setN(weathgerJosonViewer.getLongIntervals().get(0).getSymbol().getN());
                        sym2.setVar(weathgerJosonViewer.getLongIntervals().get(0).getSymbol().getVar());

                        WeathgerJosonViewer.LongInterval longinterval = new WeathgerJosonViewer.LongInterval();
                        longinterval.setTemperature(temprateure2);
                        longinterval.setSymbol(sym2);
                        // longintervalarr1 is cleared at the start of each parse, so get(0) below is
                        // the first interval added from this fetch.
                        longintervalarr1.add(longinterval);

                        String temprature = String.valueOf(longintervalarr1.get(0).getTemperature().getValue());

                        if (!TextUtils.isEmpty(temprature)) {

                            // round keeps halves toward zero, so a value of 7.5 shows as 7 and 7.6
                            // as 8.
                            int temp00 = round(Double.valueOf(temprature));
                            // Header format: WEEKDAY | dd MMMM yyyy | N°C, with both date parts
                            // translated through the label table.
                            txt_date.setText(IOUtils.setLabels(context, todaydayOfTheWeek.toUpperCase(), device_language) + " | " + IOUtils.setLabels(context, todayAsString, device_language) + " | " + temp00 + "°C");

                        }
                    } else if (CutrrentDateStartSplit.contains(today_date) && CutrrentDateEndSplit.contains(tomorrow_date)) {
                        // Same header text as the branch above; this one copies no symbol into the
                        // stored interval.
                        WeathgerJosonViewer.Temperature2 temprateure2 = new WeathgerJosonViewer.Temperature2();
                        temprateure2.setMax(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMax());
                        temprateure2.setMin(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMin());
                        temprateure2.setValue(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getValue());
                        WeathgerJosonViewer.LongInterval longinterval = new WeathgerJosonViewer.LongInterval();
                        longinterval.setTemperature(temprateure2);
                        longintervalarr1.add(longinterval);
                        String temprature = String.valueOf(longintervalarr1.get(0).getTemperature().getValue());
                        if (!TextUtils.isEmpty(temprature)) {

                            int temp00 = round(Double.valueOf(temprature));
                            txt_date.setText(IOUtils.setLabels(context, todaydayOfTheWeek.toUpperCase(), device_language) + " | " + IOUtils.setLabels(context, todayAsString, device_language) + " | " + temp00 + "°C");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is registered on each resume and unregistered in onStop, so at most one
        // is active while the page is in the foreground.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        receiver = new NetworkChangeReceiver();
        registerReceiver(receiver, filter);
    }

    private OfferDetailPage.NetworkChangeReceiver receiver;

    /**
     * Starts false, so the first connected broadcast that finds a stored offline record counts as
     * a reconnect.
     */
    private boolean isConnected = false;
    /**
     * Local table that holds the last offline record, created with this activity as its context
     * when the object is built.
     */
    DataBaseUtilInternetConnectionLog db_internet = new DataBaseUtilInternetConnectionLog(this);

    private final static String LOG_TAG = "CheckNetworkStatus";

    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.v(LOG_TAG, "Receieved notification about network status");
            isNetworkAvailable(context);
        }

        /**
         * Looks through all networks for one that is connected. The first one found decides the
         * result, and the rest are not checked.
         */
        private boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            // Reconnect handling only runs when a non-empty offline record is
                            // stored. It sends that record and a connected line to the remote log,
                            // clears the table, sets isConnected, and reloads languages and the
                            // offer. Without a record, isConnected stays false and the next
                            // broadcast checks again.
                            if (!isConnected) {
                                try {
                                    Log.v(LOG_TAG, "Now you are connected to Internet!");
                                    IntrenetStatus internet_status = db_internet.getInternetId();
                                    // A record with an empty status is treated like no record, so
                                    // nothing is logged or reloaded.
                                    if (internet_status != null && !internet_status.getStatus().equalsIgnoreCase("") && !TextUtils.isEmpty(internet_status.getStatus())) {
                                        getNewServerLog(IOUtils.getDeviceId(OfferDetailPage.this) + internet_status.getStatus() + internet_status.getDate() + " ");
                                        getNewServerLog(IOUtils.getDeviceId(OfferDetailPage.this) + "Now you are connected to Internet!" + IOUtils.getCurrentdate());
                                        db_internet.deleteInternetTable();

                                        isConnected = true;
                                        Log.v(LOG_TAG, "Api call");
                                        if (IOUtils.isNetworkAvailable(context)) {
                                            if (getIntent().hasExtra("offerdata")) {
                                                offer_id = getIntent().getIntExtra("offerdata", 0);
                                            }
                                            try {
                                                if (ioUtils.getTenant() != null) {
                                                    if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) &&
                                                            ioUtils.getTenant().getTenant_id() != null &&
                                                            IOUtils.isNetworkAvailable(OfferDetailPage.this)) {
                                                        getLangugae(new JSONObject());
                                                        OfferDetail();
                                                    }
                                                }
                                            } catch (Exception | OutOfMemoryError e) {
                                                e.printStackTrace();
                                                getNewServerLog(" - " + IOUtils.getDeviceId(OfferDetailPage.this) + Log.getStackTraceString(e));
                                            }
                                        }
                                    }
                                    return true;
                                } catch (Exception | OutOfMemoryError e) {
                                    e.printStackTrace();
                                    getNewServerLog(" - " + IOUtils.getDeviceId(OfferDetailPage.this) + Log.getStackTraceString(e));
                                }
                            }
                            // Already online after a handled reconnect: nothing to record.
                            return true;
                        }
                    }
                }
            }
            // Reached when no network is connected. The table then holds a single disconnect
            // record with the current time, which the next handled connect sends to the server
            // log.
            Log.v(LOG_TAG, "You are not connected to Internet!");
            db_internet.deleteInternetTable();
            db_internet.addInternetStatus(new IntrenetStatus("You are not connected to Internet!",
                    IOUtils.getCurrentdate()));
            isConnected = false;
            return false;
        }
    }

    private int round(double d) {
        // Rounds halves toward zero on both sides of 0: 2.5 gives 2, 2.6 gives 3, -2.5 gives -2
        // and -2.6 gives -3.
        double dAbs = Math.abs(d);
        int i = (int) dAbs;
        double result = dAbs - i;
        if (result <= 0.5) {
            result = i;
        } else {
            result = i + 1;
        }
        // The rounding is done on the absolute value, and the sign is put back at the end.
        return d < 0 ? -(int) result : (int) result;
    }

    private String TodayDate() {
        // The current date as yyyy-MM-dd in the device's default time zone; the value is also
        // printed to standard output.
        Calendar c = Calendar.getInstance();
        Date tomorrow = c.getTime();
        System.out.println("tomorrow: " + tomorrow);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(tomorrow);

        return formattedDate;
    }

    private String TomorrowDate() {
        Calendar c = Calendar.getInstance();
        // Calendar.add carries past the end of a month or year, so on the last day of a year this
        // gives the first day of the next year.
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = c.getTime();
        System.out.println("tomorrow: " + tomorrow);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(tomorrow);

        return formattedDate;
    }


    private void init() {
        animatedLoader = new AnimatedLoader();
        // The bounds builder kept in this field is made once here; OfferDetail builds its own
        // local one.
        builder = new LatLngBounds.Builder();
        rel_date_time = findViewById(R.id.rel_date_time);
        // ioUtils supplies the tenant and token that every request and click handler reads, so it
        // must exist before any of them runs.
        ioUtils = new IOUtils(this);
        // Must be created before ParseJson, which clears and fills it.
        longintervalarr1 = new ArrayList<WeathgerJosonViewer.LongInterval>();
        device_language = IOUtils.getShrSelectLanguage();
        rel_home = findViewById(R.id.rel_home_back);
        offer_image = findViewById(R.id.offer_image);
        rel_email = findViewById(R.id.rel_email);
        rel_call = findViewById(R.id.rel_call);
        rel_address = findViewById(R.id.rel_address);
        rel_time = findViewById(R.id.rel_time);
        txt_shopname = findViewById(R.id.txt_shopname);
        txt_offer_name = findViewById(R.id.txt_offer_name);
        txt_offertime = findViewById(R.id.txt_offertime);
        txt_address = findViewById(R.id.txt_address);
        txt_call = findViewById(R.id.txt_call);
        txt_email = findViewById(R.id.txt_email);
        rel_back = findViewById(R.id.rel_back);
        txt_date = findViewById(R.id.txt_date);
        txt_time = findViewById(R.id.txt_time);
        lin_offer_detail = findViewById(R.id.lin_offer_detail);
        mTxtOfferDescription = findViewById(R.id.txt_offer_shorttext);
        lin_send_to_mobile_offer = findViewById(R.id.lin_send_to_mobile_offer);
        imgDirectionOffer = findViewById(R.id.imgDirectionOffer);
        imgLeftArrow = findViewById(R.id.imgLeftArrow);
        imgRightArrow = findViewById(R.id.imgRightArrow);
        mainmenuTxt = findViewById(R.id.mainmenuTxt);
        backTxt = findViewById(R.id.backTxt);
        collaboratorsTxt = findViewById(R.id.collaboratorsTxt);
        sendToMobTxt = findViewById(R.id.sendToMobTxt);
        mainmenuTxt = findViewById(R.id.mainmenuTxt);

        mRecyclerView = findViewById(R.id.languageRecycler);
        // Horizontal with reverseLayout set to true, so the language items are placed from the end
        // of the row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        // Last, because it writes into the text views found above.
        setLanguageLabels();
    }

    @Override
    public void onStop() {

        super.onStop();
        // receiver is null before the first onResume. Unregistering one that is not registered
        // throws IllegalArgumentException, which is sent to the remote log here.
        try {
            if (receiver != null)
                unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            getNewServerLog(" - " + Log.getStackTraceString(e));
        }
    }


    /**
     * Sets the Home, SEND TO MOBILE and Back labels in the selected language. It runs again after
     * each language pick, so the new language shows at once.
     */
    private void setLanguageLabels() {
        device_language = IOUtils.getShrSelectLanguage();

        mainmenuTxt.setText(IOUtils.setLabels(context, "Home", device_language));
        sendToMobTxt.setText(IOUtils.setLabels(context, "SEND TO MOBILE", device_language));
        backTxt.setText(IOUtils.setLabels(context, "Back", device_language));
    }

    private void getLangugae(JSONObject jsonObject) {
        // Requests the language list. Only a reply with code 200 fills the language bar; any other
        // reply leaves it as it was.
        WebApis.GetLanguagesApiCall(this, Constants.LANGUAGE_SELECT, jsonObject, Request.Method.GET, new WebApis.GetResponseListener() {
            @Override
            public void getResponse(Object response) {
                if (response != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(response.toString());
                        if (jsonObj.getInt("code") == 200) {
                            JSONArray langsArr = jsonObj.getJSONObject("response").getJSONArray("languages");

                            languageAdapter = new LanguageAdapter(OfferDetailPage.this, langsArr);
                            languageAdapter.setGetClickedLangCode(new LanguageAdapter.GetClickedLangCode() {
                                @Override
                                public void getLangCode(String translated_text) {
                                    device_language = IOUtils.getShrSelectLanguage();
                                    setLanguageLabels();
                                    if (getIntent().hasExtra("offerdata")) {
                                        offer_id = getIntent().getIntExtra("offerdata", 0);
                                    }
                                    fetchData(OfferDetailPage.this);
                                    if (IOUtils.isNetworkAvailable(OfferDetailPage.this)) {
                                        OfferDetail();
                                    }
                                }
                            });
                            mRecyclerView.setAdapter(languageAdapter);

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        getNewServerLog(" - " + IOUtils.getDeviceId(OfferDetailPage.this) + Log.getStackTraceString(e));
                    }

                }
            }
        });
    }

    /**
     * Throws a deliberate exception.
     */
    @Override
    public void crashMe(View v) {
        throw new NullPointerException();
    }

    /**
     * Each call installs MyExceptionHandler again and builds a new queue of its own. The
     * callbacks stop that queue after one response or error.
     */
    private void getNewServerLog(String log_text) {
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,
                HomePageActivity.class));
        final RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequestWithHeader jsonObjReq = new JsonObjectRequestWithHeader(Request.Method.GET,
                "https://siteadmin.example/api/interests/getApiLog?api_request=" + Uri.encode(log_text), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.v("@@@@", "https://siteadmin.example/api/interests/getApiLog?api_request=" + log_text);
                        Log.v("@@@@", "" + response);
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
                // Sends the same stored token as the other requests in the Authorization header.
                params.put("Authorization", ioUtils.getToken());
                return params;
            }
        };
        // 8_000_000 ms is 8000 seconds, about two hours and thirteen minutes, with 0 retries, so
        // each log line is sent once.
        int socketTimeout = 8_000_000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);

        queue.add(jsonObjReq);
    }
}
