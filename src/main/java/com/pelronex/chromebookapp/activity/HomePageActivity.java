/*
 * Builds the home page. onCreate reads the selected language into device_language, labels the
 * title and lays out one tile per module. Each resume with network fetches the language list and
 * the weather line. A tile either starts a screen or, for shops, "se og gjør" and events, fetches
 * a tenant list through loadList and shows it in viewPagerHome with two blank entries appended.
 * The date line is filled by ParseJson from the forecast and opens the weather screen when tapped.
 * Tapping a language rebuilds the labels and tiles through setLanguageLabels, so device_language
 * is the state that the tiles, the date line and every list request share.
 */
package com.pelronex.chromebookapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pelronex.chromebookapp.Application;
import com.pelronex.chromebookapp.adapter.CustomEventAdapter;
import com.pelronex.chromebookapp.adapter.CustomShoppingAdapter;
import com.pelronex.chromebookapp.adapter.Kategorieradapter;
import com.pelronex.chromebookapp.adapter.LanguageAdapter;
import com.pelronex.chromebookapp.pojo.EventListArrayList;
import com.pelronex.chromebookapp.pojo.EventListPojo;
import com.pelronex.chromebookapp.pojo.Master_categegories;
import com.pelronex.chromebookapp.pojo.Places;
import com.pelronex.chromebookapp.pojo.ShoppingPlacesArrayList;
import com.pelronex.chromebookapp.pojo.WeathgerJosonViewer;
import com.pelronex.chromebookapp.util.Constants;
import com.pelronex.chromebookapp.util.IOUtils;
import com.pelronex.chromebookapp.util.WebApis;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The hub the splash screen opens and every Home button returns to: one tile per module, each with
 * the module's home page image and label, starting that module.
 */
public class HomePageActivity extends ScreenActivity {

