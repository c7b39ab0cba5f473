/*
 * Shows one shop from the list shared through Application on a full-screen display that keeps the
 * screen on: name, phone numbers, opening hours, open or closed state, address, website and
 * Facebook links, an image strip and a map marker, with a weather line in the header. Loading
 * starts in NetworkChangeReceiver, which onResume registers; when the device becomes connected it
 * calls fetchData (ParseJson then fills the header), getLangugae, and ApiCall for the shop at
 * recycleview_index. The arrows and swipe gestures move recycleview_index through myList and
 * reload through setDataSwipe, and picking a language reloads the labels, the weather and the
 * details. All of these share recycleview_index, myList, the view fields and mMap, which stays
 * null until onMapReady, and init must run before the listeners are wired. Each details request
 * sends the stored token as its Authorization header, and failures are reported through
 * getNewServerLog.
 */
package com.pelronex.chromebookapp.activity;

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
import com.pelronex.chromebookapp.pojo.ShoppingPlacesArrayList;
import com.pelronex.chromebookapp.pojo.WeathgerJosonViewer;
import com.pelronex.chromebookapp.powerawake.ErrorForceMyExceptionHandler;
import com.pelronex.chromebookapp.util.AnimatedLoader;
import com.pelronex.chromebookapp.util.Constants;
import com.pelronex.chromebookapp.util.DataBaseUtilInternetConnectionLog;
import com.pelronex.chromebookapp.util.DetectSwipeGestureListenerShoppingDetail;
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

public class ShoppingDetailActivity extends MyBaseActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, MyRecyclerViewAdapter.ItemClickListener {
    /**
     * Forecast endpoint read by fetchData; the whole body is read as a string and mapped by Gson
     * onto WeathgerJosonViewer, so a change in the returned JSON shape shows up in ParseJson
     * rather than here.
     */
    public static final String FORECAST_URL = "https://www.yr.no/api/v0/locations/1-32611/forecast";
    Tracker mTracker;
    RecyclerView mRecyclerView;
    LinearLayoutManager mLinearLayoutManager;
    SendMessCustomBottomSheetDialog bottomSheetDialog;
    private GoogleMap mMap;
    /**
     * The activity itself, kept as a field so anonymous listeners and callbacks can pass it to
     * IOUtils.setLabels without writing ShoppingDetailActivity.this.
     */
    private final Context context = this;
    /**
     * Public static, so the joined weekly timings written by ApiCall and setDataSwipe outlive this
     * instance and can be read from other classes; it holds each timings entry followed by a
     * newline.
     */
    public static String strtimefnl;
    /**
     * Filled from the shopid extra, but every details request takes its id from the myList entry
     * at recycleview_index instead, so this value does not decide which shop is shown.
     */
    int shop_id = 0;
    /**
     * Trimmed copy of the activityName extra; setDataSwipe calls equalsIgnoreCase on it to choose
     * the restaurant pin over the shop pin, so it has to be set before an arrow or swipe load
     * runs.
     */
    private String activityName;

    /**
     * The shop list read from Application; recycleview_index indexes it, and the email, website
     * and Facebook name shown on screen come from its entries rather than from the details
     * response.
     */
    private ArrayList<Places> myList;
    private TextView txt_shopname;
    private TextView txt_email;
    private PercentRelativeLayout rel_email;
    private PercentRelativeLayout rel_web;
    private TextView txt_web;
    private TextView txt_address;
    private PercentRelativeLayout rel_address;
    private PercentRelativeLayout back_shop_detail;
    private PercentRelativeLayout rel_home_back;
    private TextView txt_date;
    private TextView txt_time;
    private PercentRelativeLayout rel_call;
    private TextView txt_call;
    private PercentRelativeLayout rel_search;
    private PercentRelativeLayout rel_mobile;
    private TextView txt_mobile;
    private ImageView img_call_Arrow;
    private TextView txt_shoptime;
    private ImageView imgtimeArrow;
    private ImageView imgtimeArrow1;
    RecyclerView recycle_time;

    private TextView txt_facebook;

    private TextView txt_status;
    private PercentRelativeLayout rel_status;
    RecyclerView recyclerView;
    ArrayList<ImageDetails> imageDetailsArrayList;

    private GestureDetectorCompat gestureDetectorCompat = null;

