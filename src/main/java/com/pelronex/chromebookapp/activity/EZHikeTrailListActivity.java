/*
 * Shows the hiking trails of one region in a paged ViewPager, with a weather line in txt_date and
 * a horizontal language picker, for the region id passed in the launching Intent. onCreate binds
 * views and click handlers, but NetworkChangeReceiver starts the loads. When it sees a connected
 * network while isConnected is false, it flushes any stored offline record to the server log and
 * then calls fetchData, createJSONObjectWithRegionId (which hands its body to getData) and
 * getLangugae. getData rebuilds arrayList, publishes it on the Application and sets the pager
 * adapter, while fetchData parses the forecast and ParseJson formats the weather text. Picking a
 * language rereads the stored selection and reloads trails and weather, and several caught
 * exceptions are sent as text through getNewServerLog.
 */
package com.pelronex.chromebookapp.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.ViewPager;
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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelronex.chromebookapp.Application;
import com.pelronex.chromebookapp.adapter.CustomEZHikeTrailAdapter;
import com.pelronex.chromebookapp.adapter.LanguageAdapter;
import com.pelronex.chromebookapp.pojo.IntrenetStatus;
import com.pelronex.chromebookapp.pojo.Locality;
import com.pelronex.chromebookapp.pojo.TrailArrayList;
import com.pelronex.chromebookapp.pojo.WeathgerJosonViewer;
import com.pelronex.chromebookapp.powerawake.ErrorForceMyExceptionHandler;
import com.pelronex.chromebookapp.util.Constants;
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
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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
 * Extends MyBaseActivity, which supplies the wakeLock field assigned in onCreate and the crashMe
 * method overridden below.
 */
public class EZHikeTrailListActivity extends MyBaseActivity {
    private CustomEZHikeTrailAdapter mAdapter ;
    private PercentRelativeLayout rel_home_back,rel_date_time;
    private String android_id,responseString;
    private TextView mainmenuTxt,txt_date,txt_time;
    private Context context=this;
    ArrayList<String> today_aray_value;
     /**
      * Holds the intervals ParseJson copies out of the current forecast; it is created in init and
      * emptied at the start of each parse, so its first entry is the first copy made by that
      * parse.
      */
     ArrayList<WeathgerJosonViewer.LongInterval> longintervalarr1;
    private WeathgerJosonViewer weathgerJosonViewer;
    /**
     * Forecast endpoint requested by fetchData with a GET; Gson maps the body onto
     * WeathgerJosonViewer.
     */
    public static final String FORECAST_URL = "https://www.yr.no/api/v0/locations/1-32611/forecast";
    private String device_language;
    RequestQueue requestQueue ;
    private static final String LOG_TAG = "CheckNetworkStatus";
    /**
     * Set true by the receiver when a connected network is seen and cleared only when a broadcast
     * finds none, so repeated connected broadcasts trigger one reload; it keeps its value across
     * onStop and onResume.
     */
    private boolean isConnected = false;
    private NetworkChangeReceiver receiver;
    RecyclerView  mRecyclerView ;
    LinearLayoutManager mLinearLayoutManager;
    private ImageView recycleview_image;
    LanguageAdapter languageAdapter;

