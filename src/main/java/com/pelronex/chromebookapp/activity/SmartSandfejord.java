/*
 * Shows a screen that lists smart-city categories in a paged view and today's weather in a date
 * header, loading both over the network with Volley. onCreate keeps the screen and CPU awake,
 * wires the views through initViews and init, and sets click handlers, but it fetches nothing
 * itself. Fetching starts when the NetworkChangeReceiver registered in onResume sees a connected
 * network while isConnected is false. That path calls fetchData, whose response feeds ParseJson,
 * then getCategoryRegionList, which fills arrayList and the pager adapter, and then loads the
 * language list; picking a language repeats the category and weather loads. Errors and connection
 * history go to a remote log through getNewServerLog, and onStop unregisters the receiver.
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
import android.os.Handler;
import android.os.PowerManager;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelronex.chromebookapp.Application;
import com.pelronex.chromebookapp.adapter.DynamicPagerAdapter;
import com.pelronex.chromebookapp.adapter.DynamicViewPager;
import com.pelronex.chromebookapp.adapter.LanguageAdapter;
import com.pelronex.chromebookapp.pojo.IntrenetStatus;
import com.pelronex.chromebookapp.pojo.Offer;
import com.pelronex.chromebookapp.pojo.SmartCategoryList;
import com.pelronex.chromebookapp.pojo.WeathgerJosonViewer;
import com.pelronex.chromebookapp.powerawake.ErrorForceMyExceptionHandler;
import com.pelronex.chromebookapp.util.AnimatedLoader;
import com.pelronex.chromebookapp.util.Constants;
import com.pelronex.chromebookapp.util.DataBaseHandler;
import com.pelronex.chromebookapp.util.DataBaseUtilInternetConnectionLog;
import com.pelronex.chromebookapp.util.IOUtils;
import com.pelronex.chromebookapp.util.JsonObjectRequestWithHeader;
import com.pelronex.chromebookapp.util.Messages;
import com.pelronex.chromebookapp.util.MyExceptionHandler;
import com.pelronex.chromebookapp.util.WebApis;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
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
 * Holds the loaded categories and forecast in fields so the network callbacks, the receiver and
 * ParseJson can share them across calls.
 */
public class SmartSandfejord extends MyBaseActivity {


    /**
     * Captured at construction as this activity, so anonymous listeners and Glide get the activity
     * rather than the listener object as their context.
     */
    private Context context = this;

    private DynamicViewPager mDynamicViewPager;
    /**
     * Tag for the connectivity messages logged by NetworkChangeReceiver.
     */
    private static final String LOG_TAG = "CheckNetworkStatus";
    DataBaseHandler db1 = new DataBaseHandler(this);
    RequestQueue requestQueue;
    private String responseString;
    private ImageView rightArrow, leftArrow, imgback;
    private ArrayList<Offer> listDashboardOffers;
    /**
     * Fixed forecast endpoint read by fetchData; the location is part of the path, so a different
     * place needs a different URL.
     */
    public static final String FORECAST_URL = "https://www.yr.no/api/v0/locations/1-32611/forecast";
    private RelativeLayout rel_home, rel_main_category;
    private PercentRelativeLayout rel_home_back, rel_date_time, rel_tilbud;
    private TextView txt_date, txt_time, mainmenuTxt, txt_back;
    RecyclerView mRecyclerView;
    private String device_language;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Categories from the last category response; cleared when each response arrives and handed to
     * the new pager adapter.
     */
    private ArrayList<SmartCategoryList> arrayList;
    /**
     * Today's forecast entries rebuilt by ParseJson on each forecast response.
     */
    ArrayList<WeathgerJosonViewer.LongInterval> longintervalarr1;
    private DynamicPagerAdapter mDynamicPagerAdapter;
    private ImageView recycleview_image;
    /**
     * Reassigned to a new object on every pass of the category parse loop before it is added to
     * arrayList.
     */
    SmartCategoryList region;

    private IOUtils ioUtils;

    LanguageAdapter languageAdapter;

    private String android_id;

    ArrayList<String> today_aray_value;
    /**
     * Null until the first successful Gson parse; ParseJson does nothing while it is null.
     */
    private WeathgerJosonViewer weathgerJosonViewer;
    Tracker mTracker;