    /**
     * Image strip adapter, replaced by each load that returns at least one image.
     */
    private MyRecyclerViewAdapter adapter;
    private WeathgerJosonViewer weathgerJosonViewer;
    ArrayList<WeathgerJosonViewer.LongInterval> longintervalarr1;
    /**
     * arrayListday receives the three-character day prefix of each timings row, and
     * arrayListdayfirst receives that prefix, a space and the rest of the row; both are filled by
     * the timings loop in ApiCall and setDataSwipe.
     */
    ArrayList<String> arrayListday, arrayListdayfirst;
    ShoppingPlacesArrayList object;
    private String responseString;
    private String android_id;
    private IOUtils ioUtils;
    private ImageView imgcall, imgmobile;
    String[] strtime;
    private String device_language;
    /**
     * Non-empty phone numbers of the current shop, shop phone first; its size decides whether the
     * second number row and its arrow are offered.
     */
    ArrayList<String> arrmobnolist = new ArrayList<>();
    /**
     * True while the second phone row is collapsed; each tap on img_call_Arrow flips it.
     */
    private boolean ischeck = true;
    /**
     * webtime accumulates the raw timings entries, each followed by a newline. time holds the row
     * being cleaned in the timings loop, and its last value is tested after the loop.
     */
    private String webtime = "";
    private String time = "";
    ArrayList<String> today_aray_value;
    /**
     * True while the single-line current timings view rel_time is shown, and false while the
     * weekly list rel_time1 is open. txt_shoptime, imgtimeArrow and getTime keep the two views and
     * this flag in step.
     */
    private boolean ischecktime = true;
    /**
     * Rows for the weekly timings list; cleared and refilled on each details load and handed to
     * CustomAdapter by getList.
     */
    ArrayList<ListViewTime> timeArrayList;
    private RecyclerView.LayoutManager mLayoutManager;
    private CustomAdapter customAdapter;
    /**
     * Created in init; setDataSwipe adds the position of each shop it loads.
     */
    private LatLngBounds.Builder builder;
    Application application;
    /**
     * Name, coordinates, web address and email of the shop last loaded, kept in fields so
     * LargeScreenLatLong can build its map URL from them.
     */
    private String shop_lattitude, shop_longitude, shop_email, shop_web, shop_name;
    private Places places;
    private LinearLayout rel_shop_detail;
    RequestQueue queue;
    private ImageView imgDirectionShop;
    private ImageView imgLeftArrow;
    private ImageView imgRightArrow;
    private TextView sendToMobTxt;
    private TextView backTxt;
    private TextView mainmenuTxt;
    LanguageAdapter languageAdapter;
    RequestQueue requestQueue;
    private PercentRelativeLayout rel_date_time;
    /**
     * Position in myList of the shop on screen. It starts at the shopposition extra (0 when that
     * is absent) and is changed only by the arrow handlers, SwipeLeft and SwipeRight; every load
     * and every link handler reads it.
     */
    int recycleview_index;
    private ScrollView lin_main;
    private LinearLayout lin_send_to_mobile_shop;
    private static final String LOG_TAG = "CheckNetworkStatus";
    /**
     * A new receiver is created in each onResume and unregistered in onStop.
     */
    private ShoppingDetailActivity.NetworkChangeReceiver receiver;
    /**
     * Last connectivity state seen by NetworkChangeReceiver. The shop and weather loads run only
     * on a change from false to true, so repeated connected broadcasts do not reload the screen.
     */
    private boolean isConnected = false;
    /**
     * Holds the offline status that NetworkChangeReceiver writes while no network is connected and
     * reports once one is.
     */
    DataBaseUtilInternetConnectionLog db_internet = new DataBaseUtilInternetConnectionLog(this);
    /**
     * Builds the full-screen window, the wake lock, the analytics hit and all click and gesture
     * wiring. No shop data is fetched here: the first load starts in NetworkChangeReceiver after
     * onResume registers it and a connected state arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws an
        // AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_shop_detail);
        Thread.setDefaultUncaughtExceptionHandler(new ErrorForceMyExceptionHandler(this));
        boolean crash=getIntent().getBooleanExtra("crash",false);
        if (crash){
            // nothing is restored after a crash restart
        }
        // FLAG_KEEP_SCREEN_ON keeps the display on while this window is visible; the partial wake
        // lock below keeps the CPU running but does not affect the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The tag only labels the lock in system diagnostics; acquire is called with no timeout.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
        wakeLock.acquire();


        //Google Analytics
        Application app = (Application) getApplication();
        // The tracker comes from the Application subclass; each creation of this activity sends
        // one screen-view hit under the screen name set below.
        mTracker = app.getDefaultTracker();
        mTracker.setScreenName("Image~ShoppingDetailActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // This replaces the handler installed a few lines above, because the default
        // uncaught-exception handler is process-wide and only the last one set is used;
        // getNewServerLog installs this same kind again on each call.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, HomePageActivity.class));
        // Keeps the soft keyboard hidden when this window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // ANDROID_ID identifies this device; it is prepended to the URL that ApiCall sends to the
        // server log and appended to the location URL in LargeScreenLatLong.
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);


        application = (Application) getApplication();
        // The navigation code reads this shared shop list and expects it to be filled before this
        // activity starts.
        object = application.getArrShoppingplaces();
        System.out.println("The size of the arraylist is " + object.getArrPlaces().size());
        if (object.getArrPlaces() != null) {
            myList = object.getArrPlaces();
        }
        if (getIntent().hasExtra("shopid")) {
            shop_id = getIntent().getIntExtra("shopid", 0);
        }

        if (getIntent().hasExtra("shopposition")) {
            recycleview_index = getIntent().getIntExtra("shopposition", 0);
        }
        if (getIntent().hasExtra("shopArraylist")) {
        }
        if (getIntent().hasExtra("activityName")) {
            activityName = getIntent().getStringExtra("activityName").trim();
        }

        // init has to run first: it finds every view the listeners below use and creates the lists
        // and IOUtils that the response handlers fill.
        init();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.setRetainInstance(false);
        // The map arrives later through onMapReady, and mMap is null until then.
        mapFragment.getMapAsync(this);
        back_shop_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rel_home_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the home screen without finishing this activity.
                Intent i = new Intent(ShoppingDetailActivity.this, HomePageActivity.class);
                startActivity(i);
            }
        });

        txt_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The time header and the date header both open the weather screen.
                Intent intent = new Intent(ShoppingDetailActivity.this, WeatherActivity.class);
                startActivity(intent);
            }
        });

        txt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShoppingDetailActivity.this, WeatherActivity.class);
                startActivity(intent);
            }
        });
        txt_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShoppingDetailActivity.this, WeblinkActivity.class);
                intent.putExtra("weburl", myList.get(recycleview_index).getShop_web().trim());
                startActivity(intent);
            }
        });

        // A single tap is ignored; only a double tap opens the shop website. The URL comes from
        // the myList entry at recycleview_index, trimmed.
        txt_web.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onSingleClick(View v) {

            }

            @Override
            public void onDoubleClick(View v) {

                Intent intent = new Intent(ShoppingDetailActivity.this, WeblinkActivity.class);
                intent.putExtra("weburl", myList.get(recycleview_index).getShop_web().trim());
                startActivity(intent);
            }
        });

        txt_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.v("@@@@@@@@@", "" + myList.get(recycleview_index).getShop_facebook());
                Intent intent = new Intent(ShoppingDetailActivity.this, WeblinkActivity.class);
                intent.putExtra("weburl", myList.get(recycleview_index).getShop_facebook());
                startActivity(intent);
            }
        });
        // Only a double tap opens the Facebook page. As with the website link, the address comes
        // from the myList entry, while the row is shown only when the details response has a
        // Facebook value.
        txt_facebook.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onSingleClick(View v) {

            }

            @Override
            public void onDoubleClick(View v) {

                Log.v("@@@@@@@@@", "" + myList.get(recycleview_index).getShop_facebook());
                Intent intent = new Intent(ShoppingDetailActivity.this, WeblinkActivity.class);
                intent.putExtra("weburl", myList.get(recycleview_index).getShop_facebook());
                startActivity(intent);
            }
        });

        // Asks the server for this screen's location and opens a route from there to the shop. The
        // tap requires a tenant with a non-empty id and a network connection; without them it only
        // hides the system bars.
        imgDirectionShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSystemUI();
                if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
                    if (IOUtils.isNetworkAvailable(ShoppingDetailActivity.this)) {
                        LargeScreenLatLong(new JSONObject());
                    }
                }
            }
        });
        // Steps to the previous shop, the same as SwipeRight. The email, web, Facebook and details
        // views are hidden first so the old shop's values do not show while the next response is
        // pending, and setDataSwipe shows them again. Example: index 3 becomes 2 and shop 2 is
        // requested; at index 0 the tap only hides the left arrow.
        imgLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_email.setVisibility(View.GONE);
                rel_web.setVisibility(View.GONE);
                findViewById(R.id.rel_facebook).setVisibility(View.GONE);
                rel_shop_detail.setVisibility(View.GONE);
                if (recycleview_index != 0 && myList.size() != 0) {
                    Log.v("@@@@ Current index", "" + recycleview_index);
                    recycleview_index = recycleview_index - 1;
                    imgDirectionShop.setVisibility(View.GONE);
                    Log.v("@@@@ pre index", "" + recycleview_index);
                    JSONObject jsonObject = new JSONObject();
                    // Both arrows are shown again here; the response handler in setDataSwipe hides
                    // the left one at index 0 and the right one at its last reachable index.
                    imgLeftArrow.setVisibility(View.VISIBLE);
                    imgRightArrow.setVisibility(View.VISIBLE);
                    // The previous shop loads only when the tenant id is non-empty and a network
                    // is available.
                    if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
                        if (IOUtils.isNetworkAvailable(ShoppingDetailActivity.this)) {
                            setDataSwipe(jsonObject, myList.get(recycleview_index).getShop_id());
                        }
                    }
                } else if (recycleview_index == 0 && myList.size() != 0) {
                    imgLeftArrow.setVisibility(View.GONE);
                }
            }

        });
        // Steps to the next shop, the same as SwipeLeft. The index advances only while it is below
        // myList.size() - 4: with 10 shops it can rise to 6, and a tap at 6 only hides the right
        // arrow.
        imgRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_email.setVisibility(View.GONE);
                rel_web.setVisibility(View.GONE);
                findViewById(R.id.rel_facebook).setVisibility(View.GONE);
                rel_shop_detail.setVisibility(View.GONE);
                if (myList.size() > 0 && recycleview_index < myList.size() - 4) {
                    Log.v("@@@@ Current index", "" + recycleview_index);
                    recycleview_index = recycleview_index + 1;
                    JSONObject jsonObject = new JSONObject();
                    Log.v("@@@@ next index", "" + recycleview_index);
                    imgLeftArrow.setVisibility(View.VISIBLE);
                    imgRightArrow.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
                        if (IOUtils.isNetworkAvailable(ShoppingDetailActivity.this)) {
                            setDataSwipe(jsonObject, myList.get(recycleview_index).getShop_id());
                        }
                    }
                } else if (myList.size() > 0 && recycleview_index == myList.size() - 4) {
                    Log.v("@@@@ Current index", "" + recycleview_index);
                    imgRightArrow.setVisibility(View.GONE);
                }

            }
        });
        // Opens the send-to-mobile sheet for the shop at recycleview_index, passing its id and the
        // fixed name ShopActivity; a touch outside the sheet does not close it.
        lin_send_to_mobile_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(ShoppingDetailActivity.this, R.style.SheetDialog);
                bottomSheetDialog.setShopId(myList.get(recycleview_index).getShop_id());
                bottomSheetDialog.setActivityName("ShopActivity");
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                bottomSheetDialog.show();

            }
        });

        // Toggles the second phone number row. On the first tap ischeck is true, so the row shows
        // with the up arrow; the next tap hides it again and restores the down arrow. The row is
        // set visible before the test, and the else branch hides it.
        img_call_Arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Opens or closes the weekly timings. When closed, the single-line rel_time is swapped for
        // the rel_time1 list and getList rebuilds its adapter from timeArrayList; when open, the
        // two views are swapped back.
        txt_shoptime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Same toggle as a tap on the current timings text. Both handlers share ischecktime, so
        // either one can close what the other opened.
        imgtimeArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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

        // The arrow inside the open list only closes it; getTime does nothing when the list is
        // already closed.
        imgtimeArrow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTime();
            }
        });
        // The listener gets a reference to this activity. The detector built from it receives
        // touches from both lin_main and onTouchEvent.
        DetectSwipeGestureListenerShoppingDetail gestureListener = new DetectSwipeGestureListenerShoppingDetail();
        gestureListener.setActivity(this);

        // Create a GestureDetector
        gestureDetectorCompat = new GestureDetectorCompat(this, gestureListener);
        lin_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on lin_main, so the ScrollView's own touch
                // handling does not run and the gesture detector alone decides what a touch does.
                gestureDetectorCompat.onTouchEvent(event);
                return true;
            }
        });
        // Dismisses the send-to-mobile sheet 118 seconds after onCreate, not 118 seconds after the
        // sheet opens. A sheet opened after the timer has finished is never closed by it, and the
        // per-second ticks do nothing.
        new CountDownTimer(118000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                if (bottomSheetDialog != null) {
                    if (bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.dismiss();
                    }
                }
            }
        }.start();

    }
    /**
     * Hides the status and navigation bars and lays the content out beneath them.
     * SYSTEM_UI_FLAG_IMMERSIVE is the non-sticky mode, so an edge swipe brings the bars back and
     * they stay until these flags are set again.
     */
    private void hideSystemUI() {
        getWindow().getDecorView().
                setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Registers for connectivity changes. CONNECTIVITY_ACTION is a sticky broadcast, so the
     * receiver is called right after registration with the current state; when the device is
     * already online, that call starts the first shop and weather load.
     */
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new ShoppingDetailActivity.NetworkChangeReceiver();
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Only stores the map. No marker is drawn here, so a shop whose details arrived before this
     * callback gets no marker from ApiCall. onMarkerClick below handles marker taps.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMarkerClickListener(this);
    }

