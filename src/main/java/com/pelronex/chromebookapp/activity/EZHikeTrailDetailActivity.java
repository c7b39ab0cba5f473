/*
 * Shows one trail's details: it loads the trail by id from a REST endpoint with Volley, then fills
 * the text, facility icons, a photo gallery and a start marker on the map, and it can draw the
 * trail's GPX route once storage access is granted. A weather forecast request fills a header with
 * the date and temperature, on create and again on each reconnect. Connectivity broadcasts drive
 * the reloads: the receiver registered in onResume starts the details, weather and language
 * requests on its first connected state, and keeps an offline record in a local table otherwise.
 * Arrow taps and swipes step through the trail list held by the Application, and caught errors go
 * to a remote log endpoint through getNewServerLog.
 */
package com.pelronex.chromebookapp.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.design.widget.BottomSheetDialog;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pelronex.chromebookapp.Application;
import com.pelronex.chromebookapp.adapter.EZHikeGalleryAdapter;
import com.pelronex.chromebookapp.adapter.LanguageAdapter;
import com.pelronex.chromebookapp.pojo.EZHikeGallery;
import com.pelronex.chromebookapp.pojo.IntrenetStatus;
import com.pelronex.chromebookapp.pojo.Locality;
import com.pelronex.chromebookapp.pojo.TrailArrayList;
import com.pelronex.chromebookapp.pojo.TrailDetailPojo;
import com.pelronex.chromebookapp.pojo.WeathgerJosonViewer;
import com.pelronex.chromebookapp.powerawake.ErrorForceMyExceptionHandler;
import com.pelronex.chromebookapp.util.AnimatedLoader;
import com.pelronex.chromebookapp.util.Constants;
import com.pelronex.chromebookapp.util.DataBaseUtilInternetConnectionLog;
import com.pelronex.chromebookapp.util.DetectSwipeGestureListenerEZHikeTrailDetail;
import com.pelronex.chromebookapp.util.IOUtils;
import com.pelronex.chromebookapp.util.JsonObjectRequestWithHeader;
import com.pelronex.chromebookapp.util.Messages;
import com.pelronex.chromebookapp.util.MyExceptionHandler;
import com.pelronex.chromebookapp.util.MyWebViewClient;
import com.pelronex.chromebookapp.util.WebApis;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CustomCap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import io.ticofab.androidgpxparser.parser.GPXParser;
import io.ticofab.androidgpxparser.parser.domain.Gpx;
import io.ticofab.androidgpxparser.parser.domain.Track;
import io.ticofab.androidgpxparser.parser.domain.TrackSegment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Implements three callbacks. Gallery item clicks are ignored. Map readiness only stores the map
 * for later drawing. View clicks handle the arrows, directions, GPX and more-info views that init
 * and onCreate register with this activity as listener.
 */
public class EZHikeTrailDetailActivity extends MyBaseActivity implements EZHikeGalleryAdapter.ItemClickListener, OnMapReadyCallback, View.OnClickListener {

    /**
     * Tag for the connectivity receiver's log lines, kept apart from TAG so those lines can be
     * filtered on their own.
     */
    private static final String LOG_TAG = "CheckNetworkStatus";
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Request code passed by checkAndRequestPermissions and matched in onRequestPermissionsResult;
     * a result with any other code falls through the switch and is ignored.
     */
    public static final int REQUEST_PERMISSION_SET_FOR_SPLASH = 110;
    /**
     * Set to a new receiver on each onResume and unregistered in onStop; null until the first
     * resume.
     */
    private NetworkChangeReceiver receiver;

    /**
     * Null until onMapReady runs; the detail callbacks only touch the map when it is set.
     */
    private GoogleMap mMap;

    Tracker mTracker;
    /**
     * Forecast endpoint read by fetchData; its JSON is mapped onto WeathgerJosonViewer and then
     * read by ParseJson.
     */
    public static final String FORECAST_URL = "https://www.yr.no/api/v0/locations/1-32611/forecast";
    private WeathgerJosonViewer weathgerJosonViewer;
    /**
     * Intervals copied out of the forecast in ParseJson. The list is cleared at the start of each
     * parse, and only its first entry is read for the header temperature.
     */
    ArrayList<WeathgerJosonViewer.LongInterval> longintervalarr1;
    ArrayList<String> today_aray_value;
    private LinearLayout mLayout, rel_trail_detail;
    RecyclerView recyclerView;
    /**
     * Gallery entries handed to EZHikeGalleryAdapter. Each detail response clears and refills the
     * list, so it always matches the trail shown last.
     */
    ArrayList<EZHikeGallery> arrGalleryImage;
    RequestQueue queue,requestQueue;
    /**
     * The main image path followed by every extra image path, rebuilt along with the gallery on
     * each detail response.
     */
    ArrayList<String> arrayListImages;
    private EZHikeGallery ezHikeGallerypojo;
    private EZHikeGalleryAdapter adapter;
    private String responseString, device_language,fileName;
    private TextView txt_trailname, txt_elevation, txt_distance, txt_ideal_for, txt_date, txt_time, txtDescription1, txt_trailDiscription, backTxt, mainMenuTxt;
    private WebView mDetailedWebView, mTxtDescription;
    private PercentRelativeLayout rel_date_time, back_trail_detail, rel_home_back;
    /**
     * Id of the trail shown. It comes from the intent extra, then from myList when stepping with
     * the arrows or swipes, and the detail URL is built from it; it stays 0 without the extra.
     */
    int trail_id;
    /**
     * Last parsed detail response. The directions request, the GPX tap and the permission result
     * read it later, so they act on whatever trail loaded most recently.
     */
    TrailDetailPojo root;
    private ImageView imgDirection, imgLeftArrow, imgRightArrow, imggpx;
    private TextView mMoreInfo;
    /**
     * Local table of connectivity status used by NetworkChangeReceiver. An offline entry is
     * written when no network is connected; on reconnect that entry is sent to the server log and
     * deleted.
     */
    DataBaseUtilInternetConnectionLog db_internet = new DataBaseUtilInternetConnectionLog(this);
    /**
     * tracking_api turns true on the first GPX tap, and from then on the receiver no longer
     * reloads the screen on reconnect. permission_storage holds the last storage permission
     * outcome seen by this screen.
     */
    boolean tracking_api = false, permission_imgParking = false, permission_trailRoute = true, permission_storage = false;
    /**
     * Trail list owned by the Application. recycleview_index points into it, and the arrows and
     * swipes read the next trail id from it.
     */
    private ArrayList<Locality.ResponseBean> myList;
    /**
     * Position of the shown trail in myList, taken from the Trailposition extra. Stepping keeps it
     * between 0 and myList.size() - 3.
     */
    int recycleview_index = 0;
    private Context context = this;
    String elevation, distance;
    /**
     * Set to this activity each time setmMap runs.
     */
    static EZHikeTrailDetailActivity ezHikeTrailDetailActivity;
    RecyclerView mRecyclerView;
    LanguageAdapter languageAdapter;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * One parser instance, reused by parseGPX for every file.
     */
    GPXParser mParser = new GPXParser();
    private GestureDetectorCompat gestureDetectorCompat = null;
    /**
     * isConnected records whether the receiver last saw a connected network. The reload then runs
     * once per change from offline to online, not on every broadcast.
     */
    private boolean is_gpx_click = false, statusOfGPS, isConnected=false;

    private IOUtils ioUtils;
    Polyline polyline;
    SupportMapFragment mapFragment;

    /**
     * Route points in file order. parseGPX fills the list and setmMap draws it; each parse clears
     * it first, so the previous trail's route does not stay behind.
     */
    ArrayList<LatLng> gpxPoints;
    /**
     * Start points collected from detail responses; each response with a start latitude appends
     * one.
     */
    ArrayList<LatLng> trailsLatLng;
    ArrayList<LatLng> parkingLatLng;
    public static boolean permission_location = false;
    LatLngBounds.Builder builder;
    private ScrollView scroll_main;

    static final String TAG = EZHikeTrailDetailActivity.class.getSimpleName();