    @Override
    public void crashMe(View view) {
        // Throws a NullPointerException from the view callback, which reaches whichever default
        // uncaught-exception handler is installed at that moment.
        throw new NullPointerException();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sandefjord_list);
        // Thread.setDefaultUncaughtExceptionHandler keeps a single handler, so this one is
        // replaced by MyExceptionHandler a few lines below.
        Thread.setDefaultUncaughtExceptionHandler(new ErrorForceMyExceptionHandler(this));
        if (getIntent().getBooleanExtra("crash", false)) {
        }
        //maintains force close log
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,
                HomePageActivity.class));

        // FLAG_KEEP_SCREEN_ON keeps the display lit only while this window is visible; the partial
        // wake lock below keeps the CPU running independently of the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                "MyApp::MyWakelockTag");
        // acquire() with no timeout holds the lock until release() is called on it.
        wakeLock.acquire();

        // initViews only attaches the pager's item click listener; the adapter arrives later from
        // getCategoryRegionList.
        initViews();

        // Obtain the shared Tracker instance.

        Application application = (Application) getApplication();
        mTracker = application.getDefaultTracker();
        // Reports one screen view per onCreate under the name built here.
        mTracker.setScreenName("Image~" + "SmartSandfejord");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Must run before the listeners below, because it assigns txt_time, txt_date, rel_home and
        // rel_home_back; it also creates ioUtils and the lists the network callbacks use.
        init();

        // Tapping either the time or the date header opens the weather screen.
        txt_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SmartSandfejord.this, WeatherActivity.class);
                startActivity(intent);

            }
        });

        txt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SmartSandfejord.this, WeatherActivity.class);
                startActivity(intent);

            }
        });


        // init looks up rel_home and rel_home_back from the same view id, so this listener and the
        // next one are set on one view and the later one stays; both open HomePageActivity.
        rel_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SmartSandfejord.this, HomePageActivity.class);
                startActivity(intent);
            }
        });

        rel_home_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(SmartSandfejord.this, HomePageActivity.class);
                startActivity(i);
            }
        });
    }

    private void initViews() {
        mDynamicViewPager = findViewById(R.id.pagerCategory);

        mDynamicViewPager.setPageItemClickListener(new DynamicViewPager.OnPageItemClickListener() {

            @Override
            public void onPageItemClick(int page, int position, String data, SmartCategoryList category_details) {


                // Routes by the server's category id: 219, 220, 221 and 222 open the category's
                // URL in WebLinkKommuneKumiActivity under the weburl extra, 217 and 215 open fixed
                // list screens, and any other id does nothing on tap.
                if (category_details.getId() == 219) {
                    Intent intent = new Intent(context, WebLinkKommuneKumiActivity.class);
                    intent.putExtra("weburl", category_details.getCategory_URL());
                    context.startActivity(intent);
                } else if (category_details.getId() == 217) {
                    Intent intent = new Intent(context, TioletListActivity.class);
                    context.startActivity(intent);

                } else if (category_details.getId() == 215) {
                    Intent intent = new Intent(context, WaterQualityListActivity.class);
                    context.startActivity(intent);
                } else if (category_details.getId() == 220) {
                    Intent intent = new Intent(context, WebLinkKommuneKumiActivity.class);
                    intent.putExtra("weburl", category_details.getCategory_URL());
                    context.startActivity(intent);
                } else if (category_details.getId() == 221) {
                    Intent intent = new Intent(context, WebLinkKommuneKumiActivity.class);
                    intent.putExtra("weburl", category_details.getCategory_URL());
                    context.startActivity(intent);
                } else if (category_details.getId() == 222) {
                    Intent intent = new Intent(context, WebLinkKommuneKumiActivity.class);
                    intent.putExtra("weburl", category_details.getCategory_URL());
                    context.startActivity(intent);
                }

            }
        });

    }

    /**
     * Loads the category list for the current tenant and rebuilds the pager from it while a
     * progress dialog is shown. Needs init to have run, since it reads ioUtils and fills
     * arrayList.
     */
    private void getCategoryRegionList() {

        device_language = IOUtils.getShrSelectLanguage();

        // The dialog label is localized with the stored language read just above.
        final ProgressDialog progressDialog = IOUtils.getProgessDialog(this, IOUtils.setLabels(context, "Loading", device_language));
        progressDialog.show();
        // getTenant() is dereferenced here; both callers first check that it is non-null and has a
        // non-empty id.
        String url = "https://admin.cityportal.example/api/smart_city/get_category_details?tenant_id=" + ioUtils.getTenant().getTenant_id();

       // Every load is also reported to the remote log, with the device id placed before the URL.
       getNewServerLog(IOUtils.getDeviceId(this)+url);
        // A new queue per call; the response and error listeners each stop it once its single
        // request finishes.
        RequestQueue queue = Volley.newRequestQueue(this);
        System.out.println(url + "@@@");
        Log.v("@@@Region", "" + url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Clearing before parsing means a failed or empty response leaves arrayList empty,
                // which the check after the try uses to dismiss the dialog.
                arrayList.clear();
                try {

                    Log.v("@@@Region", "" + response);
                    String status = response.getString("status");
                    // Only a status whose text is exactly true counts as success; anything else
                    // shows the server's message_code through Messages.
                    if (status.equals("true")) {
                        JSONArray master_group = response.getJSONArray("response");
                        // Each entry must carry id and the four named keys; a missing key throws
                        // JSONException, which ends the loop and keeps only the categories added
                        // before that entry.
                        for (int i = 0; i < master_group.length(); i++) {
                            JSONObject group_items = master_group.getJSONObject(i);
                            int id = group_items.getInt("id");
                            //String Category Name
                            String Category_Name = group_items.getString("Category Name");
                            //String Category Logo Path
                            String Category_Logo_Path = group_items.getString("Category Logo Path");
                            //String Category Image
                            String Category_Image = group_items.getString("Category Image");
                            //String URL
                            String Category_URL = group_items.getString("URL");
                            region = new SmartCategoryList();
                            region.setId(id);
                            region.setCategory_Image(Category_Image);
                            region.setCategory_Logo_Path(Category_Logo_Path);
                            region.setCategory_Name(Category_Name);
                            region.setCategory_URL(Category_URL
                            );

                            arrayList.add(region);

                        }

                        if (arrayList.size() > 0) {
                            // A new adapter is built on every successful load, replacing whatever
                            // the pager showed before.
                            mDynamicPagerAdapter = new DynamicPagerAdapter(SmartSandfejord.this, mDynamicViewPager, R.layout.data_root, R.layout.data_item_content, arrayList);

                            mDynamicViewPager.setAdapter(mDynamicPagerAdapter);
                            rel_main_category.setVisibility(View.VISIBLE);
                            Handler handler = new Handler();
                            // The dialog stays up for 2000 ms after the adapter is set; the
                            // isFinishing check skips the dismiss when the activity is already
                            // closing.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }

                                }
                            }, 2000);

                        }

                    } else {
                        Messages messages = new Messages();
                        messages.show(SmartSandfejord.this, response.getString("message_code"));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures go to the remote log with the device id and the full stack
                    // trace.
                    getNewServerLog(" - " +IOUtils.getDeviceId(SmartSandfejord.this)+ Log.getStackTraceString(e) );
                }
                // Without categories no delayed dismiss was posted, so the dialog closes now.
                if (arrayList.isEmpty() && !isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Stopping ends only this call's queue; the next load creates its own.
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
                // On a network error the dialog closes at once and the pager keeps its previous
                // adapter.
                if (!isFinishing() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }


                queue.stop();
            }
        });

        //Adding request to request queue

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(8000000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The retry policy set above gives an 8000000 ms timeout, about 2 h 13 min, with 0
        // retries, so the dialog can stay up that long on a request that never answers.
        queue.add(jsonObjectRequest);


    }


    /**
     * Requests the forecast JSON as a string and hands the Gson result to ParseJson.
     */
    public void fetchData(final Context contex) {

        // Replaced on each call; both listeners stop whatever queue the field holds when they run.
        requestQueue = Volley.newRequestQueue(this);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                FORECAST_URL, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Volley delivers responses on the main thread, so ParseJson can write txt_date
                // directly.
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
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {


                // Throwable.toString returns the bare class name only when the message is null, so
                // this branch runs for an AuthFailureError without a message; it then decodes the
                // error body using the charset from the response headers.
                if (error.toString().equalsIgnoreCase(
                        "com.android.volley.AuthFailureError")) {
                    NetworkResponse response = error.networkResponse;
                    if (response != null) {

                        System.out.println("STATUS CODE :- "
                                + response.statusCode);
                        try {

                            responseString = new String(response.data,
                                    HttpHeaderParser
                                            .parseCharset(response.headers));

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            getNewServerLog(" - " +IOUtils.getDeviceId(SmartSandfejord.this)+ Log.getStackTraceString(e));
                        }

                    }
                }
                requestQueue.stop();
            }
        });
        // 5000 ms timeout with 0 retries: a slow forecast request fails once and is repeated only
        // on the next reconnect or language pick.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(strReq);
        } else {
            requestQueue.add(strReq);
        }

    }

    /**
     * Builds today's forecast entries and writes weekday, localized date and rounded temperature
     * into txt_date. Timestamps are compared by their first 10 characters against TodayDate and
     * TomorrowDate, so they must begin with a yyyy-MM-dd date.
     */
    public void ParseJson() {

        device_language = IOUtils.getShrSelectLanguage();

        if (weathgerJosonViewer != null) {
            longintervalarr1.clear();


            today_aray_value = new ArrayList<>();

            String CutrrentDateSplit = weathgerJosonViewer.getUpdate();
            // substring(0, 10) throws StringIndexOutOfBoundsException if the update text is
            // shorter than 10 characters; the same holds for the start and end cuts at 19 and 10
            // below.
            CutrrentDateSplit = CutrrentDateSplit.substring(0, 10);
            today_aray_value.clear();


            if (weathgerJosonViewer.getLongIntervals() != null) {
                if (weathgerJosonViewer.getLongIntervals().size() > 0) {
                    for (int i = 0; i < weathgerJosonViewer.getLongIntervals().size(); i++) {

                        String Start = weathgerJosonViewer.getLongIntervals().get(i).getStart();
                        Start = Start.substring(0, 19);
                        String end = weathgerJosonViewer.getLongIntervals().get(i).getEnd();
                        end = end.substring(0, 19);
                        String today_date = TodayDate();
                        String tomorrow_date = TomorrowDate();
                        String CutrrentDateStartSplit = weathgerJosonViewer.getLongIntervals().get(i).getStart();
                        String CutrrentDateEndSplit = weathgerJosonViewer.getLongIntervals().get(i).getEnd();
                        CutrrentDateStartSplit = CutrrentDateStartSplit.substring(0, 10);
                        CutrrentDateEndSplit = CutrrentDateEndSplit.substring(0, 10);
                        Calendar calender = Calendar.getInstance();
                        Date today_time = calender.getTime();

                        DateFormat dateformat = null; // Set your date format
                        String todayAsString = "";

                        // Locale.forLanguageTag needs API 21
                        if (Build.VERSION.SDK_INT >= 21) {

                            // dd MMMM yyyy in the stored language gives the day, full month name
                            // and year; below API 21 todayAsString stays empty and that empty text
                            // goes into the header.
                            dateformat = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(device_language)); // Set your date format
                            todayAsString = dateformat.format(today_time);
                        }

                        // The weekday name is formatted in the default locale, then passed through
                        // setLabels with the stored language.
                        SimpleDateFormat todaysdf = new SimpleDateFormat("EEEE");
                        Date today = new Date();
                        String todaydayOfTheWeek = todaysdf.format(today);
                        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                        String currentTime = df.format(calender.getTime());
                        // An interval counts for today if it starts and ends today, or starts
                        // today and ends tomorrow; intervals starting on any other day are
                        // skipped. The first case copies temperature and symbol, the second only
                        // the temperature.
                        if (CutrrentDateStartSplit.contains(today_date) && CutrrentDateEndSplit.contains(today_date)) {

                            final WeathgerJosonViewer.Temperature2 temprateure2 = new WeathgerJosonViewer.Temperature2();
                            // The values come from the forecast's first interval each time an
                            // interval matches.
                            temprateure2.setMax(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMax());
                            temprateure2.setMin(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMin());
                            temprateure2.setValue(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getValue());


                            WeathgerJosonViewer.Symbol2 sym2 = new WeathgerJosonViewer.Symbol2();
                            sym2.setN(weathgerJosonViewer.getLongIntervals().get(0).getSymbol().getN());
                            sym2.setVar(weathgerJosonViewer.getLongIntervals().get(0).getSymbol().getVar());


                            final WeathgerJosonViewer.LongInterval longInterval = new WeathgerJosonViewer.LongInterval();
                            longInterval.setTemperature(temprateure2);
                            longInterval.setSymbol(sym2);

                            // longintervalarr1 is cleared at the start of each parse. The header
                            // shows element 0, the first entry added from this fetch.
                            longintervalarr1.add(longInterval);


                            // With several matching intervals the header is rewritten once per
                            // match, each time with the same values.
                            final String temprature = String.valueOf(longintervalarr1.get(0).getTemperature().getValue());
                            if (!TextUtils.isEmpty(temprature)) {
                                // round sends halves toward zero: a value of 7.5 shows as 7 and
                                // 7.6 as 8.
                                int temp00 = round(Double.valueOf(temprature));
                                txt_date.setText(IOUtils.setLabels(context, todaydayOfTheWeek.toUpperCase(), device_language) + " | " + IOUtils.setLabels(context, todayAsString, device_language) + " | " + temp00 + "°C");
                            }
                        } else if (CutrrentDateStartSplit.contains(today_date) && CutrrentDateEndSplit.contains(tomorrow_date)) {


                            final WeathgerJosonViewer.Temperature2 temprateure2 = new WeathgerJosonViewer.Temperature2();
                            temprateure2.setMax(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMax());
                            temprateure2.setMin(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMin());
                            temprateure2.setValue(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getValue());


                            final WeathgerJosonViewer.LongInterval longInterval = new WeathgerJosonViewer.LongInterval();
                            longInterval.setTemperature(temprateure2);

                            longintervalarr1.add(longInterval);


                            final String temprature = String.valueOf(longintervalarr1.get(0).getTemperature().getValue());
                            if (!TextUtils.isEmpty(temprature)) {
                                int temp00 = round(Double.valueOf(temprature));
                                txt_date.setText(IOUtils.setLabels(context, todaydayOfTheWeek.toUpperCase(), device_language) + " | " + IOUtils.setLabels(context, todayAsString, device_language) + " | " + temp00 + "°C");
                            }
                        }

                    }


                }
            }
        }
    }

    /**
     * Rounds to the nearest int with .5 going toward zero, working on the absolute value and
     * restoring the sign afterwards: -2.5 gives -2 and -2.7 gives -3.
     */
    private int round(double d) {
        double dAbs = Math.abs(d);
        // The int cast truncates the fraction, and Java's narrowing clamps values beyond the int
        // range to its limits.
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
     * characters of the forecast timestamps.
     */
    private String TodayDate() {

        Calendar calendar = Calendar.getInstance();
        Date tomorrow = calendar.getTime();
        System.out.println("tomorrow: " + tomorrow);


        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String tomorrowAsString = df.format(tomorrow);
        return tomorrowAsString;
    }

    private String TomorrowDate() {

        Calendar calendar = Calendar.getInstance();
        // This is to Add one days
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = calendar.getTime();
        System.out.println("tomorrow: " + tomorrow);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String tomorrowAsString = df.format(tomorrow);
        return tomorrowAsString;
    }

    /**
     * Creates arrayList, longintervalarr1 and ioUtils and looks up the header views; the network
     * callbacks and getNewServerLog rely on these being set.
     */
    private void init() {

        animatedLoader = new AnimatedLoader();

        arrayList = new ArrayList<>();


        rel_date_time = findViewById(R.id.rel_date_time);

        device_language = IOUtils.getShrSelectLanguage();
        rel_home = findViewById(R.id.rel_home_back);
        leftArrow = findViewById(R.id.leftArrow);
        rightArrow = findViewById(R.id.rightArrow);
        rel_main_category = findViewById(R.id.rel_main_category);
        longintervalarr1 = new ArrayList<>();


        txt_date = findViewById(R.id.txt_date);

        txt_time = findViewById(R.id.txt_time);
        rel_home_back = findViewById(R.id.rel_home_back);

        mainmenuTxt = findViewById(R.id.mainmenuTxt);
        rel_tilbud = findViewById(R.id.rel_tilbud);
        imgback = findViewById(R.id.imgback);


        txt_back = findViewById(R.id.txt_back);
        ioUtils = new IOUtils(this);
        setLanguageLabels();
        mRecyclerView = findViewById(R.id.languageRecycler);
        // Horizontal with reverseLayout set to true, so items are laid out starting from the far
        // end of the strip.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        rel_tilbud.setVisibility(View.VISIBLE);
        imgback.setImageResource(R.drawable.my_profile);

        recycleview_image = findViewById(R.id.recycleview_image);

        // Shows the progress drawable while loading and default_img if the image from setImage
        // cannot be loaded.
        Glide.with(context)
                .load(IOUtils.setImage(context, "Smart_Sandefjord_Home_page"))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.progress)
                        .error(R.drawable.default_img))
                .into(recycleview_image);
        // The arrows are hidden here and no code in this class shows them again.
        leftArrow.setVisibility(View.GONE);
        rightArrow.setVisibility(View.GONE);
    }

    /**
     * Unregisters the receiver added in onResume; unregistering one that is not registered throws
     * IllegalArgumentException, which is logged instead of crashing.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            getNewServerLog(" - " +Log.getStackTraceString(ex));
        }
    }

    /**
     * Reapplies the two header labels in the stored language; called from init and after each
     * language pick.
     */
    private void setLanguageLabels() {
        device_language = IOUtils.getShrSelectLanguage();
        txt_back.setText(IOUtils.setLabels(context, "Smart Sandefjord", device_language));
        mainmenuTxt.setText(IOUtils.setLabels(context, "Home", device_language));
    }


    /**
     * Loads the language list through WebApis and, when code is 200, shows response.languages in
     * the horizontal recycler with a click handler that reloads the screen.
     */
    private void getLangugae(JSONObject jsonObject) {

        WebApis.GetLanguagesApiCall(this, Constants.LANGUAGE_SELECT, jsonObject, Request.Method.GET, new WebApis.GetResponseListener() {
            @Override
            public void getResponse(Object responses) {
                if (responses != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(responses.toString());

                        // Any other code leaves the recycler's current adapter in place.
                        if (jsonObj.getInt("code") == 200) {
                            JSONObject jsonObj2 = jsonObj.getJSONObject("response");
                            JSONArray langsArr = jsonObj2.getJSONArray("languages");

                            languageAdapter = new LanguageAdapter(SmartSandfejord.this, langsArr);
                            languageAdapter.setGetClickedLangCode(new LanguageAdapter.GetClickedLangCode() {
                                @Override
                                public void getLangCode(String langCode) {
                                    try {
                                        // A pick reloads only when the tenant has a non-empty id
                                        // and the network is up; the reloads read the stored
                                        // language themselves through getShrSelectLanguage.
                                        if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {


                                            setLanguageLabels();

                                            if (IOUtils.isNetworkAvailable(SmartSandfejord.this)) {
                                                getCategoryRegionList();
                                                fetchData(SmartSandfejord.this);
                                            }


                                        }
                                    } catch (Exception | OutOfMemoryError e) {
                                        // Exceptions and OutOfMemoryError from a reload are caught
                                        // here and sent to the remote log, so a failed reload does
                                        // not end the activity.
                                        e.printStackTrace();
                                        getNewServerLog(" - " +IOUtils.getDeviceId(SmartSandfejord.this)+ Log.getStackTraceString(e));
                                    }
                                }
                            });
                            mRecyclerView.setAdapter(languageAdapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getNewServerLog(" - " +IOUtils.getDeviceId(SmartSandfejord.this)+ Log.getStackTraceString(e));
                    }
                }
            }
        });
    }

    /**
     * False until a connected network is seen; only the change from false to true starts the
     * loads, so repeated connectivity broadcasts while online do nothing.
     */
    private boolean isConnected = false;
    private NetworkChangeReceiver receiver;
    /**
     * Holds at most the latest offline status: the offline path deletes the table before adding
     * one row, and the reconnect path reports and then deletes it.
     */
    DataBaseUtilInternetConnectionLog db_internet = new DataBaseUtilInternetConnectionLog(this);

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is registered on each resume and unregistered in onStop;
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the current state at
        // once and a connected state starts the first load.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkChangeReceiver();
        registerReceiver(receiver, filter);
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.v(LOG_TAG, "Receieved notification about network status");
            isNetworkAvailable(context);

        }

        /**
         * Returns true as soon as any network reports CONNECTED; otherwise it records the offline
         * status and resets isConnected, so the next connection triggers a full reload.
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
                                //Do your api call

                                Thread t = new Thread() {
                                    public void run() {
                                        try {

                                            IntrenetStatus internet_status = db_internet.getInternetId();
                                            // A stored offline status is reported together with a
                                            // reconnect line and then deleted, so each offline
                                            // spell is logged once.
                                            if (internet_status != null && !internet_status.getStatus().equalsIgnoreCase("") && !TextUtils.isEmpty(internet_status.getStatus())) {
                                                getNewServerLog(IOUtils.getDeviceId(SmartSandfejord.this) + internet_status.getStatus() + internet_status.getDate() + " ");
                                                getNewServerLog(IOUtils.getDeviceId(SmartSandfejord.this) + " Now you are connected to Internet!" + IOUtils.getCurrentdate());
                                                db_internet.deleteInternetTable();
                                            }

                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    try {
                                                        {

                                                            // getCategoryRegionList and ParseJson reread the
                                                            // stored selection into device_language, replacing
                                                            // this default-locale value.
                                                            device_language = Locale.getDefault().getLanguage();
                                                            // Same tenant check as after a language pick;
                                                            // without a tenant id nothing loads.
                                                            if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
                                                                if (IOUtils.isNetworkAvailable(SmartSandfejord.this)) {
                                                                    fetchData(SmartSandfejord.this);
                                                                }

                                                                if (IOUtils.isNetworkAvailable(SmartSandfejord.this)) {
                                                                    getCategoryRegionList();
                                                                    getLangugae(new JSONObject());
                                                                }
                                                            }
                                                        }
                                                    } catch (Exception | OutOfMemoryError e) {
                                                        e.printStackTrace();
                                                        getNewServerLog(" - " +IOUtils.getDeviceId(SmartSandfejord.this)+ Log.getStackTraceString(e));
                                                    }
                                                }
                                            });
                                        } catch (Exception | OutOfMemoryError e) {
                                            Log.i("---", "Exception in thread");
                                            getNewServerLog(" - " +IOUtils.getDeviceId(SmartSandfejord.this)+ Log.getStackTraceString(e));
                                        }
                                    }
                                };

                                t.start();

                            }
                            // Returning here skips the offline recording below, whether or not a
                            // load was started on this call.
                            return true;
                        }
                    }
                }
            }
            Log.v(LOG_TAG, "You are not connected to Internet!");
            // Any earlier row is removed first, so the table keeps only this latest offline status
            // with its time.
            db_internet.deleteInternetTable();
            db_internet.addInternetStatus(new IntrenetStatus("You are not connected to Internet!", IOUtils.getCurrentdate()));
            isConnected = false;
            return false;
        }
    }


    /**
     * Sends one text to the remote log as the api_request query parameter of a GET. Each call
     * makes its own queue and stops it after the reply or the error; the Authorization header
     * comes from ioUtils, so init must have run first.
     */
    private void getNewServerLog(String log_text) {
        // Reinstalls MyExceptionHandler as the process-wide default handler on every log call.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,
                HomePageActivity.class));
        final RequestQueue queue = Volley.newRequestQueue(this);
        // Uri.encode percent-escapes the text, so stack traces with spaces, newlines and
        // ampersands stay inside one query value.
        JsonObjectRequestWithHeader jsonObjReq = new JsonObjectRequestWithHeader(Request.Method.GET,
                "https://admin.cityportal.example/api/interests/getApiLog?api_request=" + Uri.encode(log_text),
                null, new Response.Listener<JSONObject>() {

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

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley reads the headers when it sends the request, so the token used is the one
                // stored at that moment.
                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", ioUtils.getToken());

                return params;
            }
        };
        // About 2 h 13 min; with 0 retries each log line is sent once and dropped if the request
        // fails.
        int socketTimeout = 8000000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        queue.add(jsonObjReq);
    }
}
