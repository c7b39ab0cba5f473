/*
 * Shows a paged list of trail categories (regions) fetched from a web service, with a header line
 * showing the weekday, the date and the current forecast temperature, a row of language choices,
 * and buttons back to the home page. onCreate binds the views through init and wires the clicks,
 * but it starts no download itself. The downloads start from NetworkChangeReceiver: when it sees a
 * change from offline to connected, it runs fetchData, getCategoryRegionList and getLangugae on
 * the UI thread. Picking a language runs the category and weather downloads again. Failures and
 * some URLs are reported through getNewServerLog, which sends each text in a one-off GET request
 * to a logging endpoint.
 */
package com.pelronex.chromebookapp.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelronex.chromebookapp.Application;
import com.pelronex.chromebookapp.adapter.CustomEZhikeCategoryAdapter;
import com.pelronex.chromebookapp.adapter.LanguageAdapter;
import com.pelronex.chromebookapp.pojo.CategoryRegion;
import com.pelronex.chromebookapp.pojo.IntrenetStatus;
import com.pelronex.chromebookapp.pojo.Labels;
import com.pelronex.chromebookapp.pojo.Offer;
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

public class EZHikeCategoryListActivity extends MyBaseActivity {
    private CustomEZhikeCategoryAdapter mAdapter;
    private ViewPager viewPagerCategory;
    /**
     * Analytics tracker taken from the Application in onCreate and used for the screen view and
     * the home-button click events.
     */
    Tracker mTracker;
    /**
     * region holds the last parsed real entry; region1 and region2 are the two blank entries
     * appended after the real ones in getCategoryRegionList.
     */
    CategoryRegion region, region1, region2;
    /**
     * Entries the category pager shows. The list is cleared and refilled on each successful
     * category response, then two blank entries are appended.
     */
    private ArrayList<CategoryRegion> arrayList;
    private Context context = EZHikeCategoryListActivity.this;
    private String device_language;
    private RelativeLayout rel_main_category;
    /**
     * Last forecast parsed by fetchData; ParseJson reads it and does nothing while it is null.
     */
    private WeathgerJosonViewer weathgerJosonViewer;
    RequestQueue requestQueue;
    /**
     * Forecast endpoint that fetchData requests; its JSON body is mapped onto WeathgerJosonViewer
     * by Gson.
     */
    public static final String FORECAST_URL = "https://www.yr.no/api/v0/locations/1-32611/forecast";
    private String responseString;
    private TextView txt_date, txt_time;
    private RelativeLayout rel_home;
    private ImageView recycleview_image;
    /**
     * Recreated and cleared on every ParseJson run; nothing in this class reads it afterwards.
     */
    ArrayList<String> today_aray_value;
    /**
     * Created once in init and cleared at the start of each ParseJson run. ParseJson appends a
     * copy of the first forecast interval for each matching interval, and the header always shows
     * entry 0.
     */
    ArrayList<WeathgerJosonViewer.LongInterval> longintervalarr1;
    private ImageView rightArrow, leftArrow;
    /**
     * Local label store; getLabels adds one Labels row for each entry in the labels response.
     */
    DataBaseHandler db1 = new DataBaseHandler(this);
    private PercentRelativeLayout rel_home_back, rel_date_time;
    LanguageAdapter languageAdapter;
    private ArrayList<Offer> listDashboardOffers;
    RecyclerView mRecyclerView;
    private TextView mainmenuTxt;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Edge flag kept by NetworkChangeReceiver. It is set when a connected network is first seen
     * and cleared when none is, so repeated "connected" broadcasts trigger the downloads only once
     * per reconnect.
     */
    private boolean isConnected = false;
    NetworkChangeReceiver receiver;
    /**
     * Holds the last "not connected" record. The receiver replaces it on each offline broadcast
     * and sends it to the server log, then deletes it, once the network returns.
     */
    DataBaseUtilInternetConnectionLog db_internet = new DataBaseUtilInternetConnectionLog(this);

