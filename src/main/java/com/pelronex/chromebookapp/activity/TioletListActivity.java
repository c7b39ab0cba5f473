/*
 * Shows a toilet list for the current tenant in a horizontal pager, with keyword search, a
 * language picker and a date and temperature header. Setup is split: onCreate finds views and
 * wires listeners, while onResume starts the network loads each time the screen returns. The full
 * list and the search both fill the shared arrTiolet, pad it with two blank entries and attach a
 * new TioletAdpater to the pager. The Where field records whether the last non-empty result came
 * from search, so a language change reloads the same kind of list. fetchData fills
 * weathgerJosonViewer, and ParseJson turns it into the header line.
 */
package com.pelronex.chromebookapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.pelronex.chromebookapp.adapter.LanguageAdapter;
import com.pelronex.chromebookapp.adapter.TioletAdpater;
import com.pelronex.chromebookapp.pojo.BankAtm;
import com.pelronex.chromebookapp.pojo.BankAtmGallery;
import com.pelronex.chromebookapp.pojo.TioletPojo;
import com.pelronex.chromebookapp.pojo.WeathgerJosonViewer;
import com.pelronex.chromebookapp.util.Constants;
import com.pelronex.chromebookapp.util.IOUtils;
import com.pelronex.chromebookapp.util.JsonObjectRequestWithHeader;
import com.pelronex.chromebookapp.util.MyExceptionHandler;
import com.pelronex.chromebookapp.util.WebApis;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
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

public class TioletListActivity extends MyBaseActivity {
    TextView mainmenuTxt;
    private TextView txt_date;
    private TextView txt_time;
    private PercentRelativeLayout rel_home_back;
    private PercentRelativeLayout rel_date_time;
    private IOUtils ioUtils;
    LanguageAdapter languageAdapter;
    /**
     * Backing list shared by getCategoryRegionList and searchApiCall: each clears it, refills it
     * from its response and then passes it to a new adapter.
     */
    ArrayList<TioletPojo> arrTiolet;
    ArrayList<BankAtmGallery> arrBankAtmGallery;
    BankAtm bank_atm;
    TextView txt_title;
    BankAtmGallery bank_atm_gallery;
    RecyclerView mRecyclerView;
    private ViewPager viewPagerAtm;
    private TioletAdpater mAdapter;
    private ImageView leftArrow, rightArrow;
    private EditText edtSearch;
    /**
     * Adresse, Image, Plassering, latitude, longitude and _id act as per-item scratch fields,
     * overwritten for every JSON entry while a list is built and left holding the last entry's
     * values.
     */
    String Adresse;
    String Image;
    String Plassering;
    String latitude;
    String longitude;
    private ImageView recycleview_image;
    private PercentRelativeLayout rel_serch_returant;
    private RelativeLayout rel_home;
    private RelativeLayout rel_main_resturant;
    TextView txtResultNotFound;
    /**
     * Starts empty and becomes "SearchApi" only after a search returns at least one toilet; the
     * language callback reads it to choose between rerunning the search and reloading the full
     * list.
     */
    private String Where = "";
    int _id;
    RequestQueue requestQueue;
    ArrayList<String> today_aray_value;
    private WeathgerJosonViewer weathgerJosonViewer;
    ArrayList<WeathgerJosonViewer.LongInterval> longintervalarr1;
    /**
     * Holds the body of the last forecast error whose text matched the AuthFailureError check in
     * fetchData; it is written there and not read in this class.
     */
    private String responseString;
    /**
     * Set by setLanguageLabels and used both for label lookups and as the locale tag for the
     * header's date format, so it must be set before ParseJson runs.
     */
    private String device_language;
    /**
     * Kept for the anonymous listeners and request callbacks, which need the activity as a
     * Context.
     */
    private final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before init, because every findViewById there looks up views in
        // it.
        setContentView(R.layout.activity_atm);

