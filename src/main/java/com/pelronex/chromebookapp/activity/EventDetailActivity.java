/*
 * Shows one event's detail. onCreate fills the time line straight from the intent's start and end
 * extras. On each resume, when a tenant is stored and the network is up, the event whose id is in
 * the "eventdata" extra is fetched in the selected language, parsed into EventsDetailPojo and
 * drawn by showEvent. A reply whose status is false leaves the screen as it was.
 */
package com.pelronex.chromebookapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.pelronex.chromebookapp.pojo.EventsDetailPojo;
import com.pelronex.chromebookapp.util.IOUtils;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One event (extra "eventdata"): its image, name, the dates and times the list passes, address,
 * organizer and description.
 */
public class EventDetailActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        setHomeAndBack();
        // Each date goes through IOUtils.dateFormator and is joined with its time as "start date
        // time - end date time"; the times are shown as they were passed.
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
            // An intent without the "eventdata" extra asks for id 0.
            request("https://siteadmin.cityportal.example/api/events/get_event_details/"
                    + getIntent().getIntExtra("eventdata", 0) + "?tenant_id=" + ioUtils.getTenant().getTenant_id()
                    + "&language_code=" + IOUtils.getShrSelectLanguage(), new ListReply() {
                @Override
                public void onReply(JSONObject response) throws JSONException {
                    if (response.getBoolean("status")) {
                        showEvent(new Gson().fromJson(response.getJSONObject("response").toString(), EventsDetailPojo.class));
                    }
                }
            });
        }
    }

    /**
     * Fills the views from one parsed event. The image loads through Glide, showing the progress
     * drawable meanwhile and default_img on failure. The address is two lines, the street and then
     * zip code and city, and the description is rendered as HTML.
     */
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
