package com.pelronex.chromebookapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.util.Log;
import android.view.View;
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
 * The base of the screens added beside the first ones: the crash handler, Home and Back in the
 * shared header, and a GET whose reply is handed on.
 */
public abstract class ScreenActivity extends MyBaseActivity {

    protected final Context context = this;

    /** Receives a reply of a request. */
    protected interface ListReply {
        void onReply(JSONObject response) throws JSONException;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, HomePageActivity.class));
    }

    /** Labels Home and Back: Home opens the home page, Back leaves this screen. */
    protected void setHomeAndBack() {
        String device_language = IOUtils.getShrSelectLanguage();
        ((TextView) findViewById(R.id.mainmenuTxt)).setText(IOUtils.setLabels(context, "Home", device_language));
        ((TextView) findViewById(R.id.backTxt)).setText(IOUtils.setLabels(context, "Back", device_language));
        ((PercentRelativeLayout) findViewById(R.id.rel_home_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, HomePageActivity.class));
            }
        });
        ((PercentRelativeLayout) findViewById(R.id.back_shop_detail)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
        }, logError);
    }

    protected final Response.ErrorListener logError = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            Log.e("Response", "Error: " + error);
        }
    };
}