    /**
     * Sets up the screen and its listeners. init must run before fetchData, because ParseJson,
     * called from the forecast response, writes to txt_date and to the interval list that init
     * creates. Only the weather is requested here: the trail details first load when the
     * connectivity receiver registered in onResume sees a connected network. The map arrives later
     * in onMapReady.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ezhike_taril_detail);
        Thread.setDefaultUncaughtExceptionHandler(new ErrorForceMyExceptionHandler(EZHikeTrailDetailActivity.this));
        boolean crash = getIntent().getBooleanExtra("crash", false);
        if (crash) {
        }
        // Installs the process-wide handler for uncaught exceptions, replacing the one set just
        // above. getNewServerLog installs the same kind of handler again on each call.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(EZHikeTrailDetailActivity.this, HomePageActivity.class));
        // Keeps the soft keyboard hidden and the display on while this screen is in front.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running even when the screen goes off; it is acquired
        // here with no timeout.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
        wakeLock.acquire();

        //Google Analytics
        Application ap = (Application) getApplication();
        // Records one analytics screen view each time the activity is created.
        mTracker = ap.getDefaultTracker();
        mTracker.setScreenName("Image~" + "EZHikeTrailDetailActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        imggpx = (ImageView) findViewById(R.id.imggpx);
        imggpx.setOnClickListener(this);
        Application application = (Application) getApplication();
        // Reads the trail list shared through the Application object; the arrows and swipes step
        // through this list.
        TrailArrayList object = application.getArrTrailList();
        this.myList = object.getArrTrail();//get list from application
        Intent i = getIntent();
        if (i.hasExtra("trail_id")) {
            trail_id = i.getIntExtra("trail_id", 0);
        }
        if (getIntent().hasExtra("Trailposition")) {
            recycleview_index = getIntent().getIntExtra("Trailposition", 0);
        }

        init();
        // Only the forecast is requested at this point; the trail details depend on the receiver's
        // first connected pass.
        fetchData(EZHikeTrailDetailActivity.this);
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map is delivered asynchronously to onMapReady; the mMap null checks skip anything
        // drawn before then.
        mapFragment.setRetainInstance(false);
        mapFragment.getMapAsync(this);
        rel_home_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends an analytics click event before opening the home screen on top of this
                // one.
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Home page ").setAction("Click").build());
                Intent intent = new Intent(EZHikeTrailDetailActivity.this, HomePageActivity.class);
                startActivity(intent);
            }
        });
/*******************************************for readmore button*****************************************************/
        txtDescription1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the summary hides the summary text, its WebView and the more-info link,
                // leaving only the detailed text visible.
                txtDescription1.setVisibility(View.GONE);
                mTxtDescription.setVisibility(View.GONE);
                mMoreInfo.setVisibility(View.GONE);
                mDetailedWebView.setVisibility(View.VISIBLE);//showing html text

            }
        });
        // The time and the date header both open the weather screen.
        txt_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EZHikeTrailDetailActivity.this, WeatherActivity.class);
                startActivity(intent);
            }
        });
        txt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EZHikeTrailDetailActivity.this, WeatherActivity.class);
                startActivity(intent);
            }
        });
        back_trail_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EZHikeTrailDetailActivity.this.onBackPressed();

            }
        });
        // The swipe listener is given this activity; the detector built from it receives touches
        // from the scroll view below and from onTouchEvent.
        DetectSwipeGestureListenerEZHikeTrailDetail gestureListener = new DetectSwipeGestureListenerEZHikeTrailDetail();
        gestureListener.setActivity(EZHikeTrailDetailActivity.this);
        gestureDetectorCompat = new GestureDetectorCompat(this, gestureListener);
        // Returning true consumes every touch, so the ScrollView's own touch handling does not run
        // and touches reach only the swipe detector.
        scroll_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                gestureDetectorCompat.onTouchEvent(motionEvent);
                return true;
            }
        });
    }

    /**
     * Asks for storage access only while the shared status flag is false. If READ_EXTERNAL_STORAGE
     * is already granted, it just records that. Otherwise it shows a non-cancelable bottom sheet
     * whose OK button starts the system request through checkAndRequestPermissions. The two
     * branches build the same sheet and differ only in whether the platform says a rationale
     * should be shown. The system answer arrives later in onRequestPermissionsResult, so on return
     * the caller cannot count on the flag being set.
     */
    private void getStoragePermission() {
        if (!IOUtils.getStoragePermissionStatus()) {
            if (!IOUtils.getStoragePermissionStatus()) {
                int permission_access_storage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permission_access_storage != PackageManager.PERMISSION_GRANTED) {
                    Log.i(TAG, "Permission to record denied");

                    // The platform reports true here after an earlier denial that was not marked
                    // as final.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        View view = getLayoutInflater().inflate(R.layout.activity_location_popup, null);
                        final TextView txt_terms_condition_title = view.findViewById(R.id.txt_terms_condition_title);
                        final TextView txt_locations = view.findViewById(R.id.txt_locations);
                        final ImageView imgtermscondition = view.findViewById(R.id.imgtermscondition);
                        final TextView txtOk = view.findViewById(R.id.txtOk);
                        final LinearLayout linOK = (LinearLayout) view.findViewById(R.id.linOK);
                        final BottomSheetDialog bottomdialog1 = new BottomSheetDialog(context);
                        bottomdialog1.setCancelable(false);
                        bottomdialog1.setContentView(view);
                        bottomdialog1.show();
                        txt_terms_condition_title.setText(IOUtils.setLabels(context, "Turn on Storage", device_language));
                        txt_locations.setText(IOUtils.setLabels(context, "Mitt Sandefjord uses Storage", device_language));
                        imgtermscondition.setImageResource(R.drawable.storage);
                        TextView txtNotNow = (TextView) view.findViewById(R.id.txtNotNow);
                        LinearLayout lyNotNow = (LinearLayout) view.findViewById(R.id.lyNotNow);

                        txtOk.setText(IOUtils.setLabels(context, "Yes Go, Ahead", device_language));
                        txtNotNow.setText(IOUtils.setLabels(context, "No, Not Now", device_language));

                        // Not now closes the sheet and, when a network is available, sets the
                        // shared status to true. The outer check then skips the sheet on later GPX
                        // taps.
                        lyNotNow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (bottomdialog1 != null && bottomdialog1.isShowing()) {
                                    bottomdialog1.dismiss();
                                }
                                if (IOUtils.isNetworkAvailable(EZHikeTrailDetailActivity.this)) {
                                    IOUtils.setStoragePermissionStatus(true);
                                }
                            }
                        });

                        // OK closes the sheet and requests both storage permissions.
                        // permission_storage becomes true only if nothing had to be requested;
                        // otherwise the result comes in onRequestPermissionsResult.
                        linOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bottomdialog1 != null && bottomdialog1.isShowing()) {
                                    bottomdialog1.dismiss();
                                }
                                permission_storage = checkAndRequestPermissions();

                            }
                        });


                    } else {
                        View view = getLayoutInflater().inflate(R.layout.activity_location_popup, null);
                        final TextView txt_terms_condition_title = view.findViewById(R.id.txt_terms_condition_title);
                        final TextView txt_locations = view.findViewById(R.id.txt_locations);
                        final TextView txtOk = view.findViewById(R.id.txtOk);
                        final ImageView imgtermscondition = view.findViewById(R.id.imgtermscondition);
                        final LinearLayout linOK = (LinearLayout) view.findViewById(R.id.linOK);
                        final BottomSheetDialog bottomdialog1 = new BottomSheetDialog(context);
                        bottomdialog1.setCancelable(false);
                        bottomdialog1.setContentView(view);
                        bottomdialog1.show();
                        txt_terms_condition_title.setText(IOUtils.setLabels(context, "Turn on Storage", device_language));
                        txt_locations.setText(IOUtils.setLabels(context, "Mitt Sandefjord uses Storage", device_language));
                        imgtermscondition.setImageResource(R.drawable.storage);
                        txtOk.setText(IOUtils.setLabels(context, "Ok", device_language));
                        TextView txtNotNow = (TextView) view.findViewById(R.id.txtNotNow);
                        LinearLayout lyNotNow = (LinearLayout) view.findViewById(R.id.lyNotNow);

                        // Replaces the OK text set four lines above, so the button reads the same
                        // as in the rationale branch.
                        txtOk.setText(IOUtils.setLabels(context, "Yes Go, Ahead", device_language));
                        txtNotNow.setText(IOUtils.setLabels(context, "No, Not Now", device_language));

                        lyNotNow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (bottomdialog1 != null && bottomdialog1.isShowing()) {
                                    bottomdialog1.dismiss();
                                }
                                if (IOUtils.isNetworkAvailable(EZHikeTrailDetailActivity.this)) {
                                    IOUtils.setStoragePermissionStatus(true);
                                }
                            }
                        });

                        linOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bottomdialog1 != null && bottomdialog1.isShowing()) {
                                    bottomdialog1.dismiss();
                                }
                                permission_storage = checkAndRequestPermissions();

                            }
                        });
                    }
                } else {
                    // Already granted: record it, so later calls go straight past the outer check
                    // and the GPX tap can draw at once.
                    IOUtils.setStoragePermissionStatus(true);
                    permission_storage = true;
                }
            }
        }
    }

    /**
     * Loads the language list and shows it in the horizontal language strip. A reply with code 200
     * supplies response.languages to a new LanguageAdapter; any other code leaves the strip as it
     * was. Picking a language rereads the stored choice and relabels the fixed texts. When online,
     * it also reloads the weather and the trail details, so their labels and date follow the new
     * language.
     */
    private void getLangugae(JSONObject jsonObject) {

        WebApis.GetLanguagesApiCall(EZHikeTrailDetailActivity.this, Constants.LANGUAGE_SELECT, jsonObject, 0, new WebApis.GetResponseListener() {
            @Override
            public void getResponse(Object response) {
                if (response != null) {
                    try {
                        // A reply that is not valid JSON, or that lacks these keys, throws
                        // JSONException; its stack trace goes to the server log, prefixed with the
                        // device id.
                        JSONObject jsonObj = new JSONObject(response.toString());
                        if (jsonObj.getInt("code") == 200) {

                            JSONObject jsonObj1 = jsonObj.getJSONObject("response");
                            JSONArray langsArr = jsonObj1.getJSONArray("languages");

                            languageAdapter = new LanguageAdapter(EZHikeTrailDetailActivity.this, langsArr);
                            languageAdapter.setGetClickedLangCode(new LanguageAdapter.GetClickedLangCode() {
                                @Override
                                public void getLangCode(String langCode) {
                                    device_language = IOUtils.getShrSelectLanguage();
                                    setLanguageLabels();

                                    if (IOUtils.isNetworkAvailable(EZHikeTrailDetailActivity.this)) {
                                        fetchData(EZHikeTrailDetailActivity.this);
                                        getTrailDetails();
                                    }
                                }
                            });
                            mRecyclerView.setAdapter(languageAdapter);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getNewServerLog(" - " + IOUtils.getDeviceId(EZHikeTrailDetailActivity.this) + Log.getStackTraceString(e));
                    }
                }

            }
        });
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Binds the views, creates the working lists and sets up the two description WebViews. It must
     * run before any request callback, because those callbacks write to these views and lists.
     */
    private void init() {
        this.device_language = IOUtils.getShrSelectLanguage();
        longintervalarr1 = new ArrayList<WeathgerJosonViewer.LongInterval>();
        arrGalleryImage = new ArrayList<EZHikeGallery>();
        arrayListImages = new ArrayList<String>();
        gpxPoints = new ArrayList<LatLng>();
        trailsLatLng = new ArrayList<LatLng>();

        txt_date = (TextView) findViewById(R.id.txt_date);
        txt_time = (TextView) findViewById(R.id.txt_time);
        rel_home_back = (PercentRelativeLayout) findViewById(R.id.rel_home_back);
        txt_trailname = (TextView) findViewById(R.id.txt_trailname);
        txt_distance = (TextView) findViewById(R.id.txt_distance);
        txt_elevation = (TextView) findViewById(R.id.txt_elevation);
        txt_ideal_for = (TextView) findViewById(R.id.txt_ideal_for);

        this.mLayout = (LinearLayout) this.findViewById(R.id.facilityIcons);

        rel_date_time = (PercentRelativeLayout) findViewById(R.id.rel_date_time);
        rel_trail_detail = (LinearLayout) findViewById(R.id.rel_trail_detail);
        recyclerView = (RecyclerView) this.findViewById(R.id.recycleview_image);
        scroll_main = (ScrollView) findViewById(R.id.scroll_main);
        back_trail_detail = (PercentRelativeLayout) findViewById(R.id.back_trail_detail);
        ioUtils = new IOUtils(this);
        backTxt = (TextView) findViewById(R.id.backTxt);
        imgDirection = (ImageView) findViewById(R.id.imgDirection);
        imgDirection.setOnClickListener(this);
        imgLeftArrow = (ImageView) findViewById(R.id.imgLeftArrow);
        imgLeftArrow.setOnClickListener(this);
        imgRightArrow = (ImageView) findViewById(R.id.imgRightArrow);
        imgRightArrow.setOnClickListener(this);

        mMoreInfo = (TextView) findViewById(R.id.moreInfo);
        mainMenuTxt = (TextView) findViewById(R.id.mainMenuTxt);
        txtDescription1 = (TextView) findViewById(R.id.txtDescription1);
        txtDescription1.setMovementMethod(LinkMovementMethod.getInstance());//link working
        mMoreInfo.setOnClickListener(this);
        mTxtDescription = (WebView) findViewById(R.id.webDescription);
        WebSettings txtDescriptionSettings = mTxtDescription.getSettings();
        // Transparent backgrounds let the layout behind show through both WebViews.
        mTxtDescription.setBackgroundColor(0x00000000);//SET WEBVIEW TRANSPARENT
        mDetailedWebView = (WebView) findViewById(R.id.detailedWebView);
        WebSettings detailedWebViweSettings = mDetailedWebView.getSettings();
        mDetailedWebView.setBackgroundColor(0x00000000);
        //setting font size.
        float fontSize = getResources().getDimension(R.dimen.textnextpresize);
        txtDescriptionSettings.setDefaultFontSize((int) fontSize);
        detailedWebViweSettings.setDefaultFontSize((int) fontSize);
        // Needs mainMenuTxt, backTxt and mMoreInfo, which are bound above.
        setLanguageLabels();
        mRecyclerView = (RecyclerView) findViewById(R.id.languageRecycler);
        // Horizontal with reverseLayout set to true, so the first language sits at the far end of
        // the strip from where a normal horizontal list starts.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
    }

    /**
     * Rereads the stored language and sets the fixed labels through IOUtils.setLabels, which
     * receives the English text and the language code.
     */
    private void setLanguageLabels() {
        this.device_language = IOUtils.getShrSelectLanguage();
        mainMenuTxt.setText(IOUtils.setLabels(context, "Home", device_language));
        backTxt.setText(IOUtils.setLabels(context, "Back", device_language));
        mMoreInfo.setText(IOUtils.setLabels(context, "More Information", device_language));
    }

    /**
     * Unregisters the connectivity receiver. Unregistering a receiver that is not registered
     * throws IllegalArgumentException, which is caught and sent to the server log.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {

            if (this.receiver != null) {
                this.unregisterReceiver(this.receiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            getNewServerLog(" - " + Log.getStackTraceString(e));

        }
    }

    /**
     * Registers the network status changed broadcast receiver
     */
    @Override
    public void onResume() {
        super.onResume();

        // Because the connectivity broadcast is sticky, registering delivers its last value at
        // once. The receiver therefore runs right after registration, and its first connected pass
        // loads the trail.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        this.receiver = new NetworkChangeReceiver();
        this.registerReceiver(this.receiver, filter);
    }

    /**
     * Fetches the current trail by trail_id and fills the whole screen from it. Gson maps the
     * response into root. When status is true, it places a start marker and writes the name, the
     * summary (as styled text and in a WebView), the GPX button state, the detailed text,
     * distance, elevation, the ideal-for list, facility icons and the gallery, and it sets the
     * arrow visibility. Each call uses its own RequestQueue, and the callbacks stop it when done.
     */
    private void getTrailDetails() {
        // The id goes into the path and the tenant is fixed at 1; trail_id 42, for example,
        // requests trails/42 with tenant_id=1 as the query.
        String url = "https://api.ezhike.no/api/v1/trails/" + trail_id + "?tenant_id=" + 1;
        Log.e("@@@@: ", "::" + url);
        // The requested URL, prefixed with the device id, is also sent to the server log.
        getNewServerLog(IOUtils.getDeviceId(EZHikeTrailDetailActivity.this) + url);

        RequestQueue queue = Volley.newRequestQueue(EZHikeTrailDetailActivity.this);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Gson gson = new GsonBuilder().create();
                        Log.e("@@@@", "::" + response);
                        root = gson.fromJson(response.toString(), TrailDetailPojo.class);

                        if (root.isStatus()) {
                            if (mMap != null) {
                                // Clearing removes the previous trail's marker and any drawn route
                                // before the new start marker is placed.
                                mMap.clear();
                                if (!TextUtils.isEmpty(root.getResponse().getStart_latitude()) && !TextUtils.isEmpty(root.getResponse().getStart_longitude())) {
                                    // anchor(0.5, 0.5) centres the pin image on the coordinate
                                    // instead of its bottom edge.
                                    MarkerOptions markerOptions = new MarkerOptions()
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.trail_pin)).anchor(0.5f, 0.5f);
                                    LatLng latLng = new LatLng(Double.parseDouble(root.getResponse().getStart_latitude()), Double.parseDouble(root.getResponse().getStart_longitude()));
                                    markerOptions.position(latLng);
                                    Marker m = mMap.addMarker(markerOptions);
                                    m.setTitle(root.getResponse().getName());
                                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                    builder.include(m.getPosition());
                                    // Zoom level 8 around the start point, with no animation.
                                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 8));
                                }
                            }
                            if (!TextUtils.isEmpty(root.getResponse().getName())) {
                                txt_trailname.setVisibility(View.VISIBLE);
                                txt_trailname.setText(root.getResponse().getName());
                            } else {
                                txt_trailname.setVisibility(View.GONE);
                            }
                            if (root.getResponse().getSummary() != null && !root.getResponse().getSummary().equals("")) {
                                // Html.fromHtml turns the summary markup into styled text, and the
                                // movement method makes its links tappable.
                                Spanned result1 = Html.fromHtml(root.getResponse().getSummary());
                                txtDescription1.setMovementMethod(LinkMovementMethod.getInstance());//link working
                                txtDescription1.setText(result1);
                                final String summaryResponse = root.getResponse().getSummary();
                                for (Element el : Jsoup.parse(summaryResponse).getElementsByTag("p")) {
                                    if (!el.hasText() && el.isBlock()) {
                                        el.remove();
                                    }
                                }
                                StringBuffer sb = new StringBuffer();
                                // The wrapper links style.css. loadDataWithBaseURL uses the asset
                                // folder as the base URL, so that relative link resolves to the
                                // stylesheet bundled with the app.
                                sb.append("<HTML><HEAD>" + "<LINK href=\"style.css\" type=\"text/css\" rel=\"stylesheet\"/>" + "</HEAD><body>");
                                sb.append(summaryResponse);
                                // trim strips only leading and trailing space characters; the
                                // closing tags are appended afterwards.
                                String res = trim(sb);
                                final StringBuffer summary = new StringBuffer(res);
                                summary.append("</body></HTML>");
                                System.out.println(summary + " star");
                                mTxtDescription.loadDataWithBaseURL("file:///android_asset/", summary.toString()+" ", "text/html", "UTF-8", null);
                                // Taps on links inside the summary WebView go through
                                // MyWebViewClient.
                                mTxtDescription.setWebViewClient(new MyWebViewClient(EZHikeTrailDetailActivity.this));
                            } else {
                                mTxtDescription.setVisibility(View.GONE);
                                txtDescription1.setVisibility(View.GONE);
                            }
                            if (root.getResponse().getGpx_file_path() != null) {
                                // Shown only for a non-empty path that contains .gpx in any letter
                                // case; a path ending in ROUTE.GPX qualifies.
                                if (root.getResponse().getGpx_file_path().length() > 0 && root.getResponse().getGpx_file_path().toLowerCase().contains(".gpx")) {
                                    imggpx.setVisibility(View.VISIBLE);
                                } else {
                                    imggpx.setVisibility(View.GONE);
                                }
                            } else {
                                imggpx.setVisibility(View.GONE);
                            }
                            // The cache name comes from gpxFileName, the same name DownloadGPXFile
                            // writes, so a route downloaded before is parsed from storage instead
                            // of fetched again. A path ending in Route.gpx?v=2, for example, maps
                            // to GPXFiles/Route.gpx.
                            fileName = gpxFileName(root.getResponse().getGpx_file_path());
                            File file = new File(Environment.getExternalStorageDirectory() + "/GPXFiles/" +fileName + ".gpx");
                            // Both branches need read access. Without it the route stays unloaded
                            // until a granted permission result calls getTrailDetailsGPX.
                            if (file.exists()) {


                                int permission_access_storage1 = ContextCompat.checkSelfPermission(EZHikeTrailDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                                if (permission_access_storage1 == PackageManager.PERMISSION_GRANTED) {
                                    parseGPX(file);
                                }
                            } else {
                                int permission_access_storage = ContextCompat.checkSelfPermission(EZHikeTrailDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                                if (permission_access_storage == PackageManager.PERMISSION_GRANTED) {
                                    new DownloadGPXFile().execute(root.getResponse().getGpx_file_path());
                                }
                            }
                            if (root.getResponse().getDetailed_text() != null && !root.getResponse().getDetailed_text().equals("")) {
                                // The more-info link is hidden whether or not detailed text
                                // exists. The detailed WebView is made visible only by the summary
                                // tap or the more-info tap.
                                mMoreInfo.setVisibility(View.GONE);
                                String detailedTextResponse = root.getResponse().getDetailed_text();
                                for (Element el : Jsoup.parse(detailedTextResponse).getElementsByTag("p")) {
                                    if (!el.hasText() && el.isBlock()) {
                                        el.remove();
                                    }
                                }
                                StringBuffer sb = new StringBuffer();
                                sb.append("<HTML><HEAD>" + "<LINK href=\"style.css\" type=e\"text/css\" rel=\"stylesheet\"/>" + "</HEAD><body>");
                                sb.append(detailedTextResponse);
                                String res = trim(sb);
                                final StringBuffer description = new StringBuffer(res);
                                description.append("</body></HTML>");
                                System.out.println(description + " star1");
                                mDetailedWebView.loadDataWithBaseURL("file:///android_asset/", description.toString(), "text/html", "UTF-8", null);
                                mDetailedWebView.setWebViewClient(new MyWebViewClient(context));
                            } else {
                                mMoreInfo.setVisibility(View.GONE);
                                mDetailedWebView.setVisibility(View.GONE);
                            }
                            // Setting the label first resets the view, so the value appended below
                            // does not pile up across reloads. With language nb, a distance of 3.5
                            // shows as the translated label followed by 3,5.
                            txt_elevation.setText(IOUtils.setLabels(context, "Elevation", device_language));
                            txt_distance.setText(IOUtils.setLabels(context, "Distance", device_language));
                            if (root.getResponse().getDistance() != null && !root.getResponse().getDistance().equals("")) {
                                if (device_language.equalsIgnoreCase("nb")) {
                                    distance = root.getResponse().getDistance();
                                    distance = distance.replace(".", ",");
                                    txt_distance.setVisibility(View.VISIBLE);
                                    txt_distance.append(" " + distance);

                                } else {
                                    txt_distance.setVisibility(View.VISIBLE);
                                    txt_distance.append(" " + root.getResponse().getDistance());
                                }

                            } else {
                                // With no distance a dash is still appended, but the view is
                                // hidden.
                                txt_distance.append(" " + "-");
                                txt_distance.setVisibility(View.GONE);
                            }
                            if (root.getResponse().getElevation() != null && !root.getResponse().getElevation().equals("")) {
                                if (device_language.equalsIgnoreCase("nb")) {
                                    elevation = root.getResponse().getElevation();
                                    elevation = elevation.replace(".", ",");
                                    txt_elevation.setVisibility(View.VISIBLE);
                                    txt_elevation.append(" " + elevation);

                                } else {
                                    txt_elevation.setVisibility(View.VISIBLE);
                                    txt_elevation.append(" " + root.getResponse().getElevation());
                                }

                            } else {
                                txt_elevation.append(" " + "-");
                                txt_elevation.setVisibility(View.GONE);
                            }
                            // An empty list hides the view. Otherwise every entry except the last
                            // gets a comma and the last gets a full stop: entries Families and
                            // Dogs give "Ideal for Families, Dogs." before translation of the
                            // label.
                            if (root.getResponse().getIdeal_for().size() == 0) {
                                txt_ideal_for.setVisibility(View.GONE);
                            } else {
                                txt_ideal_for.setText(IOUtils.setLabels(context, "Ideal for", device_language));
                                for (int i = 0; i < root.getResponse().getIdeal_for().size(); i++) {
                                    if (i < root.getResponse().getIdeal_for().size() - 1) {
                                        txt_ideal_for.setVisibility(View.VISIBLE);
                                        txt_ideal_for.append(" " + root.getResponse().getIdeal_for().get(i));
                                        txt_ideal_for.append(",");
                                    } else {
                                        txt_ideal_for.setVisibility(View.VISIBLE);
                                        txt_ideal_for.append(" " + root.getResponse().getIdeal_for().get(i));
                                        txt_ideal_for.append(".");
                                    }
                                }
                            }
                            // Rebuilds the facility strip from scratch. Each facility becomes a
                            // horizontal pair: a black-tinted icon, loaded by Picasso with a
                            // progress placeholder and a default image on error, and its name.
                            // Every pair gets 15 px of right margin.
                            if (root.getResponse().getTrail_facility() != null) {
                                mLayout.removeAllViews();
                                for (int j = 0; j < root.getResponse().getTrail_facility().size(); j++) {
                                    LinearLayout mLay = new LinearLayout(EZHikeTrailDetailActivity.this);
                                    mLay.setOrientation(LinearLayout.HORIZONTAL);
                                    LinearLayout.LayoutParams layoutParams;
                                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    layoutParams.setMargins(0, 0, 15, 0);
                                    ImageView image = new ImageView(EZHikeTrailDetailActivity.this);
                                    image.setLayoutParams(new ViewGroup.LayoutParams((int) context.getResources().getDimension(R.dimen.icon_size), (int) context.getResources().getDimension(R.dimen.icon_size)));
                                    image.setPadding(0, 3, 3, 3);
                                    image.setColorFilter(0xFF000000);
                                    Picasso.with(EZHikeTrailDetailActivity.this).load(root.getResponse().getTrail_facility().get(j).getImage_thumb_path()).placeholder(R.drawable.progress).error(R.drawable.default_img).into(image);
                                    TextView textView = new TextView(EZHikeTrailDetailActivity.this);
                                    textView.setLayoutParams(new ViewGroup.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT));
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textfontsize));
                                    textView.setTextColor(0xFF000000);
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setText(root.getResponse().getTrail_facility().get(j).getName());
                                    mLay.addView(image);
                                    mLay.addView(textView, layoutParams);
                                    mLayout.addView(mLay, layoutParams);
                                }
                            }
                            // Both lists are cleared first, so stepping to another trail does not
                            // add to the old gallery.
                            arrayListImages.clear();
                            arrGalleryImage.clear();
                            // The gallery is built only when the trail has a main image; without
                            // one, the Messages helper shows the response's message code instead.
                            if (root.getResponse().getImage_medium_path() != null) {
                                arrayListImages.add(root.getResponse().getImage_medium_path());
                                for (int i = 0; i < root.getResponse().getImages().size(); i++) {
                                    arrayListImages.add(root.getResponse().getImages().get(i).getImage_medium_path());
                                    ezHikeGallerypojo = new EZHikeGallery();
                                    ezHikeGallerypojo.setImage_medium_path(root.getResponse().getImages().get(i).getImage_medium_path());
                                    ezHikeGallerypojo.setTrail_image_id(root.getResponse().getImages().get(i).getTrail_image_id());
                                    arrGalleryImage.add(ezHikeGallerypojo);
                                }
                                if (arrGalleryImage.size() > 0) {
                                    LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(EZHikeTrailDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                    recyclerView.setLayoutManager(horizontalLayoutManager);
                                    adapter = new EZHikeGalleryAdapter(EZHikeTrailDetailActivity.this, arrGalleryImage);
                                    adapter.setClickListener(EZHikeTrailDetailActivity.this);
                                    recyclerView.setAdapter(adapter);// set adapter on recyclerview

                                } else {
                                    // A trail without extra images still gets one gallery entry:
                                    // its main image, with the trail id in the image-id slot.
                                    EZHikeGallery ezHikeGallerypojo1 = new EZHikeGallery();
                                    ezHikeGallerypojo1.setImage_medium_path(root.getResponse().getImage_medium_path());
                                    ezHikeGallerypojo1.setTrail_image_id(root.getResponse().getTrail_id());
                                    arrGalleryImage.add(ezHikeGallerypojo1);
                                    LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(EZHikeTrailDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                    recyclerView.setLayoutManager(horizontalLayoutManager);
                                    adapter = new EZHikeGalleryAdapter(EZHikeTrailDetailActivity.this, arrGalleryImage);
                                    adapter.setClickListener(EZHikeTrailDetailActivity.this);
                                    recyclerView.setAdapter(adapter);// set adapter on recyclerview
                                }
                                // Arrow visibility at the ends of the list: index 0 hides the left
                                // arrow, and index myList.size() - 3 hides the right arrow, the
                                // same limit the right arrow and SwipeLeft stop at. With 10
                                // trails, indices 0 to 7 can be reached.
                                if (recycleview_index == 0 && myList.size() != 0) {
                                    imgLeftArrow.setVisibility(View.GONE);
                                }

                                if (myList.size() > 0 && recycleview_index == myList.size() - 3) {
                                    Log.v("@@@@ Current index", "" + recycleview_index);

                                    imgRightArrow.setVisibility(View.GONE);
                                }

                                rel_trail_detail.setVisibility(View.VISIBLE);
                                // The summary WebView is hidden again here, leaving
                                // txtDescription1 as the visible summary.
                                mTxtDescription.setVisibility(View.GONE);

                                if (root.getResponse().getStart_latitude() != null && root.getResponse().getStart_latitude().length() > 0) {
                                    // Appended on every response, so the list gains one start
                                    // point for each trail loaded.
                                    trailsLatLng.add(new LatLng(Double.parseDouble(root.getResponse().getStart_latitude()), Double.parseDouble(root.getResponse().getStart_longitude())));
                                }
                                if (root.getResponse().getStart_latitude() != null && root.getResponse().getStart_longitude() != null && root.getResponse().getEnd_latitude() != null && root.getResponse().getEnd_longitude() != null) {

                                }

                            } else {
                                Messages messages = new Messages();
                                messages.show(EZHikeTrailDetailActivity.this, root.getMessage_code());
                            }
                            // Stopping ends this queue's threads; the queue is created for this
                            // call alone.
                            queue.stop();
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
                queue.stop();
            }
        });
        // 8,000,000 ms is about 133 minutes for one attempt, and 0 retries sends a timeout or
        // failure straight to the error listener.
        int socketTimeout = 8000000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsObjRequest.setRetryPolicy(policy);
        queue.add(jsObjRequest);
    }


    /**
     * Refetches the current trail after storage access is granted and redraws the screen, this
     * time drawing the GPX route with setmMap instead of a start marker. It differs from
     * getTrailDetails in a few places: the summary goes only into the WebView, facility rows fill
     * their parent's height, and a trail without extra images gets no gallery entry.
     */
    private void getTrailDetailsGPX() {
        String url = "https://api.ezhike.no/api/v1/trails/" + trail_id + "?tenant_id=" + 1;
        Log.e("@@@@: ", "::" + url);
        RequestQueue queue = Volley.newRequestQueue(EZHikeTrailDetailActivity.this);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Gson gson = new GsonBuilder().create();
                        Log.e("@@@@", "::" + response);
                        root = gson.fromJson(response.toString(), TrailDetailPojo.class);

                        if (root.isStatus()) {
                            if (mMap != null) {
                                // Draws the points gpxPoints holds right now. The file check below
                                // may parse or download a route after this, and that route is not
                                // drawn by this call.
                                setmMap();
                            }
                            if (!TextUtils.isEmpty(root.getResponse().getName())) {
                                txt_trailname.setVisibility(View.VISIBLE);
                                txt_trailname.setText(root.getResponse().getName());
                            } else {
                                txt_trailname.setVisibility(View.GONE);
                            }
                            if (root.getResponse().getSummary() != null && !root.getResponse().getSummary().equals("")) {
                                final String summaryResponse = root.getResponse().getSummary();
                                for (Element el : Jsoup.parse(summaryResponse).getElementsByTag("p")) {
                                    if (!el.hasText() && el.isBlock()) {
                                        el.remove();
                                    }
                                }
                                StringBuffer sb = new StringBuffer();
                                sb.append("<HTML><HEAD>" + "<LINK href=\"style.css\" type=\"text/css\" rel=\"stylesheet\"/>" + "</HEAD><body>");
                                sb.append(summaryResponse);
                                String res = trim(sb);
                                final StringBuffer summary = new StringBuffer(res);
                                summary.append("</body></HTML>");
                                System.out.println(summary + " star");
                                mTxtDescription.loadDataWithBaseURL("file:///android_asset/", summary.toString()+" ", "text/html", "UTF-8", null);
                                mTxtDescription.setWebViewClient(new MyWebViewClient(context));

                            } else {
                                mTxtDescription.setVisibility(View.GONE);
                            }
                            if (root.getResponse().getGpx_file_path() != null) {
                                if (root.getResponse().getGpx_file_path().length() > 0 && root.getResponse().getGpx_file_path().toLowerCase().contains(".gpx")) {
                                    imggpx.setVisibility(View.VISIBLE);
                                } else {
                                    imggpx.setVisibility(View.GONE);
                                }
                            } else {
                                imggpx.setVisibility(View.GONE);
                            }
                            fileName = gpxFileName(root.getResponse().getGpx_file_path());
                            File file = new File(Environment.getExternalStorageDirectory() + "/GPXFiles/" +fileName + ".gpx");
                            if (file.exists()) {

                                int permission_access_storage = ContextCompat.checkSelfPermission(EZHikeTrailDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                                if (permission_access_storage == PackageManager.PERMISSION_GRANTED) {
                                    parseGPX(file);
                                }
                            } else {
                                int permission_access_storage = ContextCompat.checkSelfPermission(EZHikeTrailDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                                if (permission_access_storage == PackageManager.PERMISSION_GRANTED) {
                                    new DownloadGPXFile().execute(root.getResponse().getGpx_file_path());
                                }
                            }
                            if (root.getResponse().getDetailed_text() != null && !root.getResponse().getDetailed_text().equals("")) {
                                mMoreInfo.setVisibility(View.GONE);
                                String detailedTextResponse = root.getResponse().getDetailed_text();
                                for (Element el : Jsoup.parse(detailedTextResponse).getElementsByTag("p")) {
                                    if (!el.hasText() && el.isBlock()) {
                                        el.remove();
                                    }
                                }
                                StringBuffer sb = new StringBuffer();
                                sb.append("<HTML><HEAD>" + "<LINK href=\"style.css\" type=e\"text/css\" rel=\"stylesheet\"/>" + "</HEAD><body>");
                                sb.append(detailedTextResponse);
                                String res = trim(sb);
                                final StringBuffer description = new StringBuffer(res);
                                description.append("</body></HTML>");
                                System.out.println(description + " star1");
                                mDetailedWebView.loadDataWithBaseURL("file:///android_asset/", description.toString(), "text/html", "UTF-8", null);
                                mDetailedWebView.setWebViewClient(new MyWebViewClient(context));

                            } else {
                                mMoreInfo.setVisibility(View.GONE);
                                mDetailedWebView.setVisibility(View.GONE);
                            }
                            txt_elevation.setText(IOUtils.setLabels(context, "Elevation", device_language));
                            txt_distance.setText(IOUtils.setLabels(context, "Distance", device_language));
                            if (root.getResponse().getDistance() != null && !root.getResponse().getDistance().equals("")) {
                                if (device_language.equalsIgnoreCase("nb")) {
                                    distance = root.getResponse().getDistance();
                                    distance = distance.replace(".", ",");
                                    txt_distance.setVisibility(View.VISIBLE);
                                    txt_distance.append(" " + distance);
                                } else {
                                    txt_distance.setVisibility(View.VISIBLE);
                                    txt_distance.append(" " + root.getResponse().getDistance());
                                }
                            } else {
                                txt_distance.append(" " + "-");
                                txt_distance.setVisibility(View.GONE);
                            }
                            if (root.getResponse().getElevation() != null && !root.getResponse().getElevation().equals("")) {
                                if (device_language.equalsIgnoreCase("nb")) {
                                    elevation = root.getResponse().getElevation();
                                    elevation = elevation.replace(".", ",");
                                    txt_elevation.setVisibility(View.VISIBLE);
                                    txt_elevation.append(" " + elevation);
                                } else {
                                    txt_elevation.setVisibility(View.VISIBLE);
                                    txt_elevation.append(" " + root.getResponse().getElevation());
                                }
                            } else {
                                txt_elevation.append(" " + "-");
                                txt_elevation.setVisibility(View.GONE);
                            }
                            if (root.getResponse().getIdeal_for().size() == 0) {
                                txt_ideal_for.setVisibility(View.GONE);
                            } else {
                                txt_ideal_for.setText(IOUtils.setLabels(context, "Ideal for", device_language));
                                for (int i = 0; i < root.getResponse().getIdeal_for().size(); i++) {
                                    if (i < root.getResponse().getIdeal_for().size() - 1) {
                                        txt_ideal_for.setVisibility(View.VISIBLE);
                                        txt_ideal_for.append(" " + root.getResponse().getIdeal_for().get(i));
                                        txt_ideal_for.append(",");
                                    } else {
                                        txt_ideal_for.setVisibility(View.VISIBLE);
                                        txt_ideal_for.append(" " + root.getResponse().getIdeal_for().get(i));
                                        txt_ideal_for.append(".");
                                    }
                                }
                            }
                            if (root.getResponse().getTrail_facility() != null) {
                                mLayout.removeAllViews();
                                for (int j = 0; j < root.getResponse().getTrail_facility().size(); j++) {
                                    LinearLayout mLay = new LinearLayout(EZHikeTrailDetailActivity.this);
                                    mLay.setOrientation(LinearLayout.HORIZONTAL);
                                    LinearLayout.LayoutParams layoutParams;
                                    // FILL_PARENT height here, where getTrailDetails uses
                                    // WRAP_CONTENT, so each facility row takes the height of the
                                    // strip.
                                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
                                    layoutParams.setMargins(0, 0, 15, 0);
                                    ImageView image = new ImageView(EZHikeTrailDetailActivity.this);
                                    image.setLayoutParams(new ViewGroup.LayoutParams((int) context.getResources().getDimension(R.dimen.icon_size), (int) context.getResources().getDimension(R.dimen.icon_size)));
                                    image.setPadding(0, 0, 3, 0);
                                    image.setColorFilter(0xFF000000);
                                    Picasso.with(EZHikeTrailDetailActivity.this).load(root.getResponse().getTrail_facility().get(j).getImage_thumb_path()).placeholder(R.drawable.progress).error(R.drawable.default_img).into(image);
                                    TextView textView = new TextView(EZHikeTrailDetailActivity.this);
                                    textView.setLayoutParams(new ViewGroup.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.FILL_PARENT));
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textfontsize));
                                    textView.setTextColor(0xFF000000);
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setText(root.getResponse().getTrail_facility().get(j).getName());
                                    mLay.addView(image);
                                    mLay.addView(textView, layoutParams);
                                    mLayout.addView(mLay, layoutParams);
                                }
                            }
                            arrayListImages.clear();
                            arrGalleryImage.clear();

                            if (root.getResponse().getImage_medium_path() != null) {
                                arrayListImages.add(root.getResponse().getImage_medium_path());
                                for (int i = 0; i < root.getResponse().getImages().size(); i++) {
                                    arrayListImages.add(root.getResponse().getImages().get(i).getImage_medium_path());
                                    ezHikeGallerypojo = new EZHikeGallery();
                                    ezHikeGallerypojo.setImage_medium_path(root.getResponse().getImages().get(i).getImage_medium_path());
                                    ezHikeGallerypojo.setTrail_image_id(root.getResponse().getImages().get(i).getTrail_image_id());
                                    arrGalleryImage.add(ezHikeGallerypojo);

                                }
                                // Without extra images the gallery lists stay empty and the
                                // adapter already set stays in place.
                                if (arrGalleryImage.size() > 0) {

                                    LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(EZHikeTrailDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                    recyclerView.setLayoutManager(horizontalLayoutManager);

                                    adapter = new EZHikeGalleryAdapter(EZHikeTrailDetailActivity.this, arrGalleryImage);

                                    adapter.setClickListener(EZHikeTrailDetailActivity.this);
                                    recyclerView.setAdapter(adapter);// set adapter on recyclerview

                                }

                                if (recycleview_index == 0 && myList.size() != 0) {
                                    imgLeftArrow.setVisibility(View.GONE);
                                }

                                if (myList.size() > 0 && recycleview_index == myList.size() - 3) {
                                    Log.v("@@@@ Current index", "" + recycleview_index);

                                    imgRightArrow.setVisibility(View.GONE);
                                }
                                rel_trail_detail.setVisibility(View.VISIBLE);

                                if (root.getResponse().getStart_latitude() != null && root.getResponse().getStart_latitude().length() > 0) {
                                    trailsLatLng.add(new LatLng(Double.parseDouble(root.getResponse().getStart_latitude()), Double.parseDouble(root.getResponse().getStart_longitude())));
                                }
                                if (root.getResponse().getStart_latitude() != null && root.getResponse().getStart_longitude() != null && root.getResponse().getEnd_latitude() != null && root.getResponse().getEnd_longitude() != null) {
                                }

                            } else {
                                Messages messages = new Messages();
                                messages.show(EZHikeTrailDetailActivity.this, root.getMessage_code());
                            }
                            queue.stop();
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
                queue.stop();
            }
        });
        int socketTimeout = 8000000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsObjRequest.setRetryPolicy(policy);
        queue.add(jsObjRequest);
    }

    /**
     * Requests the weather forecast as a string, maps it with Gson onto weathgerJosonViewer and
     * calls ParseJson to update the date header. A fresh queue is used and stopped after either
     * outcome. On an auth failure, the error body is decoded with the charset from its headers
     * into responseString.
     */
    public void fetchData(Context contex) {
        requestQueue = Volley.newRequestQueue(this);
        StringRequest strReq = new StringRequest(com.android.volley.Request.Method.GET, FORECAST_URL,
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

                            // ParseJson runs even when mapping failed, and then reads the forecast
                            // kept from an earlier response, if there was one.
                            ParseJson();
                        }
                        requestQueue.stop();
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // VolleyError's toString gives only the class name when there is no message, so
                // this matches an AuthFailureError without a message; any other error only stops
                // the queue.
                if (error.toString().equalsIgnoreCase("com.android.volley.AuthFailureError")) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        try {
                            responseString = new String(networkResponse.data,
                                    HttpHeaderParser.parseCharset(networkResponse.headers));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            getNewServerLog(" - " + IOUtils.getDeviceId(EZHikeTrailDetailActivity.this) + Log.getStackTraceString(e));
                        }
                    }
                }
                requestQueue.stop();
            }
        });
        // 5 seconds for one attempt, with no retries.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
            requestQueue.add(strReq);
        } else {
            requestQueue.add(strReq);
        }
    }

    /**
     * Writes today's header line from the forecast: weekday, date and rounded temperature. It
     * walks the long intervals. For each interval whose start date is today and whose end date is
     * today or tomorrow, it copies the temperature of interval 0 into longintervalarr1 and
     * rebuilds txt_date from the first entry of that list. Dates are compared as the first ten
     * characters of the interval times against yyyy-MM-dd strings for the local today and
     * tomorrow.
     */
    public void ParseJson() {

        // Reread, so the date is formatted in the language chosen most recently.
        device_language = IOUtils.getShrSelectLanguage();

        if (weathgerJosonViewer != null) {
            longintervalarr1.clear();
            today_aray_value = new ArrayList<String>();
            String LastUpdatedOnSplit = weathgerJosonViewer.getUpdate();
            LastUpdatedOnSplit.substring(0,10);
            today_aray_value.clear();
            if (weathgerJosonViewer.getLongIntervals() != null && weathgerJosonViewer.getLongIntervals().size() > 0) {

                for (int i = 0; i < weathgerJosonViewer.getLongIntervals().size(); i++) {

                    String Start = weathgerJosonViewer.getLongIntervals().get(i).getStart();
                    Start.substring(0,19);
                    String end = weathgerJosonViewer.getLongIntervals().get(i).getEnd();
                    end.substring(0,19);
                    final String today_date = TodayDate();
                    String tomorrow_date = TomorrowDate();
                    String CutrrentDateStartSplit = weathgerJosonViewer.getLongIntervals().get(i).getStart();
                    String CutrrentDateEndSplit = weathgerJosonViewer.getLongIntervals().get(i).getEnd();
                    // The first ten characters are the yyyy-MM-dd part, the same format TodayDate
                    // and TomorrowDate produce, so the contains checks below compare whole dates.
                    CutrrentDateStartSplit = CutrrentDateStartSplit.substring(0,10);
                    CutrrentDateEndSplit = CutrrentDateEndSplit.substring(0,10);
                    Calendar calender = Calendar.getInstance();
                    Date today_time = calender.getTime();

                    java.text.DateFormat dateformat = null;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        // Date with day, full month name and year, in the locale of the chosen
                        // language code.
                        dateformat = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(device_language));
                    }

                    String todayAsString = dateformat.format(today_time);

                    // Weekday name in the default locale, upper-cased and then passed through
                    // setLabels for the chosen language.
                    SimpleDateFormat todaysdf = new SimpleDateFormat("EEEE");
                    Date today = new Date();
                    String todaydayOfTheWeek = todaysdf.format(today);
                    todaydayOfTheWeek = todaydayOfTheWeek.toUpperCase();
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");

                    String CurrentTime = df.format(calender.getTime());

                    if (CutrrentDateStartSplit.contains(today_date) && CutrrentDateEndSplit.contains(today_date)) {

                        // Values come from interval 0 whichever interval matched, and the header
                        // reads entry 0 of the list, so every match writes the same line.
                        final WeathgerJosonViewer.Temperature2 temprateure2 = new WeathgerJosonViewer.Temperature2();
                        temprateure2.setMax(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMax());
                        temprateure2.setMin(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMin());
                        temprateure2.setValue(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getValue());

                        final WeathgerJosonViewer.Symbol2 sym2 = new WeathgerJosonViewer.Symbol2();
                        sym2.setN(weathgerJosonViewer.getLongIntervals().get(0).getSymbol().getN());
                        sym2.setVar(weathgerJosonViewer.getLongIntervals().get(0).getSymbol().getVar());

                        WeathgerJosonViewer.LongInterval longInterval = new WeathgerJosonViewer.LongInterval();

                        longInterval.setTemperature(temprateure2);
                        longInterval.setSymbol(sym2);

                        longintervalarr1.add(longInterval);

                        String temprature = String.valueOf(longintervalarr1.get(0).getTemperature().getValue());

                        if (!TextUtils.isEmpty(temprature)) {
                            // Rounded with round below: a value of 12.5 becomes 12 and shows as
                            // 12°C at the end of the header.
                            int temp00 = round(Double.valueOf(temprature));

                            txt_date.setText(IOUtils.setLabels(context, todaydayOfTheWeek, device_language) + " | " + IOUtils.setLabels(context, todayAsString, device_language) + " | " + temp00 + "\u00B0C");
                        }
                    } else if (CutrrentDateStartSplit.contains(today_date) && CutrrentDateEndSplit.contains(tomorrow_date)) {

                        // An interval running from today into tomorrow gives the same header, but
                        // only the temperature is copied, not the symbol.
                        final WeathgerJosonViewer.Temperature2 temprateure2 = new WeathgerJosonViewer.Temperature2();
                        temprateure2.setMax(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMax());
                        temprateure2.setMin(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMin());
                        temprateure2.setValue(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getValue());

                        WeathgerJosonViewer.LongInterval longInterval = new WeathgerJosonViewer.LongInterval();
                        longInterval.setTemperature(temprateure2);
                        longintervalarr1.add(longInterval);
                        String temprature = String.valueOf(longintervalarr1.get(0).getTemperature().getValue());
                        if (!TextUtils.isEmpty(temprature)) {
                            int temp00 = round(Double.valueOf(temprature));
                            txt_date.setText(IOUtils.setLabels(context, todaydayOfTheWeek, device_language) + " | " + IOUtils.setLabels(context, todayAsString, device_language) + " | " + String.valueOf(temp00) + "\u00B0C");

                        }
                    }

                }
            }
        }
    }

    /**
     * Rounds to the nearest int, with exact halves going toward zero. The fraction of |d| is
     * compared with 0.5 and the sign is restored at the end. Examples: 2.5 gives 2, 2.51 gives 3,
     * -2.7 gives -3 and -2.5 gives -2.
     */
    private int round(double d) {
        double dAbs = Math.abs(d);
        int i = (int) dAbs;
        double result = dAbs - i;
        if (result <= 0.5) {
            result = i;
        } else {
            result = i + 1;
        }
        return (int) (d < 0 ? -result : result);
    }

    /**
     * Local date as yyyy-MM-dd, the form of the first ten characters of the forecast interval
     * times.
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
        // Adding to DAY_OF_YEAR rolls over month and year ends, so the last day of a year gives
        // the first day of the next.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = calendar.getTime();
        System.out.println("tomorrow: " + tomorrow);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String time = df.format(tomorrow);
        return time;
    }

    @Override
    public void onItemClick(View view, int position) {
        //no click
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches outside the scroll view also reach the swipe detector; returning true marks
        // every such event as handled.
        gestureDetectorCompat.onTouchEvent(event);
        return true;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only stores the map; nothing is drawn until the next detail response or GPX tap.
        mMap = googleMap;
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the id of the clicked view, for the views registered with this activity as
        // click listener.
        switch (v.getId()) {

            case R.id.imgDirection:

                // Opens directions from the screen's stored location to the start of the trail.
                LargeScreenLatLong(new JSONObject());

                break;
            case R.id.imgLeftArrow:

                // Steps back one trail and reloads when online. At index 0 the left arrow is
                // hidden instead; after a step, the response hides it again if the new index is 0.
                if (recycleview_index != 0 && myList.size() != 0) {

                    Log.v("@@@@ Current index", "" + recycleview_index);

                    recycleview_index = recycleview_index - 1;
                    Log.v("@@@@ pre index", "" + recycleview_index);
                    imgRightArrow.setVisibility(View.VISIBLE);
                    imgLeftArrow.setVisibility(View.VISIBLE);
                    mTxtDescription.setVisibility(View.GONE);
                    trail_id = myList.get(recycleview_index).getTrail_id();
                    if (IOUtils.isNetworkAvailable(EZHikeTrailDetailActivity.this)) {
                        getTrailDetails();
                    }
                } else if (recycleview_index == 0 && myList.size() != 0) {

                    // Already at the first trail, so the left arrow goes away.
                    imgLeftArrow.setVisibility(View.GONE);
                }
                break;
            case R.id.imgRightArrow:

                // Steps forward while the index is below myList.size() - 3. With 10 trails, a tap
                // at index 6 moves to 7, and the right arrow is then hidden.
                if (myList.size() > 0 && recycleview_index < myList.size() - 3)
                {
                    Log.v("@@@@ Current index", "" + recycleview_index);

                    recycleview_index = recycleview_index + 1;

                    Log.v("@@@@ next index", "" + recycleview_index);
                    imgRightArrow.setVisibility(View.VISIBLE);
                    imgLeftArrow.setVisibility(View.VISIBLE);
                    mTxtDescription.setVisibility(View.GONE);
                    trail_id = myList.get(recycleview_index).getTrail_id();
                    if (IOUtils.isNetworkAvailable(EZHikeTrailDetailActivity.this)) {
                        getTrailDetails();
                    }
                } else if (myList.size() > 0 && recycleview_index == myList.size() - 3) {
                    // At the limit, the right arrow is hidden and nothing is loaded.
                    Log.v("@@@@ Current index", "" + recycleview_index);

                    imgRightArrow.setVisibility(View.GONE);
                }
                break;
            case R.id.imggpx:

                // When the permission is already granted, getStoragePermission sets the status at
                // once and the route is drawn now. Otherwise a sheet is shown, and drawing waits
                // for onRequestPermissionsResult.
                getStoragePermission();
                // From here on, the connectivity receiver no longer reloads the screen on
                // reconnect.
                tracking_api = true;
                permission_trailRoute = true;
                is_gpx_click = false;
                if (IOUtils.getStoragePermissionStatus()) {
                    if (root.getResponse() != null && (root.getResponse().getName() != null && gpxPoints != null)) {
                        setmMap();
                    }
                }
                break;
            case R.id.moreInfo:
                // Shows the full detailed text in place of the short summary.
                mMoreInfo.setVisibility(View.GONE);
                mDetailedWebView.setVisibility(View.VISIBLE);
                txtDescription1.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Asks the backend for this device's stored location, keyed by its ANDROID_ID, with the token
     * from IOUtils as Authorization header. It then opens a maps page in WeblinkActivity. With a
     * location, the URL asks for directions from that point to the trail start; without one, it
     * shows the trail start alone. It reads root, so it uses the trail from the last detail
     * response.
     */
    private void LargeScreenLatLong(final JSONObject jsonObject) {
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        JsonObjectRequestWithHeader objectRequest = new JsonObjectRequestWithHeader(com.android.volley.Request.Method.GET, Constants.LARGE_SCREEN_LOCATION + android_id,
                jsonObject, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                Log.e("Response", Constants.LARGE_SCREEN_LOCATION + android_id);
                Log.e("Response", response.toString());

                if (response != null) {
                    try {

                        JSONObject jsonObject = new JSONObject(response.toString());
                        // The response uses the key lattitude, spelled that way. A missing key
                        // throws JSONException, which is sent to the server log.
                        String Latitude = jsonObject.getJSONObject("response").getString("lattitude");
                        String Longitude = jsonObject.getJSONObject("response").getString("longitude");
                        if (!TextUtils.isEmpty(Latitude) && !TextUtils.isEmpty(Longitude)) {

                            // saddr is the starting point and daddr the destination, each written
                            // as latitude,longitude.
                            String url = "http://maps.google.com/maps?saddr=" + Latitude + "," + Longitude + "&daddr=" + root.getResponse().getStart_latitude() + "," + root.getResponse().getStart_longitude() + "&dirflg=d";
                            Intent intent = new Intent(EZHikeTrailDetailActivity.this, WeblinkActivity.class);
                            intent.putExtra("weburl", url);
                            startActivity(intent);


                        } else {

                            String url = "http://maps.google.com/maps?q=" + root.getResponse().getStart_latitude() + "," + root.getResponse().getStart_longitude();
                            Intent intent = new Intent(EZHikeTrailDetailActivity.this, WeblinkActivity.class);
                            intent.putExtra("weburl", url);
                            startActivity(intent);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getNewServerLog(" - " + IOUtils.getDeviceId(EZHikeTrailDetailActivity.this) + Log.getStackTraceString(e));
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    try {
                        Log.e("Response", error.toString());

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
                // The same token header as getNewServerLog, built anew for each request.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", ioUtils.getToken());

                return params;
            }
        };
        // 80,000 ms for one attempt, with no retries; the queue comes from getScreenQueue instead
        // of a new one.
        int socketTimeout = 80000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        objectRequest.setRetryPolicy(policy);
        RequestQueue queue = getScreenQueue();
        queue.add(objectRequest);
    }

    /**
     * Trims spaces from the beginning and end of a StringBuffer
     *
     * @param sbf the StringBuffer
     * @return the String trimmed
     */
    private static String trim(StringBuffer sbf) {
        // Example: "  <p>a</p> " gives "<p>a</p>". Tabs and newlines are kept, and an all-space
        // buffer gives an empty string, because end stops when it reaches start.
        int start = 0, end = sbf.length();
        while (start < sbf.length() && sbf.charAt(start) == ' ') {
            start++;
        }

        while (end > start && sbf.charAt(end - 1) == ' ') {
            end--;
        }

        return sbf.substring(start, end);
    }

    //========SWIPE LEFT METHOD===========//
    public void SwipeLeft() {

        // The same forward step as the right arrow, with the same myList.size() - 3 limit; at the
        // limit it only logs and leaves the arrows as they are. Failures while starting the
        // request are caught and sent to the server log.
        if (myList.size() > 0 && recycleview_index < myList.size() - 3)
        {
            Log.v("@@@@ Current index", "" + recycleview_index);

            recycleview_index = recycleview_index + 1;

            Log.v("@@@@ next index", "" + recycleview_index);
            imgRightArrow.setVisibility(View.VISIBLE);
            imgLeftArrow.setVisibility(View.VISIBLE);
            mTxtDescription.setVisibility(View.GONE);
            trail_id = myList.get(recycleview_index).getTrail_id();
            try {
                if (IOUtils.isNetworkAvailable(EZHikeTrailDetailActivity.this)) {
                    getTrailDetails();
                }
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
                getNewServerLog(" - " + IOUtils.getDeviceId(EZHikeTrailDetailActivity.this) + Log.getStackTraceString(e));
            }
        } else if (myList.size() > 0 && recycleview_index == myList.size() - 3) {
            Log.v("@@@@ Current index", "" + recycleview_index);
        }
    }

    //=========SWIPE RIGHT METHOD==============//
    public void SwipeRight() {
        // Mirror of the left arrow: steps back while the index is above 0, and does nothing at 0.
        if (recycleview_index != 0 && myList.size() != 0) {

            Log.v("@@@@ Current index", "" + recycleview_index);

            recycleview_index = recycleview_index - 1;
            Log.v("@@@@ pre index", "" + recycleview_index);
            imgRightArrow.setVisibility(View.VISIBLE);
            imgLeftArrow.setVisibility(View.VISIBLE);
            mTxtDescription.setVisibility(View.GONE);
            trail_id = myList.get(recycleview_index).getTrail_id();
            try {
                if (IOUtils.isNetworkAvailable(EZHikeTrailDetailActivity.this)) {
                    getTrailDetails();
                }
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
                getNewServerLog(" - " + IOUtils.getDeviceId(EZHikeTrailDetailActivity.this) + Log.getStackTraceString(e));
            }
        } else if (recycleview_index == 0 && myList.size() != 0) {
        }
    }

    /**
     * The cache name of a trail's GPX file, as the download names it: the last segment of its
     * address, without its query and its ".gpx".
     */
    private static String gpxFileName(String gpx_file_path) {
        // A null path gives null, and the callers' string concatenation then names the cache file
        // null.gpx.
        if (gpx_file_path == null) {
            return null;
        }
        // Example: a path ending in /Route.GPX?v=2 gives the last segment Route.GPX?v=2, then
        // Route.GPX before the query, then Route. A path without a slash uses the whole string.
        String[] arr = gpx_file_path.substring(gpx_file_path.lastIndexOf("/") + 1).split("\\?");
        // The (?i) flag removes .gpx in any letter case, but only at the very end of the name.
        return arr[0].replaceFirst("(?i)\\.gpx$", "");
    }

    /**
     * Reads a cached GPX file into gpxPoints, joining every track and segment in order. A null
     * file hides the GPX button. A read or parse error goes to the server log and leaves the list
     * empty, because the list is cleared whatever the outcome. A file with no points also hides
     * the button.
     */
    public void parseGPX(File file) {
        Gpx parsedGpx = null;
        try {
            if (file != null) {
                InputStream in = new FileInputStream(file);
                parsedGpx = mParser.parse(in);

            } else {
                imggpx.setVisibility(View.GONE);
            }
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
            getNewServerLog(" - " + IOUtils.getDeviceId(EZHikeTrailDetailActivity.this) + Log.getStackTraceString(e));
        } catch (NullPointerException e) {
            e.printStackTrace();
            getNewServerLog(" - " + IOUtils.getDeviceId(EZHikeTrailDetailActivity.this) + Log.getStackTraceString(e));
        }
        gpxPoints.clear();
        if (parsedGpx != null) {
            List<Track> tracks = parsedGpx.getTracks();
            for (int i = 0; i < tracks.size(); i++) {
                Track track = tracks.get(i);
                Log.e("segment size", ":" + track.getTrackSegments().size());
                List<TrackSegment> segments = track.getTrackSegments();
                for (int j = 0; j < segments.size(); j++) {
                    TrackSegment segment = segments.get(j);
                    Log.d(TAG, "  segment " + j + ":");
                    Log.d(TAG, "  segment " + j + ":" + segment.getTrackPoints().size());
                    for (int h = 0; h < segment.getTrackPoints().size(); h++) {

                        gpxPoints.add(new LatLng((segment.getTrackPoints().get(h).getLatitude()), (segment.getTrackPoints().get(h).getLongitude())));
                    }
                }
            }
            System.out.println("*********" + gpxPoints.size());
            if (gpxPoints.size() == 0) {
                imggpx.setVisibility(View.GONE);
            }
        } else {
            Log.e(TAG, "Error parsing gpx track!");
        }
    }


    /**
     * Handles the storage request from checkAndRequestPermissions. The map starts with both
     * permissions marked granted and is overwritten by the actual results, so a permission that
     * was not in the request counts as granted. When both end up granted, the status is stored,
     * the trail is fetched again with getTrailDetailsGPX and the current points are drawn;
     * otherwise the stored status is set to false. An empty result, as when the request is
     * interrupted, changes nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Log.d("", "Permission callback called-------");
        switch (requestCode) {
            case REQUEST_PERMISSION_SET_FOR_SPLASH: {

                Map<String, Integer> perms_calender = new HashMap<String, Integer>();
                // Initialize the map with both permissions
                perms_calender.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms_calender.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // Fill with actual results from user
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms_calender.put(permissions[i], grantResults[i]);
                    // Both entries must be present and granted.
                    if (perms_calender.get(Manifest.permission.READ_EXTERNAL_STORAGE) != null && perms_calender.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != null && perms_calender.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms_calender.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    ) {
                        Log.d("", "sms & location services permission granted");
                        permission_storage = true;
                        IOUtils.setStoragePermissionStatus(true);
                        // The refetch also draws the route when its response arrives. The setmMap
                        // below draws the points already parsed, for the trail in root from the
                        // previous response.
                        getTrailDetailsGPX();
                        if (root.getResponse().getName() != null && gpxPoints != null) {
                            setmMap();
                        }

                    } else {
                        Log.d("", "Some permissions are not granted ask again ");
                        IOUtils.setStoragePermissionStatus(false);

                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        }
                    }
                }
            }

            break;
        }

    }


    /**
     * Draws gpxPoints as a route: a start marker on the first point, a flag on the last, and one
     * short blue geodesic polyline between each pair of neighbouring points, some of them ending
     * in an arrow cap. Once the map reports loaded, the camera animates to the bounds of all
     * points. The padding is 10% of the screen width, for example 192 px on a screen 1920 px wide.
     */
    public void setmMap() {
        // Clearing first removes the start marker or the previous route.
        mMap.clear();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        ezHikeTrailDetailActivity = EZHikeTrailDetailActivity.this;


        int s = 0;
        for (int k = 0; k < gpxPoints.size(); k++) {

            builder.include(gpxPoints.get(k));

            // The map keeps a single load callback, so each pass replaces the previous one; all of
            // them capture the same builder.
            mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    LatLngBounds bounds = builder.build();
                    int width = getResources().getDisplayMetrics().widthPixels;
                    int height = getResources().getDisplayMetrics().heightPixels;
                    int padding = (int) (width * 0.10); // offset from edges of the map 10% of screen
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
                    mMap.animateCamera(cu);
                }
            });

            if (k == 0) {
                final MarkerOptions markerOptions = new MarkerOptions()
                        .position(gpxPoints.get(k))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.nav_icon_nearby));
                mMap.addMarker(markerOptions);
            }

            if (k == gpxPoints.size() - 1) {
                final MarkerOptions markerOptions = new MarkerOptions()
                        .position(gpxPoints.get(k))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.flag));
                mMap.addMarker(markerOptions);
            }

            // For the last point, l equals the size, so get(l) throws IndexOutOfBoundsException.
            // The catch below sends it to the server log, and no segment is drawn past the end.
            int l = k + 1;
            try {
                if (gpxPoints.get(l) != null) {

                    PolylineOptions polyOptions = new PolylineOptions()
                            .width(5)
                            .color(getResources().getColor(R.color.polyBlue))
                            .geodesic(true)
                            .add(gpxPoints.get(k))
                            .add(gpxPoints.get(l));
                    polyline = mMap.addPolyline(polyOptions);

                    // s holds the segment index that gets the next arrow cap. Only the check at y
                    // == k can match, because s moves on right after. Segments 0 to 20 get a cap
                    // every 5 (0, 5, 10, 15, 20, reference width 2.0), then every 20 from 25 on
                    // (25, 45, 65, reference width 3.0).
                    for (int y = k; y < gpxPoints.size() - 1; y++) {
                        if (y <= 20) {
                            if (s == k) {
                                BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.dropupimage);

                                polyline.setEndCap(new CustomCap(icon, 2.0f));
                                s += 5;
                            }
                        } else {
                            if (s == k) {
                                BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.dropupimage);
                                polyline.setEndCap(new CustomCap(icon, 3.0f));
                                s += 20;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                getNewServerLog(" - " + IOUtils.getDeviceId(EZHikeTrailDetailActivity.this) + Log.getStackTraceString(e));
            }

        }
    }

    /**
     * Requests read and write storage together, but only when neither is granted; if either one is
     * already granted, nothing is requested and true is returned. When a request is made, it
     * returns false at once, and the outcome arrives in onRequestPermissionsResult under
     * REQUEST_PERMISSION_SET_FOR_SPLASH.
     */
    private boolean checkAndRequestPermissions() {
        int read_storage_Permission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        int write_storage_Permission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (read_storage_Permission != PackageManager.PERMISSION_GRANTED && write_storage_Permission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_PERMISSION_SET_FOR_SPLASH);
            return false;
        }

        return true;

    }


    /**
     * Throws at once, so the uncaught-exception handler installed in onCreate receives the
     * exception.
     */
    @Override
    public void crashMe(View view) {
        throw new NullPointerException();
    }

    /**
     * Asyntask class to download GPX file asyncronously from server, parse the GPX file to get the lat lng's array.
     */
    class DownloadGPXFile extends AsyncTask<String, String, StringBuffer> {
        /**
         * Target directory and cache file. newFile stays null if the download fails before it is
         * named, and parseGPX then hides the GPX button.
         */
        File file;
        File newFile;
        StringBuffer stringBuffer;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Runs off the main thread. It reads the whole response body as UTF-8 text in chunks of
         * 1024 characters, then writes it to GPXFiles/<name>.gpx in external storage, with the
         * name from gpxFileName so getTrailDetails finds it next time. Errors go to the server
         * log, and the buffer is returned partly filled, or null if reading never started.
         */
        @Override
        protected StringBuffer doInBackground(String... urls) {
            try {
                URL url = new URL(urls[0]);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.connect();

                InputStream in = httpURLConnection.getInputStream();

                char[] chars = new char[1024];
                Reader reader = new InputStreamReader(in, "UTF-8");

                stringBuffer = new StringBuffer();

                int charsRead;
                while ((charsRead = reader.read(chars)) != -1) {
                    stringBuffer.append(chars, 0, charsRead);
                }

                //Create the GPX file
                String fileName = gpxFileName(urls[0]);
                System.out.println(fileName + "File Name");
                file = new File(Environment.getExternalStorageDirectory() + "/GPXFiles/");
                if (!file.exists()) {
                    // mkdir creates a single directory level.
                    file.mkdir();
                }
                newFile = new File(file + "/" +fileName + ".gpx");
                // FileWriter replaces any existing file of that name.
                BufferedWriter bwr = new BufferedWriter(new FileWriter(file + "/" + fileName + ".gpx"));
                bwr.write(stringBuffer.toString());

                //Flush the buffer and close it
                bwr.flush();
                bwr.close();

            } catch (MalformedURLException e) {
                e.printStackTrace();
                getNewServerLog(" - " + IOUtils.getDeviceId(EZHikeTrailDetailActivity.this) + Log.getStackTraceString(e));
            } catch (IOException e) {
                getNewServerLog(" - " + IOUtils.getDeviceId(EZHikeTrailDetailActivity.this) + Log.getStackTraceString(e));
                e.printStackTrace();
            }

            return stringBuffer;
        }

        /**
         * Back on the main thread, it parses the file just written if read access is still
         * granted. The route is only loaded here; it is drawn on the next GPX tap or permission
         * result.
         */
        @Override
        protected void onPostExecute(StringBuffer s) {
            super.onPostExecute(s);
            int permission_access_storage = ContextCompat.checkSelfPermission(EZHikeTrailDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permission_access_storage == PackageManager.PERMISSION_GRANTED) {

                parseGPX(newFile);
            }
        }
    }

    /**
     * Sends one log line to the remote log endpoint as the api_request query parameter, with the
     * stored token as Authorization header. It uses a fresh queue that either callback stops, and
     * the caller is not told whether sending failed.
     */
    private void getNewServerLog(String log_text) {
        // Reinstalls the uncaught-exception handler on every call.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, HomePageActivity.class));
        final RequestQueue queue = Volley.newRequestQueue(EZHikeTrailDetailActivity.this);
        // the log text goes into a query parameter, so it is encoded
        String encodedLogText;
        try {
            encodedLogText = URLEncoder.encode(String.valueOf(log_text), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this fallback to the raw
            // text is not reached.
            encodedLogText = String.valueOf(log_text);
        }
        JsonObjectRequestWithHeader jsObjRequest = new JsonObjectRequestWithHeader(com.android.volley.Request.Method.GET, "https://siteadmin.cityapp.example/api/interests/getApiLog?api_request=" + encodedLogText, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // The logcat line shows the text before encoding.
                Log.v("@@@@", "https://siteadmin.cityapp.example/api/interests/getApiLog?api_request=" + log_text);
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
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("Authorization", ioUtils.getToken());

                return params;
            }
        };
        int socketTimeout = 8000000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsObjRequest.setRetryPolicy(policy);
        queue.add(jsObjRequest);
    }

    /*****
     * Receiver for changes in connectivity of the device
     *****/
    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.v(EZHikeTrailDetailActivity.LOG_TAG, "Receieved notification about network status");
            // The boolean result is not used here; the work happens as side effects inside
            // isNetworkAvailable.
            this.isNetworkAvailable(context);
        }


        /**
         * Returns true at the first network reported as CONNECTED. On a change from offline to
         * online, it sends the stored offline record to the server log, clears the table and posts
         * a reload to the main thread; while already online it does nothing more. With no
         * connected network, it replaces the table's contents with one offline record stamped with
         * the current date and marks the state as offline.
         */
        private boolean isNetworkAvailable(final Context context) {
            final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            if (connectivityManager != null) {
                final NetworkInfo[] info = connectivityManager.getAllNetworkInfo();

                if (info != null) {
                    for (int i = 0; i < info.length; i++) {

                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {

                            if (isConnected == false) {
                                Log.v(EZHikeTrailDetailActivity.LOG_TAG, "Now you are connected to Internet!");
                                try {
                                    IntrenetStatus internet_status = db_internet.getInternetId();
                                    // Only a non-empty stored status is sent: first with its date,
                                    // then a line recording the reconnection.
                                    if ((internet_status != null) && !internet_status.getStatus().equalsIgnoreCase("") && !TextUtils.isEmpty(internet_status.getStatus())) {
                                        getNewServerLog(IOUtils.getDeviceId(EZHikeTrailDetailActivity.this) + internet_status.getStatus() + internet_status.getDate() + " ");
                                        getNewServerLog(IOUtils.getDeviceId(EZHikeTrailDetailActivity.this) + "Now you are connected to Internet!" + IOUtils.getCurrentdate());
                                        db_internet.deleteInternetTable();
                                    }

                                } catch (Exception | OutOfMemoryError e) {
                                    e.printStackTrace();
                                    getNewServerLog(" - " + IOUtils.getDeviceId(EZHikeTrailDetailActivity.this) + Log.getStackTraceString(e));

                                }
                                // Set before the reload is posted, so a second broadcast arriving
                                // meanwhile does not post another one.
                                isConnected = true;
                                Log.v(EZHikeTrailDetailActivity.LOG_TAG, "Api call");
                                // The thread only hands a Runnable to the main thread, where all
                                // the view changes and request setup run.
                                new Thread() {
                                    @Override
                                    public void run() {

                                        try {

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (IOUtils.isNetworkAvailable(EZHikeTrailDetailActivity.this)) {
                                                        animatedLoader = new AnimatedLoader();
                                                        is_gpx_click = false;
                                                        // Hides the detail block and clears the value texts;
                                                        // the new response shows the block again and
                                                        // rewrites the labels.
                                                        rel_trail_detail.setVisibility(View.GONE);
                                                        mMoreInfo.setVisibility(View.GONE);
                                                        txt_distance.setText("");
                                                        txt_elevation.setText("");
                                                        txt_ideal_for.setText("");
                                                        mTxtDescription.setVisibility(View.GONE);
                                                        // Reloading needs a tenant from IOUtils with a
                                                        // non-empty id, and is skipped once the GPX button
                                                        // has been tapped.
                                                        if (IOUtils.isNetworkAvailable(EZHikeTrailDetailActivity.this) && ioUtils.getTenant() != null &&
                                                                !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
                                                            try {
                                                                if (!tracking_api) {
                                                                    fetchData(EZHikeTrailDetailActivity.this);
                                                                    if (IOUtils.isNetworkAvailable(EZHikeTrailDetailActivity.this)) {
                                                                        getTrailDetails();
                                                                    }
                                                                    if (IOUtils.isNetworkAvailable(EZHikeTrailDetailActivity.this)) {
                                                                        getLangugae(new JSONObject());
                                                                    }
                                                                }

                                                            } catch (Exception | OutOfMemoryError e) {
                                                                e.printStackTrace();
                                                                getNewServerLog(" - " + IOUtils.getDeviceId(EZHikeTrailDetailActivity.this) + Log.getStackTraceString(e));
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                        } catch (Exception | OutOfMemoryError e) {
                                            Log.i("---", "Exception in thread");
                                            getNewServerLog(" - " + IOUtils.getDeviceId(EZHikeTrailDetailActivity.this) + Log.getStackTraceString(e));
                                        }
                                    }
                                }.start();
                            }
                            return true;
                        }
                    }
                }
            }
            Log.v(EZHikeTrailDetailActivity.LOG_TAG, "You are not connected to Internet!");
            // Deleting before adding keeps a single offline record, the latest one.
            db_internet.deleteInternetTable();
            db_internet.addInternetStatus(new IntrenetStatus("You are not connected to Internet!", IOUtils.getCurrentdate()));
            isConnected = false;
            return false;
        }
    }
}
