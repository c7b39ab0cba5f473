/*
 * Loads, on each resume, the places of the category whose id arrives in the "seshoppingid" extra.
 * It stores them in the Application as the restaurant list and shows them in viewPagerAtm, handing
 * the "activityName" extra to CustomShopAdapter as is. placesWithBlanks is package-visible and
 * also serves the home page's shop tile.
 */
package com.pelronex.chromebookapp.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelronex.chromebookapp.Application;
import com.pelronex.chromebookapp.adapter.CustomShopAdapter;
import com.pelronex.chromebookapp.pojo.Places;
import com.pelronex.chromebookapp.pojo.RestrantListArrayList;
import com.pelronex.chromebookapp.util.IOUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The places of one "se og gjør" category (extra "seshoppingid"), three to a page; a card opens
 * the place.
 */
public class SeOgActivity extends PagedListActivity {

    @Override
    protected String title() {
        return "Se og gjør";
    }

    @Override
    protected void load(String tenant_id) {
        // A missing "seshoppingid" extra is joined into the query as the text null.
        request("https://siteadmin.cityportal.example/api/shops/get_places_by_category?tenant_id=" + tenant_id
                + "&category_id=" + getIntent().getStringExtra("seshoppingid")
                + "&language_code=" + IOUtils.getShrSelectLanguage(), new ListReply() {
            @Override
            public void onReply(JSONObject response) throws JSONException {
                // A false status leaves both the stored list and the pager as they were.
                if (response.getBoolean("status")) {
                    ArrayList<Places> arrPlaces = placesWithBlanks(response);
                    RestrantListArrayList restaurants = new RestrantListArrayList();
                    // Stored before the adapter is set, so the place screen opened from a card
                    // reads the same list, blanks included.
                    restaurants.setArrPlacesResturant(arrPlaces);
                    ((Application) getApplication()).setArrResturantList(restaurants);
                    viewPagerAtm.setAdapter(new CustomShopAdapter(context, arrPlaces, getIntent().getStringExtra("activityName")));
                }
            }
        });
    }

    /**
     * The places of a list reply with two blank entries (shop_id 0) after them: whole pages, and
     * the detail screens' bounds.
     */
    static ArrayList<Places> placesWithBlanks(JSONObject response) throws JSONException {
        // The "response" array is parsed as is; an empty array yields only the two blanks.
        ArrayList<Places> arrPlaces = new Gson().fromJson(response.getJSONArray("response").toString(),
                new TypeToken<ArrayList<Places>>() {
                }.getType());
        for (int blank = 0; blank < 2; blank++) {
            Places place = new Places("", "");
            place.setShop_name("");
            arrPlaces.add(place);
        }
        return arrPlaces;
    }
}
