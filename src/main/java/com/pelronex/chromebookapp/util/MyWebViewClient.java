/*
 * Keeps links clicked in a WebView from loading in that WebView and instead starts
 * WebLinkKommuneKumiActivity with the URL in the "weburl" extra.
 */
package com.pelronex.chromebookapp.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelronex.chromebookapp.activity.WebLinkKommuneKumiActivity;

public class MyWebViewClient extends WebViewClient {
    private Context context;

    public MyWebViewClient(Context context){
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.v("@@@@@@@@", "" + url);
        boolean override = false;

        if (url.equals("") && url == null) {
            Log.v("@@@@@@@@", "" + url);
            override = super.shouldOverrideUrlLoading(view, url);
        } else {
            // Returning true tells the WebView not to load the URL itself, so the page stays where
            // it is while the new activity opens.
            override = true;
            Intent i = new Intent(context, WebLinkKommuneKumiActivity.class);
            i.putExtra("weburl", url);
            context.startActivity(i);
        }

        return override;
    }

}
