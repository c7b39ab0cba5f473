package com.pelronex.chromebookapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelronex.chromebookapp.util.IOUtils;
import com.pelronex.chromebookapp.util.MyExceptionHandler;
import com.pelronex.chromebookapp.util.WebApis;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list screen of three cards to a page: Home, Back, a title, the arrows and a pager that the subclass
 * fills from the server on each resume, once a tenant is stored.
 */
public abstract class PagedListActivity extends MyBaseActivity {

    protected final Context context = this;
    protected IOUtils ioUtils;
    protected ViewPager viewPagerAtm;

    /** The label key of the screen's title. */
    protected abstract String title();

    /** Loads the list of the stored tenant into viewPagerAtm. */
    protected abstract void load(String tenant_id);

    /** Receives a reply of the list request. */
    protected interface ListReply {
        void onReply(JSONObject response) throws JSONException;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, HomePageActivity.class));
        String device_language = IOUtils.getShrSelectLanguage();
        ((TextView) findViewById(R.id.mainmenuTxt)).setText(IOUtils.setLabels(context, "Home", device_language));
        ((TextView) findViewById(R.id.txt_title)).setText(IOUtils.setLabels(context, title(), device_language));
        viewPagerAtm = (ViewPager) findViewById(R.id.viewPagerAtm);
        ((PercentRelativeLayout) findViewById(R.id.rel_home_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, HomePageActivity.class));
            }
        });
        ((TextView) findViewById(R.id.backTxt)).setText(IOUtils.setLabels(context, "Back", device_language));
        ((PercentRelativeLayout) findViewById(R.id.back_shop_detail)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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
            load(ioUtils.getTenant().getTenant_id());
        }
    }

    /** GETs url and hands the reply on; errors are only logged. */
    protected void request(String url, final ListReply reply) {
        WebApis.ApiCall(context, url, null, Request.Method.GET, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    reply.onReply(response);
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
}
