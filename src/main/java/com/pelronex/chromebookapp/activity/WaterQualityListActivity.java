package com.pelronex.chromebookapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelronex.chromebookapp.adapter.WtaerQualityAdapter;
import com.pelronex.chromebookapp.pojo.WaterQuality;
import com.pelronex.chromebookapp.util.IOUtils;
import com.pelronex.chromebookapp.util.JsonObjectRequestWithHeader;
import com.pelronex.chromebookapp.util.MyExceptionHandler;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The tenant's bathing places, three to a page; a card opens the place's water quality.
 */
public class WaterQualityListActivity extends MyBaseActivity {

    private final Context context = this;
    private IOUtils ioUtils;
    private ViewPager viewPagerAtm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_quality_list);
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, HomePageActivity.class));
        String device_language = IOUtils.getShrSelectLanguage();
        ((TextView) findViewById(R.id.mainmenuTxt)).setText(IOUtils.setLabels(context, "Home", device_language));
        ((TextView) findViewById(R.id.txt_title)).setText(IOUtils.setLabels(context, "Water Quality", device_language));
        viewPagerAtm = (ViewPager) findViewById(R.id.viewPagerAtm);
        ((PercentRelativeLayout) findViewById(R.id.rel_home_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WaterQualityListActivity.this, HomePageActivity.class));
            }
        });
        ((ImageView) findViewById(R.id.rightArrow)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPagerAtm.setCurrentItem(viewPagerAtm.getCurrentItem() + 1, true);
            }
        });
        ((ImageView) findViewById(R.id.leftArrow)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPagerAtm.setCurrentItem(viewPagerAtm.getCurrentItem() - 1, true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ioUtils = new IOUtils(this);
        if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
            getWaterList();
        }
    }

    private void getWaterList() {
        String url = "https://admin.cityportal.example/api/smart_city/get_water_list?tenant_id=" + ioUtils.getTenant().getTenant_id();
        JsonObjectRequestWithHeader objectRequest = new JsonObjectRequestWithHeader(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("status").equalsIgnoreCase("true")) {
                        ArrayList<WaterQuality> arrWater = new Gson().fromJson(response.getJSONArray("response").toString(),
                                new TypeToken<ArrayList<WaterQuality>>() {
                                }.getType());
                        // two empty trailing entries for the pager, as the detail's bounds expect
                        for (int blank = 0; blank < 2; blank++) {
                            WaterQuality water = new WaterQuality();
                            water.set_id(blank);
                            water.setBadestrand("");
                            water.setLatitude("");
                            water.setLongitude("");
                            water.setImage("");
                            arrWater.add(water);
                        }
                        viewPagerAtm.setAdapter(new WtaerQualityAdapter(WaterQualityListActivity.this, arrWater,
                                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Response", "Error: " + error);
            }
        });
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(80000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(context).add(objectRequest);
    }
}
