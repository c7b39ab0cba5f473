package com.pelronex.chromebookapp.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.minby.itikSandefjordCityAwsBigScreen.R;

/**
 * Shows the web address of the "weburl" extra (a web site, a Facebook page or map directions),
 * with Home and Back.
 */
public class WeblinkActivity extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weblink);
        setHomeAndBack();
        WebView web_link = (WebView) findViewById(R.id.web_link);
        web_link.getSettings().setJavaScriptEnabled(true);
        web_link.setWebViewClient(new WebViewClient());
        String weburl = getIntent().getStringExtra("weburl");
        // A shop's web address may come without a scheme, as the detail screens' labels allow.
        if (weburl != null && !weburl.startsWith("http://") && !weburl.startsWith("https://")) {
            weburl = "http://" + weburl;
        }
        web_link.loadUrl(weburl);
    }
}