        // From here on, uncaught exceptions on any thread go to MyExceptionHandler, which is given
        // HomePageActivity as its target class.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,
                HomePageActivity.class));
        init();
        // Keeps the keyboard closed when the screen opens, even though edtSearch is on it; tapping
        // the field shows the cursor and takes focus.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The home and date/time areas only start another activity and do not finish this one, so
        // this screen remains on the back stack.
        rel_home_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TioletListActivity.this, HomePageActivity.class);
                startActivity(intent);
            }
        });

        rel_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TioletListActivity.this, WeatherActivity.class);
                startActivity(intent);
            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPagerAtm != null) {
                    if (viewPagerAtm.getCurrentItem() < viewPagerAtm.getRight()) {
                        viewPagerAtm.setCurrentItem(viewPagerAtm.getCurrentItem() + 1, true);
                    }
                }
            }
        });

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPagerAtm != null) {
                    // The outer check keeps the pager from being sent to an index below zero.
                    if (viewPagerAtm.getCurrentItem() > 0) {
                        if (viewPagerAtm.getCurrentItem() < viewPagerAtm.getLeft()) {
                            viewPagerAtm.setCurrentItem(viewPagerAtm.getCurrentItem() - 1, true);
                        }
                    }
                }
            }
        });

        edtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtSearch.setCursorVisible(true);
                edtSearch.requestFocus();
            }
        });

        rel_serch_returant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The search runs only when the trimmed text is non-empty, a network is available
                // and the tenant has an id; if any check fails, the tap does nothing.
                if (!TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
                    if (IOUtils.isNetworkAvailable(context) && ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
                        if (TextUtils.isEmpty(edtSearch.getText().toString())) {
                            IOUtils.alertMessegeDialog(context, "Please enter keyword for search");
                        } else {
                            createJsonObjectForSearchApi("Search");
                        }
                    }
                }
            }
        });

        // Handles the keyboard's search key and does the same checks as the search button, but
        // clears the list and refreshes the adapter first, so old rows disappear while the request
        // is running.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean hadled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hadled = true;

                    if (IOUtils.isNetworkAvailable(context) && ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
                        if (TextUtils.isEmpty(edtSearch.getText().toString())) {
                            IOUtils.alertMessegeDialog(context, "Please enter keyword for search");
                        } else {
                            arrTiolet.clear();
                            if (mAdapter != null) mAdapter.notifyDataSetChanged();
                            createJsonObjectForSearchApi("Search");
                        }
                    }

                }
                // Returns true only for IME_ACTION_SEARCH, so other editor actions still get the
                // default handling.
                return hadled;
            }
        });


        viewPagerAtm.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.v("OFFER_LIST", "" + position);
                // Hides the right arrow on the last page and the left arrow on the first page; for
                // example, with 6 pages, position 5 hides the right arrow and position 0 hides the
                // left arrow.
                if (position == viewPagerAtm.getAdapter().getCount() - 1) {
                    rightArrow.setVisibility(View.GONE);
                } else {
                    rightArrow.setVisibility(View.VISIBLE);
                }
                if (position == 0) {
                    leftArrow.setVisibility(View.GONE);
                } else {
                    leftArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Arrow visibility changes here only when page 1 is selected; at that position the
                // left arrow is always shown, and the right arrow is hidden only if the adapter
                // has exactly two pages.
                if (position == 1) {
                    Log.v("OFFER_LIST", "" + position);
                    if (position == viewPagerAtm.getAdapter().getCount() - 1) {
                        rightArrow.setVisibility(View.GONE);
                    } else {
                        rightArrow.setVisibility(View.VISIBLE);
                    }
                    if (position == 0) {
                        leftArrow.setVisibility(View.GONE);
                    } else {
                        leftArrow.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.v("OFFER_LIST", "" + state);
            }
        });
    }

    /**
     * Creates the lists and IOUtils and looks up the views; it does not start any network request.
     */
    public void init() {
        longintervalarr1 = new ArrayList<>();
        ioUtils = new IOUtils(this);
        arrTiolet = new ArrayList<>();
        arrBankAtmGallery = new ArrayList<>();
        viewPagerAtm = (ViewPager) findViewById(R.id.viewPagerAtm);
        leftArrow = (ImageView) findViewById(R.id.leftArrow);
        rightArrow = (ImageView) findViewById(R.id.rightArrow);

        mainmenuTxt = findViewById(R.id.mainmenuTxt);
        txt_date = findViewById(R.id.txt_date);
        txt_time = findViewById(R.id.txt_time);
        rel_home_back = findViewById(R.id.rel_home_back);
        rel_date_time = findViewById(R.id.rel_date_time);
        txt_title = findViewById(R.id.txt_title);

        // Must come after mainmenuTxt and txt_title are found, since it writes to both of them.
        setLanguageLabels();

        mRecyclerView = (RecyclerView) findViewById(R.id.languageRecycler);
        // The third argument, true, sets reverseLayout, so the language items are laid out
        // starting from the end side of the horizontal list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        mRecyclerView.setLayoutManager(layoutManager);

        recycleview_image = (ImageView) findViewById(R.id.recycleview_image);
        // Loads the image IOUtils returns for the "Toilet" key, showing the progress drawable
        // while it loads and default_img if the load fails.
        Glide.with(context).load(IOUtils.setImage(context, "Toilet")).apply(new RequestOptions()
                .placeholder(R.drawable.progress)
                .error(R.drawable.default_img)).into(recycleview_image);

        edtSearch = (EditText) findViewById(R.id.edtSearch);
        rel_serch_returant = (PercentRelativeLayout) findViewById(R.id.rel_serch_returant);
        edtSearch.setText("");
        txtResultNotFound = (TextView) findViewById(R.id.txtResultNotFound);
        rel_main_resturant = (RelativeLayout) findViewById(R.id.rel_main_resturant);

    }

    /**
     * Forecast endpoint that fetchData requests; Gson maps the response body onto
     * WeathgerJosonViewer.
     */
    public static final String FORECAST_URL = "https://www.yr.no/api/v0/locations/1-32611/forecast";

    /**
     * Loads the complete toilet list for the current tenant into the pager. Callers must ensure
     * getTenant() and its id are non-null first. The request goes on the screen's queue.
     */
    private void getCategoryRegionList() {
        // The tenant id is appended to the query string as it is, with no URL encoding.
        String url = "https://portal.cityservices.example/api/smart_city/get_toilet_list?tenant_id=" + ioUtils.getTenant().getTenant_id();
        // Clearing and notifying before the request empties the visible rows at once; if the
        // response then has no items, no new adapter is attached, so the list stays empty.
        arrTiolet.clear();
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        RequestQueue queue = getScreenQueue();
        System.out.println(url + "@@@");
        Log.v("@@@Region", "" + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            Log.v("@@@@Atm", "" + response.toString());
                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());
                                // getString turns a JSON boolean true into "true", so a status
                                // sent as either the boolean or the string passes this check.
                                if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                                    JSONArray array;
                                    array = jsonObject.getJSONArray("response");
                                    for (int j = 0; j < array.length(); j++) {
                                        // getString and getInt throw JSONException when a key is
                                        // missing; that stops the loop at that entry, and the
                                        // catch below only prints it, so the adapter is not
                                        // rebuilt.
                                        Adresse = jsonObject.getJSONArray("response").getJSONObject(j).getString("Adresse");
                                        longitude = jsonObject.getJSONArray("response").getJSONObject(j).getString("Longitude");
                                        latitude = jsonObject.getJSONArray("response").getJSONObject(j).getString("Latitude");
                                        _id = jsonObject.getJSONArray("response").getJSONObject(j).getInt("_id");
                                        Plassering = jsonObject.getJSONArray("response").getJSONObject(j).getString("Plassering");
                                        Image = jsonObject.getJSONArray("response").getJSONObject(j).getString("Image");
                                        TioletPojo records1 = new TioletPojo();
                                        records1.setAdresse(Adresse);
                                        records1.setLatitude(latitude);
                                        records1.set_id(_id);
                                        records1.setLongitude(longitude);
                                        records1.setImage(Image);
                                        records1.setPlassering(Plassering);
                                        arrTiolet.add(records1);
                                    }
                                    // Example: 4 toilets returned gives 4 real entries plus the
                                    // two blank ones below, so the adapter receives 6 entries.
                                    if (arrTiolet.size() > 0) {
                                        int sizeForAddViewAll = arrTiolet.size() % 3;

                                        // two empty trailing entries for the pager
                                        TioletPojo records2 = new TioletPojo();
                                        records2.setAdresse("");
                                        records2.setPlassering("");
                                        records2.setLatitude("");
                                        records2.set_id(0);
                                        records2.setLongitude("");
                                        records2.setImage("");
                                        // The two padding entries have empty strings and are told
                                        // apart only by _id 0 and 1.
                                        arrTiolet.add(records2);

                                        TioletPojo records3 = new TioletPojo();
                                        records3.setAdresse("");
                                        records3.setPlassering("");
                                        records3.setLatitude("");
                                        records3.set_id(1);
                                        records3.setLongitude("");
                                        records3.setImage("");
                                        arrTiolet.add(records3);

                                        Log.v("@@@@Atm", "" + arrTiolet.size());
                                        android_id = Settings.Secure.getString(getContentResolver(),
                                                Settings.Secure.ANDROID_ID);
                                        // A new adapter is built with the list and the device's
                                        // ANDROID_ID and replaces whatever the pager was showing.
                                        mAdapter = new TioletAdpater(TioletListActivity.this, arrTiolet, android_id);
                                        viewPagerAtm.setAdapter(mAdapter);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only logged: the list stays cleared and no message is shown
                        // to the user.
                        if (error != null) {
                            try {
                                Log.e("Response", "Error: " + error.toString());
                            } catch (NullPointerException nl) {
                                nl.printStackTrace();
                            }
                        }
                    }
                });

        // Timeout of 8,000,000 ms, zero retries, backoff multiplier 1.0.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(8000000, 0, 1.0f));
        queue.add(jsonObjectRequest);
    }

    /* Sets the localized header labels */
    private void setLanguageLabels() {
        // Reads the saved language choice, which the language picker updates before calling back,
        // so this also refreshes the labels after a change.
        device_language = IOUtils.getShrSelectLanguage();
        mainmenuTxt.setText(IOUtils.setLabels(context, "Home", device_language));
        txt_title.setText(IOUtils.setLabels(context, "Toilet", device_language));
    }

    private void getLangugae(JSONObject jsonObject) {
        // Requests the language list and, on code 200, attaches a LanguageAdapter built from
        // response.languages to the horizontal recycler.
        WebApis.GetLanguagesApiCall(this, Constants.LANGUAGE_SELECT, jsonObject, Request.Method.GET,
                new WebApis.GetResponseListener() {
                    @Override
                    public void getResponse(Object successResp) {
                        if (successResp != null) {
                            JSONObject jsonObj = null;
                            try {
                                jsonObj = new JSONObject(successResp.toString());
                                if (jsonObj.getInt("code") == 200) {
                                    JSONArray langsArr = jsonObj.getJSONObject("response").getJSONArray("languages");
                                    languageAdapter = new LanguageAdapter(TioletListActivity.this, langsArr);
                                    // When a language is picked, the labels and the forecast
                                    // header are refreshed, and then the list is reloaded in
                                    // whichever mode Where names.
                                    languageAdapter.setGetClickedLangCode(new LanguageAdapter.GetClickedLangCode() {
                                        @Override
                                        public void getLangCode(String langCode) {
                                            setLanguageLabels();
                                            fetchData(TioletListActivity.this);

                                            if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
                                                if (Where != null && Where.equalsIgnoreCase("SearchApi")) {
                                                    createJsonObjectForSearchApi("Search");
                                                } else {
                                                    getCategoryRegionList();
                                                }
                                            }
                                        }
                                    });

                                    mRecyclerView.setAdapter(languageAdapter);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the forecast and renders today's header line from it. The screen's queue is assigned
     * before the null check, so the null branch never runs.
     */
    public void fetchData(Context context) {
        // Every forecast request goes on the screen's queue, so the assignment here also sets the
        // field that the check below reads.
        requestQueue = getScreenQueue();
        StringRequest strReq = new StringRequest(Request.Method.GET,
                FORECAST_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Gson gson = new Gson();
                    try {
                        // A body that does not match makes Gson throw JsonSyntaxException; the
                        // previous object is kept, and ParseJson below still runs with it.
                        weathgerJosonViewer = gson.fromJson(response.toString(), WeathgerJosonViewer.class);
                    } catch (JsonSyntaxException e) {
                        // a body that is not the forecast's JSON leaves the last forecast shown
                        e.printStackTrace();
                    }
                    // Runs for every non-null body, even when parsing failed.
                    ParseJson();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Throwable.toString gives just the class name when there is no message, so this
                // matches only an AuthFailureError that has a null message.
                if (error.toString().equalsIgnoreCase("com.android.volley.AuthFailureError")) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        System.out.println("STATUS CODE :- " + networkResponse.statusCode);
                        try {
                            // Decodes the error body using the charset from its Content-Type
                            // header, as HttpHeaderParser.parseCharset reports it.
                            responseString = new String(networkResponse.data,
                                    HttpHeaderParser.parseCharset(networkResponse.headers));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        );
        // Timeout of 5000 ms, zero retries, backoff multiplier 1.0.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
            requestQueue.add(strReq);
        } else {
            requestQueue.add(strReq);
        }
    }

    /* Shows today's date and temperature from the forecast */
    public void ParseJson() {
        // Does nothing until a forecast has been parsed once; after that, each call clears and
        // rebuilds longintervalarr1.
        if (weathgerJosonViewer != null) {
            longintervalarr1.clear();
            today_aray_value = new ArrayList<>();
            // Takes the first 10 characters of the update stamp; this and the interval dates below
            // need strings at least that long, or substring throws.
            String Currentdate = weathgerJosonViewer.getUpdate().substring(0, 10);
            today_aray_value.clear();
            if (weathgerJosonViewer.getLongIntervals() != null) {
                if (weathgerJosonViewer.getLongIntervals().size() > 0) {
                    // Checks every interval, and the header is rewritten for each one that
                    // qualifies, so the last matching interval decides the final write.
                    for (int i = 0; i < weathgerJosonViewer.getLongIntervals().size(); i++) {
                        String Start = weathgerJosonViewer.getLongIntervals().get(i).getStart();
                        Start.substring(0, 19);
                        String end = weathgerJosonViewer.getLongIntervals().get(i).getEnd();
                        end.substring(0, 19);
                        String today_date = TodayDate();
                        String tomorrow_date = TomorrowDate();
                        String CutrrentDateStartSplit = weathgerJosonViewer.getLongIntervals().get(i).getStart();
                        String CutrrentDateEndSplit = weathgerJosonViewer.getLongIntervals().get(i).getEnd();
                        // The first 10 characters of each start and end are compared with the
                        // yyyy-MM-dd strings from TodayDate and TomorrowDate.
                        CutrrentDateStartSplit = CutrrentDateStartSplit.substring(0, 10);
                        CutrrentDateEndSplit = CutrrentDateEndSplit.substring(0, 10);
                        Calendar calender = Calendar.getInstance();
                        Date today_time = calender.getTime();
                        SimpleDateFormat dateformat = null;
                        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP) {
                            // The date is formatted as day, full month name and year in the
                            // language named by device_language.
                            dateformat = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(device_language));
                        }
                        String todayAsString = dateformat.format(today_time);
                        // Day name and time use the device's default locale; the day name is
                        // passed through setLabels for translation.
                        SimpleDateFormat todaysdf = new SimpleDateFormat("EEEE");
                        Date today = new Date();
                        String todaydayOfTheWeek = todaysdf.format(today);
                        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                        String time = df.format(calender.getTime());
                        // Matches an interval that starts and ends today; the else branch matches
                        // one that starts today and ends tomorrow.
                        if (CutrrentDateStartSplit.contains(today_date) && CutrrentDateEndSplit.contains(today_date)) {
                            WeathgerJosonViewer.Temperature2 temprateure2 = new WeathgerJosonViewer.Temperature2();
                            // Copies max, min and value from the first interval in the forecast,
                            // whichever interval matched.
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

                            // longintervalarr1 is cleared at the start of each parse, so index 0 is
                            // the first entry added from this fetch.
                            String temprature = String.valueOf(longintervalarr1.get(0).getTemperature().getValue());
                            if (!TextUtils.isEmpty(temprature)) {
                                // Example: a value of 7.5 becomes 7 through round, so the header
                                // ends in " | 7°C".
                                int temp00 = round(Double.valueOf(temprature));
                                txt_date.setText(IOUtils.setLabels(context, todaydayOfTheWeek.toUpperCase(), device_language) + " | "
                                        + IOUtils.setLabels(context, todayAsString, device_language) + " | "
                                        + temp00 + "\u00B0"
                                        + "C");
                            }
                        } else if (CutrrentDateStartSplit.contains(today_date) && CutrrentDateEndSplit.contains(tomorrow_date)) {
                            // Same header as the branch above, but the entry added here gets no
                            // symbol.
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
                                txt_date.setText(IOUtils.setLabels(context, todaydayOfTheWeek.toUpperCase(), device_language) + " | "
                                        + IOUtils.setLabels(context, todayAsString, device_language) + " | "
                                        + temp00 + "\u00B0"
                                        + "C");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rounds the absolute value and then puts the sign back; a fraction of exactly 0.5 rounds
     * toward zero. Examples: 2.5 gives 2, 2.6 gives 3, -2.6 gives -3, and -2.5 gives -2.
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
     * Returns the current date as yyyy-MM-dd in the device's default time zone, the same format
     * the forecast date prefixes are compared with.
     */
    private String TodayDate() {
        Calendar calendar = Calendar.getInstance();
        java.util.Date tomorrow = calendar.getTime();
        System.out.println("tomorrow: " + tomorrow);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String time = df.format(tomorrow);
        return time;
    }

    private String TomorrowDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries into the month and year, so the last day of a month or year moves
        // on to the next one.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        java.util.Date tomorrow = calendar.getTime();
        System.out.println("tomorrow: " + tomorrow);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String time = df.format(tomorrow);
        return time;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new IOUtils is made on every resume, so the tenant read below reflects the current
        // saved state.
        ioUtils = new IOUtils(this);
        // The forecast and the language list load on every resume, with or without a tenant; only
        // the toilet list needs a tenant id.
        fetchData(this);
        getLangugae(new JSONObject());
        // Always loads the full list here, even when Where is still "SearchApi" from an earlier
        // search.
        if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
            getCategoryRegionList();
        }
    }

    /* Builds the request body for the toilet search api */
    private void createJsonObjectForSearchApi(String from) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject1 = new JSONObject();
            // Any value other than "Search" leaves the inner object empty, so no keyword is sent.
            if (from.equals("Search")) {
                jsonObject.put("keyword", edtSearch.getText().toString());
            }
            // Example body: {"tenant_id": id, "toilet": {"keyword": typed text}}; the typed text
            // is not trimmed.
            jsonObject1.put("tenant_id", ioUtils.getTenant().getTenant_id());
            jsonObject1.put("toilet", jsonObject);
            // With no network, the body is built but nothing is sent and no message is shown.
            if (IOUtils.isNetworkAvailable(context)) {
                searchApiCall(jsonObject1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /* Posts the keyword search and shows the matching toilets */
    private void searchApiCall(JSONObject js) {
        Log.v("@@@@@@!!!!!!!", "https://portal.cityservices.example/api/smart_city_search/search_keyword_for_toilet");
        Log.v("@@@@@@@@", "" + js);
        RequestQueue queue = getScreenQueue();
        JsonObjectRequestWithHeader jsonObjReq = new JsonObjectRequestWithHeader(Request.Method.POST,
                "https://portal.cityservices.example/api/smart_city_search/search_keyword_for_toilet", js,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("@@@@@@@@", "" + response.toString());

                        if (response != null) {
                            JSONObject jsonObject;
                            try {
                                // The list is cleared only after a response arrives, so the
                                // earlier rows stay visible while the request is running.
                                arrTiolet.clear();
                                jsonObject = new JSONObject(response.toString());
                                // Any status other than "true" shows the same "Result not found"
                                // message as an empty result.
                                if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                                    JSONArray array = null;
                                    array = jsonObject.getJSONArray("response");
                                    for (int j = 0; j < array.length(); j++) {
                                        Adresse = jsonObject.getJSONArray("response").getJSONObject(j).getString("Adresse");
                                        longitude = jsonObject.getJSONArray("response").getJSONObject(j).getString("Longitude");
                                        latitude = jsonObject.getJSONArray("response").getJSONObject(j).getString("Latitude");
                                        _id = jsonObject.getJSONArray("response").getJSONObject(j).getInt("_id");
                                        Plassering = jsonObject.getJSONArray("response").getJSONObject(j).getString("Plassering");
                                        Image = jsonObject.getJSONArray("response").getJSONObject(j).getString("Image");

                                        TioletPojo records1 = new TioletPojo();
                                        records1.setAdresse(Adresse);
                                        records1.setLatitude(latitude);
                                        records1.set_id(_id);
                                        records1.setLongitude(longitude);
                                        records1.setImage(Image);
                                        records1.setPlassering(Plassering);
                                        arrTiolet.add(records1);
                                    }
                                    // Same padding as the full-list load: the matches plus two
                                    // blank entries, with _id 0 and 1.
                                    if (arrTiolet.size() > 0) {
                                        int sizeForAddViewAll = arrTiolet.size() % 3;
                                        // two empty trailing entries for the pager
                                        TioletPojo records2 = new TioletPojo();
                                        records2.setAdresse("");
                                        records2.setPlassering("");
                                        records2.setLatitude("");
                                        records2.set_id(0);
                                        records2.setLongitude("");
                                        records2.setImage("");
                                        arrTiolet.add(records2);

                                        TioletPojo records3 = new TioletPojo();
                                        records3.setAdresse("");
                                        records3.setPlassering("");
                                        records3.setLatitude("");
                                        records3.set_id(1);
                                        records3.setLongitude("");
                                        records3.setImage("");
                                        arrTiolet.add(records3);
                                        Log.v("@@@@Atm", "" + arrTiolet.size());
                                        android_id = Settings.Secure.getString(getContentResolver(),
                                                Settings.Secure.ANDROID_ID);
                                        mAdapter = new TioletAdpater(TioletListActivity.this, arrTiolet, android_id);
                                        viewPagerAtm.setAdapter(mAdapter);
                                        // A successful search hides the not-found message and
                                        // shows the list container again, undoing an earlier empty
                                        // result.
                                        txtResultNotFound.setVisibility(View.GONE);
                                        rel_main_resturant.setVisibility(View.VISIBLE);

                                        // Set only when at least one toilet matched; an empty
                                        // search leaves Where as it was.
                                        Where = "SearchApi";
                                    } else {
                                        // The list container is hidden and stays hidden until a
                                        // later search finds results; the full-list load does not
                                        // change this visibility.
                                        txtResultNotFound.setText(IOUtils.setLabels(context, "Result not found", device_language));
                                        txtResultNotFound.setVisibility(View.VISIBLE);
                                        rel_main_resturant.setVisibility(View.GONE);
                                    }
                                } else {
                                    txtResultNotFound.setText(IOUtils.setLabels(context, "Result not found", device_language));
                                    txtResultNotFound.setVisibility(View.VISIBLE);
                                    rel_main_resturant.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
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
                // Sends no extra headers: an empty map is returned.
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // Timeout of 80,000 ms, zero retries, backoff multiplier 1.0.
        int socketTimeout = 80000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                1.0f);
        jsonObjReq.setRetryPolicy(policy);
        queue.add(jsonObjReq);
    }
}
