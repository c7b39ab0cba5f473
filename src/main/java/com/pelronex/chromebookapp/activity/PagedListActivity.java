package com.pelronex.chromebookapp.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelronex.chromebookapp.util.IOUtils;

import net.minby.itikSandefjordCityAwsBigScreen.R;

/**
 * A list screen of three cards to a page: Home, Back, a title, the arrows and a pager that the
 * subclass fills from the server on each resume, once a tenant is stored.
 */
public abstract class PagedListActivity extends ScreenActivity {

    protected IOUtils ioUtils;
    protected ViewPager viewPagerAtm;

    /** The label key of the screen's title. */
    protected abstract String title();

    /** Loads the list of the stored tenant into viewPagerAtm. */
    protected abstract void load(String tenant_id);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setHomeAndBack();
        ((TextView) findViewById(R.id.txt_title)).setText(IOUtils.setLabels(context, title(), IOUtils.getShrSelectLanguage()));
        viewPagerAtm = (ViewPager) findViewById(R.id.viewPagerAtm);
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
}
