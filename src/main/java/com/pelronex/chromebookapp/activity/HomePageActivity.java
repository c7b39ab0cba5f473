package com.pelronex.chromebookapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelronex.chromebookapp.adapter.LanguageAdapter;
import com.pelronex.chromebookapp.util.Constants;
import com.pelronex.chromebookapp.util.IOUtils;
import com.pelronex.chromebookapp.util.MyExceptionHandler;
import com.pelronex.chromebookapp.util.WebApis;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hub the splash screen opens and every Home button returns to: one tile per module, each with
 * the module's home page image and label, starting that module.
 */
public class HomePageActivity extends MyBaseActivity {

    private final Context context = this;
    private TextView txt_title;
    private LinearLayout lin_tiles;
    RecyclerView mRecyclerView;
    LanguageAdapter languageAdapter;
    private String device_language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, HomePageActivity.class));
        boolean crashed = getIntent().getBooleanExtra("crash", false);
        if (crashed) {
        }
        txt_title = (TextView) findViewById(R.id.txt_title);
        lin_tiles = (LinearLayout) findViewById(R.id.lin_tiles);
        mRecyclerView = (RecyclerView) findViewById(R.id.languageRecycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        setLanguageLabels();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (IOUtils.isNetworkAvailable(context)) {
            getLangugae(new JSONObject());
        }
    }

    private void setLanguageLabels() {
        device_language = IOUtils.getShrSelectLanguage();
        txt_title.setText(IOUtils.setLabels(context, "Home", device_language));
        lin_tiles.removeAllViews();
    }

    /**
     * Adds the tile of one module: its home page image, its label and a tap that starts screen.
     */
    private void addTile(String module_name, String label, final Class<?> screen) {
        View tile = getLayoutInflater().inflate(R.layout.home_tile, lin_tiles, false);
        ImageView img_tile = (ImageView) tile.findViewById(R.id.img_tile);
        TextView txt_tile = (TextView) tile.findViewById(R.id.txt_tile);
        Glide.with(context).load(IOUtils.setImage(context, module_name))
                .apply(new RequestOptions().error(R.drawable.default_img)).into(img_tile);
        txt_tile.setText(IOUtils.setLabels(context, label, device_language));
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomePageActivity.this, screen));
            }
        });
        lin_tiles.addView(tile);
    }

    private void getLangugae(JSONObject jsonObject) {
        WebApis.GetLanguagesApiCall(HomePageActivity.this, Constants.LANGUAGE_SELECT, jsonObject, Request.Method.GET, new WebApis.GetResponseListener() {
            @Override
            public void getResponse(Object response) {
                if (response != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(response.toString());
                        if (jsonObj.getInt("code") == 200) {
                            JSONArray langsArr = jsonObj.getJSONObject("response").getJSONArray("languages");
                            languageAdapter = new LanguageAdapter(HomePageActivity.this, langsArr);
                            languageAdapter.setGetClickedLangCode(new LanguageAdapter.GetClickedLangCode() {
                                @Override
                                public void getLangCode(String langCode) {
                                    setLanguageLabels();
                                }
                            });
                            mRecyclerView.setAdapter(languageAdapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
