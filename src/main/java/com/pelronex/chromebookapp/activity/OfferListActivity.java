/*
 * Loads the stored tenant's offers, in the selected language, on each resume of the paged list
 * screen, and shows them in viewPagerAtm through CustomOfferAdapter, replacing any earlier
 * adapter.
 */
package com.pelronex.chromebookapp.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelronex.chromebookapp.adapter.CustomOfferAdapter;
import com.pelronex.chromebookapp.pojo.Offer;
import com.pelronex.chromebookapp.util.IOUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The tenant's offers, three to a page; a card opens the offer.
 */
public class OfferListActivity extends PagedListActivity {

    @Override
    protected String title() {
        return "Offers";
    }

    @Override
    protected void load(String tenant_id) {
        request("https://siteadmin.cityportal.example/api/offers/get_offer_list?tenant_id=" + tenant_id
                + "&language_code=" + IOUtils.getShrSelectLanguage(), new ListReply() {
            @Override
            public void onReply(JSONObject response) throws JSONException {
                // This reply is judged by its numeric code 200 rather than a status flag; any
                // other code leaves the pager as it was.
                if (response.getInt("code") == 200) {
                    ArrayList<Offer> arrOffer = new Gson().fromJson(response.getJSONArray("response").toString(),
                            new TypeToken<ArrayList<Offer>>() {
                            }.getType());
                    // two blank trailing entries (offer_id 0): whole pages, and the detail's bounds
                    for (int blank = 0; blank < 2; blank++) {
                        // The blank cards get an empty title and empty short texts, so they show
                        // no text.
                        Offer offer = new Offer();
                        offer.setTitle("");
                        offer.setShort_text1("");
                        offer.setShort_text2("");
                        offer.setShort_text3("");
                        arrOffer.add(offer);
                    }
                    viewPagerAtm.setAdapter(new CustomOfferAdapter(context, arrOffer));
                }
            }
        });
    }
}
