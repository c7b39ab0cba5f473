/*
 * Pages a list of WaterQuality entries into a ViewPager, three per page, with each card showing a
 * title, an image and, when the entry has coordinates, a show-on-map control. instantiateItem
 * inflates one page and maps the page index to three consecutive list indices. It fills the cards,
 * hides unused ones, and wires listeners that either open WaterQualityDetailActivity with the
 * whole list or call LargeScreenLatLong. LargeScreenLatLong runs a GET keyed by the id given to
 * the constructor through the host activity's Volley queue, then opens WeblinkActivity on a Google
 * Maps URL built from the returned and stored coordinates. The ioUtils and mTracker fields are set
 * on every page build and read later by those listeners and by the request's header callback.
 */
package com.pelronex.chromebookapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelronex.chromebookapp.activity.MyBaseActivity;
import com.pelronex.chromebookapp.Application;
import com.pelronex.chromebookapp.activity.WaterQualityDetailActivity;
import com.pelronex.chromebookapp.activity.WeblinkActivity;
import com.pelronex.chromebookapp.dialog.SendMessCustomBottomSheetDialog;
import com.pelronex.chromebookapp.pojo.WaterQuality;
import com.pelronex.chromebookapp.util.Constants;
import com.pelronex.chromebookapp.util.IOUtils;
import com.pelronex.chromebookapp.util.JsonObjectRequestWithHeader;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PagerAdapter over a caller-owned list. The list is neither copied nor observed, so changing it
 * requires the caller to notify the adapter before getCount and the stored page indices agree
 * again.
 */
public class WtaerQualityAdapter extends PagerAdapter {


    /**
     * Used for inflation-related services, Glide, label lookup and startActivity.
     * LargeScreenLatLong also casts it to MyBaseActivity, so it must be one for the map controls
     * to work.
     */
    Context context;
    private final LayoutInflater mInflator;
    /**
     * Starts true and is cleared the first time page 0 is built. It changes no indices, because
     * page 0 always resolves to items 0, 1 and 2.
     */
    private boolean firstScroll;
    private final ArrayList<WaterQuality> PlacesArrayList;

    SendMessCustomBottomSheetDialog bottomSheetDialog;

    private IOUtils ioUtils;
    Tracker mTracker;
    private String device_language;

    private String android_id;
    private String Android_id;
    private boolean ischeck = true;

    private String shop_longitude, shop_lattitude;
    String specific_date_formatt1, specific_date_formatt2, specific_date_formatt3;

    /**
     * The id argument is stored in Android_id and appended to the location request URL. It is not
     * used anywhere else in the adapter.
     */
    public WtaerQualityAdapter(Context mContext, ArrayList<WaterQuality> PlacesArrayList, String Android_id) {
        this.context = mContext;
        this.PlacesArrayList = PlacesArrayList;
        this.mInflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        firstScroll = true;
        this.Android_id = Android_id;
    }

    // Each page shows three items
    @Override
    public int getCount() {
        // Integer division drops a remainder. Nine items give 3 pages, but eight give 2, so items
        // 6 and 7 get no page. An empty list gives 0 pages.
        return PlacesArrayList.size() / 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the inflated page view itself as its key object.
        return view == object;
    }

