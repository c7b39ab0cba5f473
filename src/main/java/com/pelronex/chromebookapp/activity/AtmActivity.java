/*
 * Shows a paged list of minibank records for the stored tenant, with a weather-and-date header and
 * a language picker. onCreate finds the views through init() and attaches the click, pager and
 * search listeners. Each onResume then sends three Volley requests: the forecast (fetchData,
 * rendered into txt_date by ParseJson), the language list (getLangugae) and the record list
 * (getCategoryRegionList). A keyword search goes through createJsonObjectForSearchApi to
 * searchApiCall and refills the same arrBankAtm list and pager adapter that the list request uses.
 * The Where field records whether the list on screen came from a search, so a language change
 * reloads from the matching source.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelronex.chromebookapp.adapter.Atmadapter;
import com.pelronex.chromebookapp.adapter.LanguageAdapter;
import com.pelronex.chromebookapp.pojo.BankAtm;
import com.pelronex.chromebookapp.pojo.BankAtmGallery;
import com.pelronex.chromebookapp.pojo.BankRecord;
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

/**
 * Neither getScreenQueue() nor the android_id field is declared in this class, so both come from
 * MyBaseActivity.
 */
public class AtmActivity extends MyBaseActivity {
    private TextView txt_date;
    int _id;
    String Image;
    private ImageView leftArrow, rightArrow,recycleview_image;
    private RelativeLayout rel_home, rel_main_resturant;
    BankAtmGallery bank_atm_gallery;
    TextView mainmenuTxt;
    ArrayList<BankRecord> arrBankAtm;
    private Atmadapter mAdapter;
    private ViewPager viewPagerAtm;
    private TextView txt_time;
    BankAtm bank_atm;
    ArrayList<BankAtmGallery> arrBankAtmGallery;
    /**
     * Scratch holders that both list parsers overwrite for every record before copying them into a
     * new BankRecord. After a parse they still hold the last record's values.
     */
    String aapningstidsondag, aapningstiderhverdag, aapningstidlordag, latitude, longitude, Bank, Adresse;
    private LinearLayout header1;
    private PercentRelativeLayout rel_home_back, rel_date_time;
    private IOUtils ioUtils;
    TextView txtResultNotFound;
    private TextView txt_title;
    /**
     * Fixed to this activity so the anonymous listeners below can pass a Context without writing
     * AtmActivity.this.
     */
    private final Context context = this;
    private EditText edtSearch;
    private PercentRelativeLayout rel_serch_returant;
    /**
     * Set to "SearchApi" only by a search that returned at least one record. The language callback
     * compares it case-insensitively to choose between rerunning the search and reloading the full
     * list. Nothing in this class clears it again.
     */
    private String Where = "";

