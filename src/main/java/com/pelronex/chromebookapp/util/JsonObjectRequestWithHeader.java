package com.pelronex.chromebookapp.util;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * The app's JSON request. Callers pass both raw and typed listeners, so the listener parameter is
 * raw; callers that need headers override getHeaders.
 */
public class JsonObjectRequestWithHeader extends JsonObjectRequest {

    @SuppressWarnings("unchecked")
    public JsonObjectRequestWithHeader(int method, String url, JSONObject jsonRequest,
                                       Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }
}