    /**
     * Builds a fresh page view each time the pager asks for one, with no view recycling. Page p
     * reads list items 3p to 3p+2, so the list must hold at least three items per counted page.
     * With getCount this always holds.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View itemView = mInflator.inflate(R.layout.adapter_event_viewpager, container, false);


        // Recreated on every page build. The last instance is the one the map listeners and
        // getHeaders in LargeScreenLatLong read the tenant and token from.
        ioUtils = new IOUtils(context);
        Application myApp = new Application();
        // Sends one screen-view hit per page built, not per screen shown, so paging back and forth
        // sends repeated hits.
        mTracker = myApp.getDefaultTracker();
        mTracker.setScreenName("Image~Water List");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Re-read on each build, so a language change takes effect on pages built afterwards.
        device_language = IOUtils.getShrSelectLanguage();
        TextView mTxtTitle1 = itemView.findViewById(R.id.txttitle1);
        TextView mTxtTitle2 = itemView.findViewById(R.id.txttitle2);
        TextView mTxtTitle3 = itemView.findViewById(R.id.txttitle3);


        TextView txtEventTime1 = itemView.findViewById(R.id.txt_event_time1);
        TextView txtEventTime2 = itemView.findViewById(R.id.txt_event_time2);
        TextView txtEventTime3 = itemView.findViewById(R.id.txt_event_time3);


        LinearLayout lin_sms1 = itemView.findViewById(R.id.lin_sms1);
        LinearLayout lin_sms2 = itemView.findViewById(R.id.lin_sms2);
        LinearLayout lin_sms3 = itemView.findViewById(R.id.lin_sms3);


        RelativeLayout relCardView1 = itemView.findViewById(R.id.card_view);
        RelativeLayout relCardView2 = itemView.findViewById(R.id.card_view1);
        RelativeLayout relCardView3 = itemView.findViewById(R.id.card_view2);

        TextView txtSMS1 = itemView.findViewById(R.id.txtSMS1);
        TextView txtSMS2 = itemView.findViewById(R.id.txtSMS2);
        TextView txtSMS3 = itemView.findViewById(R.id.txtSMS3);

        ImageView imgSMS1 = itemView.findViewById(R.id.imgSMS1);
        ImageView imgSMS2 = itemView.findViewById(R.id.imgSMS2);
        ImageView imgSMS3 = itemView.findViewById(R.id.imgSMS3);


        ImageView imgoffer1 = itemView.findViewById(R.id.imgoffer1);
        ImageView imgoffer2 = itemView.findViewById(R.id.imgoffer2);
        ImageView imgoffer3 = itemView.findViewById(R.id.imgoffer3);


        // All three map icons are set here, before the cards are filled. The coordinate checks
        // below decide whether their containers are shown.
        imgSMS1.setImageResource(R.drawable.show_in_map);
        imgSMS2.setImageResource(R.drawable.show_in_map);
        imgSMS3.setImageResource(R.drawable.show_in_map);


        final WaterQuality places1, places2, places3;
        // Page p shows items 3p, 3p+1 and 3p+2. For example, page 2 shows items 6, 7 and 8. The
        // first branch picks the same three items for page 0 and also clears firstScroll.
        if ((position == 0 && firstScroll)) {
            places1 = PlacesArrayList.get(0);
            places2 = PlacesArrayList.get(0 + 1);
            places3 = PlacesArrayList.get(0 + 2);
            firstScroll = false;
        } else {
            places1 = PlacesArrayList.get(position * 3);
            places2 = PlacesArrayList.get(position * 3 + 1);
            places3 = PlacesArrayList.get(position * 3 + 2);
        }
        // Each label is looked up through IOUtils using the language read above.
        txtSMS1.setText(IOUtils.setLabels(context, "SHOW ON MAP", device_language));
        txtSMS2.setText(IOUtils.setLabels(context, "SHOW ON MAP", device_language));
        txtSMS3.setText(IOUtils.setLabels(context, "SHOW ON MAP", device_language));


        // An _id of 0 marks an empty slot. If the second item is empty, the third is treated as
        // empty too, so cards 2 and 3 are hidden together without checking the third item's id.
        if (places2.get_id() == 0) {


            // INVISIBLE keeps the cards' layout space, so the first card stays in its slot instead
            // of re-centring.
            relCardView2.setVisibility(View.INVISIBLE);
            relCardView3.setVisibility(View.INVISIBLE);


            // Hidden cards are still given titles and images, so the entries in empty slots must
            // return usable values from these getters.
            mTxtTitle1.setText(places1.getBadestrand());
            mTxtTitle2.setText(places2.getBadestrand());
            mTxtTitle3.setText(places3.getBadestrand());

            // Each card shows default_img while its image loads and if loading fails.
            Glide.with(context).load(places1.getImage())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img))
                    .into(imgoffer1);
            Glide.with(context).load(places2.getImage())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img))
                    .into(imgoffer2);
            Glide.with(context).load(places3.getImage())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img))
                    .into(imgoffer3);


            // The map control is hidden only when a coordinate is exactly the string "0". A value
            // like "0.0" keeps it visible, and a null coordinate throws here.
            if (places1.getLatitude().equalsIgnoreCase("0") || places1.getLongitude().equalsIgnoreCase("0")) {
                lin_sms1.setVisibility(View.GONE);
            } else {
                lin_sms1.setVisibility(View.VISIBLE);
            }
            if (places2.getLatitude().equalsIgnoreCase("0") || places2.getLongitude().equalsIgnoreCase("0")) {
                lin_sms2.setVisibility(View.GONE);
            } else {
                lin_sms2.setVisibility(View.VISIBLE);
            }
            if (places3.getLatitude().equalsIgnoreCase("0") || places3.getLongitude().equalsIgnoreCase("0")) {
                lin_sms3.setVisibility(View.GONE);
            } else {
                lin_sms3.setVisibility(View.VISIBLE);
            }


        } else if (places3.get_id() == 0) {


            // Only the third card is hidden here. This branch runs when the second item is real
            // and the third has id 0.
            relCardView3.setVisibility(View.INVISIBLE);
            mTxtTitle1.setText(places1.getBadestrand());
            mTxtTitle2.setText(places2.getBadestrand());
            mTxtTitle3.setText(places3.getBadestrand());

            Glide.with(context).load(places1.getImage())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img))
                    .into(imgoffer1);
            Glide.with(context).load(places2.getImage())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img))
                    .into(imgoffer2);
            Glide.with(context).load(places3.getImage())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img))
                    .into(imgoffer3);


            if (places1.getLatitude().equalsIgnoreCase("0") || places1.getLongitude().equalsIgnoreCase("0")) {
                lin_sms1.setVisibility(View.GONE);
            } else {
                lin_sms1.setVisibility(View.VISIBLE);
            }
            if (places2.getLatitude().equalsIgnoreCase("0") || places2.getLongitude().equalsIgnoreCase("0")) {
                lin_sms2.setVisibility(View.GONE);
            } else {
                lin_sms2.setVisibility(View.VISIBLE);
            }
            if (places3.getLatitude().equalsIgnoreCase("0") || places3.getLongitude().equalsIgnoreCase("0")) {
                lin_sms3.setVisibility(View.GONE);
            } else {
                lin_sms3.setVisibility(View.VISIBLE);
            }


        } else {

            // Full page: all three cards are shown and filled the same way as in the partial
            // cases.
            mTxtTitle1.setText(places1.getBadestrand());
            mTxtTitle2.setText(places2.getBadestrand());
            mTxtTitle3.setText(places3.getBadestrand());


            Glide.with(context).load(places1.getImage())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img))
                    .into(imgoffer1);
            Glide.with(context).load(places2.getImage())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img))
                    .into(imgoffer2);
            Glide.with(context).load(places3.getImage())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img))
                    .into(imgoffer3);


            if (places1.getLatitude().equalsIgnoreCase("0") || places1.getLongitude().equalsIgnoreCase("0")) {
                lin_sms1.setVisibility(View.GONE);
            } else {
                lin_sms1.setVisibility(View.VISIBLE);
            }
            if (places2.getLatitude().equalsIgnoreCase("0") || places2.getLongitude().equalsIgnoreCase("0")) {
                lin_sms2.setVisibility(View.GONE);
            } else {
                lin_sms2.setVisibility(View.VISIBLE);
            }
            if (places3.getLatitude().equalsIgnoreCase("0") || places3.getLongitude().equalsIgnoreCase("0")) {
                lin_sms3.setVisibility(View.GONE);
            } else {
                lin_sms3.setVisibility(View.VISIBLE);
            }

            // Only full pages clear the cards' gravity. Pages with hidden cards keep the gravity
            // set by the layout.
            relCardView1.setGravity(Gravity.NO_GRAVITY);
            relCardView2.setGravity(Gravity.NO_GRAVITY);
            relCardView3.setGravity(Gravity.NO_GRAVITY);
        }





        if (position == 0 && firstScroll) {

            itemView.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Water Detail")
                            .setAction("Click").build());

                    Intent intent = new Intent(context, WaterQualityDetailActivity.class);
                    intent.putExtra("waterdata", PlacesArrayList.get(position).get_id());
                    intent.putExtra("waterdataposition", position);
                    intent.putExtra("Arraylist", PlacesArrayList);
                    context.startActivity(intent);
                }
            });
            itemView.findViewById(R.id.card_view1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Water Detail")
                            .setAction("Click").build());
                    Intent intent = new Intent(context, WaterQualityDetailActivity.class);
                    intent.putExtra("waterdata", PlacesArrayList.get(position + 1).get_id());
                    intent.putExtra("waterdataposition", position + 1);
                    intent.putExtra("Arraylist", PlacesArrayList);
                    context.startActivity(intent);
                }
            });
            itemView.findViewById(R.id.card_view2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Water Detail")
                            .setAction("Click").build());
                    Intent intent = new Intent(context, WaterQualityDetailActivity.class);
                    intent.putExtra("waterdata", PlacesArrayList.get(position + 2).get_id());
                    intent.putExtra("waterdataposition", position + 2);
                    intent.putExtra("Arraylist", PlacesArrayList);
                    context.startActivity(intent);
                }
            });


            itemView.findViewById(R.id.txtSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ioUtils.getTenant() != null
                            && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())
                            && ioUtils.getTenant().getTenant_id() != null)
                        LargeScreenLatLong(new JSONObject(), position);
                }
            });
            itemView.findViewById(R.id.txtSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (ioUtils.getTenant() != null
                            && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())
                            && ioUtils.getTenant().getTenant_id() != null)
                        LargeScreenLatLong(new JSONObject(), position + 1);
                }
            });
            itemView.findViewById(R.id.txtSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (ioUtils.getTenant() != null
                            && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())
                            && ioUtils.getTenant().getTenant_id() != null)
                        LargeScreenLatLong(new JSONObject(), position + 2);
                }
            });

            itemView.findViewById(R.id.imgSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ioUtils.getTenant() != null
                            && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())
                            && ioUtils.getTenant().getTenant_id() != null)
                        LargeScreenLatLong(new JSONObject(), position);
                }
            });
            itemView.findViewById(R.id.imgSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (ioUtils.getTenant() != null
                            && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())
                            && ioUtils.getTenant().getTenant_id() != null)
                        LargeScreenLatLong(new JSONObject(), position + 1);
                }
            });
            itemView.findViewById(R.id.imgSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (ioUtils.getTenant() != null
                            && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())
                            && ioUtils.getTenant().getTenant_id() != null)
                        LargeScreenLatLong(new JSONObject(), position + 2);
                }
            });


            firstScroll = false;
        } else {


            // Each card opens the detail screen with the clicked item's id, its flat list index
            // and the whole list. On page 1, the third card sends index 1*3+2 = 5.
            itemView.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Water Detail")
                            .setAction("Click").build());
                    Intent intent = new Intent(context, WaterQualityDetailActivity.class);

                    intent.putExtra("waterdata", PlacesArrayList.get(position * 3).get_id());
                    intent.putExtra("waterdataposition", position * 3);
                    intent.putExtra("Arraylist", PlacesArrayList);
                    context.startActivity(intent);

                }
            });
            itemView.findViewById(R.id.card_view1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Water Detail")
                            .setAction("Click").build());
                    Intent intent = new Intent(context, WaterQualityDetailActivity.class);
                    intent.putExtra("waterdata", PlacesArrayList.get(position * 3 + 1).get_id());
                    intent.putExtra("waterdataposition", position * 3 + 1);
                    intent.putExtra("Arraylist", PlacesArrayList);
                    context.startActivity(intent);
                }
            });
            itemView.findViewById(R.id.card_view2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Water Detail")
                            .setAction("Click").build());
                    Intent intent = new Intent(context, WaterQualityDetailActivity.class);

                    intent.putExtra("waterdata", PlacesArrayList.get(position * 3 + 2).get_id());
                    intent.putExtra("waterdataposition", position * 3 + 2);
                    intent.putExtra("Arraylist", PlacesArrayList);
                    context.startActivity(intent);
                }
            });

            // The map label and icon of a card trigger the same lookup. They run only when a
            // tenant with a non-empty id is stored, and pass the item's flat list index.
            itemView.findViewById(R.id.txtSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ioUtils.getTenant() != null
                            && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())
                            && ioUtils.getTenant().getTenant_id() != null)
                        LargeScreenLatLong(new JSONObject(), position * 3);
                }
            });
            itemView.findViewById(R.id.txtSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (ioUtils.getTenant() != null
                            && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())
                            && ioUtils.getTenant().getTenant_id() != null)
                        LargeScreenLatLong(new JSONObject(), position * 3 + 1);
                }
            });
            itemView.findViewById(R.id.txtSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (ioUtils.getTenant() != null
                            && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())
                            && ioUtils.getTenant().getTenant_id() != null)
                        LargeScreenLatLong(new JSONObject(), position * 3 + 2);
                }
            });

            // Same condition and index as the matching label above, so clicking either the icon or
            // the text behaves the same.
            itemView.findViewById(R.id.imgSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ioUtils.getTenant() != null
                            && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())
                            && ioUtils.getTenant().getTenant_id() != null)
                        LargeScreenLatLong(new JSONObject(), position * 3);
                }
            });
            itemView.findViewById(R.id.imgSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ioUtils.getTenant() != null
                            && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())
                            && ioUtils.getTenant().getTenant_id() != null)
                        LargeScreenLatLong(new JSONObject(), position * 3 + 1);
                }
            });
            itemView.findViewById(R.id.imgSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ioUtils.getTenant() != null
                            && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())
                            && ioUtils.getTenant().getTenant_id() != null)
                        LargeScreenLatLong(new JSONObject(), position * 3 + 2);
                }
            });

        }


        // The pager needs the view attached to the container and returned as the key for this
        // position, and isViewFromObject compares against that key.
        container.addView(itemView);
        return itemView;
    }


    /**
     * Casts the key to LinearLayout, so the root of adapter_event_viewpager must be a
     * LinearLayout, or removal throws ClassCastException.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }


    /**
     * position is a flat list index, not a page index. jsonObject is passed as the request body of
     * a GET. The outcome is a new WeblinkActivity on success, and only a log entry on a network
     * error or bad JSON.
     */
    public void LargeScreenLatLong(final JSONObject jsonObject, final int position) {
        // The URL is the fixed endpoint followed directly by the constructor's id, with no
        // separator added here.
        JsonObjectRequestWithHeader objectRequest = new JsonObjectRequestWithHeader(Request.Method.GET, Constants.LARGE_SCREEN_LOCATION + Android_id, jsonObject
                , new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                Log.e("Response", Constants.LARGE_SCREEN_LOCATION + Android_id);
                Log.e("Response", response.toString());

                // Both branches below read the target coordinates from the list at click time, so
                // the list must still contain this index when the response arrives.
                if (response != null) {

                    try {
                        // Reparsed from toString so the listener's untyped response can be read as
                        // JSON.
                        JSONObject jsonObject = new JSONObject(response.toString());

                        // Both keys must exist under "response". A missing key throws
                        // JSONException, which is caught below, so nothing opens.
                        String Latitude = jsonObject.getJSONObject("response").getString("lattitude");
                        String Longitude = jsonObject.getJSONObject("response").getString("longitude");


                        // If both returned coordinates are non-empty, the URL asks for directions.
                        // Otherwise it falls back to a single pin at the item.
                        if (!TextUtils.isEmpty(Latitude) && !TextUtils.isEmpty(Longitude)) {
                            // saddr is the returned location and daddr is the item. For example, a
                            // returned 59.1,10.2 and an item at 59.0,10.3 give
                            // saddr=59.1,10.2&daddr=59.0,10.3, and dirflg=d asks for driving
                            // directions.
                            String url = "http://maps.google.com/maps?saddr=" + Latitude + "," + Longitude + "&daddr=" + PlacesArrayList.get(position).getLatitude() + "," + PlacesArrayList.get(position).getLongitude() + "&dirflg=d";
                            Intent intent = new Intent(context, WeblinkActivity.class);
                            intent.putExtra("weburl", url);

                            context.startActivity(intent);


                        } else {
                            // Pin-only URL built from the item's own coordinates. It is used when
                            // the returned location is blank.
                            String url = "http://maps.google.com/maps?q=" + PlacesArrayList.get(position).getLatitude() + "," + PlacesArrayList.get(position).getLongitude();

                            Intent intent = new Intent(context, WeblinkActivity.class);
                            intent.putExtra("weburl", url);

                            context.startActivity(intent);
                        }


                    } catch (JSONException e2) {
                        // Parse failures are only printed, so the user gets no visible response to
                        // the click.
                        e2.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network and HTTP errors are only logged, and no screen is opened.
                if (error != null) {

                    try {
                        Log.e("Response", "Error: " + error.toString());


                    } catch (NullPointerException nl) {
                        nl.printStackTrace();
                    }

                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // The Authorization header carries the token from ioUtils as is, with no scheme
                // prefix added here.
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", ioUtils.getToken());
                return params;
            }
        };

        // 80000 ms timeout with 0 retries and the default backoff multiplier, so the request is
        // tried once and may wait up to 80 seconds.
        int socketTimeout = 80000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        // Must be set before the request is added to the queue.
        objectRequest.setRetryPolicy(policy);
        // Each map click puts its request on the screen's queue.
        RequestQueue queue = ((MyBaseActivity) context).getScreenQueue();
        queue.add(objectRequest);
    }
}