    /**
     * Loads the details of shop_id for the current tenant and the selected language, then fills
     * every detail view, the map marker and the image strip. It runs for the first load from
     * NetworkChangeReceiver and after a language change; arrow and swipe loads use setDataSwipe. A
     * response whose status is false leaves the screen unchanged.
     */
    public void ApiCall(final JSONObject js, final int shop_id) {
        // Sends the device id followed by the request URL to the server log before the request is
        // made.
        getNewServerLog(android_id+Constants.URL_GET_PLACE_BY_SHP_ID + shop_id + "?tenant_id=" + ioUtils.getTenant().getTenant_id() + "&language_code=" + IOUtils.getShrSelectLanguage());
        // A new queue for each call; both callbacks stop it once the response or error has been
        // handled, so its worker threads end with this request.
        RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequestWithHeader jsonObjReq = new JsonObjectRequestWithHeader(Request.Method.GET, Constants.URL_GET_PLACE_BY_SHP_ID + shop_id + "?tenant_id=" + ioUtils.getTenant().getTenant_id() + "&language_code=" +IOUtils.getShrSelectLanguage(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("Response", Constants.URL_GET_PLACE_BY_SHP_ID + shop_id + "?tenant_id=" + ioUtils.getTenant().getTenant_id());
                Log.v("Response", response.toString());
                try {
                    // getString and getBoolean throw JSONException when a key is missing. The
                    // handler then jumps to the catch below, and views already updated keep their
                    // new values.
                    if (response.getBoolean("status")) {
                        JSONObject jsonObject = response.getJSONObject("response");
                        Gson gson = new Gson();
                        // Gson maps the same object onto Places for the phone, timings and
                        // Facebook values, while the direct reads below store the name, address
                        // parts and coordinates for the marker and LargeScreenLatLong.
                        places = gson.fromJson(jsonObject.toString(), Places.class);
                        shop_name = jsonObject.getString("shop_name");
                        String shop_address = jsonObject.getString("shop_address");
                        String shop_zipcode = jsonObject.getString("zipcode");
                        String shop_city = jsonObject.getString("city");
                        String shop_description = jsonObject.getString("description");
                        String shop_current_timings = jsonObject.getString("shop_current_timings");
                        Boolean is_closed = jsonObject.getBoolean("is_closed");
                        shop_web = jsonObject.getString("shop_web");
                        shop_email = jsonObject.getString("shop_email");
                        shop_longitude = jsonObject.getString("shop_longitude");
                        shop_lattitude = jsonObject.getString("shop_lattitude");

                        String big_big_path = jsonObject.getString("logo_small_path");

                        txt_shopname.setText(shop_name);

                        // Decides whether the call row shows. If either number is null the row is
                        // shown; if both are non-null, it is hidden only when both are empty.
                        if (places.getShop_phone() != null && places.getTelephone() != null) {

                            if (TextUtils.isEmpty(places.getShop_phone()) && TextUtils.isEmpty(places.getTelephone()) && TextUtils.isEmpty(places.getTelephone()) && TextUtils.isEmpty(places.getShop_phone())) {
                                rel_call.setVisibility(View.GONE);
                                rel_mobile.setVisibility(View.GONE);
                            } else {
                                rel_call.setVisibility(View.VISIBLE);
                                rel_mobile.setVisibility(View.GONE);
                            }
                        } else {
                            rel_call.setVisibility(View.VISIBLE);
                            rel_mobile.setVisibility(View.GONE);
                        }


                        // Collects the non-empty numbers, shop phone first. The branches below
                        // then set the final call text, row and arrow for each case.
                        arrmobnolist.clear();
                        if (!TextUtils.isEmpty(places.getShop_phone())) {
                            txt_call.setText(places.getShop_phone());
                            arrmobnolist.add(places.getShop_phone());
                        }
                        if (!TextUtils.isEmpty(places.getTelephone())) {
                            arrmobnolist.add(places.getTelephone());
                        }

                        // Example: when the shop phone and the telephone are both present the list
                        // has two entries, so both texts are set and the mobile row is shown; the
                        // third branch below then hides that row again and shows the arrow,
                        // leaving the telephone one tap away. With one number or none, the arrow
                        // is hidden.
                        if (arrmobnolist.size() > 1) {
                            txt_call.setText(places.getShop_phone());
                            txt_mobile.setText(places.getTelephone());
                            txt_call.setVisibility(View.VISIBLE);
                            rel_call.setVisibility(View.VISIBLE);
                            rel_mobile.setVisibility(View.VISIBLE);
                        } else {
                            img_call_Arrow.setVisibility(View.GONE);
                        }
                        // With exactly one number, that number goes into the call row whichever
                        // field it came from; for example, an empty shop phone with a telephone
                        // set shows the telephone.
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

                        // Current timings that contain a dot are shown as plain text after the
                        // HTML is stripped. Otherwise four spaces are inserted after the first
                        // three characters, so Mon10-18 becomes Mon    10-18; Math.min stops a
                        // text shorter than three characters from throwing.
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

                        // An empty timings list skips the whole block, which leaves the previous
                        // list rows and the rel_time views as they were.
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
                                // Each row is flattened from table markup: tr tags are removed, a
                                // closing td becomes a space and an opening td is removed.
                                // Example: a row whose cells are Mon and 10-18 becomes "Mon 10-18
                                // ", which splits into the day Mon and the rest " 10-18 ".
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
                                    String str_2 = time.substring(3);

                                    // A row that contains a dot goes into the list whole, as one
                                    // cell; other rows are split into the three-character day and
                                    // the rest.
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
                        // The open or closed text comes from the is_closed flag in the response,
                        // not from comparing the timings with the clock.
                        if (!is_closed) {
                            txt_status.setText(IOUtils.setLabels(context, "Open now", device_language));
                        } else {
                            txt_status.setText(IOUtils.setLabels(context, "Closed now", device_language));
                        }
                        // The email row shows only when the list entry's address, once trimmed, is
                        // non-empty and is not the text null. This handler never hides the row;
                        // the arrow and swipe handlers hide it before the next load.
                        if (!TextUtils.isEmpty(myList.get(recycleview_index).getShop_email().trim()) && !myList.get(recycleview_index).getShop_email().equalsIgnoreCase("") && !myList.get(recycleview_index).getShop_email().equalsIgnoreCase("null")) {
                            rel_email.setVisibility(View.VISIBLE);
                            txt_email.setText(myList.get(recycleview_index).getShop_email());
                        }
                        Log.v("%%%%%%%", "" + places.getShop_facebook());

                        // Any non-empty web address shows the link row with the same Visit Website
                        // label, whether or not it has a scheme; the click handler passes the
                        // stored address unchanged apart from trimming.
                        String weburl = myList.get(recycleview_index).getShop_web();
                        if (!TextUtils.isEmpty(weburl)) {
                            rel_web.setVisibility(View.VISIBLE);
                            if (weburl.startsWith("http://") || weburl.startsWith("https://")) {
                                txt_web.setText(IOUtils.setLabels(context, "Visit Website", device_language));
                            } else {
                                String temp = "http://" + weburl;
                                txt_web.setText(IOUtils.setLabels(context, "Visit Website", device_language));
                                rel_web.setVisibility(View.VISIBLE);
                            }
                        }

                        // The row appears when the response has a Facebook value. Its label joins
                        // the See label, the shop name from the list entry and the on Facebook
                        // label.
                        if (!TextUtils.isEmpty(places.getShop_facebook())) {
                            findViewById(R.id.rel_facebook).setVisibility(View.VISIBLE);
                            txt_facebook.setText(IOUtils.setLabels(context, "See", device_language) + " " + myList.get(recycleview_index).getShop_name() + " " + IOUtils.setLabels(context, "on Facebook", device_language));
                        }
                        // The text null stands for no address. Otherwise one trailing comma is
                        // removed, and zip codes of null or 0 and cities of null become empty.
                        // Example: Main St 1, with zip 1234 and city Town, gives Main St 1 on the
                        // first line and 1234 Town on the second; with zip 0 the second line is a
                        // space followed by Town.
                        if (!shop_address.equalsIgnoreCase("null")) {

                            if (shop_address.endsWith(",")) {
                                shop_address = shop_address.substring(0, shop_address.length() - 1);
                            }
                            rel_address.setVisibility(View.VISIBLE);
                            if (shop_address == null || shop_address.equalsIgnoreCase("null")) {
                                shop_address = "";
                            }
                            if (shop_zipcode == null || shop_zipcode.equalsIgnoreCase("null") || shop_zipcode.equalsIgnoreCase("0")) {
                                shop_zipcode = "";
                            }
                            if (shop_city == null || shop_city.equalsIgnoreCase("null")) {
                                shop_city = "";
                            }
                            txt_address.setText((shop_address + "\n" + shop_zipcode.trim() + " " + shop_city).trim());
                        } else {
                            if (shop_address.equals("") && shop_zipcode.equals("") && shop_city.equals(""))
                                rel_address.setVisibility(View.GONE);
                        }
                        // mMap is assigned only in onMapReady, so no marker is drawn for a response
                        // that arrives before the map is ready. Clearing removes the previous shop's
                        // marker before the new one is added.
                        if (mMap != null) {
                            mMap.clear();
                        }
                        // The marker is drawn only when the map is ready and both coordinates are
                        // non-empty and not the text null. The 0.5, 0.5 anchor centres the pin
                        // image on the point, and the camera jumps to it at zoom 15.
                        if (mMap != null && !TextUtils.isEmpty(shop_lattitude) && !TextUtils.isEmpty(shop_longitude)
                                && !shop_lattitude.equalsIgnoreCase("null") && !shop_longitude.equalsIgnoreCase("null")) {
                            MarkerOptions option = null;
                            final LatLng latLng;
                            option = new MarkerOptions().snippet(shop_address + " " + shop_zipcode + " " + shop_city).icon(BitmapDescriptorFactory.fromResource(R.drawable.butikker_pin)).anchor(0.5f, 0.5f);
                            latLng = new LatLng(Double.parseDouble(shop_lattitude), Double.parseDouble(shop_longitude));
                            option.position(latLng);
                            Marker marker = mMap.addMarker(option);
                            marker.setTitle(shop_name);
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            builder.include(marker.getPosition());
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
                        }

                        // shop_images must be present, and each item needs
                        // shop_logo_medium_path_largescreen; width and height are copied only when
                        // present.
                        JSONArray jsonArray = jsonObject.getJSONArray("shop_images");
                        imageDetailsArrayList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            ImageDetails imageDetails = new ImageDetails();
                            imageDetails.setShop_logo_medium_path_largescreen(jsonObject1.getString("shop_logo_medium_path_largescreen"));
                            if (jsonObject1.has("width")) {
                                imageDetails.setWidth(jsonObject1.getString("width"));
                            }
                            if (jsonObject1.has("height")) {
                                imageDetails.setHeight(jsonObject1.getString("height"));
                            }

                            imageDetailsArrayList.add(imageDetails);
                        }

                        // set up the RecyclerView
                        if (imageDetailsArrayList.size() > 0) {
                            // The strip is rebuilt only when there are images. With none, the
                            // adapter set by an earlier load stays in place.
                            Log.v("@@@@@@@", "" + imageDetailsArrayList.toString());
                            LinearLayoutManager horizontalLayoutManager
                                    = new LinearLayoutManager(ShoppingDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
                            recyclerView.setLayoutManager(horizontalLayoutManager);
                            adapter = new MyRecyclerViewAdapter(ShoppingDetailActivity.this, imageDetailsArrayList);
                            adapter.setClickListener(ShoppingDetailActivity.this);
                            recyclerView.setAdapter(adapter);
                        }
                        // Hides any arrow that has reached its end: the right one at index
                        // myList.size() - 4 and the left one at index 0. Then the details panel
                        // and the direction button, hidden during navigation, are shown.
                        if (myList.size() > 0 && recycleview_index == myList.size() - 4) {
                            Log.v("@@@@ Current index", "" + recycleview_index);
                            imgRightArrow.setVisibility(View.GONE);
                        }

                        if (recycleview_index == 0 && myList.size() != 0) {
                            imgLeftArrow.setVisibility(View.GONE);
                        }
                        rel_shop_detail.setVisibility(View.VISIBLE);
                        imgDirectionShop.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    getNewServerLog(" - "+ IOUtils.getDeviceId(ShoppingDetailActivity.this) + Log.getStackTraceString(e));
                    e.printStackTrace();
                }
                // Stops this call's own queue; the error listener does the same.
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
            // Each request carries the stored token as its Authorization header.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", ioUtils.getToken());
                return params;
            }
        };
        // An 80-second timeout with zero retries and a backoff multiplier of 1, so a slow server
        // gets one attempt, which fails after 80 s.
        int socketTimeout = 80000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0,
                1f);
        jsonObjReq.setRetryPolicy(policy);
        queue.add(jsonObjReq);
    }

