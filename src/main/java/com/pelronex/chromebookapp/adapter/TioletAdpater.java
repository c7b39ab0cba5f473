/*
 * Shows a list of places as swipeable pages of three cards each, where page p binds list entries
 * 3p, 3p+1 and 3p+2 to a title, an address line, an image and a map link. instantiateItem inflates
 * a page, fills it from the shared list and wires its clicks. A card opens TioletDetailActivity
 * with the entry's id, its list index and the whole list. A map label or icon calls
 * LargeScreenLatLong, but only when a tenant with a non-empty id is stored. That method asks the
 * server for this screen's own location by device id, then opens WeblinkActivity on a Google Maps
 * URL that either gives directions from the screen to the place or just pins the place. The
 * IOUtils instance made during page creation is shared by the click handlers and the request's
 * header code, so a page must be built before any map request can run.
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
import com.pelronex.chromebookapp.activity.TioletDetailActivity;
import com.pelronex.chromebookapp.activity.WeblinkActivity;
import com.pelronex.chromebookapp.dialog.SendMessCustomBottomSheetDialog;
import com.pelronex.chromebookapp.pojo.TioletPojo;
import com.pelronex.chromebookapp.util.Constants;
import com.pelronex.chromebookapp.util.IOUtils;
import com.pelronex.chromebookapp.util.JsonObjectRequestWithHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the support-library PagerAdapter, so the pager drives it through getCount,
 * instantiateItem, isViewFromObject and destroyItem; each page view is inflated fresh rather than
 * recycled.
 */
public class TioletAdpater extends PagerAdapter {

    private boolean ischeck = true;
    SendMessCustomBottomSheetDialog bottomSheetDialog;
    Context context;
    /**
     * The backing list is shared by all pages and click handlers. Entries are read by absolute
     * index, and the whole list is handed to the detail screen on a card click.
     */
    private final ArrayList<TioletPojo> PlacesArrayList;
    private final LayoutInflater mInflator;
    /**
     * Starts true in the constructor and is cleared the first time page 0 is built in
     * instantiateItem.
     */
    private boolean firstScroll;
    String specific_date_formatt1, specific_date_formatt2, specific_date_formatt3;

    private String shop_lattitude, shop_longitude, android_id, device_language;
    /**
     * Replaced on every instantiateItem call, and read later by the click handlers and by
     * getHeaders; it stays null until the first page has been built.
     */
    private IOUtils ioUtils;
    /**
     * Device id appended to LARGE_SCREEN_LOCATION to form the URL of the location request.
     */
    private String Android_id;

    /**
     * Keeps the given list itself rather than a copy, so getCount always reads its current size;
     * the inflater comes from the context's layout inflater service.
     */
    public TioletAdpater(Context context, ArrayList<TioletPojo> PlacesArrayList, String Android_id) {
        this.context = context;
        this.PlacesArrayList = PlacesArrayList;
        mInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        firstScroll = true;
        this.Android_id = Android_id;
    }

