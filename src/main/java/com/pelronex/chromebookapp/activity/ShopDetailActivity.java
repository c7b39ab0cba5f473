/*
 * Shows the details of one shop on a full-screen, screen-on display: name, open or closed status,
 * phone numbers, opening hours, address, web and Facebook links, images and a map marker, plus a
 * header line with the date and temperature from a weather forecast. The shop list comes from the
 * Application object, and recycleview_index picks the current entry in myList. Arrow buttons and
 * the SwipeLeft/SwipeRight methods move that index and reload through setDataSwipe.
 * NetworkChangeReceiver starts ApiCall, fetchData and getLangugae whenever it sees a connection
 * return. Both shop loaders write the same views and shared fields, which the directions button
 * and the opening-hours toggles read later.
 */
package com.pelronex.chromebookapp.activity;

import android.annotation.SuppressLint;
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
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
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
import com.pelronex.chromebookapp.adapter.CustomAdapter;
import com.pelronex.chromebookapp.adapter.LanguageAdapter;
import com.pelronex.chromebookapp.adapter.MyRecyclerViewAdapter;
import com.pelronex.chromebookapp.dialog.SendMessCustomBottomSheetDialog;
import com.pelronex.chromebookapp.pojo.ImageDetails;
import com.pelronex.chromebookapp.pojo.IntrenetStatus;
import com.pelronex.chromebookapp.pojo.ListViewTime;
import com.pelronex.chromebookapp.pojo.Places;
import com.pelronex.chromebookapp.pojo.RestrantListArrayList;
import com.pelronex.chromebookapp.pojo.WeathgerJosonViewer;
import com.pelronex.chromebookapp.powerawake.ErrorForceMyExceptionHandler;
import com.pelronex.chromebookapp.util.Constants;
import com.pelronex.chromebookapp.util.DataBaseUtilInternetConnectionLog;
import com.pelronex.chromebookapp.util.DetectSwipeGestureListenerShopDetail;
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
 * Serves as its own map-ready callback, marker click listener and image item click listener, so
 * SupportMapFragment, the map and MyRecyclerViewAdapter all report back to this same instance.
 */
public class ShopDetailActivity extends MyBaseActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, MyRecyclerViewAdapter.ItemClickListener {

    private final Context context = this;
    /**
     * fetchData requests this URL with a plain StringRequest that sends no Authorization header,
     * unlike the shop requests. ParseJson then reads the body through WeathgerJosonViewer.
     */
    public static final String FORECAST_URL = "https://www.yr.no/api/v0/locations/1-32611/forecast";
    private static final String LOG_TAG = "CheckNetworkStatus";
    /**
     * Holds the three-character day prefixes from the most recently parsed shop_timings. It is
     * cleared before each rebuild, so it only ever describes one shop.
     */
    ArrayList<String> arrayListday;
    /**
     * Each successful place response overwrites these fields. LargeScreenLatLong builds its maps
     * link from shop_lattitude and shop_longitude, so directions always point at the shop loaded
     * last.
     */
    private String shop_name, shop_web, shop_email, shop_longitude, shop_lattitude;
    private String responseString;
    /**
     * Sized to the number of shop_timings entries and used only to test whether that list is
     * empty; its slots are never filled.
     */
    String[] strtime;
    int shop_id = 0;
    /**
     * Created once in init. setDataSwipe adds every shown position to it, so the bounds grow with
     * each swipe. ApiCall builds its own local builders instead and leaves this one unchanged.
     */
    private LatLngBounds.Builder builder;

    private ShopDetailActivity.NetworkChangeReceiver receiver;

    private ImageView imgcall, imgmobile, img_call_Arrow, imgtimeArrow, imgDirectionShop, imgtimeArrow1, imgLeftArrow, imgRightArrow;
    private TextView txt_shopname, txt_email, txt_call, txt_mobile, txt_status, txt_address, txt_date, txt_time, txt_shoptime, txt_web, txt_facebook;
    private PercentRelativeLayout rel_status, rel_address, rel_call, rel_email, rel_web, rel_facebook, rel_date_time, rel_search, rel_home_back, back_shop_detail, rel_mobile;
    SendMessCustomBottomSheetDialog bottomSheetDialog;
    private LinearLayout lin_send_to_mobile_shop, rel_shop_detail;
    /**
     * True while the second phone row (rel_mobile) is collapsed. img_call_Arrow flips it on each
     * click.
     */
    private boolean ischeck = true;
    /**
     * Each load appends every timing row plus a newline, and nothing in this class resets it. Rows
     * from earlier shops therefore stay in front of the newer ones, and strtimefnl mirrors the
     * whole accumulated text.
     */
    private String webtime = "";
    private String time = "";
    /**
     * True while only the current-day hours row (rel_time) is visible, false while the full list
     * (rel_time1) is expanded. txt_shoptime, imgtimeArrow and getTime share this flag, so all
     * three stay in step.
     */
    private boolean ischecktime = true;
    /**
     * The language code passed to IOUtils.setLabels. init first sets it to the device locale, then
     * setLanguageLabels replaces it with the selected language, and several loaders refresh it
     * again.
     */
    private String device_language;
    RequestQueue queue;
    LanguageAdapter languageAdapter;
    private TextView mainmenuTxt, backTxt, sendToMobTxt, collaboratorsTxt;
    /**
     * The shop list taken from the Application object; recycleview_index is a position in it.
     * Every arrow, swipe and reload reads the shop id, email, web link and business type from this
     * list.
     */
    private ArrayList<Places> myList;
    /**
     * Static and public, so the accumulated timing text stays readable from other classes after
     * this activity is gone.
     */
    public static String strtimefnl;
    /**
     * ParseJson clears this at the start of every parse and then appends at most one entry per
     * matching forecast interval.
     */
    ArrayList<WeathgerJosonViewer.LongInterval> longintervalarr1;
    private Places places;
    private WeathgerJosonViewer weathgerJosonViewer;
    RequestQueue requestQueue;
    /**
     * Current position in myList. It comes from the "shopposition" extra, or 0 when the extra is
     * absent. The arrows and swipe methods are the only code that changes it.
     */
    int recycleview_index;
    /**
     * The rows shown by recycle_time. It is cleared only when the new shop has at least one timing
     * entry, so a shop with none keeps the previous shop's rows.
     */
    ArrayList<ListViewTime> timeArrayList;
    private CustomAdapter customAdapter;
    RecyclerView recyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    ArrayList<ImageDetails> imageDetailsArrayList;
    ArrayList<String> arrayListdayfirst;
    ArrayList<String> today_aray_value;

    RecyclerView recycle_time;

    /**
     * Fed from both the lin_main touch listener and onTouchEvent, so swipes are detected inside
     * and outside the scroll view.
     */
    private GestureDetectorCompat gestureDetectorCompat = null;
    private MyRecyclerViewAdapter adapter;

    /**
     * Collects the non-empty numbers of the current shop. A size above 1 means both shop_phone and
     * telephone are present and the expandable second row is used.
     */
    ArrayList<String> arrmobnolist = new ArrayList<>();
    private String android_id;
    private String activityName;
    private IOUtils ioUtils;
    private ScrollView lin_main;
    private GoogleMap mMap;
    RecyclerView mRecyclerView;
    Tracker mTracker;
    /**
     * The last connectivity state the receiver saw. Only a change from false to true starts a
     * reload. Because the field outlives each registered receiver, returning to the activity while
     * still online does not reload.
     */
    private boolean isConnected = false;
    /**
     * Created at field initialisation, before onCreate runs. The receiver deletes the table before
     * each insert of an offline record, and deletes it again after reporting that record on
     * reconnect.
     */
    DataBaseUtilInternetConnectionLog db_internet = new DataBaseUtilInternetConnectionLog(this);

