/*
 * Splash screen that, when the network is available, fetches the tenant configuration, refreshes
 * the local label and image tables, and then opens HomePageActivity. The steps run as a chain of
 * asynchronous callbacks started from onResume. createJSONObject builds the request body and calls
 * tenantId. On success, tenantId stores the tenant and base URL in IOUtils, clears the label table
 * and calls getLabels. getLabels fills that table, clears the image table and calls
 * getSandefjordImages, which fills it and navigates only when the tenant id is non-empty. A
 * failure at any step ends the chain there and leaves the splash showing, and several failure
 * paths also report through getNewServerLog.
 */
package com.pelronex.chromebookapp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.pelronex.chromebookapp.Application;
import com.pelronex.chromebookapp.pojo.Labels;
import com.pelronex.chromebookapp.pojo.SandefjordImages;
import com.pelronex.chromebookapp.pojo.TenantData;
import com.pelronex.chromebookapp.util.Constants;
import com.pelronex.chromebookapp.util.DataBaseHandler;
import com.pelronex.chromebookapp.util.DataBaseHandlerSandefjordImage;
import com.pelronex.chromebookapp.util.IOUtils;
import com.pelronex.chromebookapp.util.JsonObjectRequestWithHeader;
import com.pelronex.chromebookapp.util.WebApis;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScrrenActivity extends MyBaseActivity {

    private static final String TODO = "";
    private String device_language, android_id;
    private NetworkChangeReceiver receiver;
    private boolean isConnected = false;

    Tracker mTracker;
    RequestQueue queue;
    /**
     * Captured when the activity is constructed; the callbacks use it for network checks and to
     * rebuild IOUtils.
     */
    Context context = this;
    private TenantData tenantData;
    private IOUtils ioUtils;
    /**
     * Label table handler. It is recreated on every resume with network and again when the tenant
     * arrives, and it is cleared before labels are inserted again.
     */
    DataBaseHandler db1 = null;
    DataBaseHandlerSandefjordImage db_Sandefjord_image = null;

    private static final String LOG_TAG = "CheckNetworkStatus";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash_screen);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // acquire() without a timeout keeps the CPU awake until release is called on this lock.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
        wakeLock.acquire();
        /**
         * For Google Analytics
         */
        Application application = (Application) getApplication();
        // getDefaultTracker creates the shared tracker the first time it is called.
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Image~CategoryListActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        db1 = new DataBaseHandler(this);
        db_Sandefjord_image = new DataBaseHandlerSandefjordImage(this);
        ioUtils = new IOUtils(this);
        // Stores "nb" as the selected language on every launch before reading it back into
        // device_language.
        IOUtils.setShrSelectLanguage("nb");
        device_language = IOUtils.getShrSelectLanguage();
        android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.v("UDID device", "" + android_id);
    }

    public void createJSONObject() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        JSONObject tanentJsn = new JSONObject();
        // The request body nests the package key inside a "tenant" object.
        tanentJsn.put("tenant_package_android", "net.minby.sandefjord");
        jsonObj.put("tenant", tanentJsn);

        tenantId(jsonObj);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Without a network nothing is requested and the splash stays up. Every resume starts
            // the whole chain again.
            if (IOUtils.isNetworkAvailable(this.context)) {
                // Fresh database handlers are created before each run of the chain.
                db1 = new DataBaseHandler(this);
                db_Sandefjord_image = new DataBaseHandlerSandefjordImage(this);
                createJSONObject();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException from building the body is reported with the device id and its stack
            // trace.
            getNewServerLog(" - " + IOUtils.getDeviceId(SplashScrrenActivity.this)+
                    Log.getStackTraceString(e));
        }
    }

    public void tenantId(final JSONObject jsonObject) throws JSONException {
        // POSTs the body to get_tenant. Gson turns the reply's "response" object into TenantData,
        // which is saved in IOUtils together with its base URL, and the labels step then starts.
        JsonObjectRequestWithHeader obj = new JsonObjectRequestWithHeader(Request.Method.POST, "https://siteadmin.cityportal.example/api/tenants/get_tenant", jsonObject, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                try {
                    Log.v("@@@@@@@@@@@", "https://siteadmin.cityportal.example/api/tenants/get_tenant");
                    // jsonObject here is still the request body, because the local of the same
                    // name is declared only further down.
                    Log.v("@@@@@@@@@@@", "" + jsonObject.toString());
                    Log.v("@@@@@@@@@@@", "" + response);
                    if (response != null) {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        Gson gson = new Gson();
                        ioUtils = new IOUtils(context);
                        // getJSONObject throws JSONException if "response" is missing or is not an
                        // object; the outer catch logs and reports it.
                        tenantData = gson.fromJson(jsonObject.getJSONObject("response").toString(), TenantData.class);
                        ioUtils.setTenant(tenantData);
                        ioUtils.setBaseUrl(tenantData.getTenant_base_url());

                        try {
                            device_language = Locale.getDefault().getLanguage();
                            db1 = new DataBaseHandler(SplashScrrenActivity.this);
                            if (IOUtils.isNetworkAvailable(context)) {
                                // The rows are cleared before getLabels inserts new ones, so each
                                // run starts from an empty label table.
                                db1.deleteTable(); // Delete all Rows
                                getLabels(new JSONObject());
                            }
                        } catch (Exception | OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException | OutOfMemoryError e) {
                    e.printStackTrace();
                    getNewServerLog(" - " + IOUtils.getDeviceId(SplashScrrenActivity.this)+
                            Log.getStackTraceString(e));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //Failure Callback
                try {
                    // Every error is reported to the server before it is logged locally.
                    getNewServerLog(" - " + IOUtils.getDeviceId(SplashScrrenActivity.this)+ error);

                    if (error != null) {
                        Log.e("Response", "Error: " + error.toString());
                    }
                } catch (NullPointerException nl) {
                    getNewServerLog(" - " + IOUtils.getDeviceId(SplashScrrenActivity.this)+
                            nl);
                    if (nl != null) {
                        nl.printStackTrace();
                    }
                }
            }
        });
        // An 80000 ms timeout with 0 retries gives one attempt, which is abandoned after 80
        // seconds.
        int socketTimeout = 80000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        obj.setRetryPolicy(policy);

        // Each tenant request goes on the screen's queue.
        RequestQueue requestQueue = getScreenQueue();
        requestQueue.add(obj);
    }


    /**
     * GETs Constants.LABELS_URL and expects {"response":[...]}. Each element carries
     * language_code, label_id and label_name and becomes one Labels row in db1.
     */
    public void getLabels(final JSONObject jsonObj) {
        WebApis.GetLanguagesApiCall(this, Constants.LABELS_URL, jsonObj, Request.Method.GET,
                new WebApis.GetResponseListener() {

                    @Override
                    public void getResponse(Object response) {
                        if (response != null) {
                            try {

                                JSONObject jsonObject = new JSONObject(response.toString());
                                JSONArray jsonArray = jsonObject.getJSONArray("response");
                                Log.v("&&&& ", "Large screen " + db1.getAllLabels());
                                // A missing key in any element throws JSONException. This stops
                                // the loop with the earlier rows already inserted and skips the
                                // images step.
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    String language_code = jsonArray.getJSONObject(i).getString("language_code");
                                    String label_id = jsonArray.getJSONObject(i).getString("label_id");
                                    String label_name = jsonArray.getJSONObject(i).getString("label_name");


                                    db1.addLabel(new Labels(language_code, label_id, label_name));

                                }
                                Log.v("&&&& ", "Large screen " + db1.getAllLabels());

                                try {
                                    if (IOUtils.isNetworkAvailable(context)) {
                                        // The image table is cleared only after the labels are
                                        // stored, so a failure in the image step leaves the new
                                        // labels in place.
                                        db_Sandefjord_image.deleteTable(); // Delete all Rows
                                        getSandefjordImages(new JSONObject());
                                    }
                                } catch (Exception | OutOfMemoryError e) {
                                    e.printStackTrace();
                                    getNewServerLog(" - " + IOUtils.getDeviceId(SplashScrrenActivity.this)+
                                            Log.getStackTraceString(e) );
                                }
                            } catch (Exception | OutOfMemoryError e) {
                                e.printStackTrace();
                                getNewServerLog(" - " + IOUtils.getDeviceId(SplashScrrenActivity.this)+
                                        Log.getStackTraceString(e) );
                            }
                        }
                    }
                });
    }

    /**
     * Last step of the chain; it fills the image table and then decides whether to leave the
     * splash.
     */
    public void getSandefjordImages(final JSONObject jsonObj) {
        // The tenant id comes from the tenant that tenantId stored, so this only works after that
        // step has succeeded.
        WebApis.GetLanguagesApiCall(this, "https://siteadmin.cityportal.example/api/interests/home_page_images?tenant_id=" + this.ioUtils.getTenant().getTenant_id(), jsonObj, Request.Method.GET,
                new WebApis.GetResponseListener() {

                    @Override
                    public void getResponse(Object response) {
                        Log.v("######", "https://siteadmin.cityportal.example/api/interests/home_page_images?tenant_id=" + ioUtils.getTenant().getTenant_id());
                        if (response != null) {
                            try {
                                Log.v("######", "" + response);
                                JSONObject jsonObject = new JSONObject(response.toString());
                                JSONArray jsonArray = jsonObject.getJSONArray("response");

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    String module_id = jsonArray.getJSONObject(i).getString("id");
                                    String module_name = jsonArray.getJSONObject(i).getString("module_name");
                                    String image_path = jsonArray.getJSONObject(i).getString("image_path");

                                    // Each row stores only the module name and the image path.
                                    db_Sandefjord_image.addImage(new SandefjordImages(module_name, image_path));

                                }
                                Log.v("&&&& ", "Large screen images " + db_Sandefjord_image.getAllImages());

                                // Navigation happens only when the tenant id is non-empty;
                                // otherwise the splash stays on screen with the tables already
                                // filled.
                                if (!TextUtils.isEmpty(tenantData.getTenant_id()) && tenantData.getTenant_id() != null) {
                                    Intent intent = new Intent(SplashScrrenActivity.this, HomePageActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    startActivity(intent);
                                    // finish removes the splash, so pressing back on the home page
                                    // does not return here.
                                    finish();

                                }
                            } catch (Exception | OutOfMemoryError e) {
                                e.printStackTrace();
                                getNewServerLog(" - " + IOUtils.getDeviceId(SplashScrrenActivity.this)+
                                        Log.getStackTraceString(e) );
                            }
                        }
                    }
                });
    }

    /**
     * Sends log_text, URL-encoded, in a GET to getApiLog, with the stored token as the
     * Authorization header.
     */
    public void getNewServerLog(final String log_text) {
        // Each call gets its own queue, and both callbacks stop it once the single request has
        // finished.
        final RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequestWithHeader jsonObjReq = new JsonObjectRequestWithHeader(Request.Method.GET,
                "https://siteadmin.cityportal.example/api/interests/getApiLog?api_request=" + Uri.encode(log_text), null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Logs the raw text, not the encoded form.
                        Log.v("@@@@", "https://siteadmin.cityportal.example/api/interests/getApiLog?api_request=" + log_text);
                        Log.v("@@@@", "" + response);
                        queue.stop();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                //Failure Callback
                try {
                    queue.stop();
                    if (error != null) {
                        Log.e("Response", "Error: " + error.toString());
                    }
                } catch (NullPointerException nl) {
                    if (nl != null) {
                        nl.printStackTrace();
                    }
                }
            }
        }) {

            /**
             * Passing some request headers
             * */

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", ioUtils.getToken());
                return headers;
            }
        };
        // An 8000000 ms timeout with no retries, so one log request can wait for over two hours.
        int socketTimeout = 8000000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        jsonObjReq.setRetryPolicy(policy);
        queue.add(jsonObjReq);
    }

}
