package com.pelronex.chromebookapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.pelronex.chromebookapp.pojo.EventsDetailPojo;
import com.pelronex.chromebookapp.util.IOUtils;
import com.pelronex.chromebookapp.util.MyExceptionHandler;
import com.pelronex.chromebookapp.util.WebApis;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One event (extra "eventdata"): its image, name, the dates and times the list passes, address,
 * organizer and description.
 */
public class EventDetailActivity extends MyBaseActivity {

    private final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, HomePageActivity.class));
        boolean crashed = getIntent().getBooleanExtra("crash", false);
        if (crashed) {
        }
        String device_language = IOUtils.getShrSelectLanguage();
        ((TextView) findViewById(R.id.mainmenuTxt)).setText(IOUtils.setLabels(context, "Home", device_language));
        ((TextView) findViewById(R.id.backTxt)).setText(IOUtils.setLabels(context, "Back", device_language));
        ((PercentRelativeLayout) findViewById(R.id.rel_home_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EventDetailActivity.this, HomePageActivity.class));
            }
        });
        ((PercentRelativeLayout) findViewById(R.id.back_shop_detail)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.txt_event_time)).setText(
                IOUtils.dateFormator(intent.getStringExtra("eventdataStartdate"), context) + " " + intent.getStringExtra("eventdataStartTime")
                        + " - " + IOUtils.dateFormator(intent.getStringExtra("eventdataEnddate"), context) + " " + intent.getStringExtra("eventdataEndtime"));
    }

    @Override
    public void onResume() {
        super.onResume();
        IOUtils ioUtils = new IOUtils(this);
        if (ioUtils.getTenant() != null && IOUtils.isNetworkAvailable(context)) {
            getEventDetail(ioUtils.getTenant().getTenant_id());
        }
    }

    private void getEventDetail(String tenant_id) {
        WebApis.ApiCall(context, "https://siteadmin.cityportal.example/api/events/get_event_details/"
                        + getIntent().getIntExtra("eventdata", 0) + "?tenant_id=" + tenant_id
                        + "&language_code=" + IOUtils.getShrSelectLanguage(), null, Request.Method.GET,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getBoolean("status")) {
                                showEvent(new Gson().fromJson(response.getJSONObject("response").toString(), EventsDetailPojo.class));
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
    }

    private void showEvent(EventsDetailPojo event) {
        Glide.with(context).load(event.getEvent_logo_medium_path_largescreen())
                .apply(new RequestOptions().placeholder(R.drawable.progress).error(R.drawable.default_img))
                .into((ImageView) findViewById(R.id.img_event));
        ((TextView) findViewById(R.id.txt_event_name)).setText(event.getEvent_name());
        ((TextView) findViewById(R.id.txt_event_address)).setText(event.getEvent_address() + "\n" + event.getZipcode() + " " + event.getCity());
        ((TextView) findViewById(R.id.txt_event_organizer)).setText(event.getEvent_organizer());
        ((TextView) findViewById(R.id.txt_event_description)).setText(Html.fromHtml(event.getEvent_description()));
    }
}