    @Override
    public int getCount() {
        // Integer division drops any remainder. For example, 9 entries give 3 pages, while 7
        // entries give 2 pages covering indices 0 to 5, so every page can read three consecutive
        // entries without going past the end.
        return (PlacesArrayList.size() / 3);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the page key, so an identity
        // comparison is enough here.
        return view == object;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        View itemView = null;
        // Inflated with attachToRoot false, so the container gets the view only through the
        // explicit addView call at the end of this method.
        itemView = mInflator.inflate(R.layout.adapter_event_viewpager, container, false);
        // The new IOUtils goes into the shared field, where the click handlers and getHeaders read
        // it later; the display language is then read through the static getter.
        ioUtils = new IOUtils(context);
        device_language = IOUtils.getShrSelectLanguage();

        TextView mTxtTitle1;
        TextView mTxtTitle2;
        TextView mTxtTitle3;


        TextView txt_event_time1;
        TextView txt_event_time2;
        TextView txt_event_time3;

        RelativeLayout relCardView1;
        RelativeLayout relCardView2;
        RelativeLayout relCardView3;

        LinearLayout lin_sms1;
        LinearLayout lin_sms2;
        LinearLayout lin_sms3;


        TextView txtSMS1;
        TextView txtSMS2;
        TextView txtSMS3;

        ImageView imgSMS1;
        ImageView imgSMS2;
        ImageView imgSMS3;


        ImageView imgoffer1;
        ImageView imgoffer2;
        ImageView imgoffer3;

        TioletPojo places1;
        TioletPojo places2;
        TioletPojo places3;

        mTxtTitle1 = (TextView) itemView.findViewById(R.id.txttitle1);
        mTxtTitle2 = (TextView) itemView.findViewById(R.id.txttitle2);
        mTxtTitle3 = (TextView) itemView.findViewById(R.id.txttitle3);

        txt_event_time1 = (TextView) itemView.findViewById(R.id.txt_event_time1);
        txt_event_time2 = (TextView) itemView.findViewById(R.id.txt_event_time2);
        txt_event_time3 = (TextView) itemView.findViewById(R.id.txt_event_time3);

        relCardView1 = (RelativeLayout) itemView.findViewById(R.id.card_view);
        relCardView2 = (RelativeLayout) itemView.findViewById(R.id.card_view1);
        relCardView3 = (RelativeLayout) itemView.findViewById(R.id.card_view2);

        lin_sms1 = (LinearLayout) itemView.findViewById(R.id.lin_sms1);
        lin_sms2 = (LinearLayout) itemView.findViewById(R.id.lin_sms2);
        lin_sms3 = (LinearLayout) itemView.findViewById(R.id.lin_sms3);

        txtSMS1 = (TextView) itemView.findViewById(R.id.txtSMS1);
        txtSMS2 = (TextView) itemView.findViewById(R.id.txtSMS2);
        txtSMS3 = (TextView) itemView.findViewById(R.id.txtSMS3);

        imgSMS1 = (ImageView) itemView.findViewById(R.id.imgSMS1);
        imgSMS2 = (ImageView) itemView.findViewById(R.id.imgSMS2);
        imgSMS3 = (ImageView) itemView.findViewById(R.id.imgSMS3);

        imgoffer1 = (ImageView) itemView.findViewById(R.id.imgoffer1);
        imgoffer2 = (ImageView) itemView.findViewById(R.id.imgoffer2);
        imgoffer3 = (ImageView) itemView.findViewById(R.id.imgoffer3);

        // All three map icons get the same drawable up front; whether each row is shown is decided
        // per entry below.
        imgSMS1.setImageResource(R.drawable.show_in_map);
        imgSMS2.setImageResource(R.drawable.show_in_map);
        imgSMS3.setImageResource(R.drawable.show_in_map);

        // For page 0 both branches pick indices 0, 1 and 2, since 0 times 3 is 0; this branch also
        // clears firstScroll.
        if (position == 0 && firstScroll) {
            places1 = PlacesArrayList.get(0);
            places2 = PlacesArrayList.get(1);
            places3 = PlacesArrayList.get(2);

            firstScroll = false;
        } else {
            // Page p reads entries 3p to 3p+2. For example, page 2 reads indices 6, 7 and 8, which
            // getCount keeps inside the list.
            places1 = PlacesArrayList.get(position * 3);
            places2 = PlacesArrayList.get((position * 3) + 1);
            places3 = PlacesArrayList.get((position * 3) + 2);
        }

//      Set Label
        txtSMS1.setText(IOUtils.setLabels(context, "SHOW ON MAP", device_language));
        // Each row label comes from IOUtils.setLabels, given the English text and the language
        // read above.
        txtSMS2.setText(IOUtils.setLabels(context, "SHOW ON MAP", device_language));
        txtSMS3.setText(IOUtils.setLabels(context, "SHOW ON MAP", device_language));

        // An id of 0 in the second entry hides cards two and three. They are made INVISIBLE rather
        // than GONE, so the first card keeps its place in the layout. The hidden cards are still
        // filled below, so all three entries must exist in the list.
        if (places2.get_id() == 0) {
            relCardView2.setVisibility(View.INVISIBLE);
            relCardView3.setVisibility(View.INVISIBLE);

            // A map row is hidden when either coordinate string equals "0" exactly. The compare
            // ignores case, but a value such as "0.0" does not match and leaves the row visible.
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

            // Glide shows default_img while the image loads, and again if the load fails.
            Glide.with(context).load(places1.getImage()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(imgoffer1);
            Glide.with(context).load(places2.getImage()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(imgoffer2);
            Glide.with(context).load(places3.getImage()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(imgoffer3);
            mTxtTitle1.setText(places1.getPlassering());
            mTxtTitle2.setText(places2.getPlassering());
            mTxtTitle3.setText(places3.getPlassering());

            txt_event_time1.setText(places1.getAdresse());
            txt_event_time2.setText(places2.getAdresse());
            txt_event_time3.setText(places3.getAdresse());

        } else if (places3.get_id() == 0) {
            relCardView3.setVisibility(View.INVISIBLE);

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

            Glide.with(context).load(places1.getImage()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(imgoffer1);
            Glide.with(context).load(places2.getImage()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(imgoffer2);
            Glide.with(context).load(places3.getImage()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(imgoffer3);

            mTxtTitle1.setText(places1.getPlassering());
            mTxtTitle2.setText(places2.getPlassering());
            mTxtTitle3.setText(places3.getPlassering());

            txt_event_time1.setText(places1.getAdresse());
            txt_event_time2.setText(places2.getAdresse());
            txt_event_time3.setText(places3.getAdresse());

        } else {
            mTxtTitle1.setText(places1.getPlassering());
            mTxtTitle2.setText(places2.getPlassering());
            mTxtTitle3.setText(places3.getPlassering());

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

            Glide.with(context).load(places1.getImage()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(imgoffer1);
            Glide.with(context).load(places2.getImage()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(imgoffer2);
            Glide.with(context).load(places3.getImage()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(imgoffer3);

            relCardView1.setGravity(Gravity.NO_GRAVITY);
            relCardView2.setGravity(Gravity.NO_GRAVITY);
            relCardView3.setGravity(Gravity.NO_GRAVITY);
            txt_event_time1.setText(places1.getAdresse());
            txt_event_time2.setText(places2.getAdresse());
            txt_event_time3.setText(places3.getAdresse());

        }

        if (position == 0 && firstScroll) {

            itemView.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(context, TioletDetailActivity.class);
                    mIntent.putExtra("tioletdata", PlacesArrayList.get(position).get_id());
                    mIntent.putExtra("tioletposition", position);
                    mIntent.putExtra("Arraylist", PlacesArrayList);
                    context.startActivity(mIntent);
                }
            });
            itemView.findViewById(R.id.card_view1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(context, TioletDetailActivity.class);
                    mIntent.putExtra("tioletdata", PlacesArrayList.get(position + 1).get_id());
                    mIntent.putExtra("tioletposition", position + 1);
                    mIntent.putExtra("Arraylist", PlacesArrayList);
                    context.startActivity(mIntent);
                }
            });
            itemView.findViewById(R.id.card_view2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(context, TioletDetailActivity.class);
                    mIntent.putExtra("tioletdata", PlacesArrayList.get(position + 2).get_id());
                    mIntent.putExtra("tioletposition", position + 2);
                    mIntent.putExtra("Arraylist", PlacesArrayList);
                    context.startActivity(mIntent);
                }
            });
            itemView.findViewById(R.id.txtSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ioUtils.getTenant() != null) {
                        if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                            if (ioUtils.getTenant().getTenant_id() != null) {
                                LargeScreenLatLong(new JSONObject(), position);
                            }
                        }
                    }
                }
            });
            itemView.findViewById(R.id.txtSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ioUtils.getTenant() != null) {
                        if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                            if (ioUtils.getTenant().getTenant_id() != null) {
                                LargeScreenLatLong(new JSONObject(), position);
                            }
                        }
                    }
                }
            });
            itemView.findViewById(R.id.txtSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ioUtils.getTenant() != null) {
                        if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                            if (ioUtils.getTenant().getTenant_id() != null) {
                                LargeScreenLatLong(new JSONObject(), position);
                            }
                        }
                    }
                }
            });
            itemView.findViewById(R.id.imgSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ioUtils.getTenant() != null) {
                        if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                            if (ioUtils.getTenant().getTenant_id() != null) {
                                LargeScreenLatLong(new JSONObject(), position);
                            }
                        }
                    }
                }
            });
            itemView.findViewById(R.id.imgSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ioUtils.getTenant() != null) {
                        if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                            if (ioUtils.getTenant().getTenant_id() != null) {
                                LargeScreenLatLong(new JSONObject(), position);
                            }
                        }
                    }
                }
            });
            itemView.findViewById(R.id.imgSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ioUtils.getTenant() != null) {
                        if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                            if (ioUtils.getTenant().getTenant_id() != null) {
                                LargeScreenLatLong(new JSONObject(), position);
                            }
                        }
                    }
                }
            });

            firstScroll = false;
        } else {

            // Each card opens the detail screen with the entry's id, its absolute list index (3p,
            // 3p+1 or 3p+2) and the full list. The index always matches the slot the card was
            // filled from, so page 1's second card sends index 4.
            itemView.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(context, TioletDetailActivity.class);
                    mIntent.putExtra("tioletdata", PlacesArrayList.get(position * 3).get_id());
                    mIntent.putExtra("tioletposition", position * 3);
                    mIntent.putExtra("Arraylist", PlacesArrayList);
                    context.startActivity(mIntent);
                }
            });
            itemView.findViewById(R.id.card_view1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(context, TioletDetailActivity.class);
                    mIntent.putExtra("tioletdata", PlacesArrayList.get((position * 3) + 1).get_id());
                    mIntent.putExtra("tioletposition", (position * 3) + 1);
                    mIntent.putExtra("Arraylist", PlacesArrayList);
                    context.startActivity(mIntent);
                }
            });
            itemView.findViewById(R.id.card_view2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(context, TioletDetailActivity.class);
                    mIntent.putExtra("tioletdata", PlacesArrayList.get((position * 3) + 2).get_id());
                    mIntent.putExtra("tioletposition", (position * 3) + 2);
                    mIntent.putExtra("Arraylist", PlacesArrayList);
                    context.startActivity(mIntent);
                }
            });

            // Each map label passes the same absolute index as the card it sits on. The request is
            // made only when IOUtils returns a tenant whose id is neither null nor empty;
            // otherwise the tap does nothing.
            itemView.findViewById(R.id.txtSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ioUtils.getTenant() != null) {
                        if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                            if (ioUtils.getTenant().getTenant_id() != null) {
                                LargeScreenLatLong(new JSONObject(), position * 3);
                            }
                        }
                    }
                }
            });
            itemView.findViewById(R.id.txtSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ioUtils.getTenant() != null) {
                        if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                            if (ioUtils.getTenant().getTenant_id() != null) {
                                LargeScreenLatLong(new JSONObject(), (position * 3) + 1);
                            }
                        }
                    }
                }
            });
            itemView.findViewById(R.id.txtSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ioUtils.getTenant() != null) {
                        if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                            if (ioUtils.getTenant().getTenant_id() != null) {
                                LargeScreenLatLong(new JSONObject(), (position * 3) + 2);
                            }
                        }
                    }
                }
            });
            // The icons repeat the label handlers with the same indices, so tapping either part of
            // a row sends the same request.
            itemView.findViewById(R.id.imgSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ioUtils.getTenant() != null) {
                        if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                            if (ioUtils.getTenant().getTenant_id() != null) {
                                LargeScreenLatLong(new JSONObject(), position * 3);
                            }
                        }
                    }
                }
            });
            itemView.findViewById(R.id.imgSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ioUtils.getTenant() != null) {
                        if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                            if (ioUtils.getTenant().getTenant_id() != null) {
                                LargeScreenLatLong(new JSONObject(), (position * 3) + 1);
                            }
                        }
                    }
                }
            });
            itemView.findViewById(R.id.imgSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ioUtils.getTenant() != null) {
                        if (!TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                            if (ioUtils.getTenant().getTenant_id() != null) {
                                LargeScreenLatLong(new JSONObject(), (position * 3) + 2);
                            }
                        }
                    }
                }
            });

        }

        // The pager expects instantiateItem to attach the page itself, because inflation above did
        // not attach it.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view returned by instantiateItem. The cast assumes the inflated layout's
        // root is a LinearLayout; any other root type would throw ClassCastException here.
        container.removeView((LinearLayout) object);
    }

    /**
     * Fetches this screen's own coordinates and then opens a maps URL for the entry at the given
     * absolute list index. The passed JSONObject is given to the GET request as its body, and
     * every caller here passes a new empty object. No page opens if the request fails or the reply
     * lacks the expected keys.
     */
    public void LargeScreenLatLong(final JSONObject jsonObject, final int position) {

        // The URL is LARGE_SCREEN_LOCATION followed by the device id stored at construction; the
        // anonymous subclass below adds the auth header.
        JsonObjectRequestWithHeader objectRequest = new JsonObjectRequestWithHeader(Request.Method.GET, Constants.LARGE_SCREEN_LOCATION + Android_id, jsonObject, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Log.e("Response", Constants.LARGE_SCREEN_LOCATION + Android_id);
                Log.e("Response", response.toString());
                if (response != null) {
                    try {
                        // The reply is parsed again from its string form; the coordinates sit
                        // inside its "response" object.
                        JSONObject jsonObject = new JSONObject(response.toString());

                        // getString throws JSONException when the "response" object or either key
                        // is missing. That exception is caught below, so no maps page opens in
                        // that case.
                        String Latitude = jsonObject.getJSONObject("response").getString("lattitude");
                        String Longitude = jsonObject.getJSONObject("response").getString("longitude");

                        // With both screen coordinates present, the URL asks for directions from
                        // the screen to the place. For example, a screen at 59.1,10.2 and a place
                        // at 59.2,10.3 give saddr=59.1,10.2&daddr=59.2,10.3&dirflg=d.
                        if (!TextUtils.isEmpty(Latitude) && !TextUtils.isEmpty(Longitude)) {
                            String address = "http://maps.google.com/maps?saddr=" + Latitude + ","
                                    + Longitude + "&daddr="
                                    + PlacesArrayList.get(position).getLatitude() + ","
                                    + PlacesArrayList.get(position).getLongitude() + "&dirflg=d";
                            // The URL goes to WeblinkActivity under the "weburl" extra rather than
                            // being launched as a view intent.
                            Intent intent = new Intent(context, WeblinkActivity.class);
                            intent.putExtra("weburl", address);
                            context.startActivity(intent);
                        } else {
                            // If either screen coordinate is empty, the URL only pins the place,
                            // e.g. q=59.2,10.3 for the same place.
                            String address = "http://maps.google.com/maps?q="
                                    + PlacesArrayList.get(position).getLatitude() + ","
                                    + PlacesArrayList.get(position).getLongitude();
                            Intent intent = new Intent(context, WeblinkActivity.class);
                            intent.putExtra("weburl", address);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, so the user gets no feedback and no maps page opens.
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
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Authorization", ioUtils.getToken());

                return params;
            }
        };
        // A timeout of 80000 ms with 0 retries means one attempt, which may wait up to 80 seconds
        // before the error listener runs; the backoff multiplier has no effect without retries.
        int socketTimeout = 80000;// 80 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        objectRequest.setRetryPolicy(policy);

        // The request goes on the screen's queue.
        RequestQueue queue = ((MyBaseActivity) context).getScreenQueue();
        // The context must be a MyBaseActivity for the cast above to succeed; Volley then runs the
        // request on the queue that activity supplies and calls the listeners back.
        queue.add(objectRequest);
    }
}
