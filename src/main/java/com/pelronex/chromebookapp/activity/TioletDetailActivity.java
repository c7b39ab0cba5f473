/*
 * Shows the details of one toilet entry picked from a list handed over in the launching intent,
 * with a date and temperature header, a language picker and a map. The field recycleview_index
 * points into myList; the arrow buttons and the swipe gestures move it and then call
 * getCategoryRegionList. That method fetches the entry's details over HTTP and fills the opening
 * hours, price, facility rows, image gallery and map marker. onResume re-reads the intent extras
 * and starts three requests: the forecast (fetchData, then ParseJson), the language list and the
 * current entry's details. The map arrives separately through onMapReady, so a marker is drawn
 * only if the map is already set when a detail response comes in.
 */
package com.pelronex.chromebookapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import com.pelronex.chromebookapp.adapter.AtmGalleryAdapter;
import com.pelronex.chromebookapp.adapter.LanguageAdapter;
import com.pelronex.chromebookapp.dialog.SendMessCustomBottomSheetDialog;
import com.pelronex.chromebookapp.pojo.BankAtmGallery;
import com.pelronex.chromebookapp.pojo.BankRecord;
import com.pelronex.chromebookapp.pojo.TioletPojo;
import com.pelronex.chromebookapp.pojo.WeathgerJosonViewer;
import com.pelronex.chromebookapp.util.Constants;
import com.pelronex.chromebookapp.util.DetectSwipeGestureListenerTioletDetail;
import com.pelronex.chromebookapp.util.IOUtils;
import com.pelronex.chromebookapp.util.JsonObjectRequestWithHeader;
import com.pelronex.chromebookapp.util.MyExceptionHandler;
import com.pelronex.chromebookapp.util.WebApis;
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
 * Acts as its own map-ready, marker-click and gallery-click callback. The gallery click handler is
 * empty, and the marker handler returns false, so the map's default marker behaviour still runs.
 */
public class TioletDetailActivity extends MyBaseActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, AtmGalleryAdapter.ItemClickListener {
    /**
     * Forecast endpoint requested by fetchData. Its JSON body is mapped by Gson onto
     * WeathgerJosonViewer, which ParseJson then reads for the header.
     */
    public static final String FORECAST_URL = "https://www.yr.no/api/v0/locations/1-32611/forecast";

    RecyclerView mRecyclerView;
    LanguageAdapter languageAdapter;
    private AtmGalleryAdapter adapter;

    private TextView txtShopMap, sendToMobTxt, backTxt,mainmenuTxt;
    private LinearLayout lin_map, lin_send_to_mobile, lin_send_to_mobile_shop;
    private ImageView imgLeftArrow, imgRightArrow, imgSearch2, imgDirectionShop;
    private TextView txt_shopname, txt_address,txt_Comment, txt_everyday_time, txt_Sunday_time, txt_saturday_time, txt_currency, txt_currency_usd, txt_currency_nok;
    private ImageView txt_currency_usd1, txt_currency_nok1, txt_currency_gbp1, txt_currency_sek1, txt_currency_dkk1, txt_currency_eur1;
    private ScrollView scroll_main;
    /**
     * Position in myList of the entry on screen. It starts from the "tioletposition" extra.
     * Stepping right stops at size minus 3 and stepping left needs index below size minus 2. For a
     * list of 10, the reachable indices by stepping are 0 to 7.
     */
    private int recycleview_index = 0;
    private IOUtils ioUtils;
    RecyclerView recyclerView;
    PercentRelativeLayout rel_serch_returant, rel_date_time;
    PercentRelativeLayout back_shop_detail, rel_currency_gbp, rel_currency_sek, rel_currency_dkk, rel_currency_eur, rel_currency_usd, rel_currency_nok,rel_Comment;
    private LinearLayout rel_shop_detail;
    PercentRelativeLayout rel_home_back, rel_saturday_time, rel_everyday_time, rel_Sunday_time;
    private GoogleMap mMap;
    RequestQueue requestQueue;
    private WeathgerJosonViewer weathgerJosonViewer;
    private TextView txt_time, txt_date;
    private String device_language;
    /**
     * Holds the decoded body of a forecast error response. It is written only in fetchData's error
     * listener, when the error is an auth failure that carries a network response.
     */
    private String responseString;
    JSONArray gallery_array;
    /**
     * Rebuilt on every ParseJson call. Only element 0 is read, to supply the temperature for the
     * header.
     */
    ArrayList<WeathgerJosonViewer.LongInterval> longintervalarr1;
    ArrayList<BankAtmGallery> arrAtmGallery;
    /**
     * Captured as this activity when the object is built. Callbacks use it for label lookups and
     * for starting activities.
     */
    private final Context context = this;
    /**
     * Filled from the serializable "Arraylist" extra. onResume calls myList.get with the current
     * index, so the launching intent must supply this list, with at least index plus one elements.
     */
    ArrayList<TioletPojo> myList;
    /**
     * Detail values from the last successful response of getCategoryRegionList. They are
     * overwritten each time another entry loads.
     */
    String Image, Stellerom, Rullestol, Plassering, Adresse,  Pris;
    /**
     * Coordinates kept as strings from the detail response. The map marker and the directions URL
     * in LargeScreenLatLong both read them.
     */
    String latitude, longitude;
    /**
     * Id of the entry last loaded from the server. The send-to-mobile sheet gets this value, so
     * before the first successful response it is still 0.
     */
    int _id;
    BankRecord records1;
    ArrayList<String> today_aray_value;
    int bank_id;
    SendMessCustomBottomSheetDialog bottomSheetDialog;

