/*
 * Shows the details of one mini bank picked from a serialized list passed in the launching intent,
 * and lets the user page through that list with arrow buttons or swipe gestures. Each page change
 * calls getCategoryRegionList, which fetches the record for the current entry's id and fills the
 * name, address, three opening-hour lines, comment, accepted currencies, a map pin and an image
 * gallery. onResume also starts a weather request, which ParseJson turns into the date and
 * temperature header. It starts a language request as well; tapping a language reloads the
 * weather, the labels and the details. The map object arrives separately through onMapReady.
 * Shared fields tie the flow together: myList and recycleview_index pick the record, and the
 * fields filled by the detail response are read later by the direction and send-to-mobile buttons.
 */
package com.pelronex.chromebookapp.activity;

import android.annotation.SuppressLint;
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
import com.pelronex.chromebookapp.pojo.WeathgerJosonViewer;
import com.pelronex.chromebookapp.util.Constants;
import com.pelronex.chromebookapp.util.DetectSwipeGestureListenerAtmDetail;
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
 * The activity passes itself to getMapAsync as the map callback and to the gallery adapter as its
 * click listener. The marker-click handler and the gallery-click handler both do nothing beyond
 * returning or receiving the event.
 */
public class AtmDetailActivity extends MyBaseActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, AtmGalleryAdapter.ItemClickListener {
    private TextView txt_shopname, txt_address, txt_everyday_time, txt_Sunday_time, txt_saturday_time, txt_currency, txt_Comment;
    private ImageView imgSearch2, txt_currency_usd1, txt_currency_nok1, txt_currency_gbp1, txt_currency_sek1, txt_currency_dkk1, txt_currency_eur1;
    private TextView txt_date, txt_time, mainmenuTxt, sendToMobTxt, backTxt;
    RecyclerView recyclerView;
    RecyclerView mRecyclerView;
    /**
     * Records to page through, read from the "Arraylist" extra. The record on screen is always
     * myList.get(recycleview_index), so this list must be set before onResume runs.
     */
    ArrayList<BankRecord> myList;
    BankRecord records1;
    PercentRelativeLayout rel_date_time, back_shop_detail, rel_Comment, rel_currency_eur, rel_currency_dkk, rel_currency_sek, rel_currency_gbp, rel_currency_nok, rel_currency_usd, rel_home_back;
    private LinearLayout rel_shop_detail, lin_map, lin_send_to_mobile;
    ArrayList<String> today_aray_value;
    /**
     * Position in myList of the record on screen. It starts at the "bankposition" extra, or 0
     * without it, and changes by one per arrow tap or swipe. onResume does not reread the extra,
     * so the position the user paged to survives a pause.
     */
    private int recycleview_index = 0;
    private IOUtils ioUtils;
    /**
     * The same object as the activity, kept as a field so anonymous listeners below can pass a
     * Context to IOUtils and to Intent constructors.
     */
    private final Context context = this;
    /**
     * Raw strings taken from the last successful detail response. latitude and longitude are later
     * read as the route destination by LargeScreenLatLong. getCurrency is rebuilt from the
     * translated label on every response.
     */
    String getCurrency, Adresse, GBP, NOK, USD, SEK, DKK, EUR, Image, latitude, longitude, Bank, aapningstiderhverdag, aapningstidlordag, aapningstidsondag;
    /**
     * _id is the record id returned by the last detail response and stays 0 until one succeeds;
     * the send-to-mobile dialog receives it. bank_id holds the "bankdata" extra.
     */
    int _id, bank_id;
    private ImageView imgLeftArrow, imgRightArrow, imgDirectionShop;
    private TextView txtShopMap;
    JSONArray gallery_array;
    /**
     * Assigned only in onMapReady, so it is null until the map fragment has loaded; the detail
     * code checks it before clearing or drawing.
     */
    private GoogleMap mMap;
    private ScrollView scroll_main;
    private AtmGalleryAdapter adapter;
    /**
     * Last forecast Gson parsed successfully. A body that fails to parse leaves the earlier object
     * in place, and ParseJson works on that.
     */
    private WeathgerJosonViewer weathgerJosonViewer;
    /**
     * Language code from IOUtils.getShrSelectLanguage. It is passed to IOUtils.setLabels for every
     * translated label and to Locale.forLanguageTag for the long date in the header.
     */
    private String device_language;
    /**
     * Created at the end of onCreate. Touches on the scroll view and on the activity itself are
     * both fed to this detector.
     */
    private GestureDetectorCompat gestureDetectorCompat = null;
    /**
     * Working list that ParseJson clears and refills on each weather response. init creates it, so
     * ParseJson must not run before init.
     */
    ArrayList<WeathgerJosonViewer.LongInterval> longintervalarr1 = null;
    private String responseString;
    /**
     * Weather endpoint requested by fetchData; its JSON body is mapped onto WeathgerJosonViewer
     * with Gson.
     */
    public static final String FORECAST_URL = "https://www.yr.no/api/v0/locations/1-32611/forecast";
    RequestQueue requestQueue;
    SendMessCustomBottomSheetDialog bottomSheetDialog;