    /**
     * Sets up the screen. It installs the crash handlers, keeps the screen and CPU awake, binds
     * the views through init, sends the analytics screen view and attaches every click and page
     * listener. The two uncaught-exception handlers are installed one after the other, so the
     * MyExceptionHandler set second is the one in force when onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ezhike_category_list);

        Thread.setDefaultUncaughtExceptionHandler(new ErrorForceMyExceptionHandler(this));

        final boolean forced = getIntent().getBooleanExtra("crash", false);
        if (forced) {
        }
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, HomePageActivity.class));

        // FLAG_KEEP_SCREEN_ON keeps the display lit while this window is visible; the partial wake
        // lock acquired next keeps the CPU running.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
        wakeLock.acquire();
        // init must run before the listeners below are attached, because it assigns txt_time,
        // txt_date, rel_home, rel_home_back, viewPagerCategory and both arrows; without it each
        // setOnClickListener call would hit a null field.
        init();
        Application application = (Application) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Image~" + "EZHikeCategoryListActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Tapping either the time or the date text opens WeatherActivity.
        txt_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EZHikeCategoryListActivity.this, WeatherActivity.class);
                startActivity(intent);
            }
        });
        txt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EZHikeCategoryListActivity.this, WeatherActivity.class);
                startActivity(intent);
            }
        });
        rel_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Home page ").setAction("Click").build());
                Intent intent = new Intent(EZHikeCategoryListActivity.this, HomePageActivity.class);
                startActivity(intent);
            }
        });
        // init looks up rel_home and rel_home_back from the same view id, so this listener
        // replaces the one set just above on that view; both send the same analytics event and
        // open HomePageActivity.
        rel_home_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Home page ").setAction("Click").build());
                Intent i = new Intent(EZHikeCategoryListActivity.this, HomePageActivity.class);
                startActivity(i);
            }
        });
        // Shows or hides the arrows by page index: the right arrow is hidden on the last page and
        // the left arrow on page 0. With 6 entries, index 5 hides the right arrow and index 0
        // hides the left one. getAdapter() is null until getCategoryRegionList sets an adapter.
        viewPagerCategory.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Log.v("OFFER_LIST", i + "");
                if (i == viewPagerCategory.getAdapter().getCount() - 1) {
                    rightArrow.setVisibility(View.GONE);
                } else {
                    rightArrow.setVisibility(View.VISIBLE);
                }
                if (i == 0) {
                    leftArrow.setVisibility(View.GONE);
                } else {
                    leftArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int i) {
                // Updates the arrows only when page 1 is selected. At that index the left arrow is
                // always shown, and the right arrow is hidden only if the adapter holds exactly
                // two pages.
                if (i == 1) {
                    Log.v("OFFER_LIST", i + "");
                    if (i == viewPagerCategory.getAdapter().getCount() - 1) {
                        rightArrow.setVisibility(View.GONE);
                    } else {
                        rightArrow.setVisibility(View.VISIBLE);
                    }
                    if (i == 0) {
                        leftArrow.setVisibility(View.GONE);
                    } else {
                        leftArrow.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                Log.v("OFFER_LIST", i + "");
            }
        });

        // Moves one page forward with a smooth scroll; ViewPager clamps an index past the last
        // page to the last page.
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPagerCategory != null && viewPagerCategory.getCurrentItem() < viewPagerCategory.getRight()) {
                    viewPagerCategory.setCurrentItem(viewPagerCategory.getCurrentItem() + 1, true);
                }
            }
        });

        // Moves one page back with a smooth scroll, and only when the current index is above 0 and
        // below the pager's left edge coordinate.
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewPagerCategory != null && viewPagerCategory.getCurrentItem() > 0 && viewPagerCategory.getCurrentItem() < viewPagerCategory.getLeft()) {

                    viewPagerCategory.setCurrentItem(viewPagerCategory.getCurrentItem() - 1, true);
                }
            }
        });
    }

    /**
     * Sends jsonObject to the labels endpoint through WebApis. For every object in the "response"
     * array, it stores language_code, label_id and label_name as a Labels row in db1. A JSON error
     * stops the loop, and rows already added stay stored; the error goes to the server log.
     */
    private void getLabels(JSONObject jsonObject) {
        WebApis.GetLanguagesApiCall(this, Constants.LABELS_URL, jsonObject, 0, new WebApis.GetResponseListener() {
            @Override
            public void getResponse(Object response) {
                if (response != null) {
                    String deviceToken;
                    String code;
                    try {
                        JSONObject jsonObj = new JSONObject(response.toString());
                        JSONArray labelArr = jsonObj.getJSONArray("response");
                        Log.v("&&&& ", "Large screen " + db1.getAllLabels());
                        for (int i = 0; i < labelArr.length(); i++) {
                            deviceToken = labelArr.getJSONObject(i).getString("language_code");
                            code = labelArr.getJSONObject(i).getString("label_id");
                            String description = labelArr.getJSONObject(i).getString("label_name");
                            db1.addLabel(new Labels(deviceToken, code, description));
                        }
                        Log.v("&&&& ", "Large screen " + db1.getAllLabels());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getNewServerLog(" - " + e);
                    }
                }
            }
        });
    }