    public void onItemPosition(int position) {
        Log.e("selected position", String.valueOf(position));
    }

    //weather api calling
    public void fetchData(Context contex) {

        // Fetches the forecast and hands it to ParseJson for the date header. Each call creates a
        // new queue and stores it in requestQueue; both callbacks stop the queue held in that
        // field.
        requestQueue = Volley.newRequestQueue(this);
        StringRequest strReq = new StringRequest(Request.Method.GET, FORECAST_URL,
                new Response.Listener<String>() {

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
                            ParseJson();

                        }
                        requestQueue.stop();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Throwable.toString returns the bare class name only when the message is null, so
                // this branch runs only for an AuthFailureError without a message; it then decodes
                // the error body with the charset from its headers.
                if (error.toString().equalsIgnoreCase("com.android.volley.AuthFailureError")) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        System.out.println("STATUS CODE :- " + networkResponse.statusCode);
                        try {
                            responseString = new String(error.networkResponse.data, HttpHeaderParser.parseCharset(error.networkResponse.headers));
                        } catch (UnsupportedEncodingException e) {
                            getNewServerLog(" - "+ IOUtils.getDeviceId(ShoppingDetailActivity.this) + Log.getStackTraceString(e));
                            e.printStackTrace();
                        }
                    }
                }
                requestQueue.stop();
            }
        });

        // A 5-second timeout and no retries; a failed forecast leaves the header text unchanged.
        strReq.setRetryPolicy(
                new DefaultRetryPolicy(
                        5000,
                        0,
                        1f
                )
        );
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
            requestQueue.add(strReq);

        } else {
            requestQueue.add(strReq);
        }
    }

    /**
     * Writes the date header from the parsed forecast: the weekday in capitals, the date as dd
     * MMMM yyyy in the selected language, and the rounded temperature in °C. It loops over the
     * long intervals but always reads the first interval's values; the loop only decides whether
     * the header is written, which happens for an interval that starts today and ends today or
     * tomorrow.
     */
    public void ParseJson() {
        device_language = IOUtils.getShrSelectLanguage();
        if (weathgerJosonViewer != null) {
            longintervalarr1.clear();
            today_aray_value = new ArrayList<>();
            String Update = weathgerJosonViewer.getUpdate().substring(0, 10);
            today_aray_value.clear();
            if (weathgerJosonViewer.getLongIntervals() != null && weathgerJosonViewer.getLongIntervals().size() > 0) {
                for (int i = 0; i < weathgerJosonViewer.getLongIntervals().size(); i++) {

                    String Start = weathgerJosonViewer.getLongIntervals().get(i).getStart();
                    // The first 19 characters of start and end cover the date and the time, and
                    // the first 10 are the yyyy-MM-dd date compared with TodayDate and
                    // TomorrowDate below.
                    String time_start_increase = Start.substring(0, 19);
                    String end = weathgerJosonViewer.getLongIntervals().get(i).getEnd();
                    String time_end_increase = end.substring(0, 19);
                    String today_date = TodayDate();
                    String tomorrow_date = TomorrowDate();
                    String CutrrentDateStartSplit = weathgerJosonViewer.getLongIntervals().get(i).getStart();
                    String CutrrentDateEndSplit = weathgerJosonViewer.getLongIntervals().get(i).getEnd();
                    CutrrentDateStartSplit = CutrrentDateStartSplit.substring(0, 10);
                    CutrrentDateEndSplit = CutrrentDateEndSplit.substring(0, 10);
                    Calendar calender = Calendar.getInstance();
                    Date today_time = calender.getTime();
                    DateFormat dateformat = null;
                    if (Build.VERSION.SDK_INT >= 21) {
                        dateformat = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(device_language));
                    }
                    String todayAsString = dateformat.format(today_time);
                    // The weekday uses the default locale, while the date line uses the selected
                    // language tag.
                    SimpleDateFormat todaysdf = new SimpleDateFormat("EEEE");
                    Date today = new Date();
                    String todaydayOfTheWeek = todaysdf.format(today);
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                    String currenttime = df.format(calender.getTime());
                    if (CutrrentDateStartSplit.contains(today_date) && CutrrentDateEndSplit.contains(today_date)) {

                        // Copies the first interval's temperature and symbol into a new
                        // LongInterval. longintervalarr1 is cleared at the top of ParseJson, so
                        // its index 0 is the first copy made during this pass.
                        WeathgerJosonViewer.Temperature2 temprateure2 = new WeathgerJosonViewer.Temperature2();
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
                            int temp00 = round(Double.valueOf(temprature));
                            txt_date.setText((IOUtils.setLabels(context, todaydayOfTheWeek.toUpperCase(), device_language) + " | " + IOUtils.setLabels(context, todayAsString, device_language) + " | " + temp00 + "°C"));
                        }

                    } else {
                        // An interval that runs from today into tomorrow writes the same header;
                        // the symbol is not copied in this branch.
                        if (CutrrentDateStartSplit.contains(today_date) && CutrrentDateEndSplit.contains(tomorrow_date)) {
                            WeathgerJosonViewer.Temperature2 temprateure2 = new WeathgerJosonViewer.Temperature2();

                            temprateure2.setMax(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMax());
                            temprateure2.setMin(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMin());
                            temprateure2.setValue(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getValue());

                            WeathgerJosonViewer.LongInterval longInterval = new WeathgerJosonViewer.LongInterval();
                            longInterval.setTemperature(temprateure2);

                            longintervalarr1.add(longInterval);
                            String temprature = String.valueOf(longintervalarr1.get(0).getTemperature().getValue());

                            if (!TextUtils.isEmpty(temprature)) {
                                int temp00 = round(Double.valueOf(temprature));
                                txt_date.setText((IOUtils.setLabels(context, todaydayOfTheWeek.toUpperCase(), device_language) + " | " + IOUtils.setLabels(context, todayAsString, device_language) + " | " + temp00 + "°C"));
                            }
                        }

                    }

                }

            }


        }
    }

    /**
     * Rounds to the nearest integer with halves going toward zero. It works on the absolute value
     * and then restores the sign: 11.5 gives 11, 11.6 gives 12, -2.5 gives -2 and -2.7 gives -3.
     */
    private int round(double d) {
        double dAbs = Math.abs(d);
        int i = (int) dAbs;
        double result = dAbs - i;
        if (result <= 0.5) {
            return d < 0 ? -i : i;
        } else {
            return d < 0 ? -(i + 1) : i + 1;
        }
    }

    /**
     * Today's date as yyyy-MM-dd in the default time zone, the same form as the first 10
     * characters of the forecast times.
     */
    private String TodayDate() {
        String time;
        Calendar calendar = Calendar.getInstance();
        Date tomorrow = calendar.getTime();
        System.out.println("tomorrow: " + tomorrow);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        time = df.format(tomorrow);
        return time;
    }

    /**
     * Adding one to DAY_OF_YEAR lets Calendar carry into the next month or year, so on the last
     * day of a year this returns the first day of the next year.
     */
    private String TomorrowDate() {
        String time;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = calendar.getTime();
        System.out.println("tomorrow: " + tomorrow);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        time = df.format(tomorrow);
        return time;
    }

    /**
     * Creates the collections that the response handlers clear and refill, the IOUtils instance
     * and every view reference the listeners use, which is why onCreate calls it before wiring
     * them. The language list is horizontal with reverseLayout set to true, so in a left-to-right
     * layout its items start from the right.
     */
    private void init() {
        arrayListday = new ArrayList<>();
        imageDetailsArrayList = new ArrayList<>();
        arrayListdayfirst = new ArrayList<>();
        timeArrayList = new ArrayList<>();
        builder = new LatLngBounds.Builder();
        device_language = IOUtils.getShrSelectLanguage();

        longintervalarr1 = new ArrayList<>();

        ioUtils = new IOUtils(this);
        txt_shopname = (TextView) findViewById(R.id.txt_shopname);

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
        imgcall = findViewById(R.id.imgcall);
        imgmobile = findViewById(R.id.imgmobile);

        txt_call = (TextView) findViewById(R.id.txt_call);
        rel_search = (PercentRelativeLayout) findViewById(R.id.rel_search);
        txt_mobile = (TextView) findViewById(R.id.txt_mobile);
        img_call_Arrow = findViewById(R.id.img_call_Arrow);
        txt_shoptime = findViewById(R.id.txt_shoptime);
        imgtimeArrow = findViewById(R.id.imgtimeArrow);
        imgtimeArrow1 = findViewById(R.id.imgtimeArrow1);
        recycle_time = findViewById(R.id.recycle_time);

        txt_facebook = (TextView) findViewById(R.id.txt_facebook);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview_image);
        rel_shop_detail = (LinearLayout) findViewById(R.id.rel_shop_detail);
        lin_send_to_mobile_shop = (LinearLayout) findViewById(R.id.lin_send_to_mobile_shop);

        imgDirectionShop = (ImageView) findViewById(R.id.imgDirectionShop);
        imgLeftArrow = (ImageView) findViewById(R.id.imgLeftArrow);
        imgRightArrow = (ImageView) findViewById(R.id.imgRightArrow);
        sendToMobTxt = (TextView) findViewById(R.id.sendToMobTxt);
        backTxt = (TextView) findViewById(R.id.backTxt);
        mainmenuTxt = (TextView) findViewById(R.id.mainmenuTxt);

        rel_date_time = (PercentRelativeLayout) findViewById(R.id.rel_date_time);
        lin_main = (ScrollView) findViewById(R.id.lin_main);
        setLanguageLabels();

        mRecyclerView = (RecyclerView) findViewById(R.id.languageRecycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
    }

    /**
     * Sets the Home, SEND TO MOBILE and Back labels for the selected language; called from init
     * and again when a language is picked.
     */
    private void setLanguageLabels() {
        device_language = IOUtils.getShrSelectLanguage();
        mainmenuTxt.setText(IOUtils.setLabels(context, "Home", device_language));
        sendToMobTxt.setText(IOUtils.setLabels(context, "SEND TO MOBILE", device_language));
        backTxt.setText(IOUtils.setLabels(context, "Back", device_language));
    }

    /**
     * Unregisters the receiver from onResume. unregisterReceiver throws IllegalArgumentException
     * for a receiver that is not registered; that case is logged to the server instead of
     * crashing.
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
            getNewServerLog(" - "+ Log.getStackTraceString(e));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Returning false keeps the map's default marker behaviour: the camera moves to the marker and
     * its info window with the title and snippet opens.
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        return false;
    }
    /**
     * Asks the server for the location stored under this screen's ANDROID_ID and opens a map page
     * in WeblinkActivity. With both returned coordinates non-empty, the page routes from the
     * screen's position (saddr) to the shop (daddr); otherwise it only shows the shop's
     * coordinates. The shop coordinates are the fields from the last details load, and method 0 is
     * Request.Method.GET.
     */
    private void LargeScreenLatLong(final JSONObject jsonObject) {
        JsonObjectRequestWithHeader objectRequest = new JsonObjectRequestWithHeader(0, Constants.LARGE_SCREEN_LOCATION + android_id,
                jsonObject, new Response.Listener() {
            @Override
            public void onResponse(Object response) {

                Log.e("Response", Constants.LARGE_SCREEN_LOCATION + android_id);
                Log.e("Response", response.toString());
                if (response != null) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(response.toString());
                        // A missing response object or coordinate key throws JSONException, which
                        // is logged, and no page opens.
                        String Latitude = jsonObject1.getJSONObject("response").getString("lattitude");
                        String Longitude = jsonObject1.getJSONObject("response").getString("longitude");
                        String weburl;
                        if (!TextUtils.isEmpty(Latitude) && !TextUtils.isEmpty(Longitude)) {

                            weburl = "http://maps.google.com/maps?saddr=" + Latitude + "," + Longitude + "&daddr=" + shop_lattitude + "," + shop_longitude + "&dirflg=d";

                            Intent intent = new Intent(ShoppingDetailActivity.this, WeblinkActivity.class);
                            intent.putExtra("weburl", weburl);
                            startActivity(intent);

                        } else {
                            weburl = "http://maps.google.com/maps?q=" + shop_lattitude + "," + shop_longitude;
                            Intent intent = new Intent(ShoppingDetailActivity.this, WeblinkActivity.class);
                            intent.putExtra("weburl", weburl);
                            startActivity(intent);
                        }


                    } catch (JSONException e) {
                        getNewServerLog(" - "+ IOUtils.getDeviceId(ShoppingDetailActivity.this) + Log.getStackTraceString(e));
                        e.printStackTrace();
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
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", ioUtils.getToken());
                return params;
            }
        };
        // The same 80-second, no-retry policy as the details requests, but this request goes to
        // the queue returned by getScreenQueue rather than a new one.
        int socketTimeout = 80000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0,
                1f);
        objectRequest.setRetryPolicy(policy);
        RequestQueue queue = getScreenQueue();
        queue.add(objectRequest);
    }

    /**
     * Builds the weekly timings list from timeArrayList. A vertical layout manager is created only
     * when there are rows, and tapping a row closes the list through getTime.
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
                getTime();
            }
        });
        recycle_time.setAdapter(customAdapter);
    }

    /**
     * Closes the weekly list and restores the single-line view; when ischecktime is already true
     * it does nothing.
     */
    public void getTime() {
        if (!ischecktime) {
            findViewById(R.id.rel_time1).setVisibility(View.GONE);
            findViewById(R.id.rel_time).setVisibility(View.VISIBLE);
            imgtimeArrow.setImageDrawable(getResources().getDrawable(R.drawable.dropdownimage));
            ischecktime = true;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    private void onItemChanged(ImageDetails item) {

    }

    /**
     * Touches outside lin_main go to the same gesture detector, and returning true marks each one
     * as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.gestureDetectorCompat.onTouchEvent(event);
        return true;
    }

    /**
     * Swipe handler that steps to the next shop, the same as the right arrow. The index rises only
     * while it is below myList.size() - 4, the details views stay hidden until the setDataSwipe
     * response shows them, and at the limit only the right arrow is hidden. This path checks the
     * tenant id but not the network.
     */
    public void SwipeLeft() {
        rel_email.setVisibility(View.GONE);
        rel_web.setVisibility(View.GONE);
        findViewById(R.id.rel_facebook).setVisibility(View.GONE);
        rel_shop_detail.setVisibility(View.GONE);
        if (myList.size() > 0 && recycleview_index < myList.size() - 4) {
            Log.v("@@@@ Current index", "" + recycleview_index);
            recycleview_index = recycleview_index + 1;
            JSONObject jsonObject = new JSONObject();
            Log.v("@@@@ next index", "" + recycleview_index);
            imgLeftArrow.setVisibility(View.VISIBLE);
            imgRightArrow.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
                setDataSwipe(jsonObject, myList.get(recycleview_index).getShop_id());
            }
        } else if (myList.size() > 0 && recycleview_index == myList.size() - 4) {
            Log.v("@@@@ Current index", "" + recycleview_index);
            imgRightArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Arrow and swipe counterpart of ApiCall, with the same request, headers, 80-second no-retry
     * policy and view filling. The differences: it hides the email, web and Facebook rows when
     * they are empty, keeps the second phone row hidden when there are two numbers, uses the
     * restaurant pin when activityName is ResturantList, moves the camera only after the map
     * reports it has loaded, and does not log the URL to the server first.
     */
    public void setDataSwipe(final JSONObject js, final int shop_id) {
        RequestQueue queue = Volley.newRequestQueue(ShoppingDetailActivity.this);
        JsonObjectRequestWithHeader jsonObjReq = new JsonObjectRequestWithHeader(Request.Method.GET, Constants.URL_GET_PLACE_BY_SHP_ID + shop_id + "?tenant_id=" + ioUtils.getTenant().getTenant_id() + "&language_code=" +IOUtils.getShrSelectLanguage(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("Response", Constants.URL_GET_PLACE_BY_SHP_ID + shop_id + "?tenant_id=" + ioUtils.getTenant().getTenant_id());
                Log.v("Response", response.toString());
                try {
                    if (response.getBoolean("status")) {
                        JSONObject jsonObject = response.getJSONObject("response");
                        Gson gson = new Gson();
                        places = gson.fromJson(jsonObject.toString(), Places.class);
                        shop_name = jsonObject.getString("shop_name");
                        String shop_address = jsonObject.getString("shop_address");
                        String shop_zipcode = jsonObject.getString("zipcode");
                        String shop_city = jsonObject.getString("city");
                        String shop_description = jsonObject.getString("description");
                        String shop_current_timings = jsonObject.getString("shop_current_timings");
                        Boolean is_closed = jsonObject.getBoolean("is_closed");
                        shop_web = jsonObject.getString("shop_web");
                        shop_email = jsonObject.getString("shop_email");
                        shop_longitude = jsonObject.getString("shop_longitude");
                        shop_lattitude = jsonObject.getString("shop_lattitude");
                        String big_big_path = jsonObject.getString("logo_small_path");

                        txt_shopname.setText(shop_name);
                        if (places.getShop_phone() != null && places.getTelephone() != null) {
                            if (TextUtils.isEmpty(places.getShop_phone()) && TextUtils.isEmpty(places.getTelephone()) && TextUtils.isEmpty(places.getTelephone()) && TextUtils.isEmpty(places.getShop_phone())) {
                                rel_call.setVisibility(View.GONE);
                                rel_mobile.setVisibility(View.GONE);
                            } else {
                                rel_call.setVisibility(View.VISIBLE);
                                rel_mobile.setVisibility(View.GONE);
                            }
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

                        // Unlike ApiCall, the second number row stays hidden here even with two
                        // numbers; the arrow shown below reveals it.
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
                        if (!is_closed) {
                            txt_status.setText(IOUtils.setLabels(context, "Open now", device_language));
                        } else {
                            txt_status.setText(IOUtils.setLabels(context, "Closed now", device_language));
                        }
                        // Here the row is hidden when the list entry's email is empty and shown
                        // otherwise.
                        if (TextUtils.isEmpty(myList.get(recycleview_index).getShop_email())) {
                            rel_email.setVisibility(View.GONE);
                        } else {
                            rel_email.setVisibility(View.VISIBLE);
                            txt_email.setText(myList.get(recycleview_index).getShop_email());
                        }
                        Log.v("%%%%%%%", "" + shop_web);

                        String weburl = myList.get(recycleview_index).getShop_web();
                        if (TextUtils.isEmpty(weburl)) {
                            rel_web.setVisibility(View.GONE);
                        } else {
                            rel_web.setVisibility(View.VISIBLE);
                            if (weburl.startsWith("http://") || weburl.startsWith("https://")) {
                                txt_web.setText(IOUtils.setLabels(context, "Visit Website", device_language));
                            } else {
                                String temp = "http://" + weburl;
                                txt_web.setText(IOUtils.setLabels(context, "Visit Website", device_language));
                                rel_web.setVisibility(View.VISIBLE);
                            }
                        }
                        if (TextUtils.isEmpty(places.getShop_facebook())) {
                            findViewById(R.id.rel_facebook).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.rel_facebook).setVisibility(View.VISIBLE);
                            txt_facebook.setText(IOUtils.setLabels(context, IOUtils.setLabels(context, "See", device_language), device_language) + " " + myList.get(recycleview_index).getShop_name() + " " + IOUtils.setLabels(context, "on Facebook", device_language));
                        }
                        // Same address formatting as in ApiCall, except that only the zip code is
                        // checked for the text null or 0.
                        if (!shop_address.equalsIgnoreCase("null")) {

                            if (shop_address.endsWith(",")) {
                                shop_address = shop_address.substring(0, shop_address.length() - 1);
                            }
                            rel_address.setVisibility(View.VISIBLE);
                            if (shop_address == null) {
                                shop_address = "";
                            }
                            if (shop_zipcode == null || shop_zipcode.equalsIgnoreCase("null") || shop_zipcode.equalsIgnoreCase("0")) {
                                shop_zipcode = "";
                            }
                            if (shop_city == null) {
                                shop_city = "";
                            }
                            txt_address.setText((shop_address + "\n" + shop_zipcode.trim() + " " + shop_city).trim());
                        } else {
                            if (shop_address.equals("") && shop_zipcode.equals("") && shop_city.equals(""))
                                rel_address.setVisibility(View.GONE);
                        }
                        mMap.clear();
                        if (!TextUtils.isEmpty(shop_lattitude) && !TextUtils.isEmpty(shop_longitude)
                                && !shop_lattitude.equalsIgnoreCase("null") && !shop_longitude.equalsIgnoreCase("null")) {
                            MarkerOptions option = null;
                            final LatLng latLng = new LatLng(Double.valueOf(shop_lattitude), Double.valueOf(shop_longitude));
                            // The pin depends on the screen that opened this activity:
                            // ResturantList gets the restaurant pin and any other name gets the
                            // shop pin. Unlike ApiCall, the title is set on the options and the
                            // snippet is trimmed.
                            if (activityName.equalsIgnoreCase("ResturantList")) {
                                option = new MarkerOptions().title(shop_name).icon(BitmapDescriptorFactory.fromResource(R.drawable.restaurant_pin)).snippet((shop_address + " " + shop_zipcode + " " + shop_city).trim()).anchor(0.5f, 0.5f);
                                option.position(latLng);
                            } else {
                                option = new MarkerOptions().title(shop_name).icon(BitmapDescriptorFactory.fromResource(R.drawable.butikker_pin)).snippet((shop_address + " " + shop_zipcode + " " + shop_city).trim()).anchor(0.5f, 0.5f);
                                option.position(latLng);
                            }
                            // Adds to the builder field, so it collects the position of every shop
                            // loaded by an arrow or a swipe.
                            builder.include(latLng);


                            if (option != null) {
                                mMap.addMarker(option);
                                // The camera moves only once the map reports it has finished
                                // loading: first it centres on the shop, then it animates to zoom
                                // 15. Each load sets a new callback, which replaces the previous
                                // one.
                                mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                                    @Override
                                    public void onMapLoaded() {
                                        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                        mMap.animateCamera(CameraUpdateFactory.zoomTo(15.0f));
                                    }
                                });
                            }
                        }

                        JSONArray jsonArray = jsonObject.getJSONArray("shop_images");
                        imageDetailsArrayList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            ImageDetails imageDetails = new ImageDetails();
                            imageDetails.setShop_logo_medium_path_largescreen(jsonObject1.getString("shop_logo_medium_path_largescreen"));
                            if (jsonObject1.has("width")) {
                                imageDetails.setWidth(jsonObject1.getString("width"));
                            }
                            if (jsonObject1.has("height")) {
                                imageDetails.setHeight(jsonObject1.getString("height"));
                            }

                            imageDetailsArrayList.add(imageDetails);
                        }

                        // set up the RecyclerView
                        if (imageDetailsArrayList.size() > 0) {

                            Log.v("@@@@@@@", "" + imageDetailsArrayList.toString());

                            LinearLayoutManager horizontalLayoutManager
                                    = new LinearLayoutManager(ShoppingDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
                            recyclerView.setLayoutManager(horizontalLayoutManager);
                            adapter = new MyRecyclerViewAdapter(ShoppingDetailActivity.this, imageDetailsArrayList);
                            adapter.setClickListener(ShoppingDetailActivity.this);
                            recyclerView.setAdapter(adapter);
                        }
                        if (myList.size() > 0 && recycleview_index == myList.size() - 4) {
                            Log.v("@@@@ Current index", "" + recycleview_index);
                            imgRightArrow.setVisibility(View.GONE);
                        }

                        if (recycleview_index == 0 && myList.size() != 0) {
                            imgLeftArrow.setVisibility(View.GONE);
                        }
                        rel_shop_detail.setVisibility(View.VISIBLE);
                        imgDirectionShop.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getNewServerLog(" - "+ IOUtils.getDeviceId(ShoppingDetailActivity.this) + Log.getStackTraceString(e));
                }
                queue.stop();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Response", "Error: " + error.toString());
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
        int socketTimeout = 80000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0,
                1f);
        jsonObjReq.setRetryPolicy(policy);
        queue.add(jsonObjReq);
    }

    /**
     * Swipe handler that steps to the previous shop, the same as the left arrow: from index 3 it
     * loads index 2, and at index 0 it only hides the left arrow.
     */
    public void SwipeRight() {
        rel_email.setVisibility(View.GONE);
        rel_web.setVisibility(View.GONE);
        findViewById(R.id.rel_facebook).setVisibility(View.GONE);
        rel_shop_detail.setVisibility(View.GONE);
        if (recycleview_index != 0 && myList.size() != 0) {
            Log.v("@@@@ Current index", "" + recycleview_index);
            recycleview_index = recycleview_index - 1;
            imgDirectionShop.setVisibility(View.GONE);
            Log.v("@@@@ pre index", "" + recycleview_index);
            JSONObject jsonObject = new JSONObject();
            imgLeftArrow.setVisibility(View.VISIBLE);
            imgRightArrow.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
                setDataSwipe(jsonObject, myList.get(recycleview_index).getShop_id());
            }
        } else if (recycleview_index == 0 && myList.size() != 0) {
            imgLeftArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the language list and shows it in the horizontal language strip. Picking a language
     * reloads the three labels, the weather header and the current shop's details, all of which
     * read the language through IOUtils.getShrSelectLanguage. Any exception or OutOfMemoryError
     * during that reload is logged to the server instead of ending the app.
     */
    private void getLangugae(final JSONObject jsonObject) {
        WebApis.GetLanguagesApiCall(ShoppingDetailActivity.this, Constants.LANGUAGE_SELECT, jsonObject, Request.Method.GET, new WebApis.GetResponseListener() {
            @Override
            public void getResponse(Object response) {
                if (response != null) {
                    try {

                        JSONObject jsonObj = new JSONObject(response.toString());
                        // Only a code of 200 in the body fills the strip; any other code leaves
                        // the previous adapter in place.
                        if (jsonObj.getInt("code") == 200) {
                            JSONObject jsonObject1 = jsonObj.getJSONObject("response");
                            final JSONArray langsArr = jsonObject1.getJSONArray("languages");
                            languageAdapter = new LanguageAdapter(ShoppingDetailActivity.this, langsArr);
                            languageAdapter.setGetClickedLangCode(new LanguageAdapter.GetClickedLangCode() {
                                @Override
                                public void getLangCode(String langCode) {
                                    try {

                                        setLanguageLabels();
                                        fetchData(ShoppingDetailActivity.this);
                                        JSONObject jsonObject = new JSONObject();
                                        if (myList != null && myList.size() > 0) {
                                            ApiCall(jsonObject, myList.get(recycleview_index).getShop_id());
                                        }
                                    } catch (Exception | OutOfMemoryError e) {
                                        e.printStackTrace();
                                        getNewServerLog(" - "+ IOUtils.getDeviceId(ShoppingDetailActivity.this) +Log.getStackTraceString(e));
                                    }

                                }
                            });
                            mRecyclerView.setAdapter(languageAdapter);
                        }
                    } catch (JSONException e) {
                        getNewServerLog(" - "+ IOUtils.getDeviceId(ShoppingDetailActivity.this) + Log.getStackTraceString(e));
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Throws at once, so the exception reaches whichever process-wide uncaught-exception handler
     * was installed last.
     */
    @Override
    public void crashMe(View view) {
        throw new NullPointerException();
    }
    /**
     * Sends one line of text to the server log as a GET query parameter. Each call builds its own
     * queue, which the callbacks then stop.
     */
    private void getNewServerLog(final String log_text) {
        // Installs the process-wide handler again on every log call.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, HomePageActivity.class));
        final RequestQueue queue = Volley.newRequestQueue(this);
        // Uri.encode percent-escapes the text, so stack traces containing spaces, newlines or
        // ampersands stay inside the api_request parameter.
        final JsonObjectRequestWithHeader jsonObjReq = new JsonObjectRequestWithHeader(Request.Method.GET,
                "https://admin.example/api/interests/getApiLog?api_request=" + Uri.encode(log_text), null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("@@@@", "https://admin.example/api/interests/getApiLog?api_request=" + log_text);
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", ioUtils.getToken());
                return params;
            }
        };
        // 8,000,000 ms is 8000 s, about two and a quarter hours, with no retries.
        int socketTimeout = 8000000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        jsonObjReq.setRetryPolicy(policy);
        queue.add(jsonObjReq);
    }
    /**
     * Reacts to connectivity broadcasts. On the first connected state after creation or after an
     * offline one, it reports any stored offline record and reloads the screen; with no
     * connection, it records the offline status. As an inner class it reads and writes the
     * activity's isConnected, ioUtils and views directly.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            Log.v(LOG_TAG, "Receieved notification about network status");
            isNetworkAvailable(context);

        }

        /**
         * Returns true at the first network whose state is CONNECTED, and starts the reload only
         * when isConnected was false. getAllNetworkInfo covers every network type, so one
         * connected network is enough. With none connected, isConnected becomes false, so the next
         * connected broadcast reloads again.
         */
        private boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            if (!isConnected) {
                                Log.v(LOG_TAG, "Now you are connected to Internet!");
                                isConnected = true;
                                Log.v(LOG_TAG,"Api call");

                                // The database and server-log work runs on a new thread, and the
                                // view changes and requests are posted back with runOnUiThread,
                                // because views may only be touched on the main thread.
                                Thread backgroundThread = new Thread() {
                                    @Override
                                    public void run() {
                                        try {
                                            IntrenetStatus internet_status = db_internet.getInternetId();
                                            // When an offline status was stored, two log lines are
                                            // sent: the stored status with its time, then the
                                            // reconnection with the current time;
                                            // deleteInternetTable is called afterwards.
                                            if (internet_status != null && !internet_status.getStatus().equalsIgnoreCase("") && !TextUtils.isEmpty(internet_status.getStatus())) {
                                                getNewServerLog(IOUtils.getDeviceId(ShoppingDetailActivity.this) + internet_status.getStatus() + internet_status.getDate() + " ");
                                                getNewServerLog(IOUtils.getDeviceId(ShoppingDetailActivity.this) + "Now you are connected to Internet!" + IOUtils.getCurrentdate());
                                                db_internet.deleteInternetTable();
                                            }
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Reloads the screen. The email, web and Facebook
                                                    // rows are hidden first, and the weather header is
                                                    // requested whenever the tenant id is non-empty; the
                                                    // language list and the details of the shop at
                                                    // recycleview_index are requested only when a
                                                    // network is also available.
                                                    try {
                                                        animatedLoader = new AnimatedLoader();
                                                        if (getIntent().hasExtra("shopid")) {
                                                            shop_id = getIntent().getIntExtra("shopid", 0);
                                                        }

                                                        if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
                                                            // call services
                                                            rel_email.setVisibility(View.GONE);
                                                            rel_web.setVisibility(View.GONE);
                                                            findViewById(R.id.rel_facebook).setVisibility(View.GONE);
                                                            JSONObject jsonObject = new JSONObject();
                                                            fetchData(ShoppingDetailActivity.this);
                                                            if (IOUtils.isNetworkAvailable(ShoppingDetailActivity.this)) {
                                                                getLangugae(new JSONObject());
                                                                ApiCall(jsonObject, myList.get(recycleview_index).getShop_id());
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        getNewServerLog(" - "+ IOUtils.getDeviceId(ShoppingDetailActivity.this) + Log.getStackTraceString(e));
                                                    }
                                                }
                                            });
                                        } catch (Exception ex) {
                                            Log.i("---", "Exception in thread");
                                            getNewServerLog(" - "+ IOUtils.getDeviceId(ShoppingDetailActivity.this) + Log.getStackTraceString(ex));
                                        }
                                    }
                                };
                                backgroundThread.start();



                            }
                            return true;
                        }
                    }
                }
            }
            // No connected network: deleteInternetTable is called, then a new offline status with
            // the current date is added, for the next connected broadcast to report.
            Log.v(LOG_TAG, "You are not connected to Internet!");
            db_internet.deleteInternetTable();
            db_internet.addInternetStatus(new IntrenetStatus("You are not connected to Internet!", IOUtils.getCurrentdate()));
            isConnected = false;
            return false;
        }
    }

}