    /**
     * Sets up a full-screen, screen-on, no-title window, installs exception handlers, takes a wake
     * lock, reads the shop position from the intent and wires every click and touch listener. No
     * shop or weather data is requested here. Loading starts when NetworkChangeReceiver,
     * registered in onResume, sees a connection.
     */
    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_shop_detail);

        // A second call to the same setter follows a few lines below, and the later call wins.
        // MyExceptionHandler is therefore the handler in force once onCreate finishes.
        Thread.setDefaultUncaughtExceptionHandler(new ErrorForceMyExceptionHandler(this));

        boolean hasCrashed = getIntent().getBooleanExtra("crash",false);
        if (hasCrashed)
        {
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, HomePageActivity.class));

        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // A partial wake lock keeps the CPU running even if the screen turns off. It is acquired
        // without a timeout and stored in the wakeLock field of the base class.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
        wakeLock.acquire();

        // Get tracker.
        Application application = (Application) getApplication();
        // Reports one screen view for this activity each time it is created.
        mTracker = application.getDefaultTracker();
        // Set screen name.
        mTracker.setScreenName("Image~ShopDetailActivity");
        // Send a screen view.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The device's ANDROID_ID. LargeScreenLatLong uses it to look up this screen's own
        // location, and ApiCall puts it in front of the URL it sends to the remote log.
        android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Without a "shopid" extra, shop_id stays 0. The loaders do not use it anyway; they take
        // the id from myList at recycleview_index.
        if (getIntent().hasExtra("shopid")) {

            shop_id = getIntent().getIntExtra("shopid", 0);
        }
        if (getIntent().hasExtra("shopposition")) {
            recycleview_index = getIntent().getIntExtra("shopposition", 0);

        }

        Application app = ((Application) getApplication());
        // myList points at the list returned by the Application object, so the current shop is
        // myList.get(recycleview_index).
        RestrantListArrayList object = app.getArrResturantList();
        System.out.println("The size of the arraylist is " + object.getArrPlacesResturant().size());

        if (object.getArrPlacesResturant() != null) {
            myList = object.getArrPlacesResturant();
        }

        // Trimmed here and compared with "ResturantList" when the loaders choose the map pin icon.
        if (getIntent().hasExtra("activityName")) {
            activityName = getIntent().getStringExtra("activityName").trim();
        }

        // Must run before the listener wiring below, because it assigns every view field those
        // listeners are attached to.
        init();

        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.setRetainInstance(false);
        // onMapReady assigns mMap later. Until then ApiCall skips the marker, while setDataSwipe
        // calls mMap.clear without a check.
        mapFragment.getMapAsync(this);

        // The time and date texts both open WeatherActivity. This activity stays on the back
        // stack.
        txt_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopDetailActivity.this, WeatherActivity.class);
                startActivity(intent);
            }
        });
        txt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopDetailActivity.this, WeatherActivity.class);
                startActivity(intent);
            }
        });
        // Returns through onBackPressed, which only defers to the base class.
        back_shop_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Starts HomePageActivity without finishing this activity.
        rel_home_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ShopDetailActivity.this, HomePageActivity.class);
                startActivity(i);
            }
        });

        // Hides the system bars first, then asks the server for this screen's location when a
        // tenant id is set. LargeScreenLatLong opens the resulting maps link in WeblinkActivity.
        imgDirectionShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSystemUI();
                if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
                    LargeScreenLatLong(new JSONObject());
                }
            }
        });
        lin_send_to_mobile_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the id of the shop at the current index, not shop_id. Touches
                // outside do not close it; the timer below may.
                bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(ShopDetailActivity.this, R.style.SheetDialog);
                bottomSheetDialog.setShopId(myList.get(recycleview_index).getShop_id());
                bottomSheetDialog.setActivityName("ShopActivity");
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                bottomSheetDialog.show();
            }
        });
        // A single click does nothing. A double click opens the current shop's web address,
        // trimmed, in WeblinkActivity.
        txt_web.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onSingleClick(View v) {
            }

            @Override
            public void onDoubleClick(View v) {
                System.out.println("Web_Url : - "+myList.get(recycleview_index).getShop_web().trim());
                Intent intent = new Intent(ShopDetailActivity.this, WeblinkActivity.class);
                intent.putExtra("weburl",myList.get(recycleview_index).getShop_web().trim());
                startActivity(intent);
            }

        });
        // Opens the Facebook value from myList as is, without trimming, unlike the web link.
        txt_facebook.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onSingleClick(View v) {
            }

            @Override
            public void onDoubleClick(View v) {
                Intent intent = new Intent(ShopDetailActivity.this, WeblinkActivity.class);
                intent.putExtra("weburl",myList.get(recycleview_index).getShop_facebook());
                startActivity(intent);
            }

        });
        // Returning false leaves the long press unconsumed, so the view's own click handling still
        // runs when the finger lifts.
        txt_web.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(ShopDetailActivity.this, WeblinkActivity.class);
                intent.putExtra("weburl",myList.get(recycleview_index).getShop_web().trim());
                startActivity(intent);

                return false;
            }
        });
        txt_facebook.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(ShopDetailActivity.this, WeblinkActivity.class);
                intent.putExtra("weburl",myList.get(recycleview_index).getShop_facebook());
                startActivity(intent);

                return false;
            }
        });

        // The first click shows rel_mobile and switches to the up image. The next click hides it
        // and restores the down image. The arrow is only visible when the shop has two numbers.
        img_call_Arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_mobile.setVisibility(View.VISIBLE);

                if (ischeck) {
                    img_call_Arrow.setImageDrawable(getResources().getDrawable(R.drawable.dropupimage));
                    ischeck = false;
                } else {

                    rel_mobile.setVisibility(View.GONE);
                    ischeck = true;
                    img_call_Arrow.setImageDrawable(getResources().getDrawable(R.drawable.dropdownimage));
                }
            }
        });
        // Expanding hides the one-line current-day row, shows rel_time1 and rebuilds the list
        // through getList. Collapsing reverses this. The flag makes each click alternate between
        // the two states.
        txt_shoptime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ischecktime) {


                    findViewById(R.id.rel_time).setVisibility(View.GONE);
                    findViewById(R.id.rel_time1).setVisibility(View.VISIBLE);
                    getList();
                    imgtimeArrow.setImageDrawable(getResources().getDrawable(R.drawable.dropdownimage));
                    ischecktime = false;
                } else {
                    findViewById(R.id.rel_time1).setVisibility(View.GONE);
                    findViewById(R.id.rel_time).setVisibility(View.VISIBLE);
                    imgtimeArrow.setImageDrawable(getResources().getDrawable(R.drawable.dropdownimage));
                    ischecktime = true;
                }
            }
        });
        imgtimeArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ischecktime) {


                    findViewById(R.id.rel_time).setVisibility(View.GONE);
                    findViewById(R.id.rel_time1).setVisibility(View.VISIBLE);
                    getList();
                    imgtimeArrow.setImageDrawable(getResources().getDrawable(R.drawable.dropdownimage));
                    ischecktime = false;
                } else {
                    findViewById(R.id.rel_time1).setVisibility(View.GONE);
                    findViewById(R.id.rel_time).setVisibility(View.VISIBLE);
                    imgtimeArrow.setImageDrawable(getResources().getDrawable(R.drawable.dropdownimage));
                    ischecktime = true;
                }
            }
        });
        // Hides the detail sections at once. They become visible again only at the end of a
        // successful setDataSwipe response, so without a network the index still moves but the
        // details stay hidden.
        imgLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_email.setVisibility(View.GONE);
                rel_web.setVisibility(View.GONE);
                rel_facebook.setVisibility(View.GONE);
                rel_shop_detail.setVisibility(View.GONE);
                imgDirectionShop.setVisibility(View.GONE);

                // Example with 10 shops: from index 4 a click moves to 3 and loads that shop. At
                // index 0 nothing loads and the left arrow is hidden.
                if (recycleview_index != 0 && myList.size() != 0) {



                    Log.v("@@@@ Current index", "" + recycleview_index);
                    recycleview_index = recycleview_index - 1;

                    imgRightArrow.setVisibility(View.VISIBLE);
                    imgLeftArrow.setVisibility(View.VISIBLE);

                    Log.v("@@@@ pre index", "" + recycleview_index);
                    JSONObject jsonObject = new JSONObject();

                    // No tenant id or no network means no request. The decremented index is kept,
                    // so the next successful load uses the new position.
                    if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
                        if (IOUtils.isNetworkAvailable(ShopDetailActivity.this)) {
                            setDataSwipe(jsonObject, myList.get(recycleview_index).getShop_id());
                        }
                    }

                } else if (recycleview_index == 0 && myList.size() != 0) {

                    imgLeftArrow.setVisibility(View.GONE);

                }


            }
        });
        // Mirrors the left arrow but moves forward, with the same hide-then-reload order.
        imgRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rel_email.setVisibility(View.GONE);
                rel_web.setVisibility(View.GONE);
                rel_facebook.setVisibility(View.GONE);
                rel_shop_detail.setVisibility(View.GONE);
                imgDirectionShop.setVisibility(View.GONE);
                // The last reachable index is myList.size() - 3. With 10 shops the index advances
                // up to 7, and a click at 7 only hides the right arrow.
                if (myList.size() > 0 && recycleview_index < myList.size() - 3) {

                    Log.v("@@@@ Current index", "" + recycleview_index);
                    recycleview_index = recycleview_index + 1;
                    JSONObject jsonObject = new JSONObject();

                    Log.v("@@@@ next index", "" + recycleview_index);

                    imgRightArrow.setVisibility(View.VISIBLE);
                    imgLeftArrow.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
                        if (IOUtils.isNetworkAvailable(ShopDetailActivity.this)) {
                            setDataSwipe(jsonObject, myList.get(recycleview_index).getShop_id());
                        }
                    }
                } else if (myList.size() > 0 && recycleview_index == myList.size() - 3) {
                    Log.v("@@@@ Current index", "" + recycleview_index);
                    imgRightArrow.setVisibility(View.GONE);
                }
            }
        });
        // Collapses the expanded hours list; it does nothing when the list is already collapsed.
        imgtimeArrow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTime();
            }
        });

        // The listener receives this activity; the detector is shared by the touch listener below
        // and onTouchEvent.
        final DetectSwipeGestureListenerShopDetail gestureListener = new DetectSwipeGestureListenerShopDetail();
        gestureListener.setActivity(this);
        gestureDetectorCompat = new GestureDetectorCompat(this, gestureListener);

        // Returning true consumes every touch on lin_main. The ScrollView's own touch handling
        // therefore does not run, and swipes go only to the gesture detector.
        lin_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                gestureDetectorCompat.onTouchEvent(event);
                return true;

            }
        });

        // Dismiss the send-to-mobile dialog if it is still open when the timer runs out
        CountDownTimer mCountDownTimer = new CountDownTimer(118000, 1000) {

            public void onTick(long millisUntilFinished) {


            }

            // The timer starts once in onCreate, so this runs 118 seconds after the activity was
            // created, not after the dialog opened. A dialog opened later is closed only if it is
            // still showing at that moment.
            public void onFinish() {

                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }

            }
        }.start();
    }

    /**
     * Immersive mode: hides the status and navigation bars while the layout keeps its full-screen
     * size. A swipe from the edge brings the bars back.
     */
    private void hideSystemUI() {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                // Hide navigation bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                // Hide status bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * Registers a new receiver on every resume; onStop unregisters it. Android delivers the
     * current connectivity state to a newly registered CONNECTIVITY_ACTION receiver, so the
     * receiver runs right after registration.
     */
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        receiver = new ShopDetailActivity.NetworkChangeReceiver();
        registerReceiver(receiver, filter);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map for the loaders. Until this runs, mMap is null and ApiCall draws no
        // marker.
        mMap = googleMap;
        mMap.setOnMarkerClickListener(this);

    }

    /**
     * Loads one shop by id for the current tenant and selected language, then fills every detail
     * view, the map and the image strip from the response. It uses its own queue, which is stopped
     * after either callback. The js argument is not sent; the request body is null.
     */
    public void ApiCall(final JSONObject js, final int shop_id) {
        // Sends the full request URL, prefixed with the device id, to the remote log before the
        // request itself is queued.
        getNewServerLog(android_id + Constants.URL_GET_PLACE_BY_SHP_ID
                + shop_id + "?tenant_id=" + ioUtils.getTenant().getTenant_id() + "&language_code=" + IOUtils.getShrSelectLanguage());
        RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequestWithHeader jsonObjReq = new JsonObjectRequestWithHeader(
                Request.Method.GET, Constants.URL_GET_PLACE_BY_SHP_ID
                + shop_id + "?tenant_id=" + ioUtils.getTenant().getTenant_id() + "&language_code=" + IOUtils.getShrSelectLanguage(), null,
                new Response.Listener<JSONObject>() {



                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response",Constants.URL_GET_PLACE_BY_SHP_ID
                                + shop_id + "?tenant_id=" + ioUtils.getTenant().getTenant_id() + "&language_code=" + IOUtils.getShrSelectLanguage());
                        Log.v("Response", response.toString());
                        try {
                            // When "status" is false nothing on screen changes. A missing "status"
                            // or "response" key throws JSONException, which the catch below logs.
                            if (response.getBoolean("status")) {

                                /* getting new shop details*/
                                JSONObject object = response.getJSONObject("response");

                                Gson gson = new Gson();
                                // Gson fills places, which drives phones, timings, status and
                                // Facebook. The direct getString calls below throw on any missing
                                // key. Views set before that point keep their new values, and the
                                // rest keep the previous shop's values.
                                places = gson.fromJson(object.toString(), Places.class);

                                shop_name = object.getString("shop_name");
                                String shop_address = object.getString("shop_address");
                                String shop_zipcode = object.getString("zipcode");
                                String shop_city = object.getString("city");
                                // These reads keep no value; they only fail when the key is
                                // missing.
                                object.getString("description");
                                String shop_current_timings = object.getString("shop_current_timings");
                                object.getBoolean("is_closed");
                                shop_web = object.getString("shop_web");
                                shop_email = object.getString("shop_email");
                                shop_longitude = object.getString("shop_longitude");
                                shop_lattitude = object.getString("shop_lattitude");
                                object.getString("logo_small_path");

                                txt_shopname.setText(shop_name);


                                // rel_call is hidden only when both numbers are non-null and
                                // empty. In every other case it is shown and rel_mobile starts
                                // collapsed.
                                if ((places.getShop_phone() != null && places.getTelephone() != null) && (TextUtils.isEmpty(places.getShop_phone()) && TextUtils.isEmpty(places.getTelephone()))) {

                                    rel_call.setVisibility(View.GONE);
                                    rel_mobile.setVisibility(View.GONE);


                                } else {
                                    rel_call.setVisibility(View.VISIBLE);
                                    rel_mobile.setVisibility(View.GONE);

                                }
                                // Cleared first so that the count below reflects only the current
                                // shop's numbers.
                                arrmobnolist.clear();
                                if (!TextUtils.isEmpty(places.getShop_phone())) {


                                    txt_call.setText(places.getShop_phone());
                                    arrmobnolist.add(places.getShop_phone());

                                }
                                if (!TextUtils.isEmpty(places.getTelephone())) {

                                    arrmobnolist.add(places.getTelephone());

                                }

                                // With two numbers both texts are filled. Otherwise the expand
                                // arrow is hidden because there is no second row to show.
                                if (arrmobnolist.size() > 1) {


                                    txt_call.setText(places.getShop_phone());
                                    txt_call.setVisibility(View.VISIBLE);
                                    txt_mobile.setText(places.getTelephone());
                                    rel_call.setVisibility(View.VISIBLE);
                                    rel_mobile.setVisibility(View.GONE);

                                } else {
                                    img_call_Arrow.setVisibility(View.GONE);
                                }

                                // Example: shop_phone "111", telephone empty shows "111" without
                                // an arrow. Both empty and shop_phone "222" shows "222" without an
                                // arrow. Both set shows shop_phone in txt_call, telephone in
                                // txt_mobile, and an arrow that expands the second row.
                                if (TextUtils.isEmpty(places.getTelephone()) && !TextUtils.isEmpty(places.getShop_phone())) {

                                    txt_call.setText(places.getShop_phone());
                                    rel_call.setVisibility(View.VISIBLE);
                                    rel_mobile.setVisibility(View.GONE);
                                    img_call_Arrow.setVisibility(View.GONE);

                                } else if (!TextUtils.isEmpty(places.getTelephone()) && TextUtils.isEmpty(places.getShop_phone())) {

                                    txt_call.setText(places.getTelephone());
                                    rel_call.setVisibility(View.VISIBLE);
                                    rel_mobile.setVisibility(View.GONE);
                                    img_call_Arrow.setVisibility(View.GONE);

                                } else if (!TextUtils.isEmpty(places.getTelephone()) && !TextUtils.isEmpty(places.getShop_phone())) {
                                    txt_mobile.setText(places.getTelephone());
                                    txt_call.setText(places.getShop_phone());
                                    rel_call.setVisibility(View.VISIBLE);
                                    rel_mobile.setVisibility(View.GONE);
                                    img_call_Arrow.setVisibility(View.VISIBLE);

                                }
                                // Text containing a "." is shown as converted from HTML. Other
                                // text gets four spaces after its first three characters, so
                                // "Mon10-18" is shown as "Mon    10-18". Math.min keeps strings
                                // shorter than three characters intact.
                                if (places.getShop_current_timings() != null) {
                                    if (places.getShop_current_timings().contains(".")) {
                                        String html_current_day = Html.fromHtml(places.getShop_current_timings()).toString();
                                        txt_shoptime.setText(html_current_day);
                                    } else {
                                        String html_current_day = Html.fromHtml(places.getShop_current_timings()).toString();
                                        String str_1 = html_current_day.substring(0, Math.min(3, html_current_day.length()));
                                        String str_lastchar = str_1 + "    " + html_current_day.substring(Math.min(3, html_current_day.length()), html_current_day.length());
                                        txt_shoptime.setText(str_lastchar);
                                    }
                                }

                                // An empty shop_timings list skips the whole hours rebuild, so
                                // timeArrayList and the hours views keep the previous shop's
                                // content.
                                strtime = new String[places.getShop_timings().size()];
                                if (strtime.length == 0) {
                                } else {
                                    for (int i = 0; i < places.getShop_timings().size(); i++) {
                                        // Appends to text kept from earlier loads; see webtime.
                                        webtime = webtime + places.getShop_timings().get(i) + "\n";
                                        strtimefnl = webtime;

                                    }

                                    timeArrayList.clear();
                                    if (places.getShop_current_timings() != null) {
                                        arrayListday.clear();

                                        // strip the table markup from each opening-hours row
                                        for (int i = 0; i < places.getShop_timings().size(); i++) {
                                            time = "";
                                            time = time + places.getShop_timings().get(i);
                                            time = time.replaceAll("<tr>", "");
                                            time = time.replaceAll("</tr>", "");
                                            time = time.replaceAll("</td>", " ");
                                            time = time.replaceAll("<td>", "");
                                            // Example row "<tr><td>Mon</td><td>10-18</td></tr>"
                                            // becomes "Mon10-18 " after stripping, giving mString
                                            // "Mon" and str_2 "10-18 ". Each stripped row must be
                                            // at least three characters long, or substring throws.
                                            String mString = time.substring(0, 3);
                                            Log.e("!!!!!!!!!  mString", "" + mString);
                                            Log.e("!!!!!!!!!  mString", "" + time.substring(3, time.length()));

                                            time.substring(3);
                                            String str_2 = time.substring(3);
                                            // A row containing "." is kept whole in the first
                                            // column and not split into a day and hours.
                                            if (time.contains(".")) {
                                                timeArrayList.add(new ListViewTime(time, ""));
                                            } else {
                                                timeArrayList.add(new ListViewTime(mString, str_2));
                                            }
                                            String joinstr = mString + " " + time.substring(3, time.length());
                                            arrayListday.add(mString);
                                            // arrayListdayfirst is never cleared in this class, so
                                            // it keeps growing with each load, unlike
                                            // arrayListday.
                                            arrayListdayfirst.add(joinstr);
                                        }
                                        // After a load, the one-line current-day row is visible
                                        // and the expanded list is hidden. ischecktime is not
                                        // reset here.
                                        if (TextUtils.isEmpty(time) && TextUtils.isEmpty(shop_current_timings) && time == null && shop_current_timings == null) {
                                            findViewById(R.id.rel_time).setVisibility(View.GONE);
                                            findViewById(R.id.rel_time1).setVisibility(View.GONE);
                                        } else {
                                            findViewById(R.id.rel_time).setVisibility(View.VISIBLE);
                                            findViewById(R.id.rel_time1).setVisibility(View.GONE);
                                        }
                                    }
                                }


                                // Status is shown only when show_shop_status is true. is_closed
                                // then picks the localised "Closed now" label, otherwise "Open
                                // now".
                                if (!places.isShow_shop_status()) {
                                    rel_status.setVisibility(View.GONE);
                                } else {
                                    if (places.isShow_shop_status()) {
                                        device_language = IOUtils.getShrSelectLanguage();

                                        rel_status.setVisibility(View.VISIBLE);
                                        if (!places.is_closed()) {

                                            txt_status.setText(IOUtils.setLabels(context, "Open now", device_language));

                                        } else {
                                            txt_status.setText(IOUtils.setLabels(context, "Closed now", device_language));

                                        }


                                    }

                                }
                                // Email is taken from myList, not from the response. It is shown
                                // only when the trimmed value is non-empty and not the text
                                // "null". This method never hides rel_email; the receiver path
                                // hides it before calling here.
                                if (!TextUtils.isEmpty(myList.get(recycleview_index).getShop_email().trim()) && !myList.get(recycleview_index).getShop_email().equalsIgnoreCase("") && !myList.get(recycleview_index).getShop_email().equalsIgnoreCase("null")) {

                                    rel_email.setVisibility(View.VISIBLE);
                                    txt_email.setText(myList.get(recycleview_index).getShop_email());
                                }

                                Log.v("%%%%%%%",""+shop_web);

                                // An empty web value leaves rel_web as it was. Otherwise the row
                                // is shown with a localised "Visit Website" label; the address
                                // itself is read again from myList when the link is opened.
                                String weburl = myList.get(recycleview_index).getShop_web();
                                if(TextUtils.isEmpty(weburl))
                                {

                                }
                                else {
                                    rel_web.setVisibility(View.VISIBLE);
                                    if (weburl.startsWith("http://") || weburl.startsWith("https://")) {
                                        txt_web.setText(IOUtils.setLabels(context, "Visit Website", device_language));
                                        rel_web.setVisibility(View.VISIBLE);
                                    } else {
                                        weburl = "http://" + weburl;
                                        txt_web.setText(IOUtils.setLabels(context, "Visit Website", device_language));
                                    }
                                }
                                // The label is built from localised "See", the shop name from
                                // myList and localised "on Facebook", for example "See Café on
                                // Facebook" in English.
                                if (!TextUtils.isEmpty(places.getShop_facebook())) {
                                    rel_facebook.setVisibility(View.VISIBLE);
                                    txt_facebook.setText(IOUtils.setLabels(context, "See", device_language) + " " + myList.get(recycleview_index).getShop_name() + " " + IOUtils.setLabels(context, "on Facebook", device_language));
                                }

                                // The text "null" hides the address row. Otherwise a trailing
                                // comma is dropped and empty, "null" or "0" zip codes are blanked.
                                // Example: "Main St 1," with zip "0" and city "Town" is shown as
                                // "Main St 1\n Town"; the final trim only strips the ends.
                                if (shop_address.equalsIgnoreCase("null") ) {
                                    rel_address.setVisibility(View.GONE);

                                } else {
                                    if (shop_address.endsWith(",")) {
                                        shop_address = shop_address.substring(0, shop_address.length() - 1);
                                    }
                                    rel_address.setVisibility(View.VISIBLE);
                                    if (shop_address==null || TextUtils.isEmpty(shop_address) || shop_address.equalsIgnoreCase("null")) {
                                        shop_address = "";
                                    }
                                    if (shop_zipcode==null || TextUtils.isEmpty(shop_zipcode) || shop_zipcode.equalsIgnoreCase("null")||shop_zipcode.equalsIgnoreCase("0")) {
                                        shop_zipcode = "";
                                    }
                                    if (shop_city == null ||TextUtils.isEmpty(shop_city)||  shop_city.equalsIgnoreCase("null")) {
                                        shop_city = "";
                                    }
                                    txt_address.setText(((shop_address.trim()) + "\n" + shop_zipcode.trim() + " " + shop_city).trim());
                                }


                                // Removes the previous shop's marker so that only the current one
                                // is drawn. The map may not be ready yet when the first shop arrives.
                                if (mMap != null) {
                                    mMap.clear();
                                }



                                // Coordinates must parse as doubles; a non-numeric value throws
                                // NumberFormatException, which the JSONException catch does not
                                // cover.
                                if (mMap != null && !TextUtils.isEmpty(shop_lattitude) && !TextUtils.isEmpty(shop_longitude)) {
                                    MarkerOptions options;
                                    LatLng latLng;

                                    // The restaurant pin is used when the screen was opened from
                                    // "ResturantList" or the shop's business_type_id is 2; every
                                    // other case uses the shop pin. activityName must not be null
                                    // here.
                                    if( (activityName.equalsIgnoreCase("ResturantList")) || myList.get(recycleview_index).getBusiness_type_id()==2) {
                                        latLng = new LatLng(Double.parseDouble(shop_lattitude), Double.parseDouble(shop_longitude));
                                        options = new MarkerOptions()
                                                .snippet(shop_address + " " + shop_zipcode + " " + shop_city)
                                                .icon(BitmapDescriptorFactory
                                                        .fromResource(R.drawable.restaurant_pin)).anchor(0.5f, 0.5f);
                                        options.position(latLng);
                                        Marker marker = mMap.addMarker(options);

                                        marker.setTitle(shop_name);
                                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                        builder.include(marker.getPosition());
                                        // Jumps straight to the shop at zoom 15, without
                                        // animation.
                                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

                                    }else {
                                        latLng = new LatLng(Double.parseDouble(shop_lattitude), Double.parseDouble(shop_longitude));
                                    options = new MarkerOptions()
                                            .snippet(shop_address + " " + shop_zipcode + " " + shop_city)
                                            .icon(BitmapDescriptorFactory
                                                    .fromResource(R.drawable.butikker_pin)).anchor(0.5f, 0.5f);
                                    options.position(latLng);
                                    Marker marker = mMap.addMarker(options);

                                    marker.setTitle(shop_name);
                                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                    builder.include(marker.getPosition());
                                  mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                                }}





                                // Each image entry needs "shop_logo_medium_path_largescreen".
                                // Width and height are copied only when present.
                                JSONArray jsonArray = object.getJSONArray("shop_images");
                                imageDetailsArrayList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object1 = jsonArray.getJSONObject(i);
                                    ImageDetails imageDetails = new ImageDetails();
                                    imageDetails.setShop_logo_medium_path_largescreen(object1.getString("shop_logo_medium_path_largescreen"));
                                    if (object1.has("width")) {
                                        imageDetails.setWidth(object1.getString("width"));
                                    }
                                    if (object1.has("height")) {
                                        imageDetails.setHeight(object1.getString("height"));
                                    }
                                    imageDetailsArrayList.add(imageDetails);
                                }

                                // The adapter is replaced only when there is at least one image. A
                                // shop without images therefore leaves the previous shop's images
                                // on screen.
                                if (imageDetailsArrayList.size() > 0) {
                                    Log.v("@@@@@@@", "" + imageDetailsArrayList.toString());
                                    LinearLayoutManager horizontalLayoutManager
                                            = new LinearLayoutManager(ShopDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                    recyclerView.setLayoutManager(horizontalLayoutManager);
                                    adapter = new MyRecyclerViewAdapter(ShopDetailActivity.this, imageDetailsArrayList);
                                    adapter.setClickListener(ShopDetailActivity.this);
                                    recyclerView.setAdapter(adapter);

                                }

                                // Hides the arrows at the list bounds (index 0, and size - 3) once
                                // the shop has loaded.
                                if (recycleview_index == 0 && myList.size() != 0) {
                                    imgLeftArrow.setVisibility(View.GONE);
                                }
                                if (myList.size() > 0 && recycleview_index == myList.size() - 3) {
                                    Log.v("@@@@ Current index", "" + recycleview_index);
                                    imgRightArrow.setVisibility(View.GONE);
                                }

                                // Shows the sections that the arrow and swipe handlers hid before
                                // the request.
                                rel_shop_detail.setVisibility(View.VISIBLE);
                                imgDirectionShop.setVisibility(View.VISIBLE);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Sends the stack trace, prefixed with the device id, to the remote
                            // log.
                            getNewServerLog(" - " + IOUtils.getDeviceId(ShopDetailActivity.this) +Log.getStackTraceString(e));

                        }
                        // The queue was created just for this request, so it is stopped once the
                        // response is handled.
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

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every place request carries the token from IOUtils as its Authorization header.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", ioUtils.getToken());

                return params;
            }
        };
        // An 80-second timeout with zero retries, so a slow server produces a single error
        // callback.
        int socketTimeout = 80000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
        jsonObjReq.setRetryPolicy(policy);
        queue.add(jsonObjReq);

    }

    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * Only logs the reported position.
     */
    public void onItemPosition(int position) {

        Log.e("selected position", String.valueOf(position));

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    /**
     * Returning false keeps the map's default marker behaviour, which opens the info window and
     * centres the camera on the marker.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Unregisters the receiver created in onResume. An IllegalArgumentException from a receiver
     * that was not registered is caught and sent to the remote log instead of crashing.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();

            getNewServerLog(" - " +Log.getStackTraceString(e));
        }
    }

    /**
     * Asks the server for this screen's own coordinates by ANDROID_ID, then opens a Google Maps
     * link in WeblinkActivity. It uses the shared queue from getScreenQueue, which is not stopped
     * here.
     */
    private void LargeScreenLatLong(final JSONObject js) {
        JsonObjectRequestWithHeader objectRequest = new JsonObjectRequestWithHeader(
                Request.Method.GET, (Constants.LARGE_SCREEN_LOCATION + android_id)
                , js,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {

                        Log.e("Response", Constants.LARGE_SCREEN_LOCATION + android_id);
                        Log.e("Response", response.toString());
                        String url;
                        if (response != null) {
                            try {
                                String Latitude;
                                String Longitude;
                                // The listener is untyped, so the response is turned back into a
                                // string and parsed again. A missing "response", "lattitude" or
                                // "longitude" key ends in the catch below and opens no link.
                                JSONObject jsonObject = new JSONObject(response.toString());
                                JSONObject json=jsonObject.getJSONObject("response");
                                Latitude=json.getString("lattitude");
                                Longitude=json.getString("longitude");
                                // without the screen's own location only the shop is shown, otherwise a route to it
                                if (TextUtils.isEmpty(Latitude) || TextUtils.isEmpty(Longitude)) {
                                    url = "http://maps.google.com/maps?q="+shop_lattitude+","+shop_longitude;
                                    Intent intent = new Intent(ShopDetailActivity.this, WeblinkActivity.class);
                                    intent.putExtra("weburl", url);
                                    startActivity(intent);
                                } else {
                                    // Example: screen at a,b and shop at c,d gives
                                    // "saddr=a,b&daddr=c,d&dirflg=d", a driving route from the
                                    // screen to the shop.
                                    url = "http://maps.google.com/maps?saddr="+Latitude +","+ Longitude + "&daddr=" +shop_lattitude+","+shop_longitude+ "&dirflg=d";
                                    Intent intent = new Intent(ShopDetailActivity.this, WeblinkActivity.class);
                                    intent.putExtra("weburl", url);
                                    startActivity(intent);

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                getNewServerLog(" - " + IOUtils.getDeviceId(ShopDetailActivity.this) +Log.getStackTraceString(e));
                            }

                        }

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
            }
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", ioUtils.getToken());
                return params;
            }
        };
        int socketTimeout = 80000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
        objectRequest.setRetryPolicy(policy);

        // Shared with setDataSwipe.
        RequestQueue queue = getScreenQueue();
        queue.add(objectRequest);
    }

    /**
     * Reacts to connectivity broadcasts: on a new connection it reports any stored offline record
     * and reloads the shop, weather and languages; when no network is connected it stores an
     * offline record.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            Log.v(LOG_TAG, "Receieved notification about network status");
            isNetworkAvailable(context);


        }

        /**
         * Returns true as soon as any network reports CONNECTED and false otherwise. The return
         * value is not used; the work happens in the side effects.
         */
        private boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            // Only a change from disconnected to connected reloads. Repeated
                            // connected broadcasts return true without doing anything else.
                            if (!isConnected) {
                                Log.v(LOG_TAG, "Now you are connected to Internet!");
                                isConnected = true;
                                Log.v(LOG_TAG, "Api call");
                                // The database read and the log calls run off the main thread. All
                                // view work is then posted back with runOnUiThread.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        try {
                                            IntrenetStatus internet_status = db_internet.getInternetId();
                                            // report the stored offline status, then clear it
                                            if (internet_status != null && !internet_status.getStatus().equalsIgnoreCase("") && !TextUtils.isEmpty(internet_status.getStatus())) {
                                                // Sends the stored offline message with its
                                                // timestamp, then a reconnect message with the
                                                // current time, and deletes the record so it is
                                                // reported only once.
                                                getNewServerLog(IOUtils.getDeviceId(ShopDetailActivity.this) + internet_status.getStatus() + internet_status.getDate() + " ");
                                                getNewServerLog(IOUtils.getDeviceId(ShopDetailActivity.this) + "Now you are connected to Internet!" + IOUtils.getCurrentdate());
                                                db_internet.deleteInternetTable();
                                            }
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        // Re-reads the extras on every reconnect.
                                                        // recycleview_index is not reset, so the reload
                                                        // shows the shop the user last moved to.
                                                        if (getIntent().hasExtra("shopid")) {

                                                            shop_id = getIntent().getIntExtra("shopid", 0);
                                                        }
                                                        if (getIntent().hasExtra("activityName")) {
                                                            activityName = getIntent().getStringExtra("activityName").trim();
                                                        }
                                                        if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {

                                                            // Hides the optional rows before the reload, because
                                                            // ApiCall shows them but does not hide them.
                                                            rel_email.setVisibility(View.GONE);
                                                            rel_web.setVisibility(View.GONE);
                                                            rel_facebook.setVisibility(View.GONE);
                                                            JSONObject jsonObject = new JSONObject();
                                                            // The weather fetch runs whenever a tenant id is
                                                            // set, even if the network check below fails.
                                                            fetchData(ShopDetailActivity.this);
                                                            if (IOUtils.isNetworkAvailable(ShopDetailActivity.this)) {
                                                                getLangugae(new JSONObject());
                                                                // Reloads the current shop from myList. The catch
                                                                // below also covers an OutOfMemoryError and a bad
                                                                // index, and sends them to the remote log.
                                                                ApiCall(jsonObject, myList.get(recycleview_index).getShop_id());
                                                            }
                                                        }

                                                    } catch (Exception | OutOfMemoryError e) {
                                                        e.printStackTrace();
                                                        getNewServerLog(" - " + IOUtils.getDeviceId(ShopDetailActivity.this) + Log.getStackTraceString(e));
                                                    }

                                                }
                                            });
                                        } catch (Exception ex) {
                                            Log.i("---", "Exception in thread");
                                            getNewServerLog(" - " + IOUtils.getDeviceId(ShopDetailActivity.this) +Log.getStackTraceString(ex));
                                        }
                                    }
                                }.start();

                            }
                            return true;
                        }
                    }
                }
            }
            // Reached when no network is CONNECTED. The old record is deleted before a new offline
            // message with the current date is stored, and the flag is cleared so the next
            // connection reloads.
            Log.v(LOG_TAG, "You are not connected to Internet!");
            db_internet.deleteInternetTable();
            //insert
            db_internet.addInternetStatus(new IntrenetStatus("You are not connected to Internet!", IOUtils.getCurrentdate()));
            isConnected = false;
            return false;
        }
    }

    /**
     * Binds timeArrayList to recycle_time with a new CustomAdapter. A vertical layout manager is
     * created only for a non-empty list; otherwise the previous one is reused, which is null
     * before the first non-empty call.
     */
    public void getList() {

        if (timeArrayList.size() != 0) {
            mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        }

        recycle_time.setLayoutManager(mLayoutManager);
        customAdapter = new CustomAdapter(this, timeArrayList, new CustomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                Log.v("Click", "");
                // Tapping any row collapses the expanded list.
                getTime();
            }
        });
        recycle_time.setAdapter(customAdapter);
    }

    /**
     * Collapses the hours list only when it is expanded, and sets ischecktime so the next toggle
     * expands it again.
     */
    public void getTime() {
        if (!ischecktime) {


            findViewById(R.id.rel_time1).setVisibility(View.GONE);
            findViewById(R.id.rel_time).setVisibility(View.VISIBLE);
            imgtimeArrow.setImageDrawable(getResources().getDrawable(R.drawable.dropdownimage));
            ischecktime = true;

        }
    }

    private void onItemChanged(ImageDetails item) {


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // Touches that reach the activity outside lin_main go to the same gesture detector and are
        // always consumed.
        gestureDetectorCompat.onTouchEvent(event);
        return true;


    }
    /**
     * Moves forward one shop, the same way the right arrow does, but without the tenant check. The
     * detail sections are hidden first, even when the index is already at its limit.
     */
    public void SwipeLeft() {

        rel_email.setVisibility(View.GONE);
        rel_web.setVisibility(View.GONE);
        rel_facebook.setVisibility(View.GONE);
        rel_shop_detail.setVisibility(View.GONE);
        imgDirectionShop.setVisibility(View.GONE);

        // Example with 10 shops: index 6 moves to 7 and loads that shop. At 7 only the right arrow
        // is hidden and nothing loads.
        if (myList.size() > 0 && recycleview_index < myList.size() - 3) {

            Log.v("@@@@ Current index", "" + recycleview_index);
            recycleview_index = recycleview_index + 1;
            JSONObject jsonObject = new JSONObject();

            Log.v("@@@@ next index", "" + recycleview_index);

            imgRightArrow.setVisibility(View.VISIBLE);
            imgLeftArrow.setVisibility(View.VISIBLE);
            if (IOUtils.isNetworkAvailable(this)) {
                setDataSwipe(jsonObject, myList.get(recycleview_index).getShop_id());
            }
        } else if (myList.size() > 0 && recycleview_index == myList.size() - 3) {
            Log.v("@@@@ Current index", "" + recycleview_index);
            imgRightArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the shop for an arrow or swipe. It fills the same views as ApiCall, with these
     * differences: it uses the shared queue, sends no log line first, always sets the status text,
     * hides empty email, web and Facebook rows, and moves the camera only after the map has
     * loaded.
     */
    public void setDataSwipe(final JSONObject js, final int shop_id) {

        // The shared queue is not stopped here, unlike the per-call queue in ApiCall.
        RequestQueue queue = getScreenQueue();
        JsonObjectRequestWithHeader jsonObjReq = new JsonObjectRequestWithHeader(
                Request.Method.GET, Constants.URL_GET_PLACE_BY_SHP_ID
                + shop_id + "?tenant_id=" + ioUtils.getTenant().getTenant_id() + "&language_code=" + IOUtils.getShrSelectLanguage(), null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response",Constants.URL_GET_PLACE_BY_SHP_ID
                                + shop_id + "?tenant_id=" + ioUtils.getTenant().getTenant_id());
                        Log.v("Response", response.toString());

                        try {
                            if (response.getBoolean("status")) {

                                /* getting new shop details*/
                                JSONObject object = response.getJSONObject("response");

                                Gson gson = new Gson();
                                places = gson.fromJson(object.toString(), Places.class);

                                shop_name = object.getString("shop_name");

                                String shop_address = object.getString("shop_address");

                                String shop_zipcode = object.getString("zipcode");
                                String shop_city = object.getString("city");
                                object.getString("description");
                                String shop_current_timings = object.getString("shop_current_timings");
                                // Read directly from the JSON. A missing "is_closed" key throws
                                // JSONException before any view is changed.
                                Boolean shop_isclosed = object.getBoolean("is_closed");
                                shop_web = object.getString("shop_web");
                                shop_email = object.getString("shop_email");
                                shop_longitude = object.getString("shop_longitude");
                                shop_lattitude = object.getString("shop_lattitude");
                                object.getString("logo_small_path");

                                txt_shopname.setText(shop_name);


                                if ((places.getShop_phone() != null && places.getTelephone() != null) && (TextUtils.isEmpty(places.getShop_phone()) && TextUtils.isEmpty(places.getTelephone()))) {

                                    rel_call.setVisibility(View.GONE);
                                    rel_mobile.setVisibility(View.GONE);


                                } else {
                                    rel_call.setVisibility(View.VISIBLE);
                                    rel_mobile.setVisibility(View.GONE);

                                }
                                arrmobnolist.clear();
                                if (!TextUtils.isEmpty(places.getShop_phone())) {


                                    txt_call.setText(places.getShop_phone());
                                    arrmobnolist.add(places.getShop_phone());

                                }
                                if (!TextUtils.isEmpty(places.getTelephone())) {

                                    arrmobnolist.add(places.getTelephone());

                                }

                                if (arrmobnolist.size() > 1) {


                                    txt_call.setText(places.getShop_phone());
                                    txt_mobile.setText(places.getTelephone());
                                    txt_call.setVisibility(View.VISIBLE);
                                    rel_call.setVisibility(View.VISIBLE);
                                    rel_mobile.setVisibility(View.GONE);

                                } else {
                                    img_call_Arrow.setVisibility(View.GONE);
                                }

                                if (TextUtils.isEmpty(places.getTelephone()) && !TextUtils.isEmpty(places.getShop_phone())) {

                                    txt_call.setText(places.getShop_phone());
                                    rel_call.setVisibility(View.VISIBLE);
                                    rel_mobile.setVisibility(View.GONE);
                                    img_call_Arrow.setVisibility(View.GONE);

                                } else if (!TextUtils.isEmpty(places.getTelephone()) && TextUtils.isEmpty(places.getShop_phone())) {

                                    txt_call.setText(places.getTelephone());
                                    rel_call.setVisibility(View.VISIBLE);
                                    rel_mobile.setVisibility(View.GONE);
                                    img_call_Arrow.setVisibility(View.GONE);

                                } else if (!TextUtils.isEmpty(places.getTelephone()) && !TextUtils.isEmpty(places.getShop_phone())) {
                                    txt_mobile.setText(places.getTelephone());
                                    txt_call.setText(places.getShop_phone());
                                    rel_call.setVisibility(View.VISIBLE);
                                    rel_mobile.setVisibility(View.GONE);
                                    img_call_Arrow.setVisibility(View.VISIBLE);

                                }
                                if (places.getShop_current_timings() != null) {
                                    if (places.getShop_current_timings().contains(".")) {
                                        String html_current_day = Html.fromHtml(places.getShop_current_timings()).toString();
                                        txt_shoptime.setText(html_current_day);
                                    } else {
                                        String html_current_day = Html.fromHtml(places.getShop_current_timings()).toString();
                                        String str_1 = html_current_day.substring(0, Math.min(3, html_current_day.length()));
                                        String str_lastchar = str_1 + "    " + html_current_day.substring(Math.min(3, html_current_day.length()), html_current_day.length());
                                        txt_shoptime.setText(str_lastchar);
                                    }
                                }
                                strtime = new String[places.getShop_timings().size()];
                                if (strtime.length == 0) {
                                } else {
                                    for (int i = 0; i < places.getShop_timings().size(); i++) {
                                        webtime = webtime + places.getShop_timings().get(i) + "\n";
                                        strtimefnl = webtime;

                                    }

                                    timeArrayList.clear();
                                    if (places.getShop_current_timings() != null) {
                                        arrayListday.clear();

                                        // strip the table markup from each opening-hours row
                                        for (int i = 0; i < places.getShop_timings().size(); i++) {
                                            time = "";
                                            time = time + places.getShop_timings().get(i);
                                            time = time.replaceAll("<tr>", "");
                                            time = time.replaceAll("</tr>", "");
                                            time = time.replaceAll("</td>", " ");
                                            time = time.replaceAll("<td>", "");
                                            String mString = time.substring(0, 3);
                                            Log.e("!!!!!!!!!  mString", "" + mString);
                                            Log.e("!!!!!!!!!  mString", "" + time.substring(3, time.length()));

                                            time.substring(3);
                                            String str_2 = time.substring(3);
                                            if (time.contains(".")) {
                                                timeArrayList.add(new ListViewTime(time, ""));
                                            } else {
                                                timeArrayList.add(new ListViewTime(mString, str_2));
                                            }
                                            String joinstr = mString + " " + time.substring(3, time.length());
                                            arrayListday.add(mString);
                                            arrayListdayfirst.add(joinstr);
                                        }
                                        if (TextUtils.isEmpty(time) && TextUtils.isEmpty(shop_current_timings) && time == null && shop_current_timings == null) {
                                            findViewById(R.id.rel_time).setVisibility(View.GONE);
                                            findViewById(R.id.rel_time1).setVisibility(View.GONE);
                                        } else {
                                            findViewById(R.id.rel_time).setVisibility(View.VISIBLE);
                                            findViewById(R.id.rel_time1).setVisibility(View.GONE);
                                        }
                                    }
                                }


                                // The status text is set whether or not show_shop_status is true.
                                // rel_status keeps the visibility that ApiCall last gave it.
                                if (!shop_isclosed) {

                                    txt_status.setText(IOUtils.setLabels(context, "Open now", device_language));

                                } else {
                                    txt_status.setText(IOUtils.setLabels(context, "Closed now", device_language));
                                }
                                // Unlike ApiCall, there is no trim and no "null" check here. An
                                // empty email hides the row, and any other value, even "null", is
                                // shown.
                                if (TextUtils.isEmpty(myList.get(recycleview_index).getShop_email())) {

                                    rel_email.setVisibility(View.GONE);
                                } else {

                                    rel_email.setVisibility(View.VISIBLE);
                                    txt_email.setText(myList.get(recycleview_index).getShop_email());
                                }

                                Log.v("%%%%%%%",""+shop_web);
                                String weburl = myList.get(recycleview_index).getShop_web();

                                // An empty web value hides the row, so a shop without a site does
                                // not keep the previous shop's link row.
                                if(TextUtils.isEmpty(weburl))
                                {
                                    rel_web.setVisibility(View.GONE);
                                }
                                else {
                                    rel_web.setVisibility(View.VISIBLE);
                                    if (weburl.startsWith("http://") || weburl.startsWith("https://")) {
                                        txt_web.setText(IOUtils.setLabels(context, "Visit Website", device_language));
                                        rel_web.setVisibility(View.VISIBLE);
                                    } else {
                                        weburl = "http://" + weburl;
                                        txt_web.setText(IOUtils.setLabels(context, "Visit Website", device_language));
                                    }
                                }

                                if (TextUtils.isEmpty(places.getShop_facebook())) {
                                    rel_facebook.setVisibility(View.GONE);
                                } else {
                                    rel_facebook.setVisibility(View.VISIBLE);
                                    txt_facebook.setText(IOUtils.setLabels(context, "See", device_language) + " " + myList.get(recycleview_index).getShop_name() + " " + IOUtils.setLabels(context, "on Facebook", device_language));
                                }

                                // Unlike ApiCall, empty address, zip or city values are not
                                // blanked here; only the text "null" and a zip of "0" are.
                                if (shop_address.equalsIgnoreCase("null")) {
                                    rel_address.setVisibility(View.GONE);

                                } else {
                                    if (shop_address.endsWith(",")) {
                                        shop_address = shop_address.substring(0, shop_address.length() - 1);
                                    }
                                    rel_address.setVisibility(View.VISIBLE);
                                    if (shop_address==null || shop_address.equalsIgnoreCase("null")) {
                                        shop_address = "";
                                    }
                                    if (shop_zipcode==null || shop_zipcode.equalsIgnoreCase("null")||shop_zipcode.equalsIgnoreCase("0")) {
                                        shop_zipcode = "";
                                    }
                                    if (shop_city == null || shop_city.equalsIgnoreCase("null")) {
                                        shop_city = "";
                                    }
                                    txt_address.setText(((shop_address.trim()) + "\n" + shop_zipcode.trim() + " " + shop_city).trim());
                                }

                                // Requires onMapReady to have run, because mMap is used here
                                // without a null check.
                                mMap.clear();



                                if (!TextUtils.isEmpty(shop_lattitude) && !TextUtils.isEmpty(shop_longitude)) {

                                    // Double.valueOf throws NumberFormatException on non-numeric
                                    // coordinates; the JSONException catch does not cover that.
                                    LatLng latLng = new LatLng(Double.valueOf(shop_lattitude), Double.valueOf(shop_longitude));

                                    MarkerOptions options = null;

                                    // Uses the same pin rule as ApiCall. The title and snippet go
                                    // on the options here, and the snippet is trimmed.
                                    if( (activityName.equalsIgnoreCase("ResturantList")) ||  myList.get(recycleview_index).getBusiness_type_id()==2) {

                                        options = new MarkerOptions()
                                                .title(shop_name)
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.restaurant_pin))
                                                .snippet((shop_address + " " + shop_zipcode + " " + shop_city).trim())
                                                .anchor(0.5f, 0.5f);
                                        options.position(latLng);

                                    }else{
                                        options = new MarkerOptions()
                                                .title(shop_name)
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.butikker_pin))
                                                .snippet((shop_address + " " + shop_zipcode + " " + shop_city).trim())
                                                .anchor(0.5f, 0.5f);
                                        options.position(latLng);

                                    }

                                    // Adds to the builder field, so it collects every position
                                    // shown by swipes during this activity's life.
                                    builder.include(latLng);

                                    if (options != null) {
                                        Marker marker = mMap.addMarker(options);


                                        // Each call replaces the previous load callback. The
                                        // camera pans to the shop and then animates to zoom 15
                                        // once the map reports it has finished loading.
                                        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                                            @Override
                                            public void onMapLoaded() {
                                                mMap.moveCamera(CameraUpdateFactory
                                                        .newLatLng(latLng));
                                                mMap.animateCamera(CameraUpdateFactory.zoomTo(15));

                                            }
                                        });
                                    }
                                }

                                JSONArray jsonArray = object.getJSONArray("shop_images");
                                imageDetailsArrayList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object1 = jsonArray.getJSONObject(i);
                                    ImageDetails imageDetails = new ImageDetails();
                                    imageDetails.setShop_logo_medium_path_largescreen(object1.getString("shop_logo_medium_path_largescreen"));
                                    if (object1.has("width")) {
                                        imageDetails.setWidth(object1.getString("width"));
                                    }
                                    if (object1.has("height")) {
                                        imageDetails.setHeight(object1.getString("height"));
                                    }
                                    imageDetailsArrayList.add(imageDetails);
                                }

                                // Same rule as ApiCall: with no images, the previous strip stays.
                                if (imageDetailsArrayList.size() > 0) {
                                    Log.v("@@@@@@@", "" + imageDetailsArrayList.toString());
                                    LinearLayoutManager horizontalLayoutManager
                                            = new LinearLayoutManager(ShopDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                    recyclerView.setLayoutManager(horizontalLayoutManager);
                                    adapter = new MyRecyclerViewAdapter(ShopDetailActivity.this, imageDetailsArrayList);
                                    adapter.setClickListener(ShopDetailActivity.this);
                                    recyclerView.setAdapter(adapter);

                                }

                                if (recycleview_index == 0 && myList.size() != 0) {
                                    imgLeftArrow.setVisibility(View.GONE);
                                }
                                if (myList.size() > 0 && recycleview_index == myList.size() - 3) {
                                    Log.v("@@@@ Current index", "" + recycleview_index);
                                    imgRightArrow.setVisibility(View.GONE);
                                }

                                rel_shop_detail.setVisibility(View.VISIBLE);
                                imgDirectionShop.setVisibility(View.VISIBLE);

                            }
                        } catch (JSONException e) {
                            getNewServerLog(" - " + IOUtils.getDeviceId(ShopDetailActivity.this) +Log.getStackTraceString(e));
                            e.printStackTrace();
                        }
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
            }
        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", ioUtils.getToken());
                return params;
            }

        };
        int socketTimeout = 80000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
        jsonObjReq.setRetryPolicy(policy);
        queue.add(jsonObjReq);


    }


    /**
     * Moves back one shop, like the left arrow, but without the tenant check. At index 0 it does
     * nothing: the sections stay visible and the left arrow is not hidden.
     */
    public void SwipeRight() {


        // Example: from index 3 it hides the sections, moves to 2 and loads that shop if the
        // network is available.
        if (recycleview_index != 0 && myList.size() != 0) {

            rel_email.setVisibility(View.GONE);
            rel_web.setVisibility(View.GONE);
            rel_facebook.setVisibility(View.GONE);
            rel_shop_detail.setVisibility(View.GONE);
            imgDirectionShop.setVisibility(View.GONE);

            Log.v("@@@@ Current index", "" + recycleview_index);
            recycleview_index = recycleview_index - 1;
            Log.v("@@@@ pre index", "" + recycleview_index);


            JSONObject jsonObject = new JSONObject();
            if (IOUtils.isNetworkAvailable(this)) {
                setDataSwipe(jsonObject, myList.get(recycleview_index).getShop_id());
            }
        } else if (recycleview_index == 0 && myList.size() != 0) {

        }


    }

    /**
     * Fetches the forecast and hands it to ParseJson, which writes the header date line. Each call
     * creates a new queue in requestQueue; both callbacks stop that queue once the single request
     * has finished.
     */
    public void fetchData(Context contex) {
        device_language = IOUtils.getShrSelectLanguage();
        requestQueue = Volley.newRequestQueue(this);

        StringRequest strReq = new StringRequest(Request.Method.GET, FORECAST_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // When the body does not parse, the previous weathgerJosonViewer is still passed
                // to ParseJson, so the header keeps the last forecast.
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
                // VolleyError's toString is just the class name when the error has no message.
                // This branch therefore matches an AuthFailureError without a message, and only
                // then keeps the raw body in responseString.
                if (error.toString().equalsIgnoreCase("com.android.volley.AuthFailureError")) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        System.out.println("STATUS CODE :- " + networkResponse.statusCode);
                        try {
                            responseString = new String(networkResponse.data,
                                    HttpHeaderParser.parseCharset(networkResponse.headers));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            getNewServerLog(" - " + IOUtils.getDeviceId(ShopDetailActivity.this) +Log.getStackTraceString(e));
                        }

                    }
                }

                requestQueue.stop();
            }
        });
        // A 5-second timeout with zero retries.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
            requestQueue.add(strReq);
        } else {
            requestQueue.add(strReq);
        }
    }

    /**
     * For each forecast interval whose start date is today and whose end is today or tomorrow, it
     * writes one header line to txt_date: localised weekday in upper case, "dd MMMM yyyy" in the
     * selected language, and the rounded temperature in °C. Later matches overwrite earlier ones
     * with the same text.
     */
    public void ParseJson() {
        device_language = IOUtils.getShrSelectLanguage();
        if (weathgerJosonViewer != null) {
            longintervalarr1.clear();
            today_aray_value = new ArrayList<String>();
            // getUpdate must return at least 10 characters, and each interval's start and end at
            // least 19, or substring throws.
            String datecutstring = weathgerJosonViewer.getUpdate().substring(0, 10);
            today_aray_value.clear();
            if (weathgerJosonViewer.getLongIntervals() != null && weathgerJosonViewer.getLongIntervals().size() > 0) {
                for (int i = 0; i < weathgerJosonViewer.getLongIntervals().size(); i++) {
                    String Start = weathgerJosonViewer.getLongIntervals().get(i).getStart();
                    String Start_11 = Start.substring(0, 19);
                    String end = weathgerJosonViewer.getLongIntervals().get(i).getEnd();
                    String end_11 = end.substring(0, 19);
                    String today_date = TodayDate();
                    String tomorrow_date = TomorrowDate();
                    String CutrrentDateStartSplit = weathgerJosonViewer.getLongIntervals().get(i).getStart();
                    String CutrrentDateEndSplit = weathgerJosonViewer.getLongIntervals().get(i).getEnd();
                    // Keeps the first 10 characters, the "yyyy-MM-dd" part, so it can be compared
                    // with TodayDate and TomorrowDate.
                    CutrrentDateStartSplit = CutrrentDateStartSplit.substring(0, 10);
                    CutrrentDateEndSplit = CutrrentDateEndSplit.substring(0, 10);
                    Calendar calender = Calendar.getInstance();
                    Date today_time = calender.getTime();
                    DateFormat formatter_new = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The formatter takes the selected language as a locale tag, so month
                        // names follow that language.
                        formatter_new = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(device_language));
                    }
                    String todayAsString = formatter_new.format(today_time);
                    // The weekday name uses the device's default locale; IOUtils.setLabels is then
                    // given that text to translate.
                    SimpleDateFormat todaysdf = new SimpleDateFormat("EEEE");
                    Date today = new Date();
                    String todaydayOfTheWeek = todaysdf.format(today);
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                    String currenttime = df.format(calender.getTime());

                    // interval lies within today
                    if (CutrrentDateStartSplit.contains(today_date) && CutrrentDateEndSplit.contains(today_date)) {

                        WeathgerJosonViewer.Temperature2 temprateure2 = new WeathgerJosonViewer.Temperature2();
                        // The values come from interval 0 whichever interval matched. Since the
                        // list was cleared at the start, get(0) always reads this first copy, so
                        // every match shows the same temperature.
                        temprateure2.setMax(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMax());
                        temprateure2.setMin(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMin());
                        temprateure2.setValue(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getValue());

                        WeathgerJosonViewer.Symbol2 sym2 = new WeathgerJosonViewer.Symbol2();
                        sym2.setN(weathgerJosonViewer.getLongIntervals().get(0).getSymbol().getN());
                        sym2.setVar(weathgerJosonViewer.getLongIntervals().get(0).getSymbol().getVar());

                        WeathgerJosonViewer.LongInterval longInterval = new WeathgerJosonViewer.LongInterval();
                        longInterval.setTemperature(temprateure2);
                        longInterval.setSymbol(sym2);
                        longintervalarr1.add(longInterval);
                        String temprature = String.valueOf(longintervalarr1.get(0).getTemperature().getValue());

                        if (!TextUtils.isEmpty(temprature)) {
                            double dbvalue = Double.valueOf(temprature);
                            // Uses the custom round below. For example, 7.5 is shown as 7 and 7.6
                            // as 8.
                            int temp00 = round(dbvalue);
                            txt_date.setText(IOUtils.setLabels(context, todaydayOfTheWeek.toUpperCase(), device_language) + " | " + IOUtils.setLabels(context, todayAsString, device_language) + " | " + temp00 + "\u00b0C");

                        }
                    } else if (CutrrentDateStartSplit.contains(today_date) && CutrrentDateEndSplit.contains(tomorrow_date)){
                        // interval runs from today into tomorrow
                        WeathgerJosonViewer.Temperature2 temprateure2 = new WeathgerJosonViewer.Temperature2();
                        temprateure2.setMax(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMax());
                        temprateure2.setMin(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMin());
                        temprateure2.setValue(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getValue());

                        WeathgerJosonViewer.LongInterval longInterval = new WeathgerJosonViewer.LongInterval();
                        longInterval.setTemperature(temprateure2);
                        // This branch copies only the temperature, with no symbol, because only
                        // the temperature is read back.
                        longintervalarr1.add(longInterval);
                        String temprature = String.valueOf(longintervalarr1.get(0).getTemperature().getValue());

                        if (!TextUtils.isEmpty(temprature)) {
                            double dbvalue = Double.valueOf(temprature);
                            int temp00 = round(dbvalue);
                            txt_date.setText(IOUtils.setLabels(context, todaydayOfTheWeek.toUpperCase(), device_language) + " | " + IOUtils.setLabels(context, todayAsString, device_language) + " | " + temp00 + "\u00b0C");

                        }
                    }

                }
            }
        }
    }

    // rounds half towards zero
    private int round(double d) {
        // Example: 2.5 gives i = 2 and fraction 0.5, so 2. -2.7 gives i = 2 and fraction 0.7, so
        // -3. -0.5 gives 0.
        double dAbs = Math.abs(d);
        int i = (int) dAbs;
        double result = dAbs - i;
        if (result <= 0.5) {
            d = d < 0 ? -i : i;
        } else {
            d = d < 0 ? -(i + 1) : i + 1;
        }
        return (int) d;
    }

    /**
     * Formats the current moment as "yyyy-MM-dd" in the device's default time zone.
     */
    private String TodayDate() {

        Calendar calendar = Calendar.getInstance();
        Date tomorrow = calendar.getTime();


        System.out.println("tomorrow: " + tomorrow);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String time = df.format(tomorrow);
        return time;
    }
    /**
     * Adds one day to the calendar before formatting, so at the end of a year it rolls over into
     * the next year correctly.
     */
    private String TomorrowDate() {

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = calendar.getTime();

        System.out.println("tomorrow: " + tomorrow);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String time = df.format(tomorrow);
        return time;
    }

    /**
     * Creates the shared lists and the bounds builder, then looks up every view field. It must run
     * before anything touches these fields, because most are null until this call.
     */
    private void init() {
        arrayListday = new ArrayList<String>();
        imageDetailsArrayList = new ArrayList<ImageDetails>();
        arrayListdayfirst = new ArrayList<String>();
        timeArrayList = new ArrayList<ListViewTime>();
        builder = new LatLngBounds.Builder();
        // A placeholder only; setLanguageLabels at the end of this method replaces it with the
        // selected language.
        device_language = Locale.getDefault().getLanguage();
        longintervalarr1 = new ArrayList<WeathgerJosonViewer.LongInterval>();
        ioUtils = new IOUtils(this);
        txt_shopname = (TextView) findViewById(R.id.txt_shopname);
        rel_search = (PercentRelativeLayout) findViewById(R.id.rel_search);
        txt_status = (TextView) findViewById(R.id.txt_status);
        rel_status = (PercentRelativeLayout) findViewById(R.id.rel_status);
        txt_email = (TextView) findViewById(R.id.txt_email);
        rel_email = (PercentRelativeLayout) findViewById(R.id.rel_email);
        rel_web = (PercentRelativeLayout) findViewById(R.id.rel_web);
        txt_web = (TextView) findViewById(R.id.txt_web);
        txt_address = (TextView) findViewById(R.id.txt_address);
        rel_address = (PercentRelativeLayout) findViewById(R.id.rel_address);
        back_shop_detail = (PercentRelativeLayout) findViewById(R.id.back_shop_detail);
        rel_home_back = (PercentRelativeLayout) findViewById(R.id.rel_home_back);
        txt_date = (TextView) findViewById(R.id.txt_date);
        txt_time = (TextView) findViewById(R.id.txt_time);
        rel_call = (PercentRelativeLayout) findViewById(R.id.rel_call);
        rel_mobile = (PercentRelativeLayout) findViewById(R.id.rel_mobile);
        rel_date_time = (PercentRelativeLayout) findViewById(R.id.rel_date_time);
        imgcall = (ImageView) findViewById(R.id.imgcall);
        imgmobile = (ImageView) findViewById(R.id.imgmobile);
        txt_call = (TextView) findViewById(R.id.txt_call);
        txt_mobile = (TextView) findViewById(R.id.txt_mobile);
        img_call_Arrow = (ImageView) findViewById(R.id.img_call_Arrow);
        txt_shoptime = (TextView) findViewById(R.id.txt_shoptime);
        imgtimeArrow = (ImageView) findViewById(R.id.imgtimeArrow);
        imgtimeArrow1 = (ImageView) findViewById(R.id.imgtimeArrow1);
        recycle_time = (RecyclerView) findViewById(R.id.recycle_time);
        txt_facebook = (TextView) findViewById(R.id.txt_facebook);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview_image);
        rel_shop_detail = (LinearLayout) findViewById(R.id.rel_shop_detail);
        lin_send_to_mobile_shop = (LinearLayout) findViewById(R.id.lin_send_to_mobile_shop);
        imgDirectionShop = (ImageView) findViewById(R.id.imgDirectionShop);
        imgLeftArrow = (ImageView) findViewById(R.id.imgLeftArrow);
        imgRightArrow = (ImageView) findViewById(R.id.imgRightArrow);
        mainmenuTxt=(TextView)findViewById(R.id.mainmenuTxt);
        backTxt=(TextView)findViewById(R.id.backTxt);
        sendToMobTxt=(TextView)findViewById(R.id.sendToMobTxt);
        collaboratorsTxt=(TextView)findViewById(R.id.collaboratorsTxt);
        mainmenuTxt=(TextView)findViewById(R.id.mainmenuTxt);
        lin_main=(ScrollView)findViewById(R.id.lin_main);
        rel_facebook=(PercentRelativeLayout)findViewById(R.id.rel_facebook);
        mRecyclerView=(RecyclerView)findViewById(R.id.languageRecycler);
        // The language list scrolls horizontally with its items in reverse order.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        setLanguageLabels();



    }
    /**
     * Refreshes the static button labels in the selected language. It also updates
     * device_language, which later loaders use for their labels.
     */
    private void setLanguageLabels(){
        device_language = IOUtils.getShrSelectLanguage();
        mainmenuTxt.setText(IOUtils.setLabels(context, "Home", device_language));
        sendToMobTxt.setText(IOUtils.setLabels(context, "SEND TO MOBILE", device_language));
        backTxt.setText(IOUtils.setLabels(context, "Back", device_language));
    }

    /**
     * Throws on every call, so the exception reaches the default uncaught exception handler set in
     * onCreate.
     */
    @Override
    public void crashMe(View v)
    {
        throw new NullPointerException();
    }

    /**
     * Loads the available languages into the language strip. Choosing a language refreshes the
     * labels and reloads the current shop and weather in that language.
     */
    private void getLangugae(final JSONObject js) {
        WebApis.GetLanguagesApiCall(this, Constants.LANGUAGE_SELECT, js, 0, new WebApis.GetResponseListener() {
            @Override
            public void getResponse(Object response) {
                if (response != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(response.toString());
                        // Only code 200 builds the adapter. Any other code leaves the previous
                        // language strip in place.
                        if (jsonObj.getInt("code") == 200) {
                            JSONArray langsArr = jsonObj.getJSONObject("response").getJSONArray("languages");
                            languageAdapter = new LanguageAdapter(ShopDetailActivity.this, langsArr);
                            languageAdapter.setGetClickedLangCode(new LanguageAdapter.GetClickedLangCode() {
                                @Override
                                public void getLangCode(String langCode) {
                                    try {
                                        // Reads the language from IOUtils, not from the langCode
                                        // argument. The selected language must already be stored
                                        // when this callback runs.
                                        device_language = IOUtils.getShrSelectLanguage();
                                        setLanguageLabels();
                                        final JSONObject jsonObject = new JSONObject();
                                        if (IOUtils.isNetworkAvailable(ShopDetailActivity.this)) {
                                            if (myList != null && myList.size() > 0) {
                                                // Reloads only when myList has entries;
                                                // recycleview_index must still be inside the list.
                                                ApiCall(jsonObject, myList.get(recycleview_index).getShop_id());
                                            }
                                            fetchData(ShopDetailActivity.this);
                                        }
                                    } catch (Exception | OutOfMemoryError e) {
                                        e.printStackTrace();
                                        getNewServerLog(" - " + IOUtils.getDeviceId(ShopDetailActivity.this) + Log.getStackTraceString(e));
                                    }
                                }
                            });
                            mRecyclerView.setAdapter(languageAdapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getNewServerLog(" - " + IOUtils.getDeviceId(ShopDetailActivity.this) +Log.getStackTraceString(e));
                    }
                }
            }
        });
    }

    /**
     * Sends log_text to the log endpoint as a URL-encoded query parameter, so stack traces with
     * spaces and newlines survive, e.g. "a b" is sent as "a%20b". Each call reinstalls the default
     * exception handler and builds a queue of its own. It is called from both the
     * main thread and the receiver's background thread.
     */
    private void getNewServerLog(String log_text) {
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, HomePageActivity.class));

        // Stopped in both callbacks, so each log call sends one request and then its queue ends.
        final RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequestWithHeader jsonObjReq = new JsonObjectRequestWithHeader(
                Request.Method.GET, "https://logs.example/api/interests/getApiLog?api_request=" + Uri.encode(log_text), null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("@@@@","https://logs.example/api/interests/getApiLog?api_request="+log_text);

                        Log.v("@@@@", ""+response);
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

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", ioUtils.getToken());

                return params;
            }
        };
        // 8,000,000 ms, roughly 133 minutes, with zero retries.
        int socketTimeout = 8000000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
        jsonObjReq.setRetryPolicy(policy);
        queue.add(jsonObjReq);
    }



}
