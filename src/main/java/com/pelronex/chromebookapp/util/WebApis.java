/*
 * Sends one JSON request per call through Volley using JsonObjectRequestWithHeader, with an
 * 80-second timeout and no retries. GetLanguagesApiCall adds no headers and reports both outcomes
 * to a single GetResponseListener. ApiCall adds an Authorization header and forwards success and
 * failure, unchanged, to separate Volley listeners.
 */
package com.pelronex.chromebookapp.util;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebApis {

    /**
     * On success, a non-null response object reaches getResponse. On failure, getResponse receives
     * error.toString(), a String, so the listener gets both kinds through the same callback.
     */
    public static void GetLanguagesApiCall(final Context context, String url, JSONObject js, int method, final GetResponseListener getResponseListener) {
        final RequestQueue queue = Volley.newRequestQueue(context);
        JsonObjectRequestWithHeader objectRequest = new JsonObjectRequestWithHeader(method, url, js,
                new Response.Listener() {

                    @Override
                    public void onResponse(Object jsonObject) {
                        // stop() ends this queue's dispatcher threads. The queue carries only this
                        // request, so nothing else is cut off.
                        queue.stop();
                        if (jsonObject != null) {
                            getResponseListener.getResponse(jsonObject);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                try {
                    if (error != null) {
                        Log.e("Response", "Error: " + error
                                .toString());
                    }
                } catch (NullPointerException nl) {
                    nl.printStackTrace();
                }
                getResponseListener.getResponse(error.toString());

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // No headers are added here, unlike ApiCall's Authorization header.
                Map<String, String> params = new HashMap<String, String>();

                return params;


            }
        };
        // 80 * 1000 = 80,000 ms per attempt. With maxRetries 0 only one attempt is made, so the
        // backoff multiplier has no effect.
        int socketTimeout = 80 * 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        objectRequest.setRetryPolicy(policy);
        // Each call builds its own RequestQueue, which both listeners stop.
        queue.add(objectRequest);
    }

    /**
     * Callers must check the runtime type of obj, because it is the response object on success and
     * a String on error.
     */
    public interface GetResponseListener {

        void getResponse(Object obj);
    }

    public static void ApiCall(final Context context, String url, JSONObject js, int method,
                                            final Response.Listener listener, final Response.ErrorListener listenerError) {
        final RequestQueue queue = Volley.newRequestQueue(context);
        JsonObjectRequestWithHeader jsonObjReq = new JsonObjectRequestWithHeader(method, url, js,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        queue.stop();
                        // The response and the VolleyError pass through as they are, unlike
                        // GetLanguagesApiCall, which turns errors into text.
                        listener.onResponse(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        queue.stop();
                        listenerError.onErrorResponse(error);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                // The token comes from a new IOUtils built on the context each time Volley asks
                // for headers. It is sent as the header value with nothing added.
                params.put("Authorization", new IOUtils(context).getToken());

                return params;
            }
        };
        int socketTimeout = 80 * 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Same timeout and single-try policy as GetLanguagesApiCall, with a new RequestQueue per
        // call that the listeners above stop.
        queue.add(jsonObjReq);
    }
}