    //detect swipe gesture
    private GestureDetectorCompat gestureDetectorCompat = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atm_detail);
        // Sets the process-wide default handler for uncaught exceptions on threads that have no
        // handler of their own. MyExceptionHandler receives this activity and HomePageActivity as
        // its arguments.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, HomePageActivity.class));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // init must run before the listeners below, because they are attached to views that init
        // looks up.
        init();
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.map);
        // With retain-instance off, the map fragment is rebuilt with the activity on configuration
        // changes instead of being kept.
        mapFragment.setRetainInstance(false);
        // The map is delivered later through onMapReady. Until then mMap is null, and detail
        // responses skip drawing the marker.
        mapFragment.getMapAsync(this);

        // These extras are read again in onResume, which runs after onCreate and is what actually
        // triggers the first detail request.
        if (getIntent().hasExtra("Arraylist")) {
            myList = (ArrayList<TioletPojo>) getIntent().getSerializableExtra("Arraylist");
        }

        if (getIntent().hasExtra("tioletposition")) {
            recycleview_index = getIntent().getIntExtra("tioletposition", 0);

        }
        if(getIntent().hasExtra("tioletdata")){
            bank_id = getIntent().getIntExtra("tioletdata",0);
        }

        imgDirectionShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Directions are offered only when a tenant with a non-empty id is stored.
                // LargeScreenLatLong first asks the server where this screen itself is located.
                if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
                    LargeScreenLatLong(new JSONObject());
                }
            }
        });
        lin_send_to_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is told the entry id and the activity name "Tiolet". Outside touches
                // do not dismiss it.
                bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(TioletDetailActivity.this, R.style.SheetDialog);
                bottomSheetDialog.setTioletId(_id);
                bottomSheetDialog.setActivityName("Tiolet");
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                bottomSheetDialog.show();
            }
        });

        // Opens the list screen as a new activity without finishing this one.
        back_shop_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TioletDetailActivity.this, TioletListActivity.class);
                startActivity(i);
            }
        });
        rel_home_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TioletDetailActivity.this, HomePageActivity.class);
                startActivity(i);
            }
        });
        imgLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Steps to the previous entry. Example with 10 entries: index 3 becomes 2, the
                // detail panel hides, and the entry at 2 is requested. At index 0 the left arrow
                // is hidden instead.
                if (recycleview_index != 0 && myList.size() != 0) {

                    // An index of size minus 2 or higher, which only the intent can set, does not
                    // move. For a list of 10, indices 8 and 9 stay put.
                    if (recycleview_index < myList.size() - 2) {
                        Log.v("@@@@ Current index", "" + recycleview_index);
                        recycleview_index = recycleview_index - 1;
                        Log.v("@@@@ pre index", "" + recycleview_index);
                        imgLeftArrow.setVisibility(View.VISIBLE);
                        imgRightArrow.setVisibility(View.VISIBLE);
                        // The panel stays hidden until a successful response makes it visible
                        // again. A failed or "false" response therefore leaves it hidden.
                        rel_shop_detail.setVisibility(View.GONE);
                        getCategoryRegionList(new JSONObject(), myList.get(recycleview_index).get_id());
                    }
                } else if (recycleview_index == 0 && myList.size() != 0) {
                    imgLeftArrow.setVisibility(View.GONE);
                }

            }
        });
        imgRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps to the next entry while the index is below size minus 3. With 10 entries,
                // index 6 moves to 7 and loads it. At index 7 the right arrow is hidden and no
                // request is made.
                if (myList.size() > 0 && recycleview_index < myList.size() - 3) {
                    Log.v("@@@@ Current index", "" + recycleview_index);
                    recycleview_index = recycleview_index + 1;
                    Log.v("@@@@ next index", "" + recycleview_index);
                    imgLeftArrow.setVisibility(View.VISIBLE);
                    imgRightArrow.setVisibility(View.VISIBLE);
                    rel_shop_detail.setVisibility(View.GONE);
                    getCategoryRegionList(new JSONObject(), myList.get(recycleview_index).get_id());
                } else if (myList.size() > 0 && recycleview_index == myList.size() - 3) {
                    Log.v("@@@@ Current index", "" + recycleview_index);
                    imgRightArrow.setVisibility(View.GONE);
                }
            }
        });
        // Tapping the date and temperature header opens the weather screen.
        rel_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(TioletDetailActivity.this, WeatherActivity.class);
                startActivity(intent);
            }
        });

        // The listener gets this activity through setActivity. SwipeLeft and SwipeRight are the
        // public methods that repeat the right-arrow and left-arrow logic.
        DetectSwipeGestureListenerTioletDetail gestureListener = new
                DetectSwipeGestureListenerTioletDetail();
        gestureListener.setActivity(this);
        gestureDetectorCompat = new GestureDetectorCompat(this, gestureListener);

        // Returning true consumes every touch, so the ScrollView's own touch handling does not
        // run. Touches on it go only to the gesture detector.
        scroll_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetectorCompat.onTouchEvent(event);
                return true;
            }
        });
    }




    /**
     * Requests this device's stored screen location with a GET to the location path plus the
     * Android id, sending the stored token as the Authorization header. If the reply has both
     * coordinates it opens a route from the screen to the current entry; otherwise it opens a map
     * search for the entry alone. Either page opens in WeblinkActivity under the "weburl" extra.
     */
    public void LargeScreenLatLong(JSONObject jsonObject) {
        // android_id is not declared in this class, so it is a field of MyBaseActivity. It is
        // refreshed here from the secure settings on every call.
        android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        JsonObjectRequestWithHeader objectRequest = new JsonObjectRequestWithHeader
                (Request.Method.GET, (Constants.LARGE_SCREEN_LOCATION + android_id), jsonObject, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        Log.e("Response", Constants.LARGE_SCREEN_LOCATION + android_id);
                        Log.e("Response", response.toString());
                        if (response != null) {

                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());
                                // If the "response" object or either key is missing, getString
                                // throws JSONException. The catch below only prints it, and no
                                // page opens.
                                final String Latitude = jsonObject.getJSONObject("response").getString("lattitude");
                                final String Longitude = jsonObject.getJSONObject("response").getString("longitude");
                                if (!TextUtils.isEmpty(Latitude) && !TextUtils.isEmpty(Longitude)) {
                                    // The start is the screen's position from this reply. The
                                    // destination is the latitude and longitude fields stored by
                                    // the last detail response, not values from this reply.
                                    String url = "http://maps.google.com/maps?saddr=" + Latitude + "," + Longitude + "&daddr=" + latitude + "," + longitude + "&dirflg=d";
                                    Intent intent = new Intent(context, WeblinkActivity.class);
                                    intent.putExtra("weburl", url);
                                    context.startActivity(intent);
                                } else {
                                    String url = "http://maps.google.com/maps?q=" + latitude + "," + longitude;
                                    Intent intent = new Intent(context, WeblinkActivity.class);
                                    intent.putExtra("weburl", url);
                                    startActivity(intent);
                                }
                            } catch (JSONException e2) {
                                e2.printStackTrace();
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
        // An 80 000 ms timeout with 0 retries gives a single attempt that can wait up to 80
        // seconds.
        int socketTimeout = 80000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        objectRequest.setRetryPolicy(policy);
        // Both server requests use the queue returned by MyBaseActivity's getScreenQueue.
        RequestQueue queue = getScreenQueue();
        queue.add(objectRequest);
    }


    /**
     * Same bounds and effects as the right-arrow handler: advances to the next entry while the
     * index is below size minus 3, and hides the right arrow at exactly that bound.
     */
    public void SwipeLeft() {
        if (myList.size() > 0 && recycleview_index < myList.size() - 3) {
            Log.v("@@@@ Current index", "" + recycleview_index);
            recycleview_index = recycleview_index + 1;
            Log.v("@@@@ next index", "" + recycleview_index);
            imgLeftArrow.setVisibility(View.VISIBLE);
            imgRightArrow.setVisibility(View.VISIBLE);
            rel_shop_detail.setVisibility(View.GONE);
            getCategoryRegionList(new JSONObject(), myList.get(recycleview_index).get_id());
        } else if (myList.size() > 0 && recycleview_index == myList.size() - 3) {
            Log.v("@@@@ Current index", "" + recycleview_index);
            imgRightArrow.setVisibility(View.GONE);
        }


    }

    /**
     * Touches that no view consumed reach the gesture detector here too. Returning true marks
     * every such event as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.gestureDetectorCompat.onTouchEvent(event);
        return true;
    }

    /**
     * Same logic as the left-arrow handler: goes back one entry when the index is between 1 and
     * size minus 3, and hides the left arrow at index 0.
     */
    public void SwipeRight() {
        if (recycleview_index != 0 && myList.size() != 0) {

            if (recycleview_index < myList.size() - 2) {
                Log.v("@@@@ Current index", "" + recycleview_index);
                recycleview_index = recycleview_index - 1;
                Log.v("@@@@ pre index", "" + recycleview_index);
                imgLeftArrow.setVisibility(View.VISIBLE);
                imgRightArrow.setVisibility(View.VISIBLE);
                rel_shop_detail.setVisibility(View.GONE);
                getCategoryRegionList(new JSONObject(), myList.get(recycleview_index).get_id());
            }
        } else if (recycleview_index == 0 && myList.size() != 0) {
            imgLeftArrow.setVisibility(View.GONE);
        }
    }


    /**
     * Fetches the selectable languages through WebApis and fills the horizontal language list, but
     * only when the reply's "code" is 200. Other codes and JSON errors leave the previous adapter
     * in place.
     */
    private void getLangugae(JSONObject jsonObject) {
        WebApis.GetLanguagesApiCall(this, Constants.LANGUAGE_SELECT, jsonObject, Request.Method.GET, new WebApis.GetResponseListener() {
            @Override
            public void getResponse(Object response) {
                if (response != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(response.toString());
                        if (jsonObj.getInt("code") == 200) {
                            JSONArray langsArr = jsonObj.getJSONObject("response").getJSONArray("languages");
                            languageAdapter = new LanguageAdapter(TioletDetailActivity.this, langsArr);
                            languageAdapter.setGetClickedLangCode(new LanguageAdapter.GetClickedLangCode() {
                                @Override
                                public void getLangCode(String langCode) {
                                    // When a language is picked, the forecast header is requested
                                    // again, the static labels are re-translated and the current
                                    // entry is reloaded. setLanguage updates device_language
                                    // before the reload, so the hour, price and facility labels
                                    // come out in the new language.
                                    fetchData(context);
                                    setLanguage();
                                    getCategoryRegionList(new JSONObject(), myList.get(recycleview_index).get_id());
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

    @Override
    public void onResume() {
        super.onResume();
        // The forecast request starts first but finishes on its own, so the header may update
        // before or after the detail panel.
        fetchData(context);
        if (getIntent().hasExtra("Arraylist")) {
            myList = (ArrayList<TioletPojo>) getIntent().getSerializableExtra("Arraylist");
        }
        if(getIntent().hasExtra("tioletdata")){
            bank_id = getIntent().getIntExtra("tioletdata",0);
        }

        // The index comes from the intent on every resume. Returning to this activity therefore
        // shows the launch entry again, not the last one stepped to.
        if (getIntent().hasExtra("tioletposition")) {
            recycleview_index = getIntent().getIntExtra("tioletposition", 0);

        }
        if(getIntent().hasExtra("tioletdata")){
            bank_id = getIntent().getIntExtra("tioletdata",0);
        }
        records1 = new BankRecord();
        getLangugae(new JSONObject());
        // Rereads the selected language into device_language before the detail request, which
        // builds its labels with it.
        setLanguage();                //Label change global function
        // Throws if myList was never supplied or the index is outside it.
        getCategoryRegionList(new JSONObject(), myList.get(recycleview_index).get_id());
    }


    /**
     * Queues a GET for the forecast with a 5000 ms timeout and no retries. The context argument is
     * used only when the shared queue is null and a fresh Volley queue has to be created.
     */
    public void fetchData(Context context) {

        // This queue is normally the same one used by the detail and location requests.
        requestQueue = getScreenQueue();

        StringRequest strReq = new StringRequest(Request.Method.GET, FORECAST_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {

                    final Gson gson = new Gson();
                    try {
                        weathgerJosonViewer = gson.fromJson(response.toString(), WeathgerJosonViewer.class);
                    } catch (JsonSyntaxException e) {
                        // a body that is not the forecast's JSON leaves the last forecast shown
                        e.printStackTrace();
                    }
                    // ParseJson runs whether or not parsing succeeded. If no forecast has ever
                    // parsed, weathgerJosonViewer is null and ParseJson does nothing.
                    ParseJson();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Throwable.toString gives only the class name when the message is null. This test
                // therefore matches an AuthFailureError that has no message, and no other errors.
                if (error.toString().equalsIgnoreCase("com.android.volley.AuthFailureError")) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        System.out.println("STATUS CODE :- " + networkResponse.statusCode);

                        try {
                            // The body is decoded with the charset that HttpHeaderParser picks
                            // from the response headers.
                            responseString = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        //Set a retry policy in case of VolleyError
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (null == requestQueue) {
            requestQueue = Volley.newRequestQueue(context);
            // Adding request to volley request queue
            requestQueue.add(strReq);
        } else {
            requestQueue.add(strReq);
        }
    }

    /**
     * Walks the long intervals and, for each one that starts today and ends today or tomorrow,
     * writes the weekday, the localized date and a rounded temperature into txt_date. The
     * temperature always comes from interval 0, copied into longintervalarr1 element 0, so every
     * matching interval writes the same text. The result is first interval's temperature whenever
     * any interval matches.
     */
    public void ParseJson() {

        if (weathgerJosonViewer != null) {
            // The list is cleared, so element 0 is always the copy made during this call.
            longintervalarr1.clear();
            today_aray_value = new ArrayList<>();
            // The update string must be at least 10 characters, or substring throws.
            String updateDate1 = weathgerJosonViewer.getUpdate().substring(0, 10);
            today_aray_value.clear();

            if (weathgerJosonViewer.getLongIntervals() != null && weathgerJosonViewer.getLongIntervals().size() > 0) {
                for (int i = 0; i < weathgerJosonViewer.getLongIntervals().size(); i++) {
                    String Start = weathgerJosonViewer.getLongIntervals().get(i).getStart();

                    // Start and end strings must be at least 19 characters, or substring throws
                    // and the header is not updated.
                    String Start1 = Start.substring(0, 19);
                    String end = weathgerJosonViewer.getLongIntervals().get(i).getEnd();
                    String end1 = end.substring(0, 19);

                    String today_date = TodayDate();
                    String tomorrow_date = TomorrowDate();

                    String CutrrentDateStartSplit = weathgerJosonViewer.getLongIntervals().get(i).getStart();
                    String CutrrentDateEndSplit = weathgerJosonViewer.getLongIntervals().get(i).getEnd();

                    // The first 10 characters are the date part. They are compared with the
                    // yyyy-MM-dd strings from TodayDate and TomorrowDate, and since both sides
                    // have equal length, contains only succeeds on an exact match.
                    CutrrentDateStartSplit = CutrrentDateStartSplit.substring(0, 10);
                    CutrrentDateEndSplit = CutrrentDateEndSplit.substring(0, 10);

                    Calendar calender = Calendar.getInstance();
                    Date today_time = calender.getTime();
                    DateFormat dateformat = null;
                    // Locale.forLanguageTag needs API 21. dateformat is assigned only at that
                    // level, and the format call below uses it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        dateformat = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(device_language));
                    }

                    String todayAsString = dateformat.format(today_time);
                    // The weekday name uses the device's default locale. It is then uppercased and
                    // passed through IOUtils.setLabels for the selected language.
                    SimpleDateFormat todaysdf = new SimpleDateFormat("EEEE");
                    Date today = new Date();
                    String todaydayOfTheWeek = todaysdf.format(today);


                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                    String currentTime = df.format(calender.getTime());

                    // An interval lying entirely within today copies both the temperature and the
                    // symbol of interval 0.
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

                        String temprature = String.valueOf(longintervalarr1.get(0).getTemperature().getValue());
                        if (!TextUtils.isEmpty(temprature)) {
                            // Example: a value of 7.5 becomes the text "7.5", parses back to 7.5
                            // and is shown as 7°C after round().
                            double temp = Double.valueOf(temprature);

                            int temp00 = round(temp);

                            txt_date.setText(IOUtils.setLabels(context, todaydayOfTheWeek.toUpperCase(),device_language) + " | " + IOUtils.setLabels(context, todayAsString,device_language) + " | " + temp00 + "\u00B0C");
                        }

                    } else if (CutrrentDateStartSplit.contains(today_date) && CutrrentDateEndSplit.contains(tomorrow_date)) {

                        WeathgerJosonViewer.Temperature2 temprateure2 = new WeathgerJosonViewer.Temperature2();
                        temprateure2.setMax(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMax());
                        temprateure2.setMin(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMin());
                        temprateure2.setValue(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getValue());

                        WeathgerJosonViewer.LongInterval longInterval = new WeathgerJosonViewer.LongInterval();
                        longInterval.setTemperature(temprateure2);
                        longintervalarr1.add(longInterval);

                        String temprature = String.valueOf(longintervalarr1.get(0).getTemperature().getValue());
                        if (!TextUtils.isEmpty(temprature)) {
                            double temp = Double.valueOf(temprature);

                            int temp00 = round(temp);
                            txt_date.setText(IOUtils.setLabels(context, todaydayOfTheWeek.toUpperCase(),device_language) + " | " + IOUtils.setLabels(context, todayAsString,device_language) + " | " + temp00 + "\u00B0C");
                        }
                    }
                }
            }

        }
    }

    /**
     * Rounds by magnitude, with exactly .5 rounding toward zero, then restores the sign. Examples:
     * 2.5 gives 2, 2.6 gives 3, -2.5 gives -2, -3.7 gives -4.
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
        return d < 0 ? -(int) result : (int) result;
    }


    /**
     * Returns the current date as yyyy-MM-dd in the device's default time zone, matching the date
     * prefix that ParseJson cuts from interval timestamps.
     */
    private String TodayDate() {
        Calendar calendar = Calendar.getInstance();
        Date tomorrow = calendar.getTime();
        System.out.println("tomorrow: " + tomorrow);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String time = df.format(tomorrow);

        return time;
    }

    /**
     * Calendar.add carries across month and year ends. Adding one day on the last day of the year
     * therefore gives the first day of the next year.
     */
    private String TomorrowDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = calendar.getTime();
        System.out.println("tomorrow: " + tomorrow);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String time = df.format(tomorrow);
        return time;
    }

    /**
     * Loads one entry's details by id for the stored tenant, and on a reply with "status" equal to
     * "true" refills the whole detail panel and map. ioUtils.getTenant() must not be null, because
     * the URL is built from it before the request is queued. The same 80-second single-attempt
     * policy as LargeScreenLatLong applies.
     */
    public void getCategoryRegionList(JSONObject jsonObject, int getTioletId) {

        String url = "https://siteadmin.cityportal.example/api/smart_city/get_toilet_details/"+getTioletId + "?tenant_id="+ioUtils.getTenant().getTenant_id();
        Log.v("@@@@Atm", "" + url);
        JsonObjectRequestWithHeader objectRequest = new JsonObjectRequestWithHeader
                (Request.Method.GET, url, jsonObject, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        if (response != null) {
                            Log.v("@@@@Atm", "" + url);
                            Log.v("@@@@Atm", "" + response.toString());
                            try {
                                // The gallery list is emptied and the adapter notified before
                                // parsing, so the previous entry's images disappear even if this
                                // reply then fails to parse.
                                arrAtmGallery.clear();
                                if (adapter != null) adapter.notifyDataSetChanged();
                                JSONObject jsonObject = new JSONObject(response.toString());
                                String statusStr = jsonObject.getString("status");
                                // The status is compared as text. Any value other than "true"
                                // leaves every field untouched and the panel as the caller left
                                // it.
                                if (statusStr.equalsIgnoreCase("true")) {

                                    String aapningstidsondag = jsonObject.getJSONObject("response").getString("Aapningstider_sondag");
                                    Adresse = jsonObject.getJSONObject("response").getString("Adresse");
                                    longitude = jsonObject.getJSONObject("response").getString("Longitude");
                                    String aapningstiderhverdag = jsonObject.getJSONObject("response").getString("Aapningstider_hverdag");
                                    final String aapningstidlordag = jsonObject.getJSONObject("response").getString("Aapningstider_loerdag");
                                    latitude = jsonObject.getJSONObject("response").getString("Latitude");
                                    _id = jsonObject.getJSONObject("response").getInt("_id");
                                    Plassering = jsonObject.getJSONObject("response").getString("Plassering");
                                    Stellerom = jsonObject.getJSONObject("response").getString("Stellerom");
                                    Rullestol = jsonObject.getJSONObject("response").getString("Rullestol");
                                    Pris = jsonObject.getJSONObject("response").getString("Pris");

                                    Image = jsonObject.getJSONObject("response").getString("Image");
                                    // Each key read here is required. A missing one throws before
                                    // any view is changed, so only the cleared gallery shows the
                                    // failed load.
                                    gallery_array = jsonObject.getJSONObject("response").getJSONArray("toiletImages");

                                    for (int k = 0; k < gallery_array.length(); k++) {
                                        // Every gallery item needs "Images", "height" and "width".
                                        // One bad item aborts the rest of the panel update.
                                        String gallery_Images = gallery_array.getJSONObject(k).getString("Images");

                                        int gallery_Images_height = gallery_array.getJSONObject(k).getInt("height");
                                        int gallery_Images_width = gallery_array.getJSONObject(k).getInt("width");

                                        BankAtmGallery bank_atm_gallery = new BankAtmGallery();

                                        bank_atm_gallery.setHeight(gallery_Images_height);
                                        bank_atm_gallery.setImages(gallery_Images);
                                        bank_atm_gallery.setWidth(gallery_Images_width);
                                        arrAtmGallery.add(bank_atm_gallery);
                                    }

                                    // Both parts of this test hold exactly when the value is
                                    // empty, and an empty value hides the row. "stengt" shows the
                                    // translated Closed label and "døgnåpent" the Always open
                                    // label, case-insensitively. Any other text is shown as
                                    // received after the translated heading.
                                    if (TextUtils.isEmpty(aapningstiderhverdag) && aapningstiderhverdag.equalsIgnoreCase("")) {
                                        txt_everyday_time.setVisibility(View.GONE);
                                        rel_everyday_time.setVisibility(View.GONE);
                                    } else {
                                        if (aapningstiderhverdag.equalsIgnoreCase("stengt")) {
                                            txt_everyday_time.setText(IOUtils.setLabels(context, "Opening hours Everyday", device_language) + " : " + IOUtils.setLabels(context, "Closed", device_language));
                                        } else if (aapningstiderhverdag.equalsIgnoreCase("døgnåpent")) {
                                            txt_everyday_time.setText(IOUtils.setLabels(context, "Opening hours Everyday", device_language) + " : " + IOUtils.setLabels(context, "Always open", device_language));
                                        } else {
                                            txt_everyday_time.setText(IOUtils.setLabels(context, "Opening hours Everyday",device_language) + " : " + aapningstiderhverdag);
                                        }
                                        txt_everyday_time.setVisibility(View.VISIBLE);
                                        rel_everyday_time.setVisibility(View.VISIBLE);
                                    }

                                    // Sunday hours follow the same rules as the everyday hours
                                    // above.
                                    if (TextUtils.isEmpty(aapningstidsondag) && aapningstidsondag.equalsIgnoreCase("")) {
                                        txt_Sunday_time.setVisibility(View.GONE);
                                        rel_Sunday_time.setVisibility(View.GONE);
                                    } else {
                                        if (aapningstidsondag.equalsIgnoreCase("stengt")) {
                                            txt_Sunday_time.setText(IOUtils.setLabels(context, "Opening hours Sunday",device_language) + " : " + IOUtils.setLabels(context, "Closed", device_language));
                                        } else if (aapningstidsondag.equalsIgnoreCase("døgnåpent")) {
                                            txt_Sunday_time.setText(IOUtils.setLabels(context, "Opening hours Sunday",device_language) + " : " + IOUtils.setLabels(context, "Always open", device_language));
                                        } else {
                                            txt_Sunday_time.setText(IOUtils.setLabels(context, "Opening hours Sunday",device_language) + " : " + aapningstidsondag);
                                        }
                                        txt_Sunday_time.setVisibility(View.VISIBLE);
                                        rel_Sunday_time.setVisibility(View.VISIBLE);
                                    }

                                    // Saturday hours follow the same rules as the everyday hours
                                    // above.
                                    if (TextUtils.isEmpty(aapningstidlordag) && aapningstidlordag.equalsIgnoreCase("")) {
                                        txt_saturday_time.setVisibility(View.GONE);
                                        rel_saturday_time.setVisibility(View.GONE);
                                    } else {
                                        if (aapningstidlordag.equalsIgnoreCase("stengt")) {
                                            txt_saturday_time.setText(IOUtils.setLabels(context, "Opening hours Saturday",device_language) + " : " + IOUtils.setLabels(context, "Closed", device_language));
                                        } else if (aapningstidlordag.equalsIgnoreCase("døgnåpent")) {
                                            txt_saturday_time.setText(IOUtils.setLabels(context, "Opening hours Saturday",device_language) + " : " + IOUtils.setLabels(context, "Always open", device_language));
                                        } else {
                                            txt_saturday_time.setText(IOUtils.setLabels(context, "Opening hours Saturday",device_language) + " : " + aapningstidlordag);
                                        }
                                        txt_saturday_time.setVisibility(View.VISIBLE);
                                        rel_saturday_time.setVisibility(View.VISIBLE);
                                    }

                                    // The "Opening hours: Unknown" note appears only when all
                                    // three hour values are empty. Otherwise its row is hidden.
                                    if (TextUtils.isEmpty(aapningstiderhverdag) && aapningstiderhverdag.equalsIgnoreCase("") &&
                                            TextUtils.isEmpty(aapningstidsondag) && aapningstidsondag.equalsIgnoreCase("") &&
                                            TextUtils.isEmpty(aapningstidlordag) && aapningstidlordag.equalsIgnoreCase("")) {
                                        txt_Comment.setText(IOUtils.setLabels(context,"Opening hours: Unknown",device_language));
                                        rel_Comment.setVisibility(View.VISIBLE);
                                    } else {
                                        rel_Comment.setVisibility(View.GONE);
                                    }


                                    txt_shopname.setText(Plassering);
                                    txt_address.setText(Adresse);

                                    // The price row is hidden for an empty value, "Ukjent" or the
                                    // text "null", all compared case-insensitively.
                                    if (TextUtils.isEmpty(Pris) || Pris.equalsIgnoreCase("Ukjent") || Pris.equalsIgnoreCase("null")) {
                                        txt_currency.setVisibility(View.GONE);
                                    } else {
                                        txt_currency.setVisibility(View.VISIBLE);
                                        txt_currency.setText(IOUtils.setLabels(context,"Price",device_language) + " : " + Pris);
                                    }

                                    Log.v("@@@@@", "" + aapningstiderhverdag);
                                    Log.v("@@@@@", "" + aapningstidsondag);
                                    Log.v("@@@@@", "" + aapningstidlordag);


                                    // The nursing row shows only when Stellerom is "ja", in any
                                    // case. The findViewById call returns the same view as the
                                    // rel_currency_usd field.
                                    if (Stellerom != null && !TextUtils.isEmpty(Stellerom)) {
                                        txt_currency_usd.setText(IOUtils.setLabels(context,"Nursing",device_language));
                                        if (Stellerom.equalsIgnoreCase("ja")) {
                                            findViewById(R.id.rel_currency_usd).setVisibility(View.VISIBLE);
                                        } else {
                                            findViewById(R.id.rel_currency_usd).setVisibility(View.GONE);
                                        }
                                    } else {
                                        rel_currency_usd.setVisibility(View.GONE);
                                    }

                                    // The wheelchair row follows the same "ja" rule, using
                                    // Rullestol.
                                    if (Rullestol != null && !TextUtils.isEmpty(Rullestol)) {
                                        txt_currency_nok.setText(IOUtils.setLabels(context,"Wheelchair",device_language));
                                        if (Rullestol.equalsIgnoreCase("ja")) {
                                            rel_currency_nok.setVisibility(View.VISIBLE);
                                        } else {
                                            rel_currency_nok.setVisibility(View.GONE);
                                        }
                                    } else {
                                        rel_currency_nok.setVisibility(View.GONE);
                                    }


                                    // Arrow visibility is checked again after loading, so an entry
                                    // reached straight from the intent at either boundary still
                                    // hides the matching arrow.
                                    if (myList.size() > 0 && recycleview_index == myList.size() - 3) {
                                        Log.v("@@@@ Current index", "" + recycleview_index);
                                        imgRightArrow.setVisibility(View.GONE);
                                    }

                                    if (recycleview_index == 0 && myList.size() != 0) {
                                        imgLeftArrow.setVisibility(View.GONE);
                                    }

                                    // Clearing removes the previous entry's marker before the new
                                    // one is added.
                                    if (mMap != null) {
                                        mMap.clear();
                                    }
                                    // Coordinates that are missing, empty or exactly "0" hide the
                                    // map and the directions button. Only the literal "0" is
                                    // excluded, so "0.0" passes this test.
                                    if (latitude != null && longitude != null &&
                                            !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude) &&
                                            !latitude.equalsIgnoreCase("0") && !longitude.equalsIgnoreCase("0")) {
                                        lin_map.setVisibility(View.VISIBLE);
                                        imgDirectionShop.setVisibility(View.VISIBLE);
                                        // Anchoring at 0.5 and 0.5 centres the pin image on the
                                        // point instead of placing its bottom edge there.
                                        MarkerOptions markerOptions = new MarkerOptions().snippet(Adresse).
                                                icon(BitmapDescriptorFactory.fromResource(R.drawable.offer_pin)).
                                                anchor(0.5f, 0.5f);


                                        // parseDouble requires both strings to be numeric text.
                                        LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));

                                        markerOptions.position(latLng);
                                        // The map may not be ready yet when the response arrives
                                        if (mMap != null) {
                                            Marker mMarker = mMap.addMarker(markerOptions);
                                            mMarker.setTitle(Adresse);

                                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                            builder.include(mMarker.getPosition());

                                            // The camera jumps to the entry at zoom 15 without
                                            // animating.
                                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                                        }
                                    } else {
                                        lin_map.setVisibility(View.GONE);
                                        imgDirectionShop.setVisibility(View.GONE);
                                    }

                                    // A fresh horizontal adapter is built only when this entry has
                                    // images. With none, the RecyclerView keeps its previous
                                    // adapter.
                                    if (arrAtmGallery.size() > 0) {

                                        LinearLayoutManager horizontalLayoutManager
                                                = new LinearLayoutManager(TioletDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                        recyclerView.setLayoutManager(horizontalLayoutManager);
                                        adapter = new AtmGalleryAdapter(TioletDetailActivity.this, arrAtmGallery);
                                        adapter.setClickListener(TioletDetailActivity.this);
                                        recyclerView.setAdapter(adapter);

                                    }
                                    if (myList.size() > 0 && recycleview_index == myList.size() - 3) {
                                        Log.v("@@@@ Current index", "" + recycleview_index);
                                        imgRightArrow.setVisibility(View.GONE);
                                    }
                                    if (recycleview_index == 0 && myList.size() != 0) {
                                        imgLeftArrow.setVisibility(View.GONE);
                                    }

                                    // The panel becomes visible only at the end of a fully parsed
                                    // "true" reply. This is what undoes the hiding done by the
                                    // arrow and swipe handlers.
                                    rel_shop_detail.setVisibility(View.VISIBLE);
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", ioUtils.getToken());
                return params;
            }
        };
        int socketTimeout = 80000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        objectRequest.setRetryPolicy(policy);
        RequestQueue queue = getScreenQueue();
        queue.add(objectRequest);

    }


    /**
     * Looks up every view this screen uses and creates the lists that later callbacks fill. It
     * must run after setContentView, and before any request, because ParseJson and
     * getCategoryRegionList use longintervalarr1 and arrAtmGallery without null checks.
     */
    public void init() {
        // device_language is set here first, because later label lookups pass it to
        // IOUtils.setLabels.
        device_language = IOUtils.getShrSelectLanguage();
        txt_shopname = findViewById(R.id.txt_shopname);
        txt_address = findViewById(R.id.txt_address);
        txt_everyday_time = findViewById(R.id.txt_everyday_time);
        txt_Sunday_time = findViewById(R.id.txt_Sunday_time);
        txt_saturday_time = findViewById(R.id.txt_saturday_time);
        txt_currency = findViewById(R.id.txt_currency);
        ioUtils = new IOUtils(context);
        txt_currency_usd1 = findViewById(R.id.txt_currency_usd1);
        txt_currency_nok1 = findViewById(R.id.txt_currency_nok1);
        txt_currency_gbp1 = findViewById(R.id.txt_currency_gbp1);
        txt_currency_sek1 = findViewById(R.id.txt_currency_sek1);
        txt_currency_dkk1 = findViewById(R.id.txt_currency_dkk1);
        txt_currency_eur1 = findViewById(R.id.txt_currency_eur1);
        imgSearch2 = findViewById(R.id.imgSearch2);
        imgLeftArrow = findViewById(R.id.imgLeftArrow);
        imgRightArrow = findViewById(R.id.imgRightArrow);
        sendToMobTxt = findViewById(R.id.sendToMobTxt);
        rel_home_back = findViewById(R.id.rel_home_back);
        lin_map = findViewById(R.id.lin_map);
        lin_send_to_mobile = findViewById(R.id.lin_send_to_mobile);

        imgDirectionShop = findViewById(R.id.imgDirectionShop);
        backTxt = findViewById(R.id.backTxt);
        mainmenuTxt = findViewById(R.id.mainmenuTxt);
        scroll_main = findViewById(R.id.scroll_main);
        mRecyclerView = (RecyclerView) findViewById(R.id.languageRecycler);
        longintervalarr1 = new ArrayList<>();
        // The language list is laid out horizontally in reverse order, so its first item sits at
        // the right end.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(TioletDetailActivity.this, LinearLayoutManager.HORIZONTAL, true));

        txt_date = findViewById(R.id.txt_date);
        txt_time = findViewById(R.id.txt_time);
        recyclerView = findViewById(R.id.recycleview_image);
        rel_date_time = findViewById(R.id.rel_date_time);
        back_shop_detail = findViewById(R.id.back_shop_detail);
        rel_currency_gbp = findViewById(R.id.rel_currency_gbp);
        rel_currency_sek = findViewById(R.id.rel_currency_sek);
        rel_currency_dkk = findViewById(R.id.rel_currency_dkk);
        rel_currency_eur = findViewById(R.id.rel_currency_eur);
        txt_currency_usd = findViewById(R.id.txt_currency_usd);
        txt_currency_nok = findViewById(R.id.txt_currency_nok);
        rel_currency_usd = findViewById(R.id.rel_currency_usd);
        rel_currency_nok = findViewById(R.id.rel_currency_nok);
        rel_shop_detail = findViewById(R.id.rel_shop_detail);
        rel_saturday_time = findViewById(R.id.rel_saturday_time);
        rel_everyday_time = findViewById(R.id.rel_everyday_time);
        rel_Sunday_time = findViewById(R.id.rel_Sunday_time);
        rel_Comment = findViewById(R.id.rel_Comment);
        txt_Comment = findViewById(R.id.txt_Comment);
        arrAtmGallery = new ArrayList<>();
        // These four rows are hidden here. No other code in this class changes their visibility.
        rel_currency_gbp.setVisibility(View.GONE);
        rel_currency_sek.setVisibility(View.GONE);
        rel_currency_dkk.setVisibility(View.GONE);
        rel_currency_eur.setVisibility(View.GONE);
    }
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Rereads the selected language into device_language, which ParseJson and
     * getCategoryRegionList also read. It then translates the three fixed button labels.
     */
    public void setLanguage() {
        device_language = IOUtils.getShrSelectLanguage();

        sendToMobTxt.setText(IOUtils.setLabels(context,"SEND TO MOBILE",device_language));
        backTxt.setText(IOUtils.setLabels(context,"Back",device_language));
        mainmenuTxt.setText(IOUtils.setLabels(context,"Home",device_language));
    }

}
