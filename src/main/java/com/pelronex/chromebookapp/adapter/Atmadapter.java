/*
 * Shows a list of bank records in a ViewPager, three per page, each as a card with the bank name,
 * address and an image loaded by Glide. Tapping a card opens AtmDetailActivity with that record's
 * id, its list index and the whole list. Tapping a map button runs only when a tenant with a
 * non-empty id is stored. It then sends a GET for this device's screen location and opens a maps
 * URL in WeblinkActivity. The list, the device id and the ioUtils field are shared between page
 * building, the click listeners and the request callbacks.
 */
package com.pelronex.chromebookapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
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
import com.pelronex.chromebookapp.activity.AtmDetailActivity;
import com.pelronex.chromebookapp.activity.WeblinkActivity;
import com.pelronex.chromebookapp.dialog.SendMessCustomBottomSheetDialog;
import com.pelronex.chromebookapp.pojo.BankRecord;
import com.pelronex.chromebookapp.util.Constants;
import com.pelronex.chromebookapp.util.IOUtils;
import com.pelronex.chromebookapp.util.JsonObjectRequestWithHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Atmadapter extends PagerAdapter {

    /**
     * Used for inflating, Glide loads, starting activities and, through a cast to MyBaseActivity,
     * for getting the request queue.
     */
    Context context;
    private final LayoutInflater mInflator;
    /**
     * The caller's list itself, not a copy. Pages read it by index when built, listeners read it
     * when tapped, and the response callback reads it when the server answers, so changes to the
     * list show up at each of those times.
     */
    private final ArrayList<BankRecord> PlacesArrayList;
    /**
     * Appended as-is to Constants.LARGE_SCREEN_LOCATION to form the location request URL.
     */
    private String Android_id;

    private boolean ischeck=true;
    SendMessCustomBottomSheetDialog bottomSheetDialog;

    /**
     * Starts true and is cleared the first time page 0 is built; both checks of it in
     * instantiateItem test it together with position == 0.
     */
    private boolean firstScroll;

    String specific_date_formatt1;
    String specific_date_formatt2;
    String specific_date_formatt3;
    /**
     * Re-read from IOUtils each time a page is built and passed to IOUtils.setLabels for the
     * map-button text.
     */
    private String device_language;
    /**
     * Replaced by a new IOUtils on every instantiateItem call; listeners and getHeaders read this
     * field when they run, so they use the instance from the most recently built page.
     */
    private IOUtils ioUtils;


    private String shop_lattitude;
    private String shop_longitude;
    private String android_id;


    /**
     * Keeps the caller's context, list and device id and gets the LayoutInflater once from the
     * context's system service.
     */
    public Atmadapter(Context c, ArrayList<BankRecord> placesArrayList, String android_id) {
        this.context = c;
        PlacesArrayList = placesArrayList;
        mInflator = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        firstScroll = true;
        Android_id = android_id;

    }

    @Override
    public int getCount() {
        // Integer division drops any remainder, so a list of 7 records gives 2 pages covering
        // indices 0 to 5, and fewer than 3 records gives 0 pages.
        return PlacesArrayList.size() / 3;
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
        // instantiateItem returns the inflated view itself as the page key, so identity comparison
        // is enough.
        return view == object;
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        // Inflated with attachToRoot false; the view is added to the container by hand just before
        // it is returned.
        @SuppressLint("InflateParams") View itemView = mInflator.inflate(R.layout.adapter_event_viewpager, container, false);

        // Each page overwrites the shared ioUtils field before reading the selected language.
        ioUtils = new IOUtils(context);
        device_language = IOUtils.getShrSelectLanguage();


        // Views for slots 1, 2 and 3; the cards use the ids card_view, card_view1 and card_view2
        // in that order.
        TextView mTxtTitle1 = itemView.findViewById(R.id.txttitle1);
        TextView mTxtTitle2 = itemView.findViewById(R.id.txttitle2);
        TextView mTxtTitle3 = itemView.findViewById(R.id.txttitle3);
        TextView txt_event_time1 = itemView.findViewById(R.id.txt_event_time1);
        TextView txt_event_time2 = itemView.findViewById(R.id.txt_event_time2);
        TextView txt_event_time3 = itemView.findViewById(R.id.txt_event_time3);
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

        // All three map buttons get the same icon, whatever the records hold.
        imgSMS1.setImageResource(R.drawable.show_in_map);
        imgSMS2.setImageResource(R.drawable.show_in_map);
        imgSMS3.setImageResource(R.drawable.show_in_map);

        final BankRecord places1;
        final BankRecord places2;
        final BankRecord places3;


        // Both branches pick three consecutive records starting at position * 3, so page 1 takes
        // indices 3, 4 and 5. getCount keeps position * 3 + 2 below the list size. The first
        // branch also clears firstScroll.
        if (position == 0 && firstScroll) {
            places1 = PlacesArrayList.get(0);
            places2 = PlacesArrayList.get(1);
            places3 = PlacesArrayList.get(2);
            firstScroll = false;
        } else {
            places1 =  PlacesArrayList.get(position * 3);
            places2 =  PlacesArrayList.get((position * 3) + 1);
            places3 =  PlacesArrayList.get((position * 3) + 2);
        }

        // setLabels is given the fixed key and the language read above; the same text goes on all
        // three buttons.
        txtSMS1.setText(IOUtils.setLabels(context,"SHOW ON MAP",device_language));
        txtSMS2.setText(IOUtils.setLabels(context,"SHOW ON MAP",device_language));
        txtSMS3.setText(IOUtils.setLabels(context,"SHOW ON MAP",device_language));

        // A record whose id is 0 in slot 2 hides cards 2 and 3, and one in slot 3 hides only card
        // 3. Text and images are still bound to the hidden cards. INVISIBLE keeps their space in
        // the layout, so a partial page keeps the full page's arrangement.
        if (places2.get_id() == 0) {
            relCardView2.setVisibility(View.INVISIBLE);
            relCardView3.setVisibility(View.INVISIBLE);

            // default_img shows while the image loads and stays if the load fails.
            Glide.with(context)
                    .load(places1.getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img))
                    .into(imgoffer1);

            Glide.with(context)
                    .load(places2.getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img))
                    .into(imgoffer2);

            Glide.with(context)
                    .load(places3.getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img))
                    .into(imgoffer3);

            mTxtTitle1.setText(places1.getBank());
            mTxtTitle2.setText(places2.getBank());
            mTxtTitle3.setText(places3.getBank());

            txt_event_time1.setText(places1.getAdresse());
            txt_event_time2.setText(places2.getAdresse());
            txt_event_time3.setText(places3.getAdresse());

        } else if (places3.get_id() == 0) {
            // Only the third card is hidden here; slots 1 and 2 stay visible.
            relCardView3.setVisibility(View.INVISIBLE);

            Glide.with(context)
                    .load(places1.getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img))
                    .into(imgoffer1);

            Glide.with(context)
                    .load(places2.getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img))
                    .into(imgoffer2);

            Glide.with(context)
                    .load(places3.getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img))
                    .into(imgoffer3);

            mTxtTitle1.setText(places1.getBank());
            mTxtTitle2.setText(places2.getBank());
            mTxtTitle3.setText(places3.getBank());

            txt_event_time1.setText(places1.getAdresse());
            txt_event_time2.setText(places2.getAdresse());
            txt_event_time3.setText(places3.getAdresse());

        } else {

            // Full page with no id-0 record: all three cards stay visible.
            mTxtTitle1.setText(places1.getBank());
            mTxtTitle2.setText(places2.getBank());
            mTxtTitle3.setText(places3.getBank());

            Glide.with(context)
                    .load(places1.getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img))
                    .into(imgoffer1);

            Glide.with(context)
                    .load(places2.getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img))
                    .into(imgoffer2);

            Glide.with(context)
                    .load(places3.getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img))
                    .into(imgoffer3);

            // Only full pages reset the cards' gravity; pages with a hidden card keep whatever
            // gravity the layout gives them.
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
                public void onClick(View view) {
                    Intent intent = new Intent(context, AtmDetailActivity.class);
                    intent.putExtra("bankdata", PlacesArrayList.get(position).get_id());
                    intent.putExtra("bankposition", position);
                    intent.putExtra("Arraylist", PlacesArrayList);
                    context.startActivity(intent);

                }
            });

            itemView.findViewById(R.id.card_view1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AtmDetailActivity.class);
                    intent.putExtra("bankdata", PlacesArrayList.get(position + 1).get_id());
                    intent.putExtra("bankposition", position + 1);
                    intent.putExtra("Arraylist", PlacesArrayList);
                    context.startActivity(intent);

                }
            });

            itemView.findViewById(R.id.card_view2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AtmDetailActivity.class);
                    intent.putExtra("bankdata", PlacesArrayList.get(position + 2).get_id());
                    intent.putExtra("bankposition", position + 2);
                    intent.putExtra("Arraylist", PlacesArrayList);
                    context.startActivity(intent);
                }
            });

            itemView.findViewById(R.id.txtSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                        if (ioUtils.getTenant().getTenant_id() != null) {
                            LargeScreenLatLong(new JSONObject(), position);
                        }
                    }
                }
            });

            itemView.findViewById(R.id.txtSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                        if (ioUtils.getTenant().getTenant_id() != null) {

                            LargeScreenLatLong(new JSONObject(), position);
                        }
                    }
                }
            });

            itemView.findViewById(R.id.txtSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                        if (ioUtils.getTenant().getTenant_id() != null) {

                            LargeScreenLatLong(new JSONObject(), position);
                        }
                    }
                }
            });

            itemView.findViewById(R.id.imgSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                        if (ioUtils.getTenant().getTenant_id() != null) {

                            LargeScreenLatLong(new JSONObject(), position);
                        }
                    }
                }
            });

            itemView.findViewById(R.id.imgSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                        if (ioUtils.getTenant().getTenant_id() != null) {

                            LargeScreenLatLong(new JSONObject(), position);
                        }
                    }
                }
            });

            itemView.findViewById(R.id.imgSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                        if (ioUtils.getTenant().getTenant_id() != null) {

                            LargeScreenLatLong(new JSONObject(), position);
                        }
                    }
                }
            });


            firstScroll = false;
        } else {

            // Each listener captures position and turns it into a list index of position * 3 plus
            // the slot offset. For example, the third card on page 2 sends index 8 as
            // bankposition, the id of record 8 as bankdata, and the whole list as the Serializable
            // extra Arraylist.
            itemView.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AtmDetailActivity.class);
                    intent.putExtra("bankdata", PlacesArrayList.get(position * 3).get_id());
                    intent.putExtra("bankposition", position * 3);
                    intent.putExtra("Arraylist", PlacesArrayList);
                    context.startActivity(intent);
                }
            });

            // Second slot: index position * 3 + 1, so page 0 opens record 1.
            itemView.findViewById(R.id.card_view1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AtmDetailActivity.class);
                    intent.putExtra("bankdata", PlacesArrayList.get((position * 3) + 1).get_id());
                    intent.putExtra("bankposition", (position * 3) + 1);
                    intent.putExtra("Arraylist", PlacesArrayList);
                    context.startActivity(intent);
                }
            });

            // Third slot: index position * 3 + 2.
            itemView.findViewById(R.id.card_view2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AtmDetailActivity.class);
                    intent.putExtra("bankdata", PlacesArrayList.get((position * 3) + 2).get_id());
                    intent.putExtra("bankposition", (position * 3) + 2);
                    intent.putExtra("Arraylist", PlacesArrayList);
                    context.startActivity(intent);
                }
            });

            // Map taps go ahead only when a tenant is stored and its tenant id is non-empty;
            // otherwise the tap does nothing. The index passed to LargeScreenLatLong follows the
            // same position * 3 plus slot rule as the cards.
            itemView.findViewById(R.id.txtSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                        if (ioUtils.getTenant().getTenant_id() != null) {
                            LargeScreenLatLong(new JSONObject(), position * 3);
                        }
                    }
                }
            });

            // Second map text: record position * 3 + 1.
            itemView.findViewById(R.id.txtSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                        if (ioUtils.getTenant().getTenant_id() != null) {
                            LargeScreenLatLong(new JSONObject(), (position * 3) + 1);
                        }
                    }
                }

            });

            // Third map text: record position * 3 + 2.
            itemView.findViewById(R.id.txtSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                        if (ioUtils.getTenant().getTenant_id() != null) {
                            LargeScreenLatLong(new JSONObject(), (position * 3) + 2);
                        }
                    }
                }

            });

            // The map icons repeat the text listeners, so icon and text in a slot open the same
            // record.
            itemView.findViewById(R.id.imgSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                        if (ioUtils.getTenant().getTenant_id() != null) {
                            LargeScreenLatLong(new JSONObject(), position * 3);
                        }
                    }
                }
            });

            // Second map icon: record position * 3 + 1.
            itemView.findViewById(R.id.imgSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                        if (ioUtils.getTenant().getTenant_id() != null) {
                            LargeScreenLatLong(new JSONObject(), (position * 3) + 1);
                        }
                    }
                }

            });

            // Third map icon: record position * 3 + 2.
            itemView.findViewById(R.id.imgSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ioUtils.getTenant() != null && !TextUtils.isEmpty(ioUtils.getTenant().getTenant_id())) {
                        if (ioUtils.getTenant().getTenant_id() != null) {
                            LargeScreenLatLong(new JSONObject(), (position * 3) + 2);
                        }
                    }
                }

            });
        }

        // The view goes into the container here and is also the key object that isViewFromObject
        // compares against.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast expects the root of adapter_event_viewpager to be a LinearLayout; any other
        // root type makes this throw ClassCastException.
        container.removeView((LinearLayout) object);
    }


    /**
     * Asks the server for this device's screen coordinates, then opens a maps page for the record
     * at position in PlacesArrayList. With coordinates it opens directions from the screen to the
     * record; without them it opens just the record's location. The record is looked up when the
     * response arrives, not when the tap happens. Nothing opens if the request fails or the reply
     * can't be parsed.
     */
    public void LargeScreenLatLong(final JSONObject jsonObject, final int position) {

        // GET request whose URL ends with the device id; the callers always pass an empty
        // JSONObject as the body.
        JsonObjectRequestWithHeader objectRequest = new JsonObjectRequestWithHeader(
                Request.Method.GET, Constants.LARGE_SCREEN_LOCATION + Android_id,
                jsonObject,
                new Response.Listener<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        Log.e("Response", Constants.LARGE_SCREEN_LOCATION + Android_id);
                        Log.e("Response", response.toString());
                        if (response != null) {

                            try {

                                // The reply is turned back into text and parsed again, so any
                                // object whose toString is JSON text works here.
                                JSONObject jsonObject = new JSONObject(response.toString());
                                // getJSONObject and getString throw JSONException when response,
                                // lattitude or longitude is missing. That lands in the catch
                                // below, and no page is opened.
                                String Latitude = jsonObject.getJSONObject("response").getString("lattitude");
                                String Longitude = jsonObject.getJSONObject("response").getString("longitude");

                                // With a known screen location show directions, otherwise only the ATM
                                if (!TextUtils.isEmpty(Latitude) && !TextUtils.isEmpty(Longitude)) {
                                    // With screen 1.5,2.5 and record 3.5,4.5 this gives
                                    // saddr=1.5,2.5&daddr=3.5,4.5&dirflg=d; the start is the
                                    // screen and the destination is the record.
                                    String url = "http://maps.google.com/maps?saddr=" + Latitude + "," + Longitude + "&daddr=" + PlacesArrayList.get(position).getLatitude() + "," + PlacesArrayList.get(position).getLongitude() + "&dirflg=d";
                                    Intent intent = new Intent(context, WeblinkActivity.class);
                                    intent.putExtra("weburl", url);
                                    context.startActivity(intent);
                                } else {
                                    // Fallback when either coordinate is empty: a q= query for the
                                    // record's own latitude and longitude.
                                    String url = "http://maps.google.com/maps?q=" + PlacesArrayList.get(position).getLatitude() + "," + PlacesArrayList.get(position).getLongitude();
                                    Intent intent = new Intent(context, WeblinkActivity.class);
                                    intent.putExtra("weburl", url);
                                    context.startActivity(intent);
                                }

                            } catch (JSONException e) {
                                // A parse failure is only printed; the user sees no change.
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            // Request errors and timeouts are only logged, and no page opens.
            @Override
            public void onErrorResponse(VolleyError error) {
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
                // pass the stored token as the Authorization header
                Map<String, String> params = new HashMap<>();
                // The token is read from the shared ioUtils field when Volley builds the headers,
                // which happens after the request is queued.
                params.put("Authorization", ioUtils.getToken());
                return params;

            }
        };

        // Socket timeout in milliseconds, so the request waits up to 80 seconds.
        int socketTimeout = 80000;

        // Zero retries means a single attempt; with no retry the backoff multiplier never applies.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        // The policy must be set before queuing. The next step casts context to MyBaseActivity, so
        // building the adapter with any other context makes a map tap throw ClassCastException.
        objectRequest.setRetryPolicy(policy);
        // Each tap on a map button puts its request on the screen's queue.
        RequestQueue queue = ((MyBaseActivity) context).getScreenQueue();
        queue.add(objectRequest);
    }


}
