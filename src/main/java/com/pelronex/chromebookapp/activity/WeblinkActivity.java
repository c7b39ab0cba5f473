package com.pelronex.chromebookapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelronex.chromebookapp.util.IOUtils;
import com.pelronex.chromebookapp.util.MyExceptionHandler;

import net.minby.itikSandefjordCityAwsBigScreen.R;

/**
 * Shows the web address of the "weburl" extra (a web site, a Facebook page or map directions),
 * with Home and Back.
 */
public class WeblinkActivity extends MyBaseActivity {

    private final Context context = this;
    protected WebView web_link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weblink);
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, HomePageActivity.class));
        String device_language = IOUtils.getShrSelectLanguage();
        ((TextView) findViewById(R.id.mainmenuTxt)).setText(IOUtils.setLabels(context, "Home", device_language));
        ((TextView) findViewById(R.id.backTxt)).setText(IOUtils.setLabels(context, "Back", device_language));
        ((PercentRelativeLayout) findViewById(R.id.rel_home_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WeblinkActivity.this, HomePageActivity.class));
            }
        });
        ((PercentRelativeLayout) findViewById(R.id.back_shop_detail)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        web_link = (WebView) findViewById(R.id.web_link);
        web_link.getSettings().setJavaScriptEnabled(true);
        web_link.setWebViewClient(new WebViewClient());
        web_link.loadUrl(getIntent().getStringExtra("weburl"));
    }
}