    /**
     * Downloads the category list and fills the pager. It shows a localized "Loading" dialog,
     * sends the request URL to the server log and issues a GET on a new Volley queue that is
     * stopped once the response or error arrives. The status field is compared as the string
     * "true". On any other status, the dialog is dismissed and Messages shows the returned
     * message_code. Each dismissal checks isFinishing() and isShowing() first, so a late response
     * after the activity closes does not touch a dead window.
     */
    private void getCategoryRegionList() {
        ProgressDialog progress = IOUtils.getProgessDialog(this, IOUtils.setLabels(context, "Loading", device_language));
        progress.show();
        String URL = "https://api.trails-service.example/api/v1/categories?tenant_id=1";
        getNewServerLog(IOUtils.getDeviceId(this) + URL);
        final ProgressDialog finalProgress = progress;
        RequestQueue queue;
        queue = Volley.newRequestQueue(this);
        System.out.println(URL + "@@@");
        Log.v("@@@Region", URL + "");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.v("@@@Region", response + "");
                    if (response.getString("status").equals("true")) {
                        // Each master_regions object must have region_id, region_name and
                        // image_medium_path; if any key is missing, getInt/getString throws and
                        // the catch below only dismisses the dialog.
                        JSONArray master_group = response.getJSONArray("master_regions");
                        arrayList.clear();
                        for (int i = 0; i < master_group.length(); i++) {
                            JSONObject group_items = master_group.getJSONObject(i);
                            int region_id = group_items.getInt("region_id");
                            String region_name = group_items.getString("region_name");
                            String image_medium_path = group_items.getString("image_medium_path");
                            region = new CategoryRegion();
                            region.setRegion_id(region_id);
                            region.setRegion_name(region_name);
                            region.setImage_medium_path(image_medium_path);
                            arrayList.add(region);
                        }
                        // When the server returns no regions, the adapter and the visible container
                        // stay as they were and only the dialog is dismissed.
                        if (arrayList.size() > 0) {
                            int val = arrayList.size() % 3;
                            // Two blank entries, with ids 0 and 1 and empty name and image path,
                            // are appended after the real regions. With 4 regions from the server,
                            // the adapter receives 6 entries.
                            region1 = new CategoryRegion();
                            region1.setRegion_id(0);
                            region1.setRegion_name("");
                            region1.setImage_medium_path("");
                            arrayList.add(region1);
                            region2 = new CategoryRegion();
                            region2.setRegion_id(1);
                            region2.setRegion_name("");
                            region2.setImage_medium_path("");
                            arrayList.add(region2);
                            mAdapter = new CustomEZhikeCategoryAdapter(EZHikeCategoryListActivity.this, arrayList);
                            viewPagerCategory.setAdapter(mAdapter);
                            rel_main_category.setVisibility(View.VISIBLE);
                            // The dialog stays up for 2000 ms after the adapter is set, giving the
                            // pages time to load their images, and is then dismissed if the
                            // activity is still alive.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFinishing() && finalProgress != null && finalProgress.isShowing())
                                        finalProgress.dismiss();
                                }
                            }, 2000);
                        } else if (!isFinishing() && finalProgress != null && finalProgress.isShowing()) {
                            finalProgress.dismiss();
                        }
                    } else {

                        if (!isFinishing() && finalProgress != null && finalProgress.isShowing())
                            finalProgress.dismiss();
                        Messages messages = new Messages();
                        messages.show(EZHikeCategoryListActivity.this, response.getString("message_code"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getNewServerLog(" - " + Log.getStackTraceString(e));
                    if (!isFinishing() && finalProgress != null && finalProgress.isShowing())
                        finalProgress.dismiss();
                }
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
                if (!isFinishing() && finalProgress != null && finalProgress.isShowing())
                    finalProgress.dismiss();

                queue.stop();
            }
        });
        // DefaultRetryPolicy takes a timeout in milliseconds, a retry count and a backoff
        // multiplier. This gives one attempt with an 8,000,000 ms (about 2.2 hour) timeout and no
        // retries.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(8000000, 0, 1));
        queue.add(jsonObjectRequest);
    }

    /**
     * Requests the forecast as a string on a new Volley queue, maps it with Gson and calls
     * ParseJson to refresh the header. A request times out after 5000 ms with no retries. The
     * queue is stopped after either outcome, so each call leaves no running queue behind. The
     * contex argument is not used.
     */
    public void fetchData(Context contex) {
        requestQueue = Volley.newRequestQueue(this);
        StringRequest strReq = new StringRequest(Request.Method.GET,
                FORECAST_URL, new Response.Listener<String>() {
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
                // The error's string form equals the bare class name only for an AuthFailureError
                // that has no message. In that case, the error body is decoded with the charset
                // from its headers into responseString.
                if (error.toString().equalsIgnoreCase("com.android.volley.AuthFailureError")) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        System.out.println("STATUS CODE :- " + networkResponse.statusCode);
                        try {
                            responseString = new String(networkResponse.data,
                                    HttpHeaderParser.parseCharset(networkResponse.headers));

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            getNewServerLog(" - " + IOUtils.getDeviceId(EZHikeCategoryListActivity.this) + Log.getStackTraceString(e));
                        }
                    }
                }
                requestQueue.stop();
            }
        });
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        // Adding request to volley request queue
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(strReq);
        } else {
            requestQueue.add(strReq);
        }
    }

    /**
     * Rebuilds the header text from the last forecast. Each long interval's start and end keep
     * their first 10 characters, which are compared with today's and tomorrow's yyyy-MM-dd
     * strings. An interval lying wholly within today, or starting today and ending tomorrow,
     * counts as current. For each such interval, a copy of interval 0's temperature is appended,
     * and the header is rewritten from entry 0. So the shown temperature is always that of the
     * first interval, as long as any interval matches. If none match, txt_date keeps its previous
     * text.
     */
    public void ParseJson() {
        device_language = IOUtils.getShrSelectLanguage();
        if (weathgerJosonViewer != null) {
            longintervalarr1.clear();
            today_aray_value = new ArrayList<>();
            // substring(0, 10) keeps the yyyy-MM-dd part of a timestamp and throws if the string
            // is shorter than 10 characters; the same holds for the start and end strings below.
            String UpdateVal = weathgerJosonViewer.getUpdate().substring(0, 10);
            today_aray_value.clear();
            if (weathgerJosonViewer.getLongIntervals() != null && weathgerJosonViewer.getLongIntervals().size() > 0) {
                for (int i = 0; i < weathgerJosonViewer.getLongIntervals().size(); i++) {
                    String Start = weathgerJosonViewer.getLongIntervals().get(i).getStart();
                    String startDate = Start.substring(0, 19);
                    String end = weathgerJosonViewer.getLongIntervals().get(i).getEnd();
                    String endDate = end.substring(0, 19);
                    String today_date = TodayDate();
                    String tomorrow_date = TomorrowDate();

                    String CutrrentDateStartSplit = weathgerJosonViewer.getLongIntervals().get(i).getStart();
                    String CutrrentDateEndSplit = weathgerJosonViewer.getLongIntervals().get(i).getEnd();
                    CutrrentDateStartSplit = CutrrentDateStartSplit.substring(0, 10);
                    CutrrentDateEndSplit = CutrrentDateEndSplit.substring(0, 10);


                    Calendar calender = Calendar.getInstance();
                    Date today_time = calender.getTime();
                    DateFormat dateformat = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The date line is formatted as "dd MMMM yyyy" in the selected language's
                        // locale, so month names follow the chosen language. The weekday below
                        // uses "EEEE" in the default locale and is then passed through setLabels.
                        dateformat = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(device_language));

                    }
                    String todayAsString = dateformat.format(today_time);

                    SimpleDateFormat todaysdf = new SimpleDateFormat("EEEE");
                    Date today = new Date();
                    String todaydayOfTheWeek = todaysdf.format(today);

                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                    df.format(calender.getTime());
                    String temprature;
                    // For example, an interval starting today at 12:00 and ending today at 18:00
                    // takes this branch. One starting today at 18:00 and ending tomorrow at 06:00
                    // takes the next branch, which copies the temperature but not the symbol.
                    if (CutrrentDateStartSplit.contains(today_date) && CutrrentDateEndSplit.contains(today_date)) {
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

                        temprature = String.valueOf(longintervalarr1.get(0).getTemperature().getValue());

                        if (!TextUtils.isEmpty(temprature)) {
                            // The temperature is round-tripped through String and Double, then
                            // rounded with round() below. A value of 6.5 shows as "6°C".
                            int temp00 = round(Double.valueOf(temprature));
                            txt_date.setText(IOUtils.setLabels(context, todaydayOfTheWeek.toUpperCase(), device_language) + " | " + IOUtils.setLabels(context, todayAsString, device_language) + " | " + temp00 + "°C");
                        }
                    } else if (CutrrentDateStartSplit.contains(today_date) && CutrrentDateEndSplit.contains(tomorrow_date)) {
                        WeathgerJosonViewer.Temperature2 temprateure2 = new WeathgerJosonViewer.Temperature2();


                        temprateure2.setMax(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMax());
                        temprateure2.setMin(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMin());
                        temprateure2.setValue(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getValue());
                        WeathgerJosonViewer.LongInterval longInterval = new WeathgerJosonViewer.LongInterval();
                        longInterval.setTemperature(temprateure2);
                        longintervalarr1.add(longInterval);

                        temprature = String.valueOf(longintervalarr1.get(0).getTemperature().getValue());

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
     * Rounds to the nearest integer, with an exact .5 going toward zero. For 2.5, the fraction is
     * 0.5 <= 0.5, giving 2. For -2.7, dAbs is 2.7, i is 2 and the fraction is 0.7, giving -(2+1) =
     * -3. For -2.5, the result is -2. Math.round would give 3 for 2.5, so the two methods differ
     * only on exact halves.
     */
    private int round(double d) {
        double dAbs = Math.abs(d);
        int i = (int) dAbs;
        double result = dAbs - i;
        if (result <= 0.5) {
            if (d < 0) {
                return -i;
            }
            return i;
        } else {
            if (d < 0) {
                return -(i + 1);
            }
            return i + 1;
        }
    }

    /**
     * Today's date as yyyy-MM-dd in the device's default time zone, matching the first 10
     * characters of the forecast interval timestamps.
     */
    private String TodayDate() {

        Calendar c = Calendar.getInstance();
        Date tomorrow = c.getTime();
        System.out.println("tomorrow: " + tomorrow);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String time = df.format(tomorrow);
        return time;
    }

    /**
     * Tomorrow as yyyy-MM-dd; Calendar.add on DAY_OF_YEAR rolls over month and year ends, so the
     * last day of a year yields the first day of the next.
     */
    private String TomorrowDate() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = c.getTime();
        System.out.println("tomorrow: " + tomorrow);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String time = df.format(tomorrow);
        return time;
    }

    /**
     * Binds every view used by onCreate and the listeners, creates the two lists, sets the
     * localized "Home" label and loads the main image. It must run before any method here touches
     * arrayList or longintervalarr1, since both are null until it does.
     */
    private void init() {
        animatedLoader = new AnimatedLoader();

        arrayList = new ArrayList<>();
        rel_date_time = (PercentRelativeLayout) findViewById(R.id.rel_date_time);

        device_language = IOUtils.getShrSelectLanguage();

        viewPagerCategory = (ViewPager) findViewById(R.id.pagerCategory);
        rel_home = (RelativeLayout) findViewById(R.id.rel_home_back);
        leftArrow = (ImageView) findViewById(R.id.leftArrow);
        rightArrow = (ImageView) findViewById(R.id.rightArrow);
        rel_main_category = (RelativeLayout) findViewById(R.id.rel_main_category);

        longintervalarr1 = new ArrayList<>();
        txt_date = (TextView) findViewById(R.id.txt_date);
        txt_time = (TextView) findViewById(R.id.txt_time);
        rel_home_back = (PercentRelativeLayout) findViewById(R.id.rel_home_back);
        mainmenuTxt = (TextView) findViewById(R.id.mainmenuTxt);

        setLanguageLabels();

        mRecyclerView = (RecyclerView) findViewById(R.id.languageRecycler);
        // Horizontal layout with reverseLayout set, so the first language is placed at the end
        // edge and later ones run back toward the start.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));

        recycleview_image = (ImageView) findViewById(R.id.recycleview_image);
        // Glide shows the progress drawable while loading and default_img if the image cannot be
        // loaded.
        Glide.with(context).load(IOUtils.setImage(context, "EZHike_main_Page")).apply(new RequestOptions().placeholder(R.drawable.progress).error(R.drawable.default_img)).into(recycleview_image);
    }

    /**
     * Re-reads the selected language and sets the "Home" caption through setLabels, so a language
     * change updates the caption without recreating the activity.
     */
    private void setLanguageLabels() {
        device_language = IOUtils.getShrSelectLanguage();

        mainmenuTxt.setText(IOUtils.setLabels(context, "Home", device_language));
    }

    /**
     * Loads the language choices through WebApis and shows them in the horizontal list only when
     * the response code is 200. A tap on a language re-reads the stored selection, relabels the
     * screen and, when a network is available, downloads the categories and the forecast again.
     */
    private void getLangugae(JSONObject jsonObject) {
        WebApis.GetLanguagesApiCall(this, Constants.LANGUAGE_SELECT, jsonObject, 0, new WebApis.GetResponseListener() {
            @Override
            public void getResponse(Object response) {
                if (response != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(response.toString());
                        if (jsonObj.getInt("code") == 200) {
                            JSONArray langsArr = jsonObj.getJSONObject("response").getJSONArray("languages");
                            languageAdapter = new LanguageAdapter(EZHikeCategoryListActivity.this, langsArr);
                            languageAdapter.setGetClickedLangCode(new LanguageAdapter.GetClickedLangCode() {
                                @Override
                                public void getLangCode(String code) {
                                    device_language = IOUtils.getShrSelectLanguage();
                                    setLanguageLabels();
                                    if (IOUtils.isNetworkAvailable(EZHikeCategoryListActivity.this)) {
                                        getCategoryRegionList();
                                    }
                                    if (IOUtils.isNetworkAvailable(EZHikeCategoryListActivity.this)) {
                                        fetchData(EZHikeCategoryListActivity.this);
                                    }

                                }
                            });
                            mRecyclerView.setAdapter(languageAdapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getNewServerLog(" - " + Log.getStackTraceString(e));
                    }
                }
            }
        });
    }

    /**
     * Tracks connectivity broadcasts. On a change from offline to connected, it reports the stored
     * offline record and starts the downloads. When no connected network is found, it records the
     * loss.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {

            Log.v(LOG_TAG, "Receieved notification about network status");
            isNetworkAvailable(context);

        }

        /**
         * Returns true at the first network whose state is CONNECTED. The download work runs only
         * when isConnected was false, so a second connected broadcast does nothing. The extra
         * thread only posts a Runnable, so all the work, database calls and downloads run on the
         * UI thread. If no network is connected, the stored offline record is replaced with a new
         * one holding the current date, so only the latest loss is kept.
         */
        private boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            if (!isConnected) {


                                Log.v(LOG_TAG, "Now you are connected to Internet!");
                                isConnected = true;


                                Log.v(LOG_TAG, "Api call");
                                new Thread() {
                                    public void run() {

                                        try {
                                            EZHikeCategoryListActivity.this.runOnUiThread(new Runnable() {
                                                public void run() {

                                                    try {
                                                        IntrenetStatus internet_status = db_internet.getInternetId();
                                                        // The stored record is sent with a reconnect message
                                                        // and then deleted, so a loss is reported once. A
                                                        // record with an empty status is left in place.
                                                        if (internet_status != null && !internet_status.getStatus().equalsIgnoreCase("") && !TextUtils.isEmpty(internet_status.getStatus())) {

                                                            getNewServerLog(IOUtils.getDeviceId(EZHikeCategoryListActivity.this) + internet_status.getStatus() + internet_status.getDate() + " ");
                                                            getNewServerLog(IOUtils.getDeviceId(EZHikeCategoryListActivity.this) + "Now you are connected to Internet!" + IOUtils.getCurrentdate());
                                                            db_internet.deleteInternetTable();
                                                        }
                                                        if (IOUtils.isNetworkAvailable(EZHikeCategoryListActivity.this)) {
                                                            fetchData(EZHikeCategoryListActivity.this);
                                                            getCategoryRegionList();
                                                            getLangugae(new JSONObject());

                                                        }
                                                    } catch (Exception | OutOfMemoryError e) {
                                                        e.printStackTrace();
                                                        getNewServerLog(" - " + e);
                                                    }
                                                }
                                            });

                                        } catch (Exception | OutOfMemoryError e) {
                                            Log.i("---", "Exception in thread");
                                            getNewServerLog(" - " + Log.getStackTraceString(e));
                                        }

                                    }
                                }.start();
                            }


                            return true;
                        }
                    }
                }
            }
            Log.v(LOG_TAG, "You are not connected to Internet!");
            db_internet.deleteInternetTable();
            db_internet.addInternetStatus(new IntrenetStatus("You are not connected to Internet!", IOUtils.getCurrentdate()));
            isConnected = false;
            return false;
        }
    }

    /**
     * Tag for every connectivity log line from NetworkChangeReceiver.
     */
    private static final String LOG_TAG = "CheckNetworkStatus";

    /**
     * Registers a new receiver on each resume. A CONNECTIVITY_ACTION broadcast is sticky, so the
     * current state is usually delivered right after registration, and that first connected
     * delivery starts the downloads.
     */
    @Override
    public void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkChangeReceiver();
        registerReceiver(receiver, filter);

    }

    /**
     * Unregisters the receiver when the activity stops. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, and that case is caught and
     * sent to the server log.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (receiver != null)
                unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            getNewServerLog(" - " + Log.getStackTraceString(e));
        }
    }

    /**
     * Throws a NullPointerException on purpose; it reaches whichever default uncaught-exception
     * handler was installed last.
     */
    @Override
    public void crashMe(View view) {
        throw new NullPointerException();
    }

    RequestQueue queue;

    /**
     * Sends log_text to the logging endpoint as the api_request query parameter of a GET request
     * on a new Volley queue. The queue is stopped after either outcome. The request has an empty
     * header map, a timeout of 8,000,000 ms and no retries. It also reinstalls MyExceptionHandler
     * as the default handler on every call.
     */
    private void getNewServerLog(String log_text) {
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, HomePageActivity.class));

        final RequestQueue queue = Volley.newRequestQueue(this);

        // The log text goes into a query parameter, so it is URL-encoded first
        String encodedLogText = log_text;
        if (log_text != null) {
            try {
                // UTF-8 is a charset every Java platform must support, so the catch is not
                // expected to run. If it did, the raw text would be sent. A null log_text is also
                // sent unchanged.
                encodedLogText = URLEncoder.encode(log_text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        JsonObjectRequestWithHeader jsonObjReq = new JsonObjectRequestWithHeader(Request.Method.GET, "https://logs.portal.example/api/interests/getApiLog?api_request=" + encodedLogText, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The local log line shows the unencoded text, so it can differ from the
                        // URL actually requested.
                        Log.v("@@@@", "https://logs.portal.example/api/interests/getApiLog?api_request=" + log_text);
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
                return params;
            }
        };
        int MY_SOCKET_TIMEOUT_MS = 8000000;
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 0, 1f);
        jsonObjReq.setRetryPolicy(policy);
        queue.add(jsonObjReq);
    }
}