    LanguageAdapter languageAdapter;
    /**
     * Gallery items of the record on screen. init creates the list, each detail response clears it
     * first, and the list is passed to the AtmGalleryAdapter built for that record.
     */
    ArrayList<BankAtmGallery> arrAtmGallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atm_detail);
        // Catch exception in app when apllication crash or close
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(AtmDetailActivity.this, HomePageActivity.class));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // Donot open keyboard on ages open
        // init has to run before the listeners below are attached, because it looks up every view
        // they use and creates ioUtils, arrAtmGallery and longintervalarr1.
        init();
        // The map is delivered asynchronously through onMapReady. Until then mMap is null, and
        // detail responses skip drawing the pin. setRetainInstance(false) means the fragment is
        // rebuilt together with the activity instead of being kept across a configuration change.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.setRetainInstance(false);
        mapFragment.getMapAsync(this);
        // Without the "Arraylist" extra, myList stays null, and the myList.get call in onResume
        // then fails. The launching screen is expected to always supply it.
        if (getIntent().hasExtra("Arraylist")) {
            myList = (ArrayList<BankRecord>) getIntent().getSerializableExtra("Arraylist");
        }
        // Start position in myList; it defaults to 0 when the key is present without an int value.
        if (getIntent().hasExtra("bankposition")) {
            recycleview_index = getIntent().getIntExtra("bankposition", 0);
        }
        if (getIntent().hasExtra("bankdata")) {
            bank_id = getIntent().getIntExtra("bankdata", 0);
        }
        // send to mobile button
        lin_send_to_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The dialog comes from getInstance with this activity and the sheet style. It is
                // told the current record id and the fixed activity name "MiniBank", and cannot be
                // dismissed by tapping outside it. A tap made before any detail response has
                // arrived passes id 0.
                bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(AtmDetailActivity.this, R.style.SheetDialog);
                bottomSheetDialog.setMinibankId(_id);
                bottomSheetDialog.setActivityName("MiniBank");
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                bottomSheetDialog.show();
            }
        });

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
        // Back to the ATM list
        back_shop_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the ATM list screen as a new activity start; this screen is not finished
                // here.
                Intent i = new Intent(AtmDetailActivity.this, AtmActivity.class);
                startActivity(i);
            }
        });
        // Button to click main menu
        rel_home_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the home screen the same way, without finishing this one.
                Intent i = new Intent(AtmDetailActivity.this, HomePageActivity.class);
                startActivity(i);
            }
        });
        // Steps back one record only when the index is not 0 and is below size minus 2; at index 0
        // the tap only hides the left arrow. Example with 10 entries: from index 5 the tap moves
        // to 4 and reloads, and from 0 it hides the arrow.
        imgLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recycleview_index != 0 && myList.size() != 0 && recycleview_index < (myList.size() - 2)) {
                    Log.v("@@@@ Current index", "" + recycleview_index);
                    recycleview_index = recycleview_index - 1;
                    Log.v("@@@@ pre index", "" + recycleview_index);
                    imgLeftArrow.setVisibility(View.VISIBLE);
                    imgRightArrow.setVisibility(View.VISIBLE);
                    // The six currency rows and the detail panel are hidden while the new record
                    // loads. Only the success path of getCategoryRegionList shows rel_shop_detail
                    // again, so a failed or tenant-less load leaves the panel hidden.
                    findViewById(R.id.rel_currency_eur).setVisibility(View.GONE);
                    findViewById(R.id.rel_currency_dkk).setVisibility(View.GONE);
                    findViewById(R.id.rel_currency_sek).setVisibility(View.GONE);
                    findViewById(R.id.rel_currency_gbp).setVisibility(View.GONE);
                    findViewById(R.id.rel_currency_nok).setVisibility(View.GONE);
                    findViewById(R.id.rel_currency_usd).setVisibility(View.GONE);
                    rel_shop_detail.setVisibility(View.GONE);
                    if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
                        // Loads the record at the new position. The tenant check mirrors the
                        // direction button, because getCategoryRegionList reads the tenant id
                        // without checking it.
                        getCategoryRegionList(new JSONObject(), myList.get(recycleview_index).get_id());
                    }
                } else if (recycleview_index == 0 && myList.size() != 0) {
                    imgLeftArrow.setVisibility(View.GONE);

                }
            }
        });
        // Advances while the index is below size minus 3, so the highest reachable index is size
        // minus 3. A tap at exactly that index only hides the right arrow. Example with 10
        // entries: taps move from 0 up to 7, and the next tap at 7 hides the arrow.
        imgRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myList.size() > 0 && recycleview_index < (myList.size() - 3)) {
                    Log.v("@@@@ Current index", "" + recycleview_index);
                    recycleview_index = recycleview_index + 1;
                    Log.v("@@@@ next index", "" + recycleview_index);
                    imgLeftArrow.setVisibility(View.VISIBLE);
                    imgRightArrow.setVisibility(View.VISIBLE);
                    findViewById(R.id.rel_currency_eur).setVisibility(View.GONE);
                    findViewById(R.id.rel_currency_dkk).setVisibility(View.GONE);
                    findViewById(R.id.rel_currency_sek).setVisibility(View.GONE);
                    findViewById(R.id.rel_currency_gbp).setVisibility(View.GONE);
                    findViewById(R.id.rel_currency_nok).setVisibility(View.GONE);
                    findViewById(R.id.rel_currency_usd).setVisibility(View.GONE);
                    rel_shop_detail.setVisibility(View.GONE);
                    if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
                        getCategoryRegionList(new JSONObject(), myList.get(recycleview_index).get_id());
                    }
                } else if (myList.size() > 0 && recycleview_index == (myList.size() - 3)) {
                    Log.v("@@@@ Current index", "" + recycleview_index);
                    imgRightArrow.setVisibility(View.GONE);

                }
            }
        });

        // Tapping the date and temperature header opens WeatherActivity.
        rel_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AtmDetailActivity.this, WeatherActivity.class);
                startActivity(intent);

            }
        });
        // The listener is handed this activity. The same detector then receives events both from
        // the scroll view below and from onTouchEvent.
        DetectSwipeGestureListenerAtmDetail gestureListener = new DetectSwipeGestureListenerAtmDetail();
        gestureListener.setActivity(this);
        gestureDetectorCompat = new GestureDetectorCompat(this, gestureListener);
        // Returning true consumes every touch on the scroll view. Its events therefore reach only
        // the gesture detector, and the scroll view's own touch handling is skipped.
        this.scroll_main.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                AtmDetailActivity.this.gestureDetectorCompat.onTouchEvent(event);
                return true;
            }
        });
    }

    /**
     * Asks the backend for this device's stored coordinates, keyed by its ANDROID_ID, and then
     * opens a map page in WeblinkActivity through the "weburl" extra. When both values are
     * present, the URL is a route from the device's point to the ATM's latitude and longitude
     * fields. Otherwise it is a plain map query for the ATM point. jsonObject is sent as the
     * request body.
     */
    public void LargeScreenLatLong(JSONObject jsonObject) {
        // android_id is an inherited field. It is set before the request because both the URL and
        // the log line inside the listener read it.
        android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        JsonObjectRequestWithHeader objectRequest = new JsonObjectRequestWithHeader(Request.Method.GET, Constants.LARGE_SCREEN_LOCATION + android_id, jsonObject,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        Log.e("Response", Constants.LARGE_SCREEN_LOCATION + android_id);
                        Log.e("Response", response.toString());
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());
                                // The key is spelled "lattitude" in the response. A missing
                                // "response" object or a missing key throws JSONException, which
                                // is only printed, so no page opens.
                                String Latitude = jsonObject.getJSONObject("response").getString("lattitude");
                                String Longitude = jsonObject.getJSONObject("response").getString("longitude");

                                if (!TextUtils.isEmpty(Latitude) && !TextUtils.isEmpty(Longitude)) {
                                    // Destination values come from the last detail response. The
                                    // direction button only becomes visible at the end of a
                                    // successful one, so they are normally filled.
                                    String url = "http://maps.google.com/maps?saddr=" + Latitude + "," + Longitude + "&daddr=" + latitude + "," + longitude + "&dirflg=d";
                                    Intent intent = new Intent(context, WeblinkActivity.class);
                                    intent.putExtra("weburl", url);
                                    context.startActivity(intent);
                                } else {
                                    // Without the device's own point, only the ATM position is
                                    // shown.
                                    String url = "http://maps.google.com/maps?q=" + latitude + "," + longitude;
                                    Intent intent = new Intent(context, WeblinkActivity.class);
                                    intent.putExtra("weburl", url);
                                    startActivity(intent);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; the user sees no message and no page opens.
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
                Map<String, String> params = new HashMap<>();
                // The token from IOUtils.getToken goes into the Authorization header on every call
                // of getHeaders.
                params.put("Authorization", ioUtils.getToken());
                return params;
            }
        };
        // An 80-second timeout with 0 retries and a backoff multiplier of 1 means the backend gets
        // exactly one attempt that may take up to 80 seconds.
        int socketTimeout = 80000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
        objectRequest.setRetryPolicy(policy);
        RequestQueue queue = getScreenQueue();
        queue.add(objectRequest);
    }

    // Swipe left: show the next mini bank
    public void SwipeLeft() {
        // Uses the same bounds as the right-arrow tap, but leaves the currency rows as they are.
        // With 10 entries, swipes move at most to index 7, and a swipe at 7 only hides the right
        // arrow.
        if (myList.size() > 0 && recycleview_index < (myList.size() - 3)) {
            Log.v("@@@@ Current index", "" + recycleview_index);
            recycleview_index = recycleview_index + 1;
            Log.v("@@@@ next index", "" + recycleview_index);
            imgLeftArrow.setVisibility(View.VISIBLE);
            imgRightArrow.setVisibility(View.VISIBLE);

            rel_shop_detail.setVisibility(View.GONE);
            if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
                getCategoryRegionList(new JSONObject(), myList.get(recycleview_index).get_id());
            }
        } else if (myList.size() > 0 && recycleview_index == (myList.size() - 3)) {
            Log.v("@@@@ Current index", "" + recycleview_index);
            imgRightArrow.setVisibility(View.GONE);

        }
    }
    // Swipe touch method

    public boolean onTouchEvent(MotionEvent me) {
        // Touches that reach the activity go to the same detector as the scroll view's. Returning
        // true marks each event as handled.
        this.gestureDetectorCompat.onTouchEvent(me);
        return true;
    }
    // Swipe right: show the previous mini bank

    public void SwipeRight() {
        // Mirrors the left-arrow tap. It steps back only from a non-zero index below size minus 2,
        // and at index 0 it only hides the left arrow.
        if (recycleview_index != 0 && myList.size() != 0 && recycleview_index < (myList.size() - 2)) {
            Log.v("@@@@ Current index", "" + recycleview_index);
            recycleview_index = recycleview_index - 1;
            Log.v("@@@@ pre index", "" + recycleview_index);
            imgLeftArrow.setVisibility(View.VISIBLE);
            imgRightArrow.setVisibility(View.VISIBLE);

            rel_shop_detail.setVisibility(View.GONE);

            if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
                getCategoryRegionList(new JSONObject(), myList.get(recycleview_index).get_id());
            }
        } else if (recycleview_index == 0 && myList.size() != 0) {
            imgLeftArrow.setVisibility(View.GONE);

        }
    }
 /*
    getting the language from json
     */

    private void getLangugae(JSONObject jsonObject) {
        // Fetches the language list through WebApis.GetLanguagesApiCall. Only a body whose "code"
        // is 200 installs a new adapter on mRecyclerView; any other code or a JSONException leaves
        // the current list unchanged.
        WebApis.GetLanguagesApiCall(this, Constants.LANGUAGE_SELECT, jsonObject, Request.Method.GET, new WebApis.GetResponseListener() {
            @Override
            public void getResponse(Object response) {
                if (response != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(response.toString());
                        if (jsonObj.getInt("code") == 200) {
                            JSONArray langsArr = jsonObj.getJSONObject("response").getJSONArray("languages");
                            // A fresh adapter is built from the "languages" array on each
                            // response, so repeated resumes replace the list instead of adding to
                            // it.
                            languageAdapter = new LanguageAdapter(AtmDetailActivity.this, langsArr);
                            languageAdapter.setGetClickedLangCode(new LanguageAdapter.GetClickedLangCode() {
                                @Override
                                public void getLangCode(String langCode) {
                                    // A tap reloads the weather header, the three button labels
                                    // and the current record, so all translated text follows the
                                    // new selection. These calls read the language from
                                    // IOUtils.getShrSelectLanguage rather than from langCode.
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

    // Set label after change language
    public void setLanguage() {
        // Re-reads the stored language and passes each fixed English key through IOUtils.setLabels
        // for the three button captions.
        device_language = IOUtils.getShrSelectLanguage();
        sendToMobTxt.setText(IOUtils.setLabels(context, "SEND TO MOBILE", device_language));
        backTxt.setText(IOUtils.setLabels(context, "Back", device_language));
        mainmenuTxt.setText(IOUtils.setLabels(context, "Home", device_language));


    }

    @Override
    public void onResume() {
        super.onResume();
        // The weather request starts first and completes asynchronously. The header text therefore
        // appears whenever its response arrives, independent of the detail request started below.
        fetchData(context);
        // Extras are read again on every resume, but "bankposition" is not, so recycleview_index
        // keeps the position the user paged to.
        if (getIntent().hasExtra("Arraylist")) {
            myList = (ArrayList<BankRecord>) getIntent().getSerializableExtra("Arraylist");
        }

        if (getIntent().hasExtra("bankdata")) {
            bank_id = getIntent().getIntExtra("bankdata", 0);
        }

        records1 = new BankRecord();
        // A language request is sent on every resume, rebuilding the picker each time.
        getLangugae(new JSONObject());
        setLanguage();
        // Requires myList to be non-null and recycleview_index to lie within it. Each resume
        // reloads the current record, so the screen refreshes after returning from another
        // activity.
        getCategoryRegionList(new JSONObject(), myList.get(recycleview_index).get_id());
    }

    // ----------- Weather api Api code


    public void fetchData(Context context) {
        // getScreenQueue supplies the queue. The null check below falls back to a new Volley queue
        // built from the context argument.
        requestQueue = getScreenQueue();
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
                    // ParseJson runs after both a successful and a failed parse. After a failure
                    // it reuses the earlier forecast, and it does nothing if none was ever parsed.
                    ParseJson();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This matches only when toString is exactly the class name, which is what
                // Throwable.toString gives for an AuthFailureError without a message. The error
                // body is then decoded with the charset named in the response headers and kept in
                // responseString.
                if (error.toString().equalsIgnoreCase("com.android.volley.AuthFailureError")) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        System.out.println("STATUS CODE :- " + networkResponse.statusCode);
                        try {
                            responseString = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // A 5-second timeout with no retries, so a slow weather service just leaves the header as
        // it was.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
            requestQueue.add(strReq);
        } else {
            requestQueue.add(strReq);
        }
    }


    /**
     * Builds the header line from the forecast's long intervals. For each interval whose start
     * date is today and whose end date is today or tomorrow, it appends a copy of the first
     * interval's temperature to longintervalarr1 and rewrites txt_date. The text always reads
     * element 0 of longintervalarr1, so every matching interval writes the first interval's
     * rounded value. If no interval matches, txt_date keeps its earlier text.
     */
    public void ParseJson() {
        if (weathgerJosonViewer != null) {
            // Clearing first stops copies from earlier responses piling up, and requires init to
            // have created the list.
            longintervalarr1.clear();
            today_aray_value = new ArrayList<>();
            // getUpdate must return at least 10 characters, or substring throws
            // StringIndexOutOfBoundsException.
            String create_date = weathgerJosonViewer.getUpdate().substring(0, 10);
            today_aray_value.clear();
            if (weathgerJosonViewer.getLongIntervals() != null && weathgerJosonViewer.getLongIntervals().size() > 0) {
                for (int i = 0; i < weathgerJosonViewer.getLongIntervals().size(); i++) {
                    String Start = weathgerJosonViewer.getLongIntervals().get(i).getStart();
                    // Each interval's start and end must be at least 19 characters long, for the
                    // same reason.
                    String getTemprature = Start.substring(0, 19);
                    String end = weathgerJosonViewer.getLongIntervals().get(i).getEnd();
                    String getTempratureEnd = end.substring(0, 19);

                    // Today and tomorrow in yyyy-MM-dd, the same shape as the first 10 characters
                    // of the interval timestamps compared below.
                    String today_date = TodayDate();
                    String tomorrow_date = TomorrowDate();
                    String CutrrentDateStartSplit = weathgerJosonViewer.getLongIntervals().get(i).getStart();
                    String CutrrentDateEndSplit = weathgerJosonViewer.getLongIntervals().get(i).getEnd();
                    CutrrentDateStartSplit = CutrrentDateStartSplit.substring(0, 10);
                    CutrrentDateEndSplit = CutrrentDateEndSplit.substring(0, 10);

                    Calendar calender = Calendar.getInstance();
                    Date today_time = calender.getTime();
                    SimpleDateFormat sdf = null;
                    // Locale.forLanguageTag exists from API 21, so the localized formatter is
                    // built only there. The pattern gives day number, full month name and year in
                    // the selected language.
                    if (Build.VERSION.SDK_INT >= 21) {
                        sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(device_language));
                    }
                    String todayAsString = sdf.format(today_time);



                    @SuppressLint("SimpleDateFormat")
                    SimpleDateFormat todaysdf = new SimpleDateFormat("EEEE");
                    Date today = new Date();
                    String todaydayOfTheWeek = todaysdf.format(today);


                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                    String current_time = df.format(calender.getTime());

                    // Both sides are 10-character yyyy-MM-dd strings, so contains acts as an
                    // equality test here. This branch handles an interval that starts and ends
                    // today.
                    if (CutrrentDateStartSplit.contains(today_date) && CutrrentDateEndSplit.contains(today_date)) {
                        WeathgerJosonViewer.Temperature2 temprateure2 = new WeathgerJosonViewer.Temperature2();
                        // Temperature and symbol are copied from interval 0, not from interval i,
                        // into a new LongInterval.
                        temprateure2.setMax(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMax());
                        temprateure2.setMin(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMin());
                        temprateure2.setValue(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getValue());
                        WeathgerJosonViewer.Symbol2 sym2 = new WeathgerJosonViewer.Symbol2();
                        sym2.setN(weathgerJosonViewer.getLongIntervals().get(0).getSymbol().getN());
                        sym2.setVar(weathgerJosonViewer.getLongIntervals().get(0).getSymbol().getVar());

                        WeathgerJosonViewer.LongInterval temp = new WeathgerJosonViewer.LongInterval();
                        temp.setTemperature(temprateure2);
                        temp.setSymbol(sym2);

                        longintervalarr1.add(temp);

                        // Example: a value of 7.6 becomes the string "7.6", round turns it into 8,
                        // and the header ends with " | 8°C" after the weekday and the long date.
                        String temprature = String.valueOf(longintervalarr1.get(0).getTemperature().getValue());

                        if (!TextUtils.isEmpty(temprature)) {
                            int temp00 = round(Double.valueOf(temprature));
                            txt_date.setText(IOUtils.setLabels(context, todaydayOfTheWeek.toUpperCase(), device_language)
                                    + " | " + IOUtils.setLabels(context, todayAsString, device_language) + " | " + temp00 + "\u00B0C");
                        }
                    } else if (CutrrentDateStartSplit.contains(today_date) && CutrrentDateEndSplit.contains(tomorrow_date)) {
                        WeathgerJosonViewer.Temperature2 temprateure2 = new WeathgerJosonViewer.Temperature2();
                        temprateure2.setMax(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMax());
                        temprateure2.setMin(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getMin());
                        temprateure2.setValue(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getValue());

                        WeathgerJosonViewer.LongInterval temp = new WeathgerJosonViewer.LongInterval();
                        temp.setTemperature(temprateure2);

                        longintervalarr1.add(temp);
                        String temprature = String.valueOf(longintervalarr1.get(0).getTemperature().getValue());
                        if (!TextUtils.isEmpty(temprature)) {
                            int temp00 = round(Double.valueOf(temprature));
                            txt_date.setText(IOUtils.setLabels(context, todaydayOfTheWeek.toUpperCase(), device_language)
                                    + " | " + IOUtils.setLabels(context, todayAsString, device_language) + " | " + temp00 + "\u00B0C");
                        }
                    }
                }
            }
        }
    }

    // Rounds half towards zero, away from zero above .5
    private int round(double d) {
        // Works on the absolute value and restores the sign at the end. Example: -2.7 gives dAbs
        // 2.7, i 2 and a remainder of about 0.7, which is above 0.5, so the result is -(2 + 1) =
        // -3.
        double dAbs = Math.abs(d);
        int i = (int) dAbs;
        double result = dAbs - i;
        // Exact halves land in this branch: 2.5 stays 2 and -2.5 becomes -2. A value like 2.4 also
        // just drops its fraction.
        if (result <= 0.5) {
            if (d < 0) {
                i = -i;
            }
        } else {
            i = d < 0 ? -(i + 1) : i + 1;
        }
        return i;
    }

    /**
     * Formats the current moment as yyyy-MM-dd in the default time zone. ParseJson compares this
     * with the date part of each interval.
     */
    private String TodayDate() {
        Calendar calendar = Calendar.getInstance();
        final Date tomorrow = calendar.getTime();
        System.out.println("tomorrow: " + tomorrow);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String time = df.format(tomorrow);

        return time;
    }

    /**
     * Same format one calendar day ahead. Calendar.add carries over into month and year, so the
     * last day of a month yields the first day of the next.
     */
    private String TomorrowDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        final Date tomorrow = calendar.getTime();
        System.out.println("tomorrow: " + tomorrow);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String time = df.format(tomorrow);

        return time;
    }


    // Loads the details of one mini bank and fills the screen
    public void getCategoryRegionList(JSONObject jsonObject, int getMIniBankId) {
        // The language is read before the request, so the labels built inside the response match
        // the current selection.
        device_language = IOUtils.getShrSelectLanguage();
        // The record id goes in the path and the stored tenant id goes in the query. getTenant
        // must return a tenant here, since its id is read without a null check.
        String url = "https://backend.example/api/smart_city/get_minibank_details/" + getMIniBankId + "?tenant_id=" + ioUtils.getTenant().getTenant_id();
        Log.v("@@@@Atm", "" + url);
        JsonObjectRequestWithHeader objectRequest = new JsonObjectRequestWithHeader(Request.Method.GET, url, jsonObject,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        if (response != null) {
                            Log.v("@@@@Atm", "" + url);
                            Log.v("@@@@Atm", "" + response.toString());
                            try {
                                // The previous gallery is emptied and the attached adapter is
                                // notified before any parsing. The old record's images therefore
                                // disappear even when this response fails to parse.
                                arrAtmGallery.clear();
                                if (adapter != null) adapter.notifyDataSetChanged();
                                JSONObject jsonObject = new JSONObject(response.toString());

                                // Only a "status" of "true", compared without case, fills the
                                // screen. Any other status leaves the panel in whatever state the
                                // caller left it: hidden after an arrow or swipe, unchanged after
                                // onResume.
                                if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                                    // Each getString or getInt throws JSONException on a missing
                                    // key. That jumps to the catch and skips every later step,
                                    // including showing the panel, while fields already assigned
                                    // keep their new values.
                                    aapningstidsondag = jsonObject.getJSONObject("response").getString("aapningstid sondag");
                                    USD = jsonObject.getJSONObject("response").getString("USD");
                                    NOK = jsonObject.getJSONObject("response").getString("NOK");
                                    Adresse = jsonObject.getJSONObject("response").getString("Adresse");
                                    longitude = jsonObject.getJSONObject("response").getString("longitude");
                                    aapningstiderhverdag = jsonObject.getJSONObject("response").getString("aapningstider hverdag");
                                    aapningstidlordag = jsonObject.getJSONObject("response").getString("aapningstid lordag");
                                    GBP = jsonObject.getJSONObject("response").getString("GBP");
                                    latitude = jsonObject.getJSONObject("response").getString("latitude");
                                    _id = jsonObject.getJSONObject("response").getInt("_id");
                                    SEK = jsonObject.getJSONObject("response").getString("SEK");
                                    DKK = jsonObject.getJSONObject("response").getString("DKK");
                                    Bank = jsonObject.getJSONObject("response").getString("Bank");
                                    EUR = jsonObject.getJSONObject("response").getString("EUR");
                                    Image = jsonObject.getJSONObject("response").getString("Image");
                                    String kommentar = jsonObject.getJSONObject("response").getString("kommentar");

                                    // Each gallery entry must have "Images", "height" and "width".
                                    // Items are added to arrAtmGallery in response order.
                                    gallery_array = jsonObject.getJSONObject("response").getJSONArray("minibankimages");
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
                                    txt_shopname.setText(Bank);

                                    txt_address.setText(Adresse);
                                    getCurrency = IOUtils.setLabels(context, "Currency", device_language) + " : ";
                                    // The three opening-hour fields are each mapped the same way,
                                    // compared without case. "stengt" shows the translated
                                    // "Closed" label, and the all-zero timestamp hides the line.
                                    // "døgnåpent" shows "Always open", and any other text is shown
                                    // as received after the translated heading.
                                    if (aapningstidsondag.equalsIgnoreCase("stengt")) {
                                        txt_Sunday_time.setText(IOUtils.setLabels(context, "Opening hours Sunday", device_language) + " : "
                                                + IOUtils.setLabels(context, "Closed", device_language));
                                        txt_Sunday_time.setVisibility(View.VISIBLE);
                                    } else if (aapningstidsondag.equalsIgnoreCase("0000-00-00 00:00:00")) {
                                        txt_Sunday_time.setVisibility(View.GONE);
                                    } else if (aapningstidsondag.equalsIgnoreCase("døgnåpent")) {
                                        txt_Sunday_time.setText(IOUtils.setLabels(context, "Opening hours Sunday", device_language) + " : "
                                                + IOUtils.setLabels(context, "Always open", device_language));
                                        txt_Sunday_time.setVisibility(View.VISIBLE);
                                    } else {
                                        txt_Sunday_time.setText(IOUtils.setLabels(context, "Opening hours Sunday", device_language) + " : "
                                                + aapningstidsondag);
                                        txt_Sunday_time.setVisibility(View.VISIBLE);
                                    }

                                    // Same mapping, applied to the field shown under the "Opening
                                    // hours Everyday" heading.
                                    if (aapningstiderhverdag.equalsIgnoreCase("stengt")) {
                                        txt_everyday_time.setText(IOUtils.setLabels(context, "Opening hours Everyday", device_language) + " : "
                                                + IOUtils.setLabels(context, "Closed", device_language));
                                        txt_everyday_time.setVisibility(View.VISIBLE);
                                    } else if (aapningstiderhverdag.equalsIgnoreCase("0000-00-00 00:00:00")) {
                                        txt_everyday_time.setVisibility(View.GONE);
                                    } else if (aapningstiderhverdag.equalsIgnoreCase("døgnåpent")) {
                                        txt_everyday_time.setText(IOUtils.setLabels(context, "Opening hours Everyday", device_language) + " : "
                                                + IOUtils.setLabels(context, "Always open", device_language));
                                        txt_everyday_time.setVisibility(View.VISIBLE);
                                    } else {
                                        txt_everyday_time.setText(IOUtils.setLabels(context, "Opening hours Everyday", device_language) + " : "
                                                + aapningstiderhverdag);
                                        txt_everyday_time.setVisibility(View.VISIBLE);
                                    }

                                    // Same mapping, applied to the field shown under the "Opening
                                    // hours Saturday" heading.
                                    if (aapningstidlordag.equalsIgnoreCase("stengt")) {
                                        txt_saturday_time.setText(IOUtils.setLabels(context, "Opening hours Saturday", device_language) + " : "
                                                + IOUtils.setLabels(context, "Closed", device_language));
                                        txt_saturday_time.setVisibility(View.VISIBLE);
                                    } else if (aapningstidlordag.equalsIgnoreCase("0000-00-00 00:00:00")) {
                                        txt_saturday_time.setVisibility(View.GONE);
                                    } else if (aapningstidlordag.equalsIgnoreCase("døgnåpent")) {
                                        txt_saturday_time.setText(IOUtils.setLabels(context, "Opening hours Saturday", device_language) + " : "
                                                + IOUtils.setLabels(context, "Always open", device_language));
                                        txt_saturday_time.setVisibility(View.VISIBLE);
                                    } else {
                                        txt_saturday_time.setText(IOUtils.setLabels(context, "Opening hours Saturday", device_language) + " : "
                                                + aapningstidlordag);
                                        txt_saturday_time.setVisibility(View.VISIBLE);
                                    }

                                    // A non-empty kommentar shows the comment row with that text;
                                    // an empty one hides the row.
                                    if ((kommentar != null) && (!TextUtils.isEmpty(kommentar))) {
                                        rel_Comment.setVisibility(View.VISIBLE);
                                        txt_Comment.setText(kommentar);
                                    } else {
                                        rel_Comment.setVisibility(View.GONE);
                                    }
                                    // Each currency field equal to "ja", compared without case,
                                    // appends its code and ", " to getCurrency. The matching row
                                    // is hidden in both branches, so accepted currencies appear
                                    // only as text in txt_currency.
                                    if (USD != null && USD.equalsIgnoreCase("ja")) {
                                        getCurrency = getCurrency + ("USD, ");
                                        rel_currency_usd.setVisibility(View.GONE);
                                    } else {
                                        rel_currency_usd.setVisibility(View.GONE);
                                    }
                                    if (NOK.equalsIgnoreCase("ja")) {
                                        getCurrency = getCurrency + ("NOK, ");
                                        rel_currency_nok.setVisibility(View.GONE);
                                    } else {
                                        rel_currency_nok.setVisibility(View.GONE);
                                    }
                                    if (GBP.equalsIgnoreCase("ja")) {
                                        getCurrency = getCurrency + ("GBP, ");
                                        rel_currency_gbp.setVisibility(View.GONE);
                                    } else {
                                        rel_currency_gbp.setVisibility(View.GONE);
                                    }
                                    if (SEK.equalsIgnoreCase("ja")) {
                                        getCurrency = getCurrency + ("SEK, ");
                                        rel_currency_sek.setVisibility(View.GONE);
                                    } else {
                                        rel_currency_sek.setVisibility(View.GONE);
                                    }
                                    if (DKK.equalsIgnoreCase("ja")) {
                                        getCurrency = getCurrency + ("DKK, ");
                                        rel_currency_dkk.setVisibility(View.GONE);
                                    } else {
                                        rel_currency_dkk.setVisibility(View.GONE);
                                    }
                                    if (EUR.equalsIgnoreCase("ja")) {
                                        getCurrency = getCurrency + ("EUR, ");
                                        rel_currency_eur.setVisibility(View.GONE);
                                    } else {
                                        rel_currency_eur.setVisibility(View.GONE);
                                    }
                                    // Drops the final separator. Example: with USD and EUR
                                    // accepted, the text becomes the translated "Currency" label,
                                    // " : ", then "USD, EUR". With no accepted currency there is
                                    // no trailing ", ", so txt_currency keeps whatever it showed
                                    // before.
                                    if (getCurrency.endsWith(", ")) {
                                        getCurrency = getCurrency.substring(0, getCurrency.length() - 2);
                                        txt_currency.setText(getCurrency);
                                    }

                                    // Arrow visibility is checked again after each load, because
                                    // the handlers hide an arrow only on a tap that can't move.
                                    // Arriving at index size minus 3 hides the right arrow, and
                                    // arriving at 0 hides the left one.
                                    if (myList.size() > 0 && recycleview_index == (myList.size() - 3)) {
                                        Log.v("@@@@ Current index", "" + recycleview_index);
                                        imgRightArrow.setVisibility(View.GONE);

                                    }
                                    if (recycleview_index == 0 && myList.size() != 0) {
                                        imgLeftArrow.setVisibility(View.GONE);

                                    }

                                    if (mMap != null) {
                                        // Removes the previous record's pin, so only the current
                                        // one is drawn.
                                        mMap.clear();
                                    }

                                    // Empty coordinates, or either one equal to "0", hide the
                                    // whole map section instead of placing a pin.
                                    if (latitude != null && longitude != null && !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude) &&
                                            !latitude.equalsIgnoreCase("0") && !longitude.equalsIgnoreCase("0")) {
                                        lin_map.setVisibility(View.VISIBLE);
                                        // The pin image is centred on the point with anchor 0.5,
                                        // 0.5, and the address is used both as the snippet and as
                                        // the title.
                                        final MarkerOptions marker1 = new MarkerOptions()
                                                .snippet(Adresse)
                                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.offer_pin))
                                                .anchor(0.5f, 0.5f);
                                        LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                                        marker1.position(latLng);
                                        // The map may not be ready yet when the response arrives
                                        if (mMap != null) {
                                            Marker marker = mMap.addMarker(marker1);
                                            marker.setTitle(Adresse);
                                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                            builder.include(marker.getPosition());

                                            // Centres the camera directly on the ATM at zoom level
                                            // 15, without animation.
                                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                                        }
                                    } else {
                                        lin_map.setVisibility(View.GONE);
                                    }


                                    // A new horizontal layout manager and adapter are attached
                                    // only when the response has images. With none, the earlier
                                    // adapter stays attached and has already been notified above.
                                    if (arrAtmGallery.size() > 0) {
                                        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(AtmDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                        recyclerView.setLayoutManager(horizontalLayoutManager);
                                        adapter = new AtmGalleryAdapter(AtmDetailActivity.this, arrAtmGallery);
                                        adapter.setClickListener(AtmDetailActivity.this);
                                        recyclerView.setAdapter(adapter);
                                    }

                                    if (myList.size() > 0 && recycleview_index == (myList.size() - 3)) {
                                        Log.v("@@@@ Current index", "" + recycleview_index);
                                        imgRightArrow.setVisibility(View.GONE);
                                    }
                                    if (recycleview_index == 0 && myList.size() != 0) {
                                        imgLeftArrow.setVisibility(View.GONE);
                                    }
                                    // The panel and the direction button become visible only here,
                                    // at the end of a fully parsed success response.
                                    rel_shop_detail.setVisibility(View.VISIBLE);
                                    imgDirectionShop.setVisibility(View.VISIBLE);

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
                Map<String, String> params = new HashMap<>();
                // Same token header as in LargeScreenLatLong.
                params.put("Authorization", ioUtils.getToken());
                return params;
            }
        };
        // One attempt with an 80-second timeout, as for the location request.
        int socketTimeout = 80000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
        objectRequest.setRetryPolicy(policy);
        RequestQueue queue = getScreenQueue();
        queue.add(objectRequest);
    }

    public void init() {
        // Reads the stored language first, so labels built before setLanguage runs use it.
        device_language = IOUtils.getShrSelectLanguage();
        txt_shopname = (TextView) findViewById(R.id.txt_shopname);
        txt_address = (TextView) findViewById(R.id.txt_address);
        txt_everyday_time = (TextView) findViewById(R.id.txt_everyday_time);
        txt_Sunday_time = (TextView) findViewById(R.id.txt_Sunday_time);
        lin_send_to_mobile = (LinearLayout) findViewById(R.id.lin_send_to_mobile);
        txt_saturday_time = (TextView) findViewById(R.id.txt_saturday_time);
        txt_currency = (TextView) findViewById(R.id.txt_currency);
        // ioUtils must exist before any tenant check or token header, and every request and
        // handler here uses it.
        ioUtils = new IOUtils(context);
        txt_currency_usd1 = (ImageView) findViewById(R.id.txt_currency_usd1);
        txt_currency_nok1 = (ImageView) findViewById(R.id.txt_currency_nok1);
        txt_currency_gbp1 = (ImageView) findViewById(R.id.txt_currency_gbp1);
        txt_currency_sek1 = (ImageView) findViewById(R.id.txt_currency_sek1);
        txt_currency_dkk1 = (ImageView) findViewById(R.id.txt_currency_dkk1);
        txt_currency_eur1 = (ImageView) findViewById(R.id.txt_currency_eur1);
        imgSearch2 = (ImageView) findViewById(R.id.imgSearch2);

        imgLeftArrow = (ImageView) findViewById(R.id.imgLeftArrow);
        imgRightArrow = (ImageView) findViewById(R.id.imgRightArrow);
        sendToMobTxt = (TextView) findViewById(R.id.sendToMobTxt);
        backTxt = (TextView) findViewById(R.id.backTxt);
        mainmenuTxt = (TextView) findViewById(R.id.mainmenuTxt);
        txt_Comment = (TextView) findViewById(R.id.txt_Comment);
        rel_Comment = (PercentRelativeLayout) findViewById(R.id.rel_Comment);
        rel_home_back = (PercentRelativeLayout) findViewById(R.id.rel_home_back);
        scroll_main = (ScrollView) findViewById(R.id.scroll_main);
        lin_map = (LinearLayout) findViewById(R.id.lin_map);
        imgDirectionShop = (ImageView) findViewById(R.id.imgDirectionShop);

        // Language picker. Its layout manager is horizontal with reverseLayout set to true, so
        // items are laid out starting from the end edge.
        mRecyclerView = (RecyclerView) findViewById(R.id.languageRecycler);
        longintervalarr1 = new ArrayList<>();
        // use a linear layout manager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));

        txt_date = (TextView) findViewById(R.id.txt_date);
        txt_time = (TextView) findViewById(R.id.txt_time);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview_image);
        rel_date_time = (PercentRelativeLayout) findViewById(R.id.rel_date_time);
        back_shop_detail = (PercentRelativeLayout) findViewById(R.id.back_shop_detail);
        rel_shop_detail = (LinearLayout) findViewById(R.id.rel_shop_detail);
        // Created once here and reused by every detail response.
        arrAtmGallery = new ArrayList<>();
        rel_currency_eur = (PercentRelativeLayout) findViewById(R.id.rel_currency_eur);
        rel_currency_dkk = (PercentRelativeLayout) findViewById(R.id.rel_currency_dkk);
        rel_currency_sek = (PercentRelativeLayout) findViewById(R.id.rel_currency_sek);
        rel_currency_gbp = (PercentRelativeLayout) findViewById(R.id.rel_currency_gbp);
        rel_currency_nok = (PercentRelativeLayout) findViewById(R.id.rel_currency_nok);
        rel_currency_usd = (PercentRelativeLayout) findViewById(R.id.rel_currency_usd);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default marker-click behaviour in place.
        return false;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map for getCategoryRegionList. A detail response that arrived earlier is not
        // redrawn here, so its pin appears only after the next load.
        mMap = googleMap;
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