    public static final String FORECAST_URL = "https://www.yr.no/api/v0/locations/1-32611/forecast";
    private TextView txt_title, txt_date;
    private LinearLayout lin_tiles;
    private ViewPager viewPagerHome;
    RecyclerView mRecyclerView;
    LanguageAdapter languageAdapter;
    private String device_language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        txt_title = (TextView) findViewById(R.id.txt_title);
        lin_tiles = (LinearLayout) findViewById(R.id.lin_tiles);
        viewPagerHome = (ViewPager) findViewById(R.id.viewPagerHome);
        txt_date = (TextView) findViewById(R.id.txt_date);
        // The date line doubles as the way into the weather screen.
        txt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomePageActivity.this, WeatherActivity.class));
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.languageRecycler);
        // Horizontal and reversed, so the first language is laid out at the end side of the bar.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        // Must run before onResume's requests, because ParseJson and loadList both read
        // device_language, which is only set here and on a language change.
        setLanguageLabels();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without network neither request is made, so the language bar and the date line keep what
        // they showed before.
        if (IOUtils.isNetworkAvailable(context)) {
            getLangugae(new JSONObject());
            fetchData();
        }
    }

    public void fetchData() {
        RequestQueue requestQueue = getScreenQueue();
        StringRequest strReq = new StringRequest(Request.Method.GET, FORECAST_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    ParseJson(new Gson().fromJson(response, WeathgerJosonViewer.class));
                } catch (JsonSyntaxException e) {
                    // a body that is not the forecast's JSON leaves the last forecast shown
                    e.printStackTrace();
                }
            }
        }, logError);
        // A 5000 ms timeout, no retries and a backoff multiplier of 1: a slow forecast fails once
        // and is only logged by logError.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));
        requestQueue.add(strReq);
    }

    /**
     * As on the other screens: once an interval starts today and ends today or tomorrow, writes
     * "WEEKDAY | dd MMMM yyyy | N°C" with the temperature of interval 0.
     */
    private void ParseJson(WeathgerJosonViewer weathgerJosonViewer) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date today = calendar.getTime();
        // The calendar now holds tomorrow, which gives tomorrow_date; today was captured before
        // the add.
        calendar.add(Calendar.DATE, 1);
        String today_date = df.format(today);
        String tomorrow_date = df.format(calendar.getTime());
        for (WeathgerJosonViewer.LongInterval interval : weathgerJosonViewer.getLongIntervals()) {
            // Dates are compared as string prefixes of the interval times. An interval from this
            // evening to midnight tomorrow matches, and one starting tomorrow does not.
            if (interval.getStart().startsWith(today_date)
                    && (interval.getEnd().startsWith(today_date) || interval.getEnd().startsWith(tomorrow_date))) {
                int temp00 = round(weathgerJosonViewer.getLongIntervals().get(0).getTemperature().getValue());
                String todaydayOfTheWeek = new SimpleDateFormat("EEEE").format(today).toUpperCase();
                // The weekday uses the default locale and the date uses the selected language's
                // locale; both then pass through the label lookup for device_language.
                String todayAsString = new SimpleDateFormat("dd MMMM yyyy", Locale.forLanguageTag(device_language)).format(today);
                txt_date.setText(IOUtils.setLabels(context, todaydayOfTheWeek, device_language)
                        + " | " + IOUtils.setLabels(context, todayAsString, device_language) + " | " + temp00 + "°C");
                // Only the first matching interval writes; if none matches, txt_date keeps its old
                // text.
                return;
            }
        }
    }

    /**
     * Rounds half toward zero, as the other screens do: 2.5 gives 2, 2.6 gives 3.
     */
    private int round(double d) {
        double dAbs = Math.abs(d);
        int i = (int) dAbs;
        double result = dAbs - i;
        // For -2.6: dAbs is 2.6, i is 2, the fraction 0.6 is above 0.5, so the result is -(2 + 1)
        // = -3. For -2.5 the fraction 0.5 takes this branch and gives -2.
        if (result <= 0.5) {
            return d < 0 ? -i : i;
        } else {
            return d < 0 ? -(i + 1) : i + 1;
        }
    }

    private void setLanguageLabels() {
        device_language = IOUtils.getShrSelectLanguage();
        txt_title.setText(IOUtils.setLabels(context, "Home", device_language));
        // Clearing first means a language change rebuilds the seven tiles instead of adding a
        // second set; their order on screen is the order of the calls below.
        lin_tiles.removeAllViews();
        addTile("Minibank", "ATM", open(AtmActivity.class));
        addTile("Smart_Sandefjord_Home_page", "Smart Sandefjord", open(SmartSandfejord.class));
        addTile("Offers", "Offers", open(OfferListActivity.class));
        addTile("Shopping", "Shopping", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadShops();
            }
        });
        addTile("Se_og_gjor", "Se og gjør", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCategories();
            }
        });
        addTile("Events", "Events", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadEvents();
            }
        });
        addTile("EZHike_main_Page", "EZHike", open(EZHikeCategoryListActivity.class));
    }

    /**
     * Adds the tile of one module: its home page image, its label and what a tap does.
     */
    private void addTile(String module_name, String label, View.OnClickListener onTap) {
        // Inflated without attaching so that lin_tiles' layout params apply; the tile is added at
        // the end of this method.
        View tile = getLayoutInflater().inflate(R.layout.home_tile, lin_tiles, false);
        ImageView img_tile = (ImageView) tile.findViewById(R.id.img_tile);
        TextView txt_tile = (TextView) tile.findViewById(R.id.txt_tile);
        // module_name picks the image through IOUtils.setImage, and a failed load shows
        // default_img.
        Glide.with(context).load(IOUtils.setImage(context, module_name))
                .apply(new RequestOptions().error(R.drawable.default_img)).into(img_tile);
        txt_tile.setText(IOUtils.setLabels(context, label, device_language));
        tile.setOnClickListener(onTap);
        lin_tiles.addView(tile);
    }

    /** A tap that starts screen. */
    private View.OnClickListener open(final Class<?> screen) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // screen is final, so each listener keeps the class it was made with.
                startActivity(new Intent(HomePageActivity.this, screen));
            }
        };
    }

    /**
     * Shows the tenant's shops in the home page's pager, after handing the list to the
     * Application for the shop's detail screen.
     */
    private void loadShops() {
        loadList("shops/get_shop_list", new ListReply() {
            @Override
            public void onReply(JSONObject response) throws JSONException {
                // The shared helper appends the two blank entries before the list is stored and
                // shown.
                ArrayList<Places> arrPlaces = SeOgActivity.placesWithBlanks(response);
                ShoppingPlacesArrayList shops = new ShoppingPlacesArrayList();
                shops.setArrPlaces(arrPlaces);
                ((Application) getApplication()).setArrShoppingplaces(shops);
                // Each tap on a list tile replaces the pager's adapter, so the list loaded last is
                // the one shown.
                viewPagerHome.setAdapter(new CustomShoppingAdapter(HomePageActivity.this, arrPlaces, "ShopActivity"));
            }
        });
    }

    /** Shows the "se og gjør" categories in the home page's pager. */
    private void loadCategories() {
        loadList("shops/get_category_list", new ListReply() {
            @Override
            public void onReply(JSONObject response) throws JSONException {
                // The reply's "response" array is parsed as is; an empty array leaves only the
                // blanks appended below.
                ArrayList<Master_categegories> arrCategories = new Gson().fromJson(
                        response.getJSONArray("response").toString(),
                        new TypeToken<ArrayList<Master_categegories>>() {
                        }.getType());
                // two blank trailing entries (category_id "0") for whole pages
                for (int blank = 0; blank < 2; blank++) {
                    // Category id "0" marks a blank; its other fields are left as the constructor
                    // sets them.
                    Master_categegories category = new Master_categegories();
                    category.setCategory_id("0");
                    category.setCategory_name("");
                    arrCategories.add(category);
                }
                viewPagerHome.setAdapter(new Kategorieradapter(HomePageActivity.this, arrCategories));
            }
        });
    }

    /**
     * Shows the tenant's events in the home page's pager, after handing the list to the
     * Application.
     */
    private void loadEvents() {
        loadList("events/get_event_list", new ListReply() {
            @Override
            public void onReply(JSONObject response) throws JSONException {
                ArrayList<EventListPojo> arrEvents = new Gson().fromJson(
                        response.getJSONArray("response").toString(),
                        new TypeToken<ArrayList<EventListPojo>>() {
                        }.getType());
                // two blank trailing entries (event_id 0) for whole pages
                for (int blank = 0; blank < 2; blank++) {
                    EventListPojo event = new EventListPojo();
                    event.setEvent_name("");
                    event.setEvent_start_date("");
                    arrEvents.add(event);
                }
                // Stored in the Application before the pager shows it, so a screen opened from a
                // card finds the same list, blanks included.
                EventListArrayList events = new EventListArrayList();
                events.setArrEvent(arrEvents);
                ((Application) getApplication()).setArrEventList(events);
                viewPagerHome.setAdapter(new CustomEventAdapter(HomePageActivity.this, arrEvents));
            }
        });
    }

    /** GETs the tenant's list at path and hands on a reply whose status is true. */
    private void loadList(String path, final ListReply reply) {
        // The tenant id is read anew for every request, and device_language chooses the language
        // of the reply.
        request("https://siteadmin.cityportal.example/api/" + path + "?tenant_id="
                + new IOUtils(context).getTenant().getTenant_id() + "&language_code=" + device_language, new ListReply() {
            @Override
            public void onReply(JSONObject response) throws JSONException {
                // A false status drops the reply and leaves the pager as it was.
                if (response.getBoolean("status")) {
                    reply.onReply(response);
                }
            }
        });
    }

    private void getLangugae(JSONObject jsonObject) {
        // Called on every resume with an empty JSON object, so the language bar's adapter is
        // rebuilt each time.
        WebApis.GetLanguagesApiCall(HomePageActivity.this, Constants.LANGUAGE_SELECT, jsonObject, Request.Method.GET, new WebApis.GetResponseListener() {
            @Override
            public void getResponse(Object response) {
                if (response != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(response.toString());
                        // Only code 200 builds the bar. Other codes and a null response leave it
                        // unchanged, and unparsable text is only logged.
                        if (jsonObj.getInt("code") == 200) {
                            JSONArray langsArr = jsonObj.getJSONObject("response").getJSONArray("languages");
                            languageAdapter = new LanguageAdapter(HomePageActivity.this, langsArr);
                            languageAdapter.setGetClickedLangCode(new LanguageAdapter.GetClickedLangCode() {
                                @Override
                                public void getLangCode(String langCode) {
                                    // Relabels the title and rebuilds the tiles from the stored
                                    // selection; the pager and the date line keep their language
                                    // until the next load or resume.
                                    setLanguageLabels();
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
}