    //------------Language------------//
    LanguageAdapter languageAdapter;
    RecyclerView mRecyclerView;
    /**
     * Filled by setLanguageLabels(). ParseJson hands it to Locale.forLanguageTag, and both
     * ParseJson and searchApiCall pass it to IOUtils.setLabels, so it must be set before either
     * runs.
     */
    private String device_language;
    //------------Weather------------//
    public static final String FORECAST_URL = "https://www.yr.no/api/v0/locations/1-32611/forecast";
    private WeathgerJosonViewer weathgerJosonViewer;
    RequestQueue requestQueue;
    String DKK, USD, EUR, NOK, SEK, GBP;
    /**
     * Rebuilt on every ParseJson run. It is cleared first, then gets one entry for each interval
     * that lies within today or runs from today into tomorrow.
     */
    ArrayList<WeathgerJosonViewer.LongInterval> longintervalarr1;
    ArrayList<String> today_aray_value;
    /**
     * Receives the decoded body of a failed forecast request, but only when the error string
     * equals the AuthFailureError class name exactly.
     */
    private String responseString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atm);
        // Installed before init() so that an exception thrown while finding views or loading
        // labels also reaches MyExceptionHandler, which is built with HomePageActivity.class.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, HomePageActivity.class));
        init();
        //---keep keyboard hidden on start
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        rel_home_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts HomePageActivity without calling finish(), so this screen stays on the
                // back stack underneath it.
                Intent intent = new Intent(AtmActivity.this, HomePageActivity.class);
                startActivity(intent);
            }
        });
        //---date & time click listener
        rel_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AtmActivity.this, WeatherActivity.class);
                startActivity(intent);
            }
        });

        //Right Arrow
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These handlers only move the pager one page with smooth scrolling. Whether each
                // arrow is visible is decided by the page-change listener below.
                if (viewPagerAtm != null) {
                    if (viewPagerAtm.getCurrentItem() < viewPagerAtm.getRight()) {
                        viewPagerAtm.setCurrentItem(viewPagerAtm.getCurrentItem() + 1, true);
                    }
                }

            }
        });
        //Left Arrow
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPagerAtm != null) {
                    if (viewPagerAtm.getCurrentItem() > 0 && viewPagerAtm.getCurrentItem() < viewPagerAtm.getLeft()) {
                        viewPagerAtm.setCurrentItem(viewPagerAtm.getCurrentItem() - 1, true);
                    }
                }


            }
        });
        viewPagerAtm.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.v("OFFER_LIST", position + "");
                // While a scroll is in progress, the right arrow is hidden on the adapter's last
                // page and the left arrow on page 0. For example, with a count of 5 the right
                // arrow disappears at position 4.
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
                // Selecting a page re-evaluates the arrows only when the new position is 1. Every
                // other position depends on onPageScrolled.
                if (position == 1) {
                    Log.v("OFFER_LIST", position + "");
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
                Log.v("OFFER_LIST", state + "");
            }
        });
        //open Keyboard
        edtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the field shows the cursor, takes focus and asks for the soft keyboard.
                // The window's SOFT_INPUT_STATE_ALWAYS_HIDDEN mode keeps the keyboard closed until
                // then.
                edtSearch.setCursorVisible(true);
                edtSearch.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        //rel_serch_returant icon click listner
        rel_serch_returant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon starts a search only when the trimmed keyword is non-empty, the network
                // is reachable and a tenant with a non-empty id is stored. If any check fails, the
                // click does nothing and shows no message.
                if (!TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
                    if (IOUtils.isNetworkAvailable(context)) {
                        if (ioUtils.getTenant() != null &&
                                !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
                            if (TextUtils.isEmpty(edtSearch.getText().toString()))
                                IOUtils.alertMessegeDialog(context, "Please enter keyword for search");
                            else
                                createJsonObjectForSearchApi("Search");

                        }
                    }
                }
            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The keyboard's search action runs the same checks as the icon but does not trim
                // the text. Empty text shows the keyword prompt dialog, while text of only spaces
                // passes the check and is sent as the keyword unchanged.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (IOUtils.isNetworkAvailable(context)) {
                        if (ioUtils.getTenant() != null &&
                                !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
                            if (TextUtils.isEmpty(edtSearch.getText().toString()))
                                IOUtils.alertMessegeDialog(context, "Please enter keyword for search");
                            else
                                createJsonObjectForSearchApi("Search");
                        }
                    }
                    // The search action is always consumed, even when a check fails. Other actions
                    // return false and keep their default handling.
                    handled = true;
                }
                return handled;
            }
        });
    }

    public void init() {
        // Creates the lists and IOUtils before any request can write into them; onCreate calls
        // this before attaching listeners that reference these views.
        longintervalarr1 = new ArrayList<>();
        ioUtils = new IOUtils(this);
        arrBankAtm = new ArrayList<>();
        arrBankAtmGallery = new ArrayList<>();
        viewPagerAtm = (ViewPager) findViewById(R.id.viewPagerAtm);
        leftArrow = (ImageView) findViewById(R.id.leftArrow);
        rightArrow = (ImageView) findViewById(R.id.rightArrow);
        mainmenuTxt = (TextView) findViewById(R.id.mainmenuTxt);
        txt_date = (TextView) findViewById(R.id.txt_date);
        txt_time = (TextView) findViewById(R.id.txt_time);
        header1 = (LinearLayout) findViewById(R.id.header1);
        rel_home_back = (PercentRelativeLayout) findViewById(R.id.rel_home_back);
        rel_date_time = (PercentRelativeLayout) findViewById(R.id.rel_date_time);
        txt_title = (TextView) findViewById(R.id.txt_title);
        edtSearch = (EditText) findViewById(R.id.edtSearch);
        rel_serch_returant = (PercentRelativeLayout) findViewById(R.id.rel_serch_returant);
        edtSearch.setText("");
        txtResultNotFound = (TextView) findViewById(R.id.txtResultNotFound);
        rel_main_resturant = (RelativeLayout) findViewById(R.id.rel_main_resturant);
        // Called here so device_language is set before the first forecast response reaches
        // ParseJson, which would otherwise pass a null tag to Locale.forLanguageTag.
        setLanguageLabels();
        //------Language------//
        mRecyclerView = (RecyclerView) findViewById(R.id.languageRecycler);
        // Horizontal with reverseLayout set to true, so language items are laid out starting from
        // the right-hand end.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        recycleview_image = (ImageView) findViewById(R.id.recycleview_image);

        // Loads whatever IOUtils.setImage returns for the "Minibank" key. The progress drawable
        // shows while loading and default_img shows if the load fails.
        Glide.with(context).load(IOUtils.setImage(context, "Minibank")).apply(new RequestOptions().placeholder(R.drawable.progress)
                .error(R.drawable.default_img)).into(recycleview_image);

    }

    /**
     * Sends a GET for the tenant's full record list. The tenant id goes in the query string, the
     * passed JSONObject becomes the request body, and a bearer value from ioUtils.getToken() is
     * sent in the Authorization header. getTenant() is dereferenced directly, so every caller
     * checks the tenant first.
     */
    public void getCategoryRegionList(JSONObject jsonObject) {
        String url = "https://api.example/api/smart_city/get_minibank_list?tenant_id=" + ioUtils.getTenant().getTenant_id();
        JsonObjectRequestWithHeader objectRequest = new JsonObjectRequestWithHeader(Request.Method.GET, url, jsonObject, new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    Log.v("@@@@Atm", url + "");
                    Log.v("@@@@Atm", response.toString() + "");
                    try {
                        // The list is cleared before parsing, so a malformed response leaves
                        // arrBankAtm holding only the records read before the bad element.
                        arrBankAtm.clear();
                        JSONObject jsonObject = new JSONObject(response.toString());
                        // "status" is compared case-insensitively with "true". Any other value
                        // leaves the list empty and the pager's previous adapter in place.
                        if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                            JSONArray array = jsonObject.getJSONArray("response");
                            for (int j = 0; j < array.length(); j++) {
                                // Each element must carry all nine keys. getString or getInt
                                // throws JSONException on a missing one; the catch below only
                                // prints it, which ends the loop and skips the adapter update.
                                aapningstidsondag = jsonObject.getJSONArray("response").getJSONObject(j).getString("aapningstid sondag");
                                Adresse = jsonObject.getJSONArray("response").getJSONObject(j).getString("Adresse");
                                longitude = jsonObject.getJSONArray("response").getJSONObject(j).getString("longitude");
                                aapningstiderhverdag = jsonObject.getJSONArray("response").getJSONObject(j).getString("aapningstider hverdag");
                                aapningstidlordag = jsonObject.getJSONArray("response").getJSONObject(j).getString("aapningstid lordag");
                                latitude = jsonObject.getJSONArray("response").getJSONObject(j).getString("latitude");
                                _id = jsonObject.getJSONArray("response").getJSONObject(j).getInt("_id");
                                Bank = jsonObject.getJSONArray("response").getJSONObject(j).getString("Bank");
                                Image = jsonObject.getJSONArray("response").getJSONObject(j).getString("Image");
                                BankRecord bankRecord = new BankRecord();
                                bankRecord.setAdresse(Adresse);
                                bankRecord.setAapningstid_sondag(aapningstidsondag);
                                bankRecord.setBank(Bank);
                                bankRecord.setLatitude(latitude);
                                bankRecord.setAapningstider_hverdag(aapningstiderhverdag);
                                bankRecord.setAapningstid_lordag(aapningstidlordag);
                                bankRecord.set_id(_id);
                                bankRecord.setLongitude(longitude);
                                bankRecord.setImage(Image);
                                arrBankAtm.add(bankRecord);
                            }
                            // An empty "response" array skips this block, so the pager keeps its
                            // previous adapter.
                            if (arrBankAtm.size() > 0) {
                                int sizeForAddViewAll = arrBankAtm.size() % 3;

                                BankAtmGallery bank_atm_gallery = new BankAtmGallery();
                                bank_atm_gallery.setHeight(0);
                                bank_atm_gallery.setImages("");
                                bank_atm_gallery.setWidth(0);

                                // Two blank records, with _id 0 and 1, follow the real ones, so n
                                // results give a list of n + 2 entries. For example, 4 results log
                                // a size of 6.
                                BankRecord bankRecord = new BankRecord();
                                bankRecord.setAdresse("");
                                bankRecord.setAapningstid_sondag("");
                                bankRecord.setBank("");
                                bankRecord.setLatitude("");
                                bankRecord.setAapningstider_hverdag("");
                                bankRecord.setAapningstid_lordag("");
                                bankRecord.set_id(0);
                                bankRecord.setLongitude("");
                                bankRecord.setImage("");
                                arrBankAtm.add(bankRecord);

                                BankAtmGallery bank_atm_gallery1 = new BankAtmGallery();
                                bank_atm_gallery1.setHeight(0);
                                bank_atm_gallery1.setImages("");
                                bank_atm_gallery1.setWidth(0);

                                BankRecord bankRecord1 = new BankRecord();
                                bankRecord1.setAdresse("");
                                bankRecord1.setAapningstid_sondag("");
                                bankRecord1.setBank("");
                                bankRecord1.setLatitude("");
                                bankRecord1.setAapningstider_hverdag("");
                                bankRecord1.setAapningstid_lordag("");
                                bankRecord1.set_id(1);
                                bankRecord1.setLongitude("");
                                bankRecord1.setImage("");
                                arrBankAtm.add(bankRecord1);

                                Log.v("@@@@Atm", arrBankAtm.size() + "");

                                // The device's Settings.Secure ANDROID_ID is read again on every
                                // successful response and passed to the adapter along with the
                                // list.
                                android_id = Settings.Secure.getString(getContentResolver(),
                                        Settings.Secure.ANDROID_ID);

                                // A new Atmadapter is built and attached on each successful
                                // response instead of notifying the existing one.
                                mAdapter = new Atmadapter(AtmActivity.this, arrBankAtm, android_id);
                                viewPagerAtm.setAdapter(mAdapter);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged. The list and pager stay as they were before the
                // request.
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
                // Authorization carries ioUtils.getToken() unchanged. The search request further
                // down sends an empty header map instead.
                params.put("Authorization", ioUtils.getToken());
                return params;
            }
        };
        // Allows a single attempt with an 80-second timeout: zero retries and a backoff multiplier
        // of 1.0.
        int socketTimeout = 80000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0, 1.0f);
        objectRequest.setRetryPolicy(policy);
        // The request goes on the screen's queue.
        RequestQueue queue = getScreenQueue();
        queue.add(objectRequest);
    }

    /**
     * Reads the selected language code into device_language and sets the two header labels from
     * it. A language click calls this again before refetching data, so later requests use the new
     * code.
     */
    private void setLanguageLabels() {
        device_language = IOUtils.getShrSelectLanguage();
        mainmenuTxt.setText(IOUtils.setLabels(context, "Home", device_language));
        txt_title.setText(IOUtils.setLabels(context, "ATM", device_language));
    }

    //---------------------------------------Language Labels Api Call--------------------------------------------------------//

    private void getLangugae(JSONObject jsonObject) {
        // Fetches the selectable languages and, on success, installs a fresh LanguageAdapter whose
        // click callback reloads the labels and data.
        WebApis.GetLanguagesApiCall(AtmActivity.this, Constants.LANGUAGE_SELECT, jsonObject, Request.Method.GET, new WebApis.GetResponseListener() {
            @Override
            public void getResponse(Object response) {
                if (response != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(response.toString());
                        // The picker is built only when the numeric "code" equals 200. For any
                        // other code, or a JSON error, the recycler keeps its previous adapter.
                        if (jsonObj.getInt("code") == 200) {
                            JSONArray langsArr = jsonObj.getJSONObject("response").getJSONArray("languages");
                            languageAdapter = new LanguageAdapter(AtmActivity.this, langsArr);
                            languageAdapter.setGetClickedLangCode(new LanguageAdapter.GetClickedLangCode() {
                                @Override
                                public void getLangCode(String langCode) {
                                    // A language click refreshes the labels first. It then
                                    // refetches the forecast, so the date header is rebuilt in the
                                    // new locale, and finally reloads the records from the same
                                    // source as last time.
                                    setLanguageLabels();
                                    fetchData(AtmActivity.this);
                                    // getTenant() is dereferenced here without a null check, so a
                                    // tenant must already be stored by the time a language is
                                    // clicked.
                                    if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
                                        if (Where != null && Where.equalsIgnoreCase("SearchApi"))
                                            createJsonObjectForSearchApi("Search");
                                        else
                                            getCategoryRegionList(new JSONObject());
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

    //----------Weather---------//
    public void fetchData(Context context) {
        // requestQueue is the screen's queue, so it is never null at the check below.
        requestQueue = getScreenQueue();
        // Requests the forecast as a plain string and, on success, maps it with Gson into
        // weathgerJosonViewer before ParseJson renders it.
        StringRequest strReq = new StringRequest(Request.Method.GET,
                FORECAST_URL, new com.android.volley.Response.Listener<String>() {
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
            }

        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Throwable.toString() returns just the class name when the message is null. This
                // branch therefore matches only an AuthFailureError without a message, and other
                // errors are ignored.
                if (error.toString().equalsIgnoreCase("com.android.volley.AuthFailureError")) {
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        System.out.println("STATUS CODE :- " + networkResponse.statusCode);
                        try {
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

        // Allows a single attempt with a 5-second timeout and no retries.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));

        // If getScreenQueue() returned null, a new Volley queue is created for the given context,
        // and the request is added either way.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
            requestQueue.add(strReq);
        } else {
            requestQueue.add(strReq);
        }
    }

    /**
     * Rebuilds the txt_date header from the last parsed forecast and does nothing while none has
     * arrived yet. The header reads as weekday, date and temperature joined by " | ".
     */
    public void ParseJson() {
        if (weathgerJosonViewer != null) {
            longintervalarr1.clear();
            today_aray_value = new ArrayList<>();
            // getUpdate() must be at least 10 characters long, and each interval's start and end
            // at least 19, or substring throws StringIndexOutOfBoundsException.
            String updateDate = weathgerJosonViewer.getUpdate().substring(0, 10);
            today_aray_value.clear();
            if (weathgerJosonViewer.getLongIntervals() != null && weathgerJosonViewer.getLongIntervals().size() > 0) {
                for (int i = 0; i < weathgerJosonViewer.getLongIntervals().size(); i++) {
                    String Start = weathgerJosonViewer.getLongIntervals().get(i).getStart();
                    String yourDateStartSplit = Start.substring(0, 19);
                    String end = weathgerJosonViewer.getLongIntervals().get(i).getEnd();
                    String yourDateEndSplit = end.substring(0, 19);
                    String today_date = TodayDate();
                    String tomorrow_date = TomorrowDate();
                    String CutrrentDateStartSplit = weathgerJosonViewer.getLongIntervals().get(i).getStart();
                    String CutrrentDateEndSplit = weathgerJosonViewer.getLongIntervals().get(i).getEnd();
                    // The first 10 characters of start and end are matched against TodayDate() and
                    // TomorrowDate(), both yyyy-MM-dd in the default time zone. An interval
                    // starting and ending today takes the first branch, one starting today and
                    // ending tomorrow takes the second, and any other interval adds nothing.
                    CutrrentDateStartSplit = CutrrentDateStartSplit.substring(0, 10);
                    CutrrentDateEndSplit = CutrrentDateEndSplit.substring(0, 10);


                    Calendar calender = Calendar.getInstance();
                    Date today_time = calender.getTime();
                    SimpleDateFormat sdf=null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Formats the date as day, full month name and year in the selected
                        // language's locale. Locale.forLanguageTag requires API 21, which is why
                        // this is guarded by the Lollipop check.
                        sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(device_language));
                    }
                    final String todayAsString = sdf.format(today_time);
                    // The weekday is formatted in the default locale rather than device_language,
                    // then uppercased before it is passed to IOUtils.setLabels.
                    SimpleDateFormat todaysdf = new SimpleDateFormat("EEEE");
                    final Date today = new Date();
                    final String todaydayOfTheWeek = todaysdf.format(today);

                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                    String time = df.format(calender.getTime());


                    // Each matching interval copies the temperature and symbol of interval 0, and
                    // the header reads longintervalarr1.get(0). Every match therefore writes the
                    // same text, showing interval 0's value rounded; for example, 7.5 gives "... |
                    // 7°C".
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
                            int temp00 = round(Double.valueOf(temprature));
                            txt_date.setText(IOUtils.setLabels(context, todaydayOfTheWeek.toUpperCase(), device_language)
                                    + " | " + IOUtils.setLabels(context, todayAsString, device_language) + " | " + temp00 + "°C");
                        }
                    } else if (CutrrentDateStartSplit.contains(today_date) && CutrrentDateEndSplit.contains(tomorrow_date)) {
                        // Same as the first branch, except that only the temperature is copied and
                        // the new entry's symbol is left unset.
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
                            txt_date.setText(IOUtils.setLabels(context, todaydayOfTheWeek.toUpperCase(), device_language)
                                    + " | " + IOUtils.setLabels(context, todayAsString, device_language) + " | " + temp00 + "°C");
                        }
                    }
                }
            }
        }
    }

    /**
     * Rounds by magnitude and treats exactly .5 as rounding toward zero. For example, 2.5 gives 2,
     * 2.6 gives 3, -2.5 gives -2 and -2.7 gives -3. The cast to int overflows for magnitudes
     * beyond the int range.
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
     * Returns the current date as yyyy-MM-dd in the default time zone and locale, after printing
     * the raw Date to standard output.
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
     * Adds one day with Calendar.add, which carries into month and year. The last day of December
     * therefore becomes the first of January of the next year.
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
     * Runs on every return to the screen. A fresh IOUtils is created, then the forecast, language
     * and record requests are sent. They are asynchronous, so their responses can arrive in any
     * order.
     */
    @Override
    public void onResume() {
        super.onResume();
        ioUtils = new IOUtils(this);
        fetchData(AtmActivity.this);
        getLangugae(new JSONObject());
        // The record list is requested only when a tenant with a non-empty id is stored. Otherwise
        // the pager keeps whatever it showed before.
        if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id()) && ioUtils.getTenant().getTenant_id() != null) {
            getCategoryRegionList(new JSONObject());
        }

    }

    //--------build Json object for search
    private void createJsonObjectForSearchApi(String from) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject1 = new JSONObject();
            if (from.equals("Search"))
                jsonObject.put("keyword", edtSearch.getText().toString());
            jsonObject1.put("tenant_id", ioUtils.getTenant().getTenant_id());
            jsonObject1.put("minibank", jsonObject);

            // The network is checked again here. With no connection, the search is dropped without
            // any message.
            if (IOUtils.isNetworkAvailable(context)) {
                searchApiCall(jsonObject1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //------------Search Api Call-----------//

    private void searchApiCall(JSONObject js) {
        Log.v("@@@@@@!!!!!!!", "https://api.example/api/smart_city_search/search_keyword_for_minibank");
        Log.v("@@@@@@@@", js + "");
        RequestQueue queue = getScreenQueue();
        JsonObjectRequestWithHeader jsonObjReq = new JsonObjectRequestWithHeader(Request.Method.POST, "https://api.example/api/smart_city_search/search_keyword_for_minibank", js,

                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("@@@@@@@@", response.toString() + "");

                        if (response != null) {
                            try {
                                // Right after the clear, the current adapter, if there is one, is
                                // notified before the response is parsed.
                                arrBankAtm.clear();
                                if (mAdapter != null) mAdapter.notifyDataSetChanged();
                                JSONObject jsonObject = new JSONObject(response.toString());
                                if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                                    JSONArray array = jsonObject.getJSONArray("response");
                                    for (int j = 0; j < array.length(); j++) {
                                        aapningstidsondag = jsonObject.getJSONArray("response").getJSONObject(j).getString("aapningstid sondag");
                                        Adresse = jsonObject.getJSONArray("response").getJSONObject(j).getString("Adresse");
                                        longitude = jsonObject.getJSONArray("response").getJSONObject(j).getString("longitude");
                                        aapningstiderhverdag = jsonObject.getJSONArray("response").getJSONObject(j).getString("aapningstider hverdag");
                                        aapningstidlordag = jsonObject.getJSONArray("response").getJSONObject(j).getString("aapningstid lordag");
                                        latitude = jsonObject.getJSONArray("response").getJSONObject(j).getString("latitude");
                                        _id = jsonObject.getJSONArray("response").getJSONObject(j).getInt("_id");
                                        Bank = jsonObject.getJSONArray("response").getJSONObject(j).getString("Bank");
                                        Image = jsonObject.getJSONArray("response").getJSONObject(j).getString("Image");
                                        BankRecord bankRecord = new BankRecord();
                                        bankRecord.setAdresse(Adresse);
                                        bankRecord.setAapningstid_sondag(aapningstidsondag);
                                        bankRecord.setBank(Bank);
                                        bankRecord.setLatitude(latitude);
                                        bankRecord.setAapningstider_hverdag(aapningstiderhverdag);
                                        bankRecord.setAapningstid_lordag(aapningstidlordag);
                                        bankRecord.set_id(_id);
                                        bankRecord.setLongitude(longitude);
                                        bankRecord.setImage(Image);
                                        arrBankAtm.add(bankRecord);
                                    }
                                    // Results are padded with the same two blank records as the
                                    // full list, so 3 matches produce 5 entries.
                                    if (arrBankAtm.size() > 0) {
                                        int sizeForAddViewAll = arrBankAtm.size() % 3;

                                        BankAtmGallery bank_atm_gallery = new BankAtmGallery();
                                        bank_atm_gallery.setHeight(0);
                                        bank_atm_gallery.setImages("");
                                        bank_atm_gallery.setWidth(0);

                                        BankRecord bankRecord = new BankRecord();
                                        bankRecord.setAdresse("");
                                        bankRecord.setAapningstid_sondag("");
                                        bankRecord.setBank("");
                                        bankRecord.setLatitude("");
                                        bankRecord.setAapningstider_hverdag("");
                                        bankRecord.setAapningstid_lordag("");
                                        bankRecord.set_id(0);
                                        bankRecord.setLongitude("");
                                        bankRecord.setImage("");
                                        arrBankAtm.add(bankRecord);

                                        BankAtmGallery bank_atm_gallery1 = new BankAtmGallery();
                                        bank_atm_gallery1.setHeight(0);
                                        bank_atm_gallery1.setImages("");
                                        bank_atm_gallery1.setWidth(0);

                                        BankRecord bankRecord1 = new BankRecord();
                                        bankRecord1.setAdresse("");
                                        bankRecord1.setAapningstid_sondag("");
                                        bankRecord1.setBank("");
                                        bankRecord1.setLatitude("");
                                        bankRecord1.setAapningstider_hverdag("");
                                        bankRecord1.setAapningstid_lordag("");
                                        bankRecord1.set_id(1);
                                        bankRecord1.setLongitude("");
                                        bankRecord1.setImage("");
                                        arrBankAtm.add(bankRecord1);

                                        // Recorded only on a non-empty result, so a later language
                                        // change reruns this search instead of loading the full
                                        // list.
                                        Where = "SearchApi";
                                        Log.v("@@@@Atm", arrBankAtm.size() + "");

                                        android_id = Settings.Secure.getString(getContentResolver(),
                                                Settings.Secure.ANDROID_ID);

                                        mAdapter = new Atmadapter(AtmActivity.this, arrBankAtm, android_id);
                                        viewPagerAtm.setAdapter(mAdapter);
                                        // Shows the pager area and hides any not-found text left
                                        // over from an earlier search.
                                        txtResultNotFound.setVisibility(View.GONE);
                                        rel_main_resturant.setVisibility(View.VISIBLE);

                                    } else {
                                        // Reached when the status is "true" but the array is
                                        // empty. The not-found text is shown in the selected
                                        // language and the pager area is hidden.
                                        txtResultNotFound.setText(IOUtils.setLabels(context, "Result not found", device_language));
                                        txtResultNotFound.setVisibility(View.VISIBLE);
                                        rel_main_resturant.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Any other status gets the same not-found display.
                                    txtResultNotFound.setText(IOUtils.setLabels(context, "Result not found", device_language));
                                    txtResultNotFound.setVisibility(View.VISIBLE);
                                    rel_main_resturant.setVisibility(View.GONE);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Response", "Error: " + error.toString());
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Sends no headers at all, not even Authorization, unlike the full-list request.
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // Allows a single attempt with an 80-second timeout, the same policy as the full-list
        // request.
        int socketTimeout = 80000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0, 1.0f);
        jsonObjReq.setRetryPolicy(policy);
// Adding request to request queue
        queue.add(jsonObjReq);
    }

}
