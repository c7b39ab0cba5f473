/*
 * Loads the stored tenant's bathing places on each resume and shows them in viewPagerAtm through
 * WtaerQualityAdapter, which is also given the device's Android ID.
 */
package com.pelronex.chromebookapp.activity;

import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelronex.chromebookapp.adapter.WtaerQualityAdapter;
import com.pelronex.chromebookapp.pojo.WaterQuality;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The tenant's bathing places, three to a page; a card opens the place's water quality.
 */
public class WaterQualityListActivity extends PagedListActivity {

    @Override
    protected String title() {
        return "Water Quality";
    }

    @Override
    protected void load(String tenant_id) {
        // This list is fetched from a different host than the other lists, and no language code is
        // sent.
        request("https://admin.cityportal.example/api/smart_city/get_water_list?tenant_id=" + tenant_id, new ListReply() {
            @Override
            public void onReply(JSONObject response) throws JSONException {
                // The status is read as a string, so a JSON boolean true and the text "true" in
                // any letter case both pass; anything else leaves the pager as it was.
                if (response.getString("status").equalsIgnoreCase("true")) {
                    ArrayList<WaterQuality> arrWater = new Gson().fromJson(response.getJSONArray("response").toString(),
                            new TypeToken<ArrayList<WaterQuality>>() {
                            }.getType());
                    // two empty trailing entries for the pager, as the detail's bounds expect
                    for (int blank = 0; blank < 2; blank++) {
                        WaterQuality water = new WaterQuality();
                        // The blanks take ids 0 and 1 from the loop counter, with an empty name,
                        // coordinates and image.
                        water.set_id(blank);
                        water.setBadestrand("");
                        water.setLatitude("");
                        water.setLongitude("");
                        water.setImage("");
                        arrWater.add(water);
                    }
                    viewPagerAtm.setAdapter(new WtaerQualityAdapter(context, arrWater,
                            Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
                }
            }
        });
    }
}
