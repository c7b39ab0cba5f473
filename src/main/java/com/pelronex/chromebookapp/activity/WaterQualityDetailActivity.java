/*
 * Shows the details of one bathing spot taken from a list passed in the launching intent: its
 * name, water quality, facilities, website, photo gallery and map pin, with a date and temperature
 * line in the header. getCategoryRegionList fetches one spot by id and fills every view. The
 * arrows, the swipe methods, the language picker and the network receiver each call it with the id
 * found at recycleview_index in myList. fetchData downloads a forecast and ParseJson writes
 * today's temperature into the header. A connectivity receiver registered in onResume starts these
 * loads once a connection appears, and getNewServerLog reports events and stack traces to a
 * logging endpoint.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.pelronex.chromebookapp.Application;
import com.pelronex.chromebookapp.adapter.AtmGalleryAdapter;
import com.pelronex.chromebookapp.adapter.LanguageAdapter;
import com.pelronex.chromebookapp.dialog.SendMessCustomBottomSheetDialog;
import com.pelronex.chromebookapp.pojo.BankAtmGallery;
import com.pelronex.chromebookapp.pojo.BankRecord;
import com.pelronex.chromebookapp.pojo.IntrenetStatus;
import com.pelronex.chromebookapp.pojo.WaterQuality;
import com.pelronex.chromebookapp.pojo.WeathgerJosonViewer;
import com.pelronex.chromebookapp.powerawake.ErrorForceMyExceptionHandler;
import com.pelronex.chromebookapp.util.AnimatedLoader;
import com.pelronex.chromebookapp.util.Constants;
import com.pelronex.chromebookapp.util.DataBaseUtilInternetConnectionLog;
import com.pelronex.chromebookapp.util.DetectSwipeGestureListenerWaterQuality;
import com.pelronex.chromebookapp.util.IOUtils;
import com.pelronex.chromebookapp.util.JsonObjectRequestWithHeader;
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

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the map-ready callback, the marker click listener and the gallery item listener. The
 * marker and item callbacks do nothing, so of the three only onMapReady changes state, by storing
 * the map.
 */