    /**
     * Last trail response parsed by getData; its status picks between binding the list and showing
     * its message code.
     */
    private  Locality   locality;
    private ViewPager viewPagerCategory;
    /**
     * Backs the pager adapter; created once in init, cleared and refilled by each successful
     * getData, and always followed by two blank placeholder entries when trails exist.
     */
    private ArrayList<Locality.ResponseBean> arrayList;
    /**
     * Read from the launching Intent in onCreate and sent as region_id in the trail request body.
     */
    private int region_id_from_category ;
    private RelativeLayout rel_main_category;
    private ImageView leftArrow,rightArrow;
    private IOUtils ioUtils;
    /**
     * Built at field initialisation with this activity as context; stores the offline record the
     * receiver writes and sends to the log on reconnect.
     */
    DataBaseUtilInternetConnectionLog db_internet = new DataBaseUtilInternetConnectionLog(this);
    Tracker mTracker;
    Locality.ResponseBean response_bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ezhike_category_list);
        Thread.setDefaultUncaughtExceptionHandler(new ErrorForceMyExceptionHandler(this));
        if (getIntent().getBooleanExtra("crash",false)){
        }

        //Set Default uncaught exception handler
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,HomePageActivity.class));
        // Keeps the display on while this screen is shown, and the partial wake lock acquired
        // below keeps the CPU running even if the screen turns off.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                "MyApp::MyWakelockTag");
        wakeLock.acquire();
        // Defaults to 0 when the Intent carries no region_id, and the receiver skips all loading
        // while it is 0.
        region_id_from_category = getIntent().getIntExtra("region_id",0);
    Application app = (Application) getApplication();
    // The tracker comes from the Application, and one screen view is sent per onCreate.
    mTracker = app.getDefaultTracker();
    //Send screen name to Google Analytics
    mTracker.setScreenName("Image~EZHikeTrailListActivity");
    mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Must run before the listeners below, because it assigns txt_time, txt_date, the pager,
        // both arrows and rel_home_back, and creates the lists the loads clear.
        init();
        // Tapping either the time or the date text opens WeatherActivity.
        txt_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(EZHikeTrailListActivity.this,WeatherActivity.class);
                startActivity(intent);
            }
        });
        txt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(EZHikeTrailListActivity.this,WeatherActivity.class);
                startActivity(intent);
            }
        });


        // Matches the arrows to the pager position: the right arrow hides on the last page and the
        // left arrow on the first. With a count of 6, position 0 hides the left arrow and position
        // 5 hides the right.
        viewPagerCategory.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Log.v("OFFER_LIST","" + i) ;
                if (i== viewPagerCategory.getAdapter().getCount()-1){
                    rightArrow.setVisibility(View.GONE);
                } else {
                    rightArrow.setVisibility(View.VISIBLE);
                }
                if (i==0){
                    leftArrow.setVisibility(View.GONE);
                } else {
                    leftArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int i) {
                // Only a selection of page 1 updates the arrows here; with a count of 2 that page
                // is also the last, so the right arrow hides, and the left arrow always shows.
                if (i==1){
                    Log.v("OFFER_LIST","" + i) ;
                    if (i== viewPagerCategory.getAdapter().getCount()-1){
                        rightArrow.setVisibility(View.GONE);
                    } else {
                        rightArrow.setVisibility(View.VISIBLE);
                    }
                    if (i==0){
                        leftArrow.setVisibility(View.GONE);
                    } else {
                        leftArrow.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                Log.v("OFFER_LIST","" + i) ;
            }
        });

        // Moves forward one page with smooth scrolling when the guard passes.
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPagerCategory!=null && viewPagerCategory.getCurrentItem()<viewPagerCategory.getRight()) {
                    viewPagerCategory.setCurrentItem(viewPagerCategory.getCurrentItem()+1,true);
                }
            }
        });


        // Moves back one page; the check for a current item above 0 keeps it from going before the
        // first page.
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPagerCategory!=null && viewPagerCategory.getCurrentItem()>0 && viewPagerCategory.getCurrentItem()<viewPagerCategory.getLeft()) {
                    viewPagerCategory.setCurrentItem(viewPagerCategory.getCurrentItem()-1,true);
                }
            }
        });
        // Sends a click event to analytics and then starts HomePageActivity without finishing this
        // one, so it stays on the back stack.
        rel_home_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Home page ")
                        .setAction("Click")
                        .build());
                Intent i = new Intent(EZHikeTrailListActivity.this, HomePageActivity.class);
                startActivity(i);
            }
        });
    }

    /**
     * Builds the trail request body as region_id plus a user object holding relay_id from
     * ioUtils.getFCMId(), user_device_id from ANDROID_ID and user_device_type Android; for region
     * 7 the top level reads region_id 7.
     */
    private void createJSONObjectWithRegionId() {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("relay_id", ioUtils.getFCMId());
            jsonObject1.put("user_device_id", android_id);
            jsonObject1.put("user_device_type","Android");
            jsonObject.put("region_id", region_id_from_category);
            jsonObject.put("user",jsonObject1);
        } catch (JSONException e) {
            // A JSON failure is sent to the server log, but the request is still made with
            // whatever fields were set before it.
            e.printStackTrace();
            getNewServerLog(" - " + IOUtils.getDeviceId(this) + Log.getStackTraceString(e));
        }
        getData(jsonObject);
    }
    /**
     * Posts the body to the trail endpoint behind a progress dialog; a true status rebuilds
     * arrayList, stores it on the Application and binds a new CustomEZHikeTrailAdapter, and every
     * path closes the dialog.
     */
    private void getData(JSONObject jsonObject){
        // The dialog text is the Loading label translated for the stored language through
        // IOUtils.setLabels.
        final ProgressDialog progressDialog = IOUtils.getProgessDialog(this,IOUtils.setLabels(context,"Loading",device_language));
        progressDialog.show();
        Log.v("@@", "@@@###https://api.trails.example/api/v1/trails/get_trails_by_category?tenant_id=1");
        Log.v("@@@", "@@@###" + jsonObject);
        // A fresh queue is made for each call and stopped in both listeners once its single
        // request finishes.
        final RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequestWithHeader objectRequest = new JsonObjectRequestWithHeader(Request.Method.POST, "https://api.trails.example/api/v1/trails/get_trails_by_category?tenant_id=1", jsonObject, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.v("@@@", "@@@###"+ response);
                Gson gson = new GsonBuilder().create();
                locality = gson.fromJson(response.toString(), Locality.class);
                if(locality.isStatus()){
                    // Cleared before refilling so a reload, such as one after a language change,
                    // does not append to the earlier trails.
                    arrayList.clear();
                    for (int i=0;i<locality.getResponse().size();i++){
                      // Each entry is copied into a new bean; the small image path is stored as
                      // the medium path, and region_id here holds the trail id.
                      int region_id =   locality.getResponse().get(i).getTrail_id();
                      String region_name =  locality.getResponse().get(i).getName();
                      String image_medium_path =   locality.getResponse().get(i).getImage_small_path();
                      String distance = locality.getResponse().get(i).getDistance();
                        String evelvations = locality.getResponse().get(i).getElevation();
                         response_bean = new Locality.ResponseBean();
                      response_bean.setDistance(distance);
                      response_bean.setTrail_id(region_id);
                      response_bean.setName(region_name);
                      response_bean.setImage_medium_path(image_medium_path);
                      response_bean.setElevation(evelvations);
                      arrayList.add(response_bean);
                    }
                    // With an empty trail list nothing is bound and the dialog closes at once
                    // through the else branch below.
                    if (arrayList.size()>0){

                       int sizeForAddViewAll= arrayList.size()%3;
                        // Two blank entries with trail ids 0 and 1 follow the real trails, so the
                        // adapter count is the trail count plus 2.
                        Locality.ResponseBean response_bean1 = new Locality.ResponseBean();
                        response_bean1.setDistance("");
                        response_bean1.setTrail_id(0);
                        response_bean1.setName("");
                        response_bean1.setImage_medium_path("");
                        response_bean1.setElevation("");
                        arrayList.add(response_bean1);

                            Locality.ResponseBean response_bean2 = new Locality.ResponseBean();
                            response_bean2.setDistance("");
                            response_bean2.setTrail_id(1);
                            response_bean2.setName("");
                            response_bean2.setImage_medium_path("");
                            response_bean2.setElevation("");
                            arrayList.add(response_bean2);

                        // The list is wrapped in a TrailArrayList and made reachable through the
                        // Application object.
                        Application application = (Application) getApplication();
                        TrailArrayList arrayListBean = new TrailArrayList();
                        arrayListBean.setArrTrail(arrayList);
                        application.setArrTrailList(arrayListBean);
                    mAdapter = new CustomEZHikeTrailAdapter(EZHikeTrailListActivity.this,arrayList);
                    viewPagerCategory.setAdapter(mAdapter);
                    rel_main_category.setVisibility(View.VISIBLE);
                        // Both arrows hide when the adapter holds fewer than 6 items; with the two
                        // placeholders, 3 trails give 5 items and hide them, while 4 trails give 6
                        // and keep them.
                        if (viewPagerCategory.getAdapter().getCount()<6){
                            leftArrow.setVisibility(View.GONE);
                            rightArrow.setVisibility(View.GONE);
                        }
                    // On success the dialog stays up 2000 ms longer; the isFinishing and isShowing
                    // checks avoid dismissing it on a closing activity or twice.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing() && progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    }, 2000);
                } else if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                }else {
                    // A false status closes the dialog and shows the server's message_code through
                    // Messages.
                    if (!isFinishing() && progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    Messages messages = new Messages();
                    messages.show(EZHikeTrailListActivity.this, locality.getMessage_code());
                }
                queue.stop();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only logs the error and closes the dialog, so the pager keeps
                // what it showed before.
                try {
                    if (error!=null) {
                            Log.e("Response", "Error: " + error.toString());
                        }
                    } catch (NullPointerException nl) {
                        nl.printStackTrace();
                    }
                                    if (!isFinishing() && progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                queue.stop();
            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every trail request carries a JSON content type and a bearer Authorization
                // header.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer xxxx");
                return headers;
            }
        };
        // 5000 ms timeout, 0 retries and a backoff multiplier of 1, so one attempt that gives up
        // after 5 seconds.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
        queue.add(objectRequest);
    }
    /**
     * Fetching the weather forecast
     */

    public void fetchData(Context contex) {
        // Fetches the forecast from FORECAST_URL. A non-null body is parsed into
        // weathgerJosonViewer, and ParseJson then writes txt_date.
        device_language = IOUtils.getShrSelectLanguage();
        // A new queue is made on each call and stopped in both listeners after the single request.
        requestQueue = Volley.newRequestQueue(this);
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
                      // Also runs after a failed parse, when weathgerJosonViewer still holds the
                      // earlier forecast or is null; a null forecast makes ParseJson do nothing.
                      ParseJson();
                }
                requestQueue.stop();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only an error whose string form equals the auth failure class name is examined:
                // its status code is printed and its body decoded into responseString with the
                // charset from its headers.
                if (error.toString().equalsIgnoreCase("com.android.volley.AuthFailureError")) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        System.out.println("STATUS CODE :- " + networkResponse.statusCode);
                        try {
                            responseString = new String(networkResponse.data,
                                    HttpHeaderParser.parseCharset(networkResponse.headers));
                        } catch (UnsupportedEncodingException e1) {
                            // Couldn't properly decode data to string
                            e1.printStackTrace();
                            getNewServerLog(" - " + IOUtils.getDeviceId(EZHikeTrailListActivity.this) + Log.getStackTraceString(e1));
                        }
                    }
                }
                requestQueue.stop();
            }
        });
        // Same policy as the trail request: one attempt with a 5 second timeout.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
        if(requestQueue == null){
            requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(strReq);
        }
        else
        {
            requestQueue.add(strReq);
        }
    }

    /**
     * Walks the long intervals and, for each whose start date is today and whose end date is today
     * or tomorrow, appends a copy of interval 0's temperature to longintervalarr1 and rewrites
     * txt_date; later matches write the same text again.
     */
    public void ParseJson(){
        if(weathgerJosonViewer!=null){
            // Emptied first so the list holds only this parse's copies.
            longintervalarr1.clear();
            today_aray_value = new ArrayList<String>();
            String updatedTime = weathgerJosonViewer.getUpdate().substring(0,10);
            today_aray_value.clear();
            if(weathgerJosonViewer.getLongIntervals()!=null&&weathgerJosonViewer.getLongIntervals().size()>0){
                for (int i=0;i<weathgerJosonViewer.getLongIntervals().size();i++){
                    String Start = weathgerJosonViewer.getLongIntervals().get(i).getStart();
                    String StartDate =   Start.substring(0, 19);
                    String end = weathgerJosonViewer.getLongIntervals().get(i).getEnd();
                    String EndDate =   end.substring(0, 19);

                    // Today and tomorrow as yyyy-MM-dd from the device clock and default time
                    // zone, recomputed on each pass.
                    String today_date  = TodayDate();
                    String tomorrow_date = TomorrowDate();
                    String CutrrentDateStartSplit =  weathgerJosonViewer.getLongIntervals().get(i).getStart();
                    String CutrrentDateEndSplit =  weathgerJosonViewer.getLongIntervals().get(i).getEnd();
                    // Keeps the first 10 characters, which are the yyyy-MM-dd part when a
                    // timestamp starts with its date, so contains() can compare it with today's
                    // and tomorrow's strings.
                    CutrrentDateStartSplit = CutrrentDateStartSplit.substring(0, 10);
                    CutrrentDateEndSplit = CutrrentDateEndSplit.substring(0, 10);
                    Calendar calender = Calendar.getInstance();
                    Date today_time1 = calender.getTime();
                    DateFormat dateFormatago = null;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        // Uses the pattern day, full month name and year, in the Locale that
                        // forLanguageTag builds from the stored language code.
                        dateFormatago = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(device_language));
                    }
                    String todayAsString = dateFormatago.format(today_time1);
                    // Weekday name in the default locale; it is upper-cased and passed through
                    // setLabels before display.
                    SimpleDateFormat todaysdf = new SimpleDateFormat("EEEE");
                    Date today = new Date();
                    String todaydayOfTheWeek = todaysdf.format(today);
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                    String gettime = df.format(calender.getTime());
                    /**
                     * Interval that starts and ends today: show today's temperature
                     */
                    if (CutrrentDateStartSplit.contains(today_date)&&CutrrentDateEndSplit.contains(today_date)){

                    // Taken when both timestamps fall on today; only this branch also copies the
                    // weather symbol.
                    WeathgerJosonViewer.Temperature2 temprateure2 =  new WeathgerJosonViewer.Temperature2();
                    // Copies interval 0, not interval i. The text below reads
                    // longintervalarr1.get(0), the first entry added since this parse cleared it.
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
                        // The value becomes a string and is parsed back as a Double before
                        // rounding; a value of 6.6 rounds to 7, and the text reads weekday, then
                        // date, then 7°C, separated by vertical bars.
                        String temprature=""+longintervalarr1.get(0).getTemperature().getValue();
                        if (!TextUtils.isEmpty(temprature)){
                            Double temp0 = Double.valueOf(temprature);
                            int temp00=round(temp0);
                            txt_date.setText(IOUtils.setLabels(context,todaydayOfTheWeek.toUpperCase(),device_language)+" | "+IOUtils.setLabels(context,todayAsString,device_language)+" | "+ (temp00+ "\u00B0C"));
                        }

                }
                    /**
                     * Interval that starts today and ends tomorrow: show today's temperature
                     */

                    else if (CutrrentDateStartSplit.contains(today_date)&&CutrrentDateEndSplit.contains(tomorrow_date)){
                        // Interval that runs past midnight into tomorrow: the same temperature
                        // copy as above, but without the symbol.
                        WeathgerJosonViewer.Temperature2 temprateure2 =  new WeathgerJosonViewer.Temperature2();
                        temprateure2.setMax(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMax());
                        temprateure2.setMin(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMin());
                        temprateure2.setValue(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getValue());
                        WeathgerJosonViewer.LongInterval longInterval = new WeathgerJosonViewer.LongInterval();
                        longInterval.setTemperature(temprateure2);
                        longintervalarr1.add(longInterval);
                        String temprature=""+longintervalarr1.get(0).getTemperature().getValue();
                        if (!TextUtils.isEmpty(temprature)) {
                            Double temp0 = Double.valueOf(temprature);
                            int temp00 = round(temp0);
                            txt_date.setText(IOUtils.setLabels(context,todaydayOfTheWeek.toUpperCase(),device_language)+" | "+IOUtils.setLabels(context,todayAsString,device_language)+" | "+ (temp00+ "\u00B0C"));
                        }
                    }

                }
            }
        }
    }

    /**
     * Rounds to the nearest integer with halves going toward zero, mirrored for negatives: 2.5
     * gives 2, 2.6 gives 3, -2.5 gives -2 and -2.6 gives -3. The int cast saturates at the int
     * range for very large values.
     */
    private int round(double d){
        double dAbs = Math.abs(d);
        int i = (int) dAbs;
        double result = dAbs - i;
        if(result<=0.5){
            return d<0 ? -i : i;
        }else{
            return d<0 ? -(i+1) : i+1;
        }
    }

    private String TodayDate() {
        // Formats the current moment as yyyy-MM-dd in the default time zone for ParseJson's date
        // match.
        Calendar calendar = Calendar.getInstance();
        java.util.Date tomorrow = calendar.getTime();
        System.out.println("tomorrow: " + tomorrow);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String time = df.format(tomorrow);

        return time;
    }

    private String TomorrowDate() {
        // Adding one DAY_OF_YEAR lets Calendar roll into the next month or year, so the last day
        // of a year yields the first day of the next.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        java.util.Date tomorrow = calendar.getTime();
        System.out.println("tomorrow: " + tomorrow);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String time = df.format(tomorrow);

        return time;
    }

   /**
    * Initialising the layouts
    */
    public void init(){
        // Binds the views and creates arrayList and longintervalarr1, which getData and ParseJson
        // clear, so it runs before any load.
        rel_date_time = findViewById(R.id.rel_date_time);
        // The language is read before setLanguageLabels and any label lookup that needs it.
        device_language = IOUtils.getShrSelectLanguage();
        ioUtils = new IOUtils(this);
        rel_main_category = (RelativeLayout) findViewById(R.id.rel_main_category);
        viewPagerCategory = (ViewPager)findViewById(R.id.pagerCategory);
        arrayList=new ArrayList<>();
        leftArrow = (ImageView)findViewById(R.id.leftArrow);
        rightArrow = (ImageView)findViewById(R.id.rightArrow);
        txt_date = (TextView) findViewById(R.id.txt_date);
        longintervalarr1 = new ArrayList<WeathgerJosonViewer.LongInterval>();
        txt_time = (TextView) findViewById(R.id.txt_time);
        rel_home_back = (PercentRelativeLayout) findViewById(R.id.rel_home_back);
        mainmenuTxt = (TextView) findViewById(R.id.mainmenuTxt);
        // ANDROID_ID becomes user_device_id in the trail request body.
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        setLanguageLabels();
        mRecyclerView = (RecyclerView)findViewById(R.id.languageRecycler);
        // Horizontal with reverseLayout set true, so items are laid out starting from the right
        // edge.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,true));
        recycleview_image=(ImageView)findViewById(R.id.recycleview_image);
        // Glide loads the header image named by IOUtils.setImage, showing a progress placeholder
        // while loading and a default image on error.
        Glide.with(context).load(IOUtils.setImage(context,"EZhike_Category_list")).apply(new RequestOptions().placeholder(R.drawable.progress).error(R.drawable.default_img)).into(recycleview_image);


    }
    @Override
    public void onStop() {
        super.onStop();
        try {
            // Unregister the NetworkReceiver here
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
            getNewServerLog(" - " + Log.getStackTraceString(e));
        }
    }
    private void setLanguageLabels(){
        // Rereads the stored language and sets the Home label from it; it runs at init and after
        // each language pick.
        device_language = IOUtils.getShrSelectLanguage();
        mainmenuTxt.setText(IOUtils.setLabels(context,"Home",device_language));

    }

    private void getLangugae(JSONObject jsonObject){
        // Requests the language list with the given body; on code 200 it builds a LanguageAdapter
        // from response.languages and binds it to the recycler.
        WebApis.GetLanguagesApiCall(this, Constants.LANGUAGE_SELECT,jsonObject,0,new WebApis.GetResponseListener(){

            @Override
            public void getResponse(Object response) {
                if (response!=null){
                    try {
                         JSONObject jsonObj = new JSONObject(response.toString());
                        // getInt and the nested getters throw JSONException when a key is missing,
                        // and the catch below sends that to the server log.
                        int code = jsonObj.getInt("code");
                        if(code == 200){
                            JSONObject responseObj = jsonObj.getJSONObject("response");
                            JSONArray langsArr = responseObj.getJSONArray("languages");
                            languageAdapter = new LanguageAdapter(EZHikeTrailListActivity.this, langsArr);
                            languageAdapter.setGetClickedLangCode(new LanguageAdapter.GetClickedLangCode() {
                                @Override
                                public void getLangCode(String langCode) {
                                    // Rereads the stored selection rather than using langCode,
                                    // then relabels and reloads trails and weather when a network
                                    // is available.
                                    device_language = IOUtils.getShrSelectLanguage();
                                        setLanguageLabels();
                                    if (IOUtils.isNetworkAvailable(EZHikeTrailListActivity.this)) {
                                        createJSONObjectWithRegionId();
                                        fetchData(EZHikeTrailListActivity.this);
                                    }
                                 }
                            });
                            mRecyclerView.setAdapter(languageAdapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getNewServerLog(" - " + IOUtils.getDeviceId(EZHikeTrailListActivity.this) + Log.getStackTraceString(e));
                    }
                }
            }
        });

    }

    /**
     * Register a receiver for network connectivity changes
     */
    @Override
    public void onResume() {
        super.onResume();
        //register the receiver for network
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // A new receiver is created and registered on each resume, and onStop unregisters the one
        // held in receiver.
        receiver = new NetworkChangeReceiver();
        registerReceiver(receiver, filter);
    }

    /**
     * Declared as an inner class so the receiver can read and set the activity's fields and call
     * its load methods.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.v(LOG_TAG, "Receieved notification about network status");
            isNetworkAvailable(context);
        }
        /**
         * Returns true as soon as any network reports CONNECTED; only a report made while
         * isConnected is false starts a reload.
         */
        private boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED)
                        {
                            if (!isConnected){
                                Log.v(LOG_TAG, "Now you are connected to Internet!");
                                isConnected = true;
                                // make api request from here
                                Log.v(LOG_TAG, "Api call");
                                // The thread only posts the work back with runOnUiThread, so the
                                // loads and view updates below run on the main thread.
                                Thread t = new Thread() {
                                    public void run() {
                                        try {
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    try {
                                                        // A stored offline record is sent as one log line
                                                        // with its status and date, followed by a reconnect
                                                        // line, and the table is then emptied so the record
                                                        // is sent once.
                                                        IntrenetStatus internet_status= db_internet.getInternetId();
                                                        if (internet_status!=null && !internet_status.getStatus().equalsIgnoreCase("")){
                                                            getNewServerLog(""+IOUtils.getDeviceId(EZHikeTrailListActivity.this)+internet_status.getStatus()+internet_status.getDate()+" ");
                                                            getNewServerLog(""+IOUtils.getDeviceId(EZHikeTrailListActivity.this)+"Now you are connected to Internet!"+IOUtils.getCurrentdate());
                                                            db_internet.deleteInternetTable();
                                                        }
                                                        // Loading needs a non-zero region id; fetchData
                                                        // starts the weather request, and the trail and
                                                        // language requests follow after a second network
                                                        // check.
                                                        if (IOUtils.isNetworkAvailable(EZHikeTrailListActivity.this)&& region_id_from_category!=0){
                                                            fetchData(EZHikeTrailListActivity.this);
                                                            if (IOUtils.isNetworkAvailable(EZHikeTrailListActivity.this)) {
                                                                createJSONObjectWithRegionId();
                                                                getLangugae(new JSONObject());
                                                            }

                                                        }

                                                    } catch (Exception | OutOfMemoryError e) {
                                                        // Any exception or OutOfMemoryError from the loads
                                                        // is caught here and sent to the server log instead
                                                        // of reaching the uncaught handler.
                                                        e.printStackTrace();
                                                        getNewServerLog(" - " + IOUtils.getDeviceId(EZHikeTrailListActivity.this) + Log.getStackTraceString(e));
                                                    }

                                                }
                                            });
                                        } catch (Exception | OutOfMemoryError e) {
                                            getNewServerLog(" - " + IOUtils.getDeviceId(EZHikeTrailListActivity.this) + Log.getStackTraceString(e));
                                            Log.i("---","Exception in thread");
                                        }
                                    }
                                };
                                t.start();
                                }
                            return true;
                            }
                        }
                    }
                }


            // Reached when no network reports CONNECTED: the table is emptied and a single offline
            // record with the current date is written, so only the latest notice is kept, and
            // isConnected is cleared so the next connect reloads.
            Log.v(LOG_TAG, "You are not connected to Internet!");
            db_internet.deleteInternetTable();
            db_internet.addInternetStatus(new IntrenetStatus("You are not connected to Internet!",IOUtils.getCurrentdate()));
            isConnected = false;
            return false;
        }
    }
    @Override
    public void crashMe(View view) {
        Object o = null;
        o.toString();
    }
   /**
     * Sends a log line to the server's API log endpoint
     */
    private void getNewServerLog(final String log_text){

        // Each call installs MyExceptionHandler as the default handler, makes its own queue and
        // sends the text in the api_request query parameter of a GET, and the queue stops after
        // the single response or error.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,HomePageActivity.class));
        final RequestQueue queue = Volley.newRequestQueue(this);
        String encodedLogText;
        try {
            // URL encoding turns spaces into plus signs and escapes the line breaks from stack
            // traces so the text fits in a query string; the raw text is used if encoding throws.
            encodedLogText = URLEncoder.encode(String.valueOf(log_text), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedLogText = log_text;
        }
        JsonObjectRequestWithHeader jsonObjReq = new JsonObjectRequestWithHeader(Request.Method.GET,  "https://siteadmin.portal.example/api/interests/getApiLog?api_request="+encodedLogText, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("@@@@","https://siteadmin.portal.example/api/interests/getApiLog?api_request="+log_text);
                Log.v("@@@@",""+response);
                queue.stop();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (error!=null) {
                        Log.e("Response", "Error: " + error.toString());
                    }
                } catch (NullPointerException nl) {
                    nl.printStackTrace();
                }
                queue.stop();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The header value comes from ioUtils.getToken(), so ioUtils must already be set
                // by init when the request is sent.
                params.put("Authorization", ioUtils.getToken());
                return params;
            }
        };
/*
* For timeout
*  */
        int socketTimeout = 8000000;
        // 8000000 ms is 8000 seconds, about 2.2 hours, with 0 retries and a backoff multiplier of
        // 1.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        jsonObjReq.setRetryPolicy(policy);
        queue.add(jsonObjReq);
    }
}