public class WaterQualityDetailActivity extends MyBaseActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, AtmGalleryAdapter.ItemClickListener {
    /**
     * Created in init. It supplies the tenant id used in the detail URL and the Authorization
     * token sent with every request built in this class, so it must exist before any click handler
     * or load runs.
     */
    private IOUtils ioUtils;
    RequestQueue requestQueue;
    /**
     * Set from the "waterdata" extra. Every load here passes the id read from myList at
     * recycleview_index, which the parameter of getCategoryRegionList shadows this field with.
     */
    int water_id;
    /**
     * Created in init and cleared and refilled by ParseJson on each parse, so init must run before
     * the first forecast response arrives.
     */
    ArrayList<WeathgerJosonViewer.LongInterval> longintervalarr1;
    RequestQueue queue;
    private TextView txt_shopname, txt_date, txt_time;
    private ImageView imgDirectionShop;
    private AtmGalleryAdapter adapter;
    private LinearLayout rel_shop_detail;
    private TextView txt_parking_space, backTxt, mainmenuTxt, sendToMobTxt;
    private ImageView imgLeftArrow, imgRightArrow;
    private GoogleMap mMap;
    /**
     * Coordinates of the shown spot, kept as the strings from the last detail response. They place
     * the map pin and are the destination of the directions link that LargeScreenLatLong builds.
     */
    String latitude, longitude;
    private LinearLayout lin_send_to_mobile;
    ArrayList<String> today_aray_value;
    private TextView txt_temprature, txt_bath_water_quality, txt_Sample_parameter, txt_Req_100ml, txt_opening_kiosk_hrs, txt_kiosk;
    private ImageView txt_opening_kiosk_hrs1, txt_kiosk1, txt_tiolet1;
    RecyclerView recyclerView;
    PercentRelativeLayout rel_home_back, rel_tiolet, rel_kiosk, rel_opening_kiosk_hrs;
    /**
     * The activity itself, kept under this name for label lookups and for starting the maps page
     * from inside callbacks.
     */
    private final Context context = this;
    String Image;
    private LinearLayout lin_map;
    private ScrollView scroll_main;
    private TextView txt_website, txt_tiolet;
    /**
     * Forecast endpoint fetched by fetchData. Gson maps its body into WeathgerJosonViewer.
     */
    public static final String FORECAST_URL =
            "https://www.yr.no/api/v0/locations/1-32611/forecast";
    private ImageView imgSearch2;
    PercentRelativeLayout rel_parking_space, rel_date_time;
    private String device_language;
    LanguageAdapter languageAdapter;
    RecyclerView mRecyclerView;
    SendMessCustomBottomSheetDialog bottomSheetDialog;
    /**
     * Id from the last detail response, handed to the send-to-mobile sheet. It is 0 until a detail
     * has loaded.
     */
    int _id;
    /**
     * List from the "Arraylist" extra. Every navigation step and reload reads the id at
     * recycleview_index from it, so it must be non-null and hold that index before an arrow, a
     * swipe or a reload runs.
     */
    ArrayList<WaterQuality> myList;
    /**
     * Position of the shown spot in myList. It is seeded from "waterdataposition" and moved by one
     * at a time by the arrows and swipes.
     */
    private int recycleview_index = 0;
    private GestureDetectorCompat gestureDetectorCompat = null;
    Tracker mTracker;
    JSONArray gallery_array;
    ArrayList<BankAtmGallery> arrAtmGallery;
    PercentRelativeLayout back_shop_detail;
    /**
     * Website link from the last detail response. A double click or a long click on txt_website
     * opens it in WeblinkActivity.
     */
    private String Hjemmeside;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_quality);

        // Only one default handler is kept per process, so the handler set here is replaced two
        // lines below. getNewServerLog installs the second kind again on every call.
        Thread.setDefaultUncaughtExceptionHandler(new ErrorForceMyExceptionHandler(WaterQualityDetailActivity.this));
        if (getIntent().getBooleanExtra("crash", false)) {
        }
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(WaterQualityDetailActivity.this, HomePageActivity.class));

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Keeps the display on while this screen is in front. The partial wake lock below also
        // keeps the CPU running when the screen is off.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock is stored in the inherited wakeLock field and acquired without a timeout.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
        wakeLock.acquire();
        // Obtain the shared Tracker instance.
        Application application = (Application) getApplication();
        // Records a screen view under a fixed name, so analytics counts each opening of this
        // screen.
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Image~" + "WaterQualityDetailActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // init must come first. It looks up every view and creates ioUtils and longintervalarr1,
        // and the listeners below and the network callbacks use them.
        init();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // With retaining turned off, the map fragment is recreated together with the activity
        // rather than kept across configuration changes.
        mapFragment.setRetainInstance(false);
        mapFragment.getMapAsync(this);

        // The extras are read here, but onCreate requests no detail. The first load runs from
        // NetworkChangeReceiver once it sees a connection.
        if (getIntent().hasExtra("Arraylist")) {
            myList = (ArrayList<WaterQuality>) getIntent().getSerializableExtra("Arraylist");
        }
        if (getIntent().hasExtra("waterdataposition")) {
            recycleview_index = getIntent().getIntExtra("waterdataposition", 0);
        }
        if (getIntent().hasExtra("waterdata")) {
            water_id = getIntent().getIntExtra("waterdata", 0);
        }
        imgDirectionShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Directions are requested only when a tenant with a non-empty id is stored.
                // Otherwise the tap does nothing.
                if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
                    LargeScreenLatLong(new JSONObject());
                }
            }
        });
        lin_send_to_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores what getInstance returns in bottomSheetDialog, where the countdown below
                // can close it. _id ties the message to the spot shown at that moment.
                bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(WaterQualityDetailActivity.this, R.style.SheetDialog);
                bottomSheetDialog.setWaterId(_id);
                bottomSheetDialog.setActivityName("Water");
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                bottomSheetDialog.show();
            }
        });
        back_shop_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list screen without finishing this one, unlike the home button.
                Intent i = new Intent(WaterQualityDetailActivity.this, WaterQualityListActivity.class);
                startActivity(i);
            }
        });
        imgLeftArrow.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Moves back only from positions 1 to size minus 3.
                                                // For example, with 10 items the left arrow steps
                                                // back from indexes 1 to 7, and a tap at index 0
                                                // hides the arrow. The panel stays hidden until the
                                                // new response shows it again. SwipeRight follows
                                                // the same rule.
                                                if (recycleview_index != 0 && myList.size() != 0 && recycleview_index < myList.size() - 2) {
                                                    Log.v("@@@@ Current index", "" + recycleview_index);
                                                    recycleview_index -= 1;
                                                    Log.v("@@@@ pre index", "" + recycleview_index);
                                                    imgLeftArrow.setVisibility(View.VISIBLE);
                                                    imgRightArrow.setVisibility(View.VISIBLE);
                                                    rel_shop_detail.setVisibility(View.GONE);
                                                    // Without a connection the index still moves but
                                                    // nothing loads, so the panel stays hidden until
                                                    // some later load shows it.
                                                    if (IOUtils.isNetworkAvailable(WaterQualityDetailActivity.this)) {
                                                        getCategoryRegionList(new JSONObject(), myList.get(recycleview_index).get_id());
                                                    }
                                                } else if (recycleview_index == 0 && myList.size() != 0) {
                                                    imgLeftArrow.setVisibility(View.GONE);
                                                }
                                            }
                                        }

        );
        imgRightArrow.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 // Moves forward while the index is below size minus
                                                 // 3. With 10 items it advances up to index 7, and a
                                                 // tap at index 7 hides the right arrow. SwipeLeft
                                                 // follows the same rule.
                                                 if (myList.size() > 0 && recycleview_index < myList.size() - 3) {
                                                     Log.v("@@@@ Current index", "" + recycleview_index);
                                                     recycleview_index += 1;
                                                     Log.v("@@@@ next index", "" + recycleview_index);
                                                     imgLeftArrow.setVisibility(View.VISIBLE);
                                                     imgRightArrow.setVisibility(View.VISIBLE);
                                                     rel_shop_detail.setVisibility(View.GONE);
                                                     if (IOUtils.isNetworkAvailable(WaterQualityDetailActivity.this)) {
                                                         getCategoryRegionList(new JSONObject(), myList.get(recycleview_index).get_id());
                                                     }
                                                 } else if (myList.size() > 0 && recycleview_index == myList.size() - 3) {
                                                     Log.v("@@@@ Current index", "" + recycleview_index);
                                                     imgRightArrow.setVisibility(View.GONE);
                                                 }
                                             }
                                         }

        );
        // A single click does nothing. A double click, like the long click below, opens Hjemmeside
        // in WeblinkActivity.
        txt_website.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onSingleClick(View v) {

            }

            @Override
            public void onDoubleClick(View v) {
                Intent intent = new Intent(WaterQualityDetailActivity.this, WeblinkActivity.class);
                intent.putExtra("weburl", Hjemmeside);
                startActivity(intent);
            }
        });
        txt_website.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(WaterQualityDetailActivity.this, WeblinkActivity.class);
                intent.putExtra("weburl", Hjemmeside);
                startActivity(intent);
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        rel_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's date and weather area opens the weather screen.
                Intent intent = new Intent(WaterQualityDetailActivity.this, WeatherActivity.class);
                startActivity(intent);

            }
        });
        rel_home_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going home also finishes this activity, so it is taken off the back stack.
                Intent intent = new Intent(WaterQualityDetailActivity.this, HomePageActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // One 118-second countdown starts with the screen and ticks every second with no tick
        // work. When it ends it closes the send-to-mobile sheet if the sheet is showing. It runs
        // once and is not restarted when the sheet opens, so a sheet opened late in the count
        // stays up for less time.
        CountDownTimer countDownTimer = new CountDownTimer(118000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (bottomSheetDialog != null) {
                    if (bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.dismiss();

                    }
                }
            }
        }.start();

        // The listener is given this activity. Touches on the detail panel and unhandled touches
        // on the activity both go to the same detector.
        DetectSwipeGestureListenerWaterQuality gestureListener = new DetectSwipeGestureListenerWaterQuality();
        gestureListener.setActivity(this);
        gestureDetectorCompat = new GestureDetectorCompat(this, gestureListener);

        rel_shop_detail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                gestureDetectorCompat.onTouchEvent(motionEvent);
                // Returning true claims the touch sequence, so the detector keeps getting the
                // later move and up events that make up a swipe.
                return true;
            }

        });
    }

    /**
     * Asks the server for this device's stored coordinates, keyed by the secure ANDROID_ID, and
     * opens a maps page in WeblinkActivity. If both device coordinates are present, the page shows
     * directions from the device to the shown spot. Otherwise it only marks the spot at
     * latitude,longitude. The passed JSONObject goes with the request, and the header carries the
     * stored token.
     */
    public void LargeScreenLatLong(JSONObject jsonObject) {
        android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        JsonObjectRequestWithHeader jsonObjectRequestWithHeader = new JsonObjectRequestWithHeader(Request.Method.GET, Constants.LARGE_SCREEN_LOCATION + android_id, jsonObject,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        Log.e("Response", Constants.LARGE_SCREEN_LOCATION + android_id);
                        Log.e("Response", response.toString());
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());

                                // The server spells this key "lattitude". A missing key throws
                                // JSONException, which is logged and opens nothing.
                                String Latitude = jsonObject.getJSONObject("response").getString("lattitude");
                                String Longitude = jsonObject.getJSONObject("response").getString("longitude");


                                if (!TextUtils.isEmpty(Latitude) && !TextUtils.isEmpty(Longitude)) {
                                    // saddr is the device, daddr is the spot and dirflg=d asks for
                                    // driving. For example, a device at 1.5,2.5 and a spot at
                                    // 3.5,4.5 give saddr=1.5,2.5&daddr=3.5,4.5&dirflg=d.
                                    String uri = "http://maps.google.com/maps?saddr=" + Latitude + "," + Longitude + "&daddr="
                                            + latitude + "," + longitude + "&dirflg=d";
                                    Intent intent2 = new Intent(context, WeblinkActivity.class);
                                    intent2.putExtra("weburl", uri);
                                    context.startActivity(intent2);
                                } else {
                                    // Without device coordinates only the spot is shown, as a
                                    // plain query on its latitude and longitude.
                                    String uri = "http://maps.google.com/maps?q=" + latitude + "," + longitude;
                                    Intent intent2 = new Intent(context, WeblinkActivity.class);
                                    intent2.putExtra("weburl", uri);
                                    startActivity(intent2);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A parse failure is reported to the log endpoint with the device
                                // id and the stack trace.
                                getNewServerLog(" - " + IOUtils.getDeviceId(WaterQualityDetailActivity.this) + Log.getStackTraceString(e));
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only written to the local log, and the user sees no message.
                if (error != null) {
                    try {
                        Log.e("Response", "Error: " + error.toString());
                    } catch (NullPointerException nl) {
                        nl.printStackTrace();
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", ioUtils.getToken());
                return params;
            }
        };
        // One 80-second attempt with zero retries, so a slow server can hold the request for up to
        // 80 seconds before the error listener runs.
        int socketTimeout = 80000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequestWithHeader.setRetryPolicy(policy);
        RequestQueue requestQueue = getScreenQueue();
        requestQueue.add(jsonObjectRequestWithHeader);
    }

    /**
     * Uses the right arrow's stepping rule: it advances while index < size - 3 and hides the right
     * arrow once the index reaches size - 3. Each step hides the panel and, when online, loads the
     * new position's detail.
     */
    public void SwipeLeft() {
        if (myList.size() > 0 && recycleview_index < myList.size() - 3) {
            Log.v("@@@@ Current index", "" + recycleview_index);
            recycleview_index += 1;

            Log.v("@@@@ next index", "" + recycleview_index);
            imgLeftArrow.setVisibility(View.VISIBLE);
            imgRightArrow.setVisibility(View.VISIBLE);
            rel_shop_detail.setVisibility(View.GONE);
            if (IOUtils.isNetworkAvailable(WaterQualityDetailActivity.this)) {
                getCategoryRegionList(new JSONObject(), myList.get(recycleview_index).get_id());
            }
        } else if (myList.size() > 0 && recycleview_index == myList.size() - 3) {
            Log.v("@@@@ Current index", "" + recycleview_index);
            imgRightArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Touches the activity's views leave unhandled reach the swipe detector too. Returning true
     * marks them as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetectorCompat.onTouchEvent(event);
        return true;
    }

    /**
     * Uses the left arrow's rule: it steps back while 0 < index < size - 2 and hides the left
     * arrow at index 0.
     */
    public void SwipeRight() {
        if (recycleview_index != 0 && myList.size() != 0 && recycleview_index < myList.size() - 2) {
            Log.v("@@@@ Current index", "" + recycleview_index);
            recycleview_index -= 1;
            Log.v("@@@@ pre index", "" + recycleview_index);
            imgLeftArrow.setVisibility(View.VISIBLE);
            imgRightArrow.setVisibility(View.VISIBLE);
            rel_shop_detail.setVisibility(View.GONE);
            if (IOUtils.isNetworkAvailable(WaterQualityDetailActivity.this)) {
                getCategoryRegionList(new JSONObject(), myList.get(recycleview_index).get_id());
            }
        } else if (recycleview_index == 0 && myList.size() != 0) {
            imgLeftArrow.setVisibility(View.GONE);
        }


    }

    /**
     * Fills mRecyclerView with the language list, but only when the response code is 200. Picking
     * a language fetches the forecast again, relabels the fixed texts and reloads the current
     * detail, so the visible text follows the new choice. setLanguage and ParseJson read the
     * choice back through IOUtils.getShrSelectLanguage.
     */
    private void getLangugae(JSONObject jsonObject) {
        WebApis.GetLanguagesApiCall(WaterQualityDetailActivity.this, Constants.LANGUAGE_SELECT, jsonObject, 0, new WebApis.GetResponseListener() {
            @Override
            public void getResponse(Object response) {
                if (response != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(response.toString());
                        if (jsonObj.getInt("code") == 200) {
                            JSONArray langsArr = jsonObj.getJSONObject("response").getJSONArray("languages");
                            languageAdapter = new LanguageAdapter(WaterQualityDetailActivity.this, langsArr);
                            languageAdapter.setGetClickedLangCode(new LanguageAdapter.GetClickedLangCode() {


                                @Override
                                public void getLangCode(String langCode) {
                                    if (IOUtils.isNetworkAvailable(WaterQualityDetailActivity.this)) {
                                        fetchData(context);
                                    }
                                    // Relabels after fetchData has started but before its response
                                    // arrives. ParseJson reads the language again itself when the
                                    // forecast comes in.
                                    setLanguage();
                                    if (IOUtils.isNetworkAvailable(WaterQualityDetailActivity.this)) {
                                        // Reloads the spot at the current position, so a language
                                        // change keeps any arrow or swipe moves.
                                        getCategoryRegionList(new JSONObject(), myList.get(recycleview_index).get_id());
                                    }
                                }
                            });
                            mRecyclerView.setAdapter(languageAdapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getNewServerLog(" - " + IOUtils.getDeviceId(WaterQualityDetailActivity.this) + Log.getStackTraceString(e));
                    }
                }
            }
        });
    }

    /**
     * A new instance is made on each onResume and unregistered in onStop.
     */
    private NetworkChangeReceiver receiver;

    /**
     * Remembers the last state seen, so only a change from offline to online starts the reload.
     * Repeated connected broadcasts do nothing. It starts as false, so the first connected
     * broadcast loads the screen.
     */
    private boolean isConnected = false;

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on every resume, so the receiver is active only between onResume and
        // onStop.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkChangeReceiver();
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Watches connectivity changes. When the state changes to connected, it sends any stored
     * offline record to the log endpoint and then, on the UI thread, reloads the forecast, the
     * list, the position, the languages and the current detail. When no network is connected, it
     * replaces the stored record with a fresh offline entry.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.v(LOG_TAG, "Receieved notification about network status");
            isNetworkAvailable(context);
        }

        /**
         * Scans every network for one in the CONNECTED state. The first match ends the scan and
         * returns true, whether or not a reload was started.
         */
        private boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            if (!isConnected) {
                                Log.v(LOG_TAG, "Now you are connected to Internet!");
                                isConnected = true;
                                Log.v(LOG_TAG, "Api call");
                                // The database read and the log calls run on a worker thread. View
                                // changes are posted back with runOnUiThread, because views may
                                // only change on the UI thread.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        try {
                                            IntrenetStatus ts = db_internet.getInternetId();
                                            // A stored offline record is reported as device id,
                                            // status and date, followed by a connected notice. The
                                            // table is then emptied so the same outage is not sent
                                            // twice.
                                            if (ts != null && !ts.getStatus().equalsIgnoreCase("") && !TextUtils.isEmpty(ts.getStatus())) {

                                                getNewServerLog(IOUtils.getDeviceId(WaterQualityDetailActivity.this) + ts.getStatus() + ts.getDate() + " ");
                                                getNewServerLog(IOUtils.getDeviceId(WaterQualityDetailActivity.this) + "Now you are connected to Internet!" + IOUtils.getCurrentdate());
                                                db_internet.deleteInternetTable();
                                            }
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    rel_shop_detail.setVisibility(View.GONE);
                                                    fetchData(WaterQualityDetailActivity.this);
                                                    // The list and position are read again from the
                                                    // intent, so a reconnect goes back to the spot the
                                                    // screen was opened with and drops any arrow or
                                                    // swipe moves.
                                                    if (getIntent().hasExtra("Arraylist")) {
                                                        myList = (ArrayList<WaterQuality>) getIntent().getSerializableExtra("Arraylist");
                                                    }
                                                    if (getIntent().hasExtra("waterdata")) {
                                                        water_id = getIntent().getIntExtra("waterdata", 0);
                                                    }
                                                    if (getIntent().hasExtra("waterdataposition")) {
                                                        recycleview_index = getIntent().getIntExtra("waterdataposition", 0);
                                                    }
                                                    records1 = new BankRecord();
                                                    if (IOUtils.isNetworkAvailable(WaterQualityDetailActivity.this)) {
                                                        getLangugae(new JSONObject());
                                                    }
                                                    setLanguage();
                                                    if (IOUtils.isNetworkAvailable(WaterQualityDetailActivity.this)) {
                                                        getCategoryRegionList(new JSONObject(), myList.get(recycleview_index).get_id());
                                                    }
                                                }
                                            });
                                        } catch (Exception | OutOfMemoryError e) {
                                            Log.i("---", "Exception in thread");
                                            getNewServerLog(" - " + IOUtils.getDeviceId(WaterQualityDetailActivity.this) + Log.getStackTraceString(e));
                                        }
                                    }
                                }.start();
                            }
                            return true;
                        }
                    }
                }
            }
            // Reached when no network is connected. The table is emptied first so it holds only
            // the latest offline record, and isConnected is cleared so the next connected
            // broadcast reloads.
            Log.v(LOG_TAG, "You are not connected to Internet!");
            db_internet.deleteInternetTable();
            db_internet.addInternetStatus(new IntrenetStatus("You are not connected to Internet!", IOUtils.getCurrentdate()));
            isConnected = false;
            return false;
        }
    }

    DataBaseUtilInternetConnectionLog db_internet = new DataBaseUtilInternetConnectionLog(WaterQualityDetailActivity.this);
    private static final String LOG_TAG = "CheckNetworkStatus";

    @Override
    public void onStop() {
        super.onStop();
        try {
            // receiver is null only before the first onResume. An IllegalArgumentException thrown
            // when unregistering a receiver that is not registered is caught and logged.
            if (receiver != null)
                unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            getNewServerLog(" - " + Log.getStackTraceString(e));
        }
    }

    /**
     * Downloads the forecast with a 5-second timeout and no retry. A body that parses is stored in
     * weathgerJosonViewer, and ParseJson writes the header. The queue is stopped after the
     * response or the error, so it serves only this request.
     */
    public void fetchData(Context context) {
        requestQueue = Volley.newRequestQueue(WaterQualityDetailActivity.this);
        StringRequest strReq = new StringRequest(Request.Method.GET, FORECAST_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Gson gson = new Gson();

                    try {
                        weathgerJosonViewer = gson.fromJson(response.toString(), WeathgerJosonViewer.class);
                    } catch (JsonSyntaxException e) {
                        // a body that is not the forecast's JSON leaves the last forecast shown
                        e.printStackTrace();
                    }
                    // ParseJson still runs after a parse failure, using the last forecast that
                    // parsed, if any.
                    ParseJson();
                }
                requestQueue.stop();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only an auth failure's body is decoded, in the charset named by its headers,
                // into responseString. Other errors just stop the queue.
                if (error.toString().equalsIgnoreCase("com.android.volley.AuthFailureError")) {
                    NetworkResponse response = error.networkResponse;
                    if (response != null) {
                        System.out.println("STATUS CODE :- " + response.statusCode);
                        try {
                            responseString = new String(response.data,
                                    HttpHeaderParser.parseCharset(response.headers));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            getNewServerLog(" - " + IOUtils.getDeviceId(WaterQualityDetailActivity.this) + Log.getStackTraceString(e));
                        }
                    }
                }
                requestQueue.stop();
            }
        });
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
            requestQueue.add(strReq);
        } else {
            requestQueue.add(strReq);
        }
    }

    private WeathgerJosonViewer weathgerJosonViewer;
    private String responseString;

    /**
     * Writes the header line as weekday | date | temperature. Each forecast interval whose start
     * and end both fall on today, or that starts today and ends tomorrow, adds an entry holding
     * interval 0's temperature and rewrites the header from longintervalarr1's first entry. Days
     * are compared on the first ten characters of each interval time.
     */
    public void ParseJson() {
        device_language = IOUtils.getShrSelectLanguage();
        if (weathgerJosonViewer != null) {
            longintervalarr1.clear();
            today_aray_value = new ArrayList<>();
            String weather_date = weathgerJosonViewer.getUpdate().substring(0, 10);
            today_aray_value.clear();
            if (weathgerJosonViewer.getLongIntervals() != null && weathgerJosonViewer.getLongIntervals().size() > 0) {
                for (int i = 0; i < weathgerJosonViewer.getLongIntervals().size(); i++) {
                    String Start = weathgerJosonViewer.getLongIntervals().get(i).getStart();
                    // The start and end times must each have at least 19 characters, or substring
                    // throws.
                    String date = Start.substring(0, 19);
                    String End = weathgerJosonViewer.getLongIntervals().get(i).getEnd();
                    String end_date = End.substring(0, 19);
                    final String today_date = TodayDate();
                    final String tomorrow_date = TomorrowDate();
                    String CutrrentDateStartSplit = weathgerJosonViewer.getLongIntervals().get(i).getStart();
                    String CutrrentDateEndSplit = weathgerJosonViewer.getLongIntervals().get(i).getEnd();
                    CutrrentDateStartSplit = CutrrentDateStartSplit.substring(0, 10);
                    CutrrentDateEndSplit = CutrrentDateEndSplit.substring(0, 10);
                    Calendar calender = Calendar.getInstance();
                    Date today_time = calender.getTime();
                    DateFormat dateformat = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The date is formatted as day, full month name and year in the locale of
                        // the selected language, then passed through setLabels.
                        dateformat = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(device_language));
                    }
                    String todayAsString = dateformat.format(today_time);
                    // The weekday uses the device's default locale. It is upper-cased and then
                    // passed through setLabels.
                    SimpleDateFormat todaysdf = new SimpleDateFormat("EEEE");
                    Date today = new Date();
                    String todaydayOfTheWeek = todaysdf.format(today);
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                    String current_time = df.format(calender.getTime());
                    if (CutrrentDateStartSplit.contains(today_date) && CutrrentDateEndSplit.contains(today_date)) {
                        WeathgerJosonViewer.Temperature2 temprateure2 = new WeathgerJosonViewer.Temperature2();
                        temprateure2.setMax(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMax());
                        temprateure2.setMin(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMin());
                        temprateure2.setValue(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getValue());
                        WeathgerJosonViewer.Symbol2 sym2 = new WeathgerJosonViewer.Symbol2();
                        sym2.setN(weathgerJosonViewer.getLongIntervals().get(0).getSymbol().getN());
                        sym2.setVar(weathgerJosonViewer.getLongIntervals().get(0).getSymbol().getVar());
                        final WeathgerJosonViewer.LongInterval longInterval = new WeathgerJosonViewer.LongInterval();
                        longInterval.setTemperature(temprateure2);
                        longInterval.setSymbol(sym2);
                        // longintervalarr1 is cleared at the start of each parse, so get(0) returns
                        // the first entry added from this fetch.
                        longintervalarr1.add(longInterval);
                        String temprature = String.valueOf(longintervalarr1.get(0).getTemperature().getValue());
                        if (!TextUtils.isEmpty(temprature)) {
                            // round turns the value into an int. For example, 14.6 becomes 15 and
                            // 14.5 becomes 14.
                            int temp00 = round(Double.valueOf(temprature));
                            txt_date.setText(IOUtils.setLabels(context, todaydayOfTheWeek.toUpperCase(), device_language) + " | " + IOUtils.setLabels(context, todayAsString, device_language) + " | " + temp00 + "°C");
                        }
                    } else if (CutrrentDateStartSplit.contains(today_date) && CutrrentDateEndSplit.contains(tomorrow_date)) {
                        WeathgerJosonViewer.Temperature2 temprateure2 = new WeathgerJosonViewer.Temperature2();
                        temprateure2.setMax(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMax());
                        temprateure2.setMin(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMin());
                        temprateure2.setValue(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getValue());

                        final WeathgerJosonViewer.LongInterval longInterval = new WeathgerJosonViewer.LongInterval();
                        longInterval.setTemperature(temprateure2);
                        longintervalarr1.add(longInterval);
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

    /**
     * Rounds halves toward zero: the fraction of |value| must be greater than .5 to round away
     * from zero. Worked cases: 2.6 gives 3, 2.5 gives 2, -2.6 gives -3 and -2.5 gives -2.
     */
    private int round(double value) {
        double newvalue = Math.abs(value);
        int num = (int) newvalue;
        if (newvalue - num > .5) {
            if (value < 0)
                num = -(num + 1);
            else
                num += 1;
        } else {

            if (value < 0)
                num = -num;
        }
        return num;
    }

    /**
     * Today's date as yyyy-MM-dd, from the device clock and default time zone. ParseJson compares
     * it with the first ten characters of the interval times.
     */
    private String TodayDate() {
        Calendar calendar = Calendar.getInstance();
        Date tomorrow = calendar.getTime();
        System.out.println("tomorrow: " + tomorrow);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String time = df.format(tomorrow);
        return time;
    }

    private String TomorrowDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar carries the added day across month and year ends.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = calendar.getTime();
        System.out.println("tomorrow: " + tomorrow);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String time = df.format(tomorrow);
        return time;
    }

    BankRecord records1;

    /**
     * Loads one spot by water_id for the stored tenant and fills the detail panel. When the status
     * is true, it reads every field, sets each row's visibility, rebuilds the gallery and moves
     * the map pin, then shows rel_shop_detail. A missing key throws JSONException, which stops the
     * filling at that key, is logged and closes the dialog.
     */
    public void getCategoryRegionList(JSONObject jsonObject, int water_id) {
        // The dialog is shown before the request and dismissed on success, on another status, on
        // a parse error or on a network error.
        final ProgressDialog progressDialog = IOUtils.getProgessDialog(this, IOUtils.setLabels(context, "Loading", device_language));
        progressDialog.show();
        // ioUtils.getTenant() must be non-null here. The tenant id goes in the query string.
        final String url = "https://admin.cityportal.example/api/smart_city/get_water_details/" + water_id + "?tenant_id=" + ioUtils.getTenant().getTenant_id();
        // Each requested URL is also sent to the log endpoint, tagged with the device id.
        getNewServerLog(IOUtils.getDeviceId(WaterQualityDetailActivity.this) + url);
        Log.v("@@@@Atm", url + "");
        JsonObjectRequestWithHeader jsonObjectRequestWithHeader = new JsonObjectRequestWithHeader(Request.Method.GET, url, jsonObject,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        if (response != null) {
                            Log.v("@@@@Atm", url + "");

                            Log.v("@@@@Atm", response.toString() + "");

                            try {
                                // Clearing first drops the previous spot's images even when the
                                // new response then fails to parse. The adapter is notified so the
                                // strip empties at once.
                                arrAtmGallery.clear();
                                if (adapter != null) adapter.notifyDataSetChanged();
                                JSONObject jsonObject = new JSONObject(response.toString());
                                // status is read as a string, so a JSON boolean true also matches.
                                // Any other status only closes the dialog and leaves the panel
                                // hidden.
                                if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                                    String Badestrand = jsonObject.getJSONObject("response").getString("Badestrand");
                                    longitude = jsonObject.getJSONObject("response").getString("longitude");
                                    String Parkeringsplasser = jsonObject.getJSONObject("response").getString("Parkeringsplasser");
                                    String Åpningstid_kiosk = jsonObject.getJSONObject("response").getString("Åpningstid_kiosk");
                                    latitude = jsonObject.getJSONObject("response").getString("latitude");
                                    _id = jsonObject.getJSONObject("response").getInt("_id");
                                    String Kiosk = jsonObject.getJSONObject("response").getString("Kiosk");
                                    Hjemmeside = jsonObject.getJSONObject("response").getString("Hjemmeside");
                                    String Temperatur = jsonObject.getJSONObject("response").getString("Temperatur");
                                    String Toalett = jsonObject.getJSONObject("response").getString("Toalett");
                                    String Badevannskvalitet = jsonObject.getJSONObject("response").getString("Badevannskvalitet");
                                    String Prøveparameter = jsonObject.getJSONObject("response").getString("Prøveparameter");
                                    String resultPer100ml = jsonObject.getJSONObject("response").getString("resultPer100ml");
                                    String Prøvedato = jsonObject.getJSONObject("response").getString("Prøvedato");
                                     Image = jsonObject.getJSONObject("response").getString("Image");
                                    gallery_array = jsonObject.getJSONObject("response").getJSONArray("waterimages");
                                    txt_shopname.setText(Badestrand);
                                    // An empty value, the text "null" or a missing value hides the
                                    // row. Each label is translated through setLabels into the
                                    // selected language.
                                    if (!TextUtils.isEmpty(Parkeringsplasser) && !Parkeringsplasser.equalsIgnoreCase("") && !Parkeringsplasser.equalsIgnoreCase("null")) {
                                        txt_parking_space.setText( IOUtils.setLabels(context,"Parking",device_language) +" : "+Parkeringsplasser);
                                        txt_parking_space.setVisibility(View.VISIBLE);
                                    } else {
                                        txt_parking_space.setVisibility(View.GONE);
                                    }

                                    if (!TextUtils.isEmpty(Hjemmeside) && !Hjemmeside.equalsIgnoreCase("") && !Hjemmeside.equalsIgnoreCase("null")) {
                                        txt_website.setText(IOUtils.setLabels(context,"Visit Website",device_language));
                                        txt_website.setVisibility(View.VISIBLE);
                                    } else {
                                        txt_website.setVisibility(View.GONE);

                                    }

                                    // The fixed text "Kommer snart....." is shown as a translated
                                    // "Coming soon" without a °C suffix. Any other value that is
                                    // non-empty and not "null" is shown followed by °C.
                                    if (!TextUtils.isEmpty(Temperatur) && Temperatur.equalsIgnoreCase("Kommer snart.....")) {
                                        txt_temprature.setText(IOUtils.setLabels(context,"Temperature",device_language)+" : "+IOUtils.setLabels(context,"Coming soon.....",device_language));
                                        txt_temprature.setVisibility(View.VISIBLE);
                                    } else if (!TextUtils.isEmpty(Temperatur) && !Temperatur.equalsIgnoreCase("") && !Temperatur.equalsIgnoreCase("null")) {
                                        txt_temprature.setText(IOUtils.setLabels(context,"Temperature",device_language)+" : "+Temperatur+"°C");
                                        txt_temprature.setVisibility(View.VISIBLE);
                                    }

                                    if (!TextUtils.isEmpty(Badevannskvalitet) && !Badevannskvalitet.equalsIgnoreCase("") && !Badevannskvalitet.equalsIgnoreCase("null")) {
                                        txt_bath_water_quality.setText(IOUtils.setLabels(context," Water Quality",device_language)+" : "+Badevannskvalitet);
                                        txt_bath_water_quality.setVisibility(View.VISIBLE);
                                    } else {
                                        txt_bath_water_quality.setVisibility(View.GONE);
                                    }
                                    if (!TextUtils.isEmpty(Prøveparameter) && !Prøveparameter.equalsIgnoreCase("") && !Prøveparameter.equalsIgnoreCase("null")) {
                                        txt_Sample_parameter.setText(IOUtils.setLabels(context,"Sample Parameter",device_language)+" : "+Prøveparameter);
                                        txt_Sample_parameter.setVisibility(View.GONE);
                                    } else {
                                        txt_Sample_parameter.setVisibility(View.GONE);
                                    }

                                    if (!TextUtils.isEmpty(resultPer100ml) && !resultPer100ml.equalsIgnoreCase("") && !resultPer100ml.equalsIgnoreCase("0") && !resultPer100ml.equalsIgnoreCase("null")) {
                                        txt_Req_100ml.setText(IOUtils.setLabels(context,"ResultPer100ml",device_language)+" : "+resultPer100ml);
                                        txt_Req_100ml.setVisibility(View.GONE);
                                    } else {
                                        txt_Req_100ml.setVisibility(View.GONE);
                                    }
                                    // The toilet, kiosk and kiosk-hours rows show only for the
                                    // value "ja", in any letter case. Any other value, including
                                    // null, hides them.
                                    if (Toalett != null && !TextUtils.isEmpty(Toalett) && Toalett.equalsIgnoreCase("ja")) {
                                        txt_tiolet.setText(IOUtils.setLabels(context,"Toilet",device_language));
                                        rel_tiolet.setVisibility(View.VISIBLE);
                                    } else {
                                        rel_tiolet.setVisibility(View.GONE);

                                    }
                                    if (Kiosk != null && !TextUtils.isEmpty(Kiosk) && Kiosk.equalsIgnoreCase("ja")) {
                                        txt_kiosk.setText(IOUtils.setLabels(context,"Kiosk",device_language));
                                        rel_kiosk.setVisibility(View.VISIBLE);
                                    } else {
                                        rel_kiosk.setVisibility(View.GONE);

                                    }
                                    if (Åpningstid_kiosk != null && !TextUtils.isEmpty(Åpningstid_kiosk) && Åpningstid_kiosk.equalsIgnoreCase("ja")) {
                                        txt_opening_kiosk_hrs.setText(IOUtils.setLabels(context,"Opening hours for  Kiosk",device_language));
                                        rel_opening_kiosk_hrs.setVisibility(View.VISIBLE);
                                    } else {
                                        rel_opening_kiosk_hrs.setVisibility(View.GONE);

                                    }
                                    // Each image object needs Images, height and width keys. A
                                    // missing key throws and stops the rest of the filling.
                                    for (int k = 0; k < gallery_array.length(); k++) {

                                        String gallery_Images = gallery_array.getJSONObject(k).getString("Images");
                                        int gallery_Images_height = gallery_array.getJSONObject(k).getInt("height");
                                        int gallery_Images_width = gallery_array.getJSONObject(k).getInt("width");

                                        BankAtmGallery bank_atm_gallery = new BankAtmGallery();
                                        bank_atm_gallery.setHeight(gallery_Images_height);
                                        bank_atm_gallery.setImages(gallery_Images);
                                        bank_atm_gallery.setWidth(gallery_Images_width);
                                        arrAtmGallery.add(bank_atm_gallery);

                                    }

                                    // Refreshes the arrows for the loaded position: the right
                                    // arrow is hidden at size - 3 and the left arrow at 0.
                                    if (myList.size() > 0 && recycleview_index == myList.size() - 3) {
                                        Log.v("@@@@ Current index", "" + recycleview_index);
                                        imgRightArrow.setVisibility(View.GONE);
                                    }
                                    if (recycleview_index == 0 && myList.size() != 0) {
                                        imgLeftArrow.setVisibility(View.GONE);
                                    }

                                    if (mMap != null) {
                                        // Removes the previous spot's pin before a new one may be
                                        // added.
                                        mMap.clear();
                                    }
                                    // Missing, empty, "0" or "null" coordinates hide both the map
                                    // and the directions button. Only the exact text "0" counts as
                                    // zero, so "0.0" still shows the map.
                                    if (latitude == null || longitude == null || TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude) || latitude.equalsIgnoreCase("0") || longitude.equalsIgnoreCase("0") || latitude.equalsIgnoreCase("null") || longitude.equalsIgnoreCase("null")) {
                                        lin_map.setVisibility(View.GONE);
                                        imgDirectionShop.setVisibility(View.GONE);
                                    } else {
                                        lin_map.setVisibility(View.VISIBLE);
                                        imgDirectionShop.setVisibility(View.VISIBLE);
                                        // The pin is anchored at its centre, so the coordinate
                                        // sits in the middle of the image.
                                        MarkerOptions marker_option = new MarkerOptions().snippet("").icon(BitmapDescriptorFactory.fromResource(R.drawable.water_pin)).anchor(0.5f, 0.5f);
                                        LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                                        marker_option.position(latLng);
                                        // onMapReady sets mMap asynchronously after getMapAsync in
                                        // onCreate, so the map may not be ready yet.
                                        if (mMap != null) {
                                            Marker marker = mMap.addMarker(marker_option);
                                            marker.setTitle("");
                                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                            builder.include(marker.getPosition());
                                            // Centres the camera on the pin at zoom 15.
                                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                                        }
                                    }

                                    // A new adapter is set only when there are images. With none,
                                    // the old adapter keeps its list, which the earlier notify has
                                    // already emptied.
                                    if (arrAtmGallery.size() > 0) {
                                        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(WaterQualityDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                        recyclerView.setLayoutManager(horizontalLayoutManager);
                                        adapter = new AtmGalleryAdapter(WaterQualityDetailActivity.this, arrAtmGallery);
                                        adapter.setClickListener(WaterQualityDetailActivity.this);
                                        recyclerView.setAdapter(adapter);
                                    }

                                    if (myList.size() > 0 && recycleview_index == myList.size() - 3) {
                                        Log.v("@@@@ Current index", "" + recycleview_index);
                                        imgRightArrow.setVisibility(View.GONE);
                                    }
                                    if (recycleview_index == 0 && myList.size() != 0) {
                                        imgLeftArrow.setVisibility(View.GONE);
                                    }
                                    // The panel that navigation hid becomes visible again only
                                    // here, after a successful status.
                                    rel_shop_detail.setVisibility(View.VISIBLE);
                                    // The dialog is closed only while the activity is not
                                    // finishing.
                                    if (!WaterQualityDetailActivity.this.isFinishing()) {
                                        if (progressDialog != null) {
                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                        }
                                    }
                                } else if (!WaterQualityDetailActivity.this.isFinishing() && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                getNewServerLog(" - " + IOUtils.getDeviceId(WaterQualityDetailActivity.this) + Log.getStackTraceString(e));
                                if (!WaterQualityDetailActivity.this.isFinishing()) {
                                    if (progressDialog != null) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                }

                            }

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the dialog closes, but the panel stays hidden until a later
                // load succeeds.
                if (!WaterQualityDetailActivity.this.isFinishing()) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }
                if (error != null) {
                    try {
                        Log.e("Response", "Error: " + error.toString());
                    } catch (NullPointerException nl) {
                        nl.printStackTrace();
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Every detail request carries the stored token as its Authorization header.
                params.put("Authorization", ioUtils.getToken());
                return params;
            }
        };
        int socketTimeout = 80000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequestWithHeader.setRetryPolicy(policy);
        // The request goes on the screen's queue.
        RequestQueue requestQueue = getScreenQueue();
        requestQueue.add(jsonObjectRequestWithHeader);
    }

    /**
     * Looks up the views and creates ioUtils, the gallery list and longintervalarr1. The language
     * list gets a reversed horizontal layout, so its items start from the end edge.
     */
    public void init() {
        animatedLoader = new AnimatedLoader();
        device_language = IOUtils.getShrSelectLanguage();
        txt_shopname = (TextView) findViewById(R.id.txt_shopname);
        rel_parking_space = (PercentRelativeLayout) findViewById(R.id.rel_parking_space);
        rel_tiolet = (PercentRelativeLayout) findViewById(R.id.rel_tiolet);
        ioUtils = new IOUtils(context);
        rel_kiosk = (PercentRelativeLayout) findViewById(R.id.rel_kiosk);
        rel_opening_kiosk_hrs = (PercentRelativeLayout) findViewById(R.id.rel_opening_kiosk_hrs);
        txt_parking_space = (TextView) findViewById(R.id.txt_parking_space);
        imgDirectionShop = (ImageView) findViewById(R.id.imgDirectionShop);
        rel_home_back = (PercentRelativeLayout) findViewById(R.id.rel_home_back);
        scroll_main = (ScrollView) findViewById(R.id.scroll_main);
        lin_map = (LinearLayout) findViewById(R.id.lin_map);
        imgSearch2 = (ImageView) findViewById(R.id.imgSearch2);
        imgLeftArrow = (ImageView) findViewById(R.id.imgLeftArrow);
        imgRightArrow = (ImageView) findViewById(R.id.imgRightArrow);
        sendToMobTxt = (TextView) findViewById(R.id.sendToMobTxt);
        lin_send_to_mobile = (LinearLayout) findViewById(R.id.lin_send_to_mobile);
        mRecyclerView = (RecyclerView) findViewById(R.id.languageRecycler);
        longintervalarr1 = new ArrayList<>();
        // Passing true reverses the layout, so the first language sits at the end edge of the row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(WaterQualityDetailActivity.this, LinearLayoutManager.HORIZONTAL, true));
        txt_date = (TextView) findViewById(R.id.txt_date);
        txt_time = (TextView) findViewById(R.id.txt_time);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview_image);
        rel_date_time = (PercentRelativeLayout) findViewById(R.id.rel_date_time);
        back_shop_detail = (PercentRelativeLayout) findViewById(R.id.back_shop_detail);
        backTxt = (TextView) findViewById(R.id.backTxt);
        mainmenuTxt = (TextView) findViewById(R.id.mainmenuTxt);
        rel_shop_detail = (LinearLayout) findViewById(R.id.rel_shop_detail);
        txt_website = (TextView) findViewById(R.id.txt_website);
        txt_temprature = (TextView) findViewById(R.id.txt_temprature);
        txt_bath_water_quality = (TextView) findViewById(R.id.txt_bath_water_quality);
        txt_Sample_parameter = (TextView) findViewById(R.id.txt_Sample_parameter);
        txt_Req_100ml = (TextView) findViewById(R.id.txt_Req_100ml);
        txt_opening_kiosk_hrs = (TextView) findViewById(R.id.txt_opening_kiosk_hrs);
        txt_kiosk = (TextView) findViewById(R.id.txt_kiosk);
        txt_tiolet = (TextView) findViewById(R.id.txt_tiolet);
        arrAtmGallery = new ArrayList<>();
    }

    /**
     * Reads the selected language and translates the three fixed labels: send to mobile, back and
     * home.
     */
    public void setLanguage() {
        device_language = IOUtils.getShrSelectLanguage();
        sendToMobTxt.setText(IOUtils.setLabels(context, "SEND TO MOBILE", device_language));
        backTxt.setText(IOUtils.setLabels(context, "Back", device_language));
        mainmenuTxt.setText(IOUtils.setLabels(context, "Home", device_language));
    }

    /**
     * Returning false lets the map keep its default marker-tap behaviour.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map. Pins are drawn only for details that arrive after this call.
        mMap = googleMap;
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Always throws a NullPointerException, which reaches whatever default uncaught handler is
     * installed at that moment.
     */
    @Override
    public void crashMe(View v) {
        throw new NullPointerException();

    }

    /**
     * Sends log_text as the api_request query value of a GET and reinstalls the default exception
     * handler on every call. Each call builds its own queue, which is stopped after the response
     * or the error.
     */
    private void getNewServerLog(String log_text) {
        // Installs MyExceptionHandler again, replacing whatever default handler is set when this
        // runs.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(WaterQualityDetailActivity.this, HomePageActivity.class));
        final RequestQueue queue = Volley.newRequestQueue(WaterQualityDetailActivity.this);
        // log_text is URL-encoded for the query. The verbose log line in the listener shows the
        // raw text.
        JsonObjectRequestWithHeader jsonObjReq = new JsonObjectRequestWithHeader(Request.Method.GET,
                "https://admin.cityportal.example/api/interests/getApiLog?api_request=" + Uri.encode(log_text), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("@@@@", "https://admin.cityportal.example/api/interests/getApiLog?api_request=" + log_text);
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", ioUtils.getToken());
                return params;
            }
        };
        // 8,000,000 ms, about 133 minutes, for a single attempt, since the retry count is zero.
        int socketTimeout = 8000000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        queue.add(jsonObjReq);

    }
}
