/*
 * Lays out a flat list of Places as pager pages of three shop cards each, page n showing the
 * entries at 3n, 3n+1 and 3n+2. instantiateItem inflates a page and fills each card with a
 * Glide-loaded logo, a name, a distance that distance() computes from the entry's device and shop
 * coordinates, and an open or closed label. It hides trailing cards whose shop id is 0 and wires
 * clicks to open ShopDetailActivity or a send-to-mobile bottom sheet. The fields device_language,
 * ActivityName and bottomSheetDialog are shared state. instantiateItem sets the language that
 * distance() later reads, click handlers overwrite the other two, and a countdown started for each
 * page dismisses whichever sheet the field holds when it ends.
 */
package com.pelronex.chromebookapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelronex.chromebookapp.activity.ShopDetailActivity;
import com.pelronex.chromebookapp.dialog.SendMessCustomBottomSheetDialog;
import com.pelronex.chromebookapp.pojo.Places;
import com.pelronex.chromebookapp.util.IOUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import net.minby.itikSandefjordCityAwsBigScreen.R;

/**
 * Pages are keyed by their own root view, and the adapter keeps no record of built pages, so a
 * page's content depends only on its position and the current list.
 */
public class CustomShopAdapter extends PagerAdapter {

    /**
     * Used to inflate pages, load logos with Glide, fetch labels, and start activities and sheets
     * from the click handlers.
     */
    private final Context context;
    /**
     * Held by reference, not copied, so getCount and pages built later see the caller's current
     * contents; each page reads three consecutive entries.
     */
    private final ArrayList<Places> PlacesArrayList;
    private final LayoutInflater mInflator;
    /**
     * Starts true and is cleared the first time page 0 is built; for page 0 it only picks between
     * two index formulas that select the same three entries.
     */
    private boolean firstScroll;
    /**
     * Starts as the constructor's value and is overwritten by every card click with
     * "ResturantList" or "ShopActivity" just before it is put into the intent.
     */
    private String ActivityName;
    /**
     * Holds the sheet most recently opened by any send-to-mobile click on any page, so the
     * countdown in instantiateItem can find and dismiss it.
     */
    SendMessCustomBottomSheetDialog bottomSheetDialog;
    /**
     * Refreshed from IOUtils.getShrSelectLanguage() whenever a page is built and read by
     * distance(), which therefore has to run after that assignment.
     */
    private String device_language;
    private boolean ischeck =true;

    public CustomShopAdapter(Context mContext, ArrayList<Places> placesArrayList, String mActivityName) {
        this.context = mContext;
        PlacesArrayList = placesArrayList;
        // The inflater is fetched once from the given context and reused for every page.
        mInflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        firstScroll = true;
        ActivityName = mActivityName;
    }

    @Override
    public int getCount() {
        // Integer division drops any remainder: 8 places give 2 pages covering indices 0 to 5, and
        // entries 6 and 7 get no page; fewer than 3 places give 0 pages.
        return PlacesArrayList.size() / 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so identity comparison
        // is enough.
        return view == object;
    }

    /**
     * Builds the page at position: it fills three card slots from the list, decides which slots to
     * hide, attaches click handlers, adds the view to container and returns it. position must stay
     * below getCount(), which keeps position*3+2 inside the list.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the view is attached explicitly by container.addView
        // further down.
        View itemView = mInflator.inflate(R.layout.adapter_shop_viewpager, container, false);
        // Read again for every page so the labels and the distance format follow the current
        // selection.
        device_language = IOUtils.getShrSelectLanguage();
        ImageView mImgThumb1 = (ImageView) itemView.findViewById(R.id.imgoffer1);
        ImageView mImgThumb2 = (ImageView) itemView.findViewById(R.id.imgoffer2);
        ImageView mImgThumb3 = (ImageView) itemView.findViewById(R.id.imgoffer3);


        TextView mTxtTitle1 = (TextView) itemView.findViewById(R.id.txttitle1);
        TextView mTxtTitle2 = (TextView) itemView.findViewById(R.id.txttitle2);
        TextView mTxtTitle3 = (TextView) itemView.findViewById(R.id.txttitle3);

        // Open/closed labels, one per slot, shown or removed according to each entry's
        // show_shop_status flag.
        TextView txt_status1 = (TextView) itemView.findViewById(R.id.txt_ststus1);
        TextView txt_status2 = (TextView) itemView.findViewById(R.id.txt_ststus2);
        TextView txt_status3 = (TextView) itemView.findViewById(R.id.txt_ststus3);

        // Distance text views; each is written only when its entry has all four coordinates.
        TextView txt_distance1 = (TextView) itemView.findViewById(R.id.txt_distance1);
        TextView txt_distance2 = (TextView) itemView.findViewById(R.id.txt_distance2);
        TextView txt_distance3 = (TextView) itemView.findViewById(R.id.txt_distance3);
        // The three card containers, one per slot; their visibility and click handlers are set per
        // slot below.
        RelativeLayout relCardView1 = (RelativeLayout) itemView.findViewById(R.id.card_view);
        RelativeLayout relCardView2 = (RelativeLayout) itemView.findViewById(R.id.card_view1);
        RelativeLayout relCardView3 = (RelativeLayout) itemView.findViewById(R.id.card_view2);
        // Send-to-mobile icon and caption for each slot; both views of a slot open the same sheet.
        ImageView imgSMS1 = itemView.findViewById(R.id.imgSMS1);
        ImageView imgSMS2 = itemView.findViewById(R.id.imgSMS2);
        ImageView imgSMS3 = itemView.findViewById(R.id.imgSMS3);
        TextView txtSMS1 = itemView.findViewById(R.id.txtSMS1);
        TextView txtSMS2 = itemView.findViewById(R.id.txtSMS2);
        TextView txtSMS3 = itemView.findViewById(R.id.txtSMS3);




        Places places1,places2,places3;
        // Both branches pick the same entries for page 0 (indices 0, 1, 2); for page 2 the else
        // branch reads indices 6, 7 and 8.
        if (position == 0 && firstScroll) {
            places1 = PlacesArrayList.get(0);
            places2 = PlacesArrayList.get(1);
            places3 = PlacesArrayList.get(2);
            firstScroll = false;
        } else {
            places1 = PlacesArrayList.get((position * 3));
            places2 = PlacesArrayList.get((position * 3) + 1);
            places3 = PlacesArrayList.get((position * 3) + 2);

        }
        // Every slot gets the send-to-mobile caption, including slots that are hidden below.
        txtSMS1.setText(IOUtils.setLabels(context, "SEND TO MOBILE",device_language ));
        txtSMS2.setText(IOUtils.setLabels(context, "SEND TO MOBILE",device_language ));
        txtSMS3.setText(IOUtils.setLabels(context, "SEND TO MOBILE",device_language ));
        // A shop id of 0 in the second slot marks a page with one real shop, and cards 2 and 3 are
        // hidden; the third slot's id is not checked on this path.
        if (places2.getShop_id() == 0) {
            Log.v("**********1", "" + places1.getLogo_path());
            Log.v("**********2", "" + places2.getLogo_path());
            Log.v("**********3", "" + places3.getLogo_path());

            // INVISIBLE rather than GONE keeps the hidden cards' space, so card 1 sits where it
            // would on a full page; the hidden cards are still filled below.
            relCardView2.setVisibility(View.INVISIBLE);
            relCardView3.setVisibility(View.INVISIBLE);

            // Glide shows default_img while the logo loads and again if loading fails.
            Glide.with(context).load(places1.getShop_logo_thumb_path_largescreen()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(mImgThumb1);
            Glide.with(context).load(places2.getShop_logo_thumb_path_largescreen()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(mImgThumb2);
            Glide.with(context).load(places3.getShop_logo_thumb_path_largescreen()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(mImgThumb3);

            mTxtTitle1.setText(places1.getShop_name());
            mTxtTitle2.setText(places2.getShop_name());
            mTxtTitle3.setText(places3.getShop_name());
            // Distance is written only when all four coordinate strings are non-empty; otherwise
            // the view keeps its layout text. Each string goes through Double.valueOf, which
            // throws NumberFormatException on a non-numeric value. The result reads like the
            // "Distance" label, ": " and then, for example, "3.46Km".
            if (!TextUtils.isEmpty(places1.getDevice_latitude()) && !TextUtils.isEmpty(places1.getDevice_longitude()) &&
                    !TextUtils.isEmpty(places1.getShop_lattitude()) && !TextUtils.isEmpty(places1.getShop_longitude()))
                txt_distance1.setText(IOUtils.setLabels(context, "Distance",device_language ) + ": " + distance(Double.valueOf(places1.getDevice_latitude()),
                        Double.valueOf(places1.getDevice_longitude()), Double.valueOf(places1.getShop_lattitude()), Double.valueOf(places1.getShop_longitude())));
            if (!TextUtils.isEmpty(places2.getDevice_latitude()) && !TextUtils.isEmpty(places2.getDevice_longitude()) &&
                    !TextUtils.isEmpty(places2.getShop_lattitude()) && !TextUtils.isEmpty(places2.getShop_longitude()))
                txt_distance2.setText(IOUtils.setLabels(context, "Distance",device_language ) +  ": " + distance(Double.valueOf(places2.getDevice_latitude()),
                        Double.valueOf(places2.getDevice_longitude()), Double.valueOf(places2.getShop_lattitude()), Double.valueOf(places2.getShop_longitude())));
            if (!TextUtils.isEmpty(places3.getDevice_latitude()) && !TextUtils.isEmpty(places3.getDevice_longitude()) &&
                    !TextUtils.isEmpty(places3.getShop_lattitude()) && !TextUtils.isEmpty(places3.getShop_longitude()))
                txt_distance3.setText(IOUtils.setLabels(context, "Distance",device_language ) + ": " + distance(Double.valueOf(places3.getDevice_latitude()),
                        Double.valueOf(places3.getDevice_longitude()), Double.valueOf(places3.getShop_lattitude()), Double.valueOf(places3.getShop_longitude())));



            // With show_shop_status off the label is GONE and frees its space; otherwise it is
            // shown with two leading spaces and the "Open now" or "Closed now" label from
            // IOUtils.setLabels, picked by is_closed().
            if (!places1.isShow_shop_status()) {
                txt_status1.setVisibility(View.GONE);
            } else if (places1.isShow_shop_status()) {
                device_language = IOUtils.getShrSelectLanguage();
                if (!places1.is_closed()) {
                    txt_status1.setVisibility(View.VISIBLE);
                    txt_status1.setText("  " + IOUtils.setLabels(context, "Open now", device_language));
                } else {
                    txt_status1.setVisibility(View.VISIBLE);
                    txt_status1.setText("  " + IOUtils.setLabels(context, "Closed now", device_language));
                }
            }
            if (!places2.isShow_shop_status()) {
                txt_status2.setVisibility(View.GONE);
            } else if (places2.isShow_shop_status()) {
                device_language = IOUtils.getShrSelectLanguage();
                if (!places2.is_closed()) {
                    txt_status2.setVisibility(View.VISIBLE);
                    txt_status2.setText("  " + IOUtils.setLabels(context, "Open now", device_language));
                } else {
                    txt_status2.setVisibility(View.VISIBLE);
                    txt_status2.setText("  " + IOUtils.setLabels(context, "Closed now", device_language));
                }
            }
            if (!places3.isShow_shop_status()) {
                txt_status3.setVisibility(View.GONE);
            } else if (places3.isShow_shop_status()) {
                device_language = IOUtils.getShrSelectLanguage();
                if (!places3.is_closed()) {
                    txt_status3.setVisibility(View.VISIBLE);
                    txt_status3.setText("  " + IOUtils.setLabels(context, "Open now", device_language));
                } else {
                    txt_status3.setVisibility(View.VISIBLE);
                    txt_status3.setText("  " + IOUtils.setLabels(context, "Closed now", device_language));
                }
            }

        } else if (places3.getShop_id() == 0) {
            relCardView3.setVisibility(View.INVISIBLE);
            Log.v("**********1", "" + places1.getLogo_thumb_path());
            Log.v("**********2", "" + places2.getLogo_thumb_path());
            Log.v("**********3", "" + places3.getLogo_thumb_path());

            Glide.with(context).load(places1.getShop_logo_thumb_path_largescreen()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(mImgThumb1);
            Glide.with(context).load(places2.getShop_logo_thumb_path_largescreen()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(mImgThumb2);
            Glide.with(context).load(places3.getShop_logo_thumb_path_largescreen()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(mImgThumb3);

            // Distances are filled for all three slots here, including the hidden third one, under
            // the same four-coordinate condition.
            if (!TextUtils.isEmpty(places1.getDevice_latitude()) && !TextUtils.isEmpty(places1.getDevice_longitude()) &&
                    !TextUtils.isEmpty(places1.getShop_lattitude()) && !TextUtils.isEmpty(places1.getShop_longitude()))
                txt_distance1.setText(IOUtils.setLabels(context, "Distance",device_language ) + ": " + distance(Double.valueOf(places1.getDevice_latitude()),
                        Double.valueOf(places1.getDevice_longitude()), Double.valueOf(places1.getShop_lattitude()), Double.valueOf(places1.getShop_longitude())));
            if (!TextUtils.isEmpty(places2.getDevice_latitude()) && !TextUtils.isEmpty(places2.getDevice_longitude()) &&
                    !TextUtils.isEmpty(places2.getShop_lattitude()) && !TextUtils.isEmpty(places2.getShop_longitude()))
                txt_distance2.setText(IOUtils.setLabels(context, "Distance",device_language ) + ": " + distance(Double.valueOf(places2.getDevice_latitude()),
                        Double.valueOf(places2.getDevice_longitude()), Double.valueOf(places2.getShop_lattitude()), Double.valueOf(places2.getShop_longitude())));
            if (!TextUtils.isEmpty(places3.getDevice_latitude()) && !TextUtils.isEmpty(places3.getDevice_longitude()) &&
                    !TextUtils.isEmpty(places3.getShop_lattitude()) && !TextUtils.isEmpty(places3.getShop_longitude()))
                txt_distance3.setText(IOUtils.setLabels(context, "Distance",device_language ) + ": " + distance(Double.valueOf(places3.getDevice_latitude()),
                        Double.valueOf(places3.getDevice_longitude()), Double.valueOf(places3.getShop_lattitude()), Double.valueOf(places3.getShop_longitude())));
            mTxtTitle1.setText(places1.getShop_name());
            mTxtTitle2.setText(places2.getShop_name());
            mTxtTitle3.setText(places3.getShop_name());

            // Status handling matches the one-shop page: hidden when the entry disables it,
            // otherwise the open or closed label.
            if (!places1.isShow_shop_status()) {
                txt_status1.setVisibility(View.GONE);
            } else if (places1.isShow_shop_status()) {
                device_language = IOUtils.getShrSelectLanguage();
                if (!places1.is_closed()) {
                    txt_status1.setVisibility(View.VISIBLE);
                    txt_status1.setText("  " + IOUtils.setLabels(context, "Open now", device_language));
                } else {
                    txt_status1.setVisibility(View.VISIBLE);
                    txt_status1.setText("  " + IOUtils.setLabels(context, "Closed now", device_language));
                }
            }
            if (!places2.isShow_shop_status()) {
                txt_status2.setVisibility(View.GONE);
            } else if (places2.isShow_shop_status()) {
                device_language = IOUtils.getShrSelectLanguage();
                if (!places2.is_closed()) {
                    txt_status2.setVisibility(View.VISIBLE);
                    txt_status2.setText("  " + IOUtils.setLabels(context, "Open now", device_language));
                } else {
                    txt_status2.setVisibility(View.VISIBLE);
                    txt_status2.setText("  " + IOUtils.setLabels(context, "Closed now", device_language));
                }
            }
            if (!places3.isShow_shop_status()) {
                txt_status3.setVisibility(View.GONE);
            } else if (places3.isShow_shop_status()) {
                device_language = IOUtils.getShrSelectLanguage();
                if (!places3.is_closed()) {
                    txt_status3.setVisibility(View.VISIBLE);
                    txt_status3.setText("  " + IOUtils.setLabels(context, "Open now", device_language));
                } else {
                    txt_status3.setVisibility(View.VISIBLE);
                    txt_status3.setText("  " + IOUtils.setLabels(context, "Closed now", device_language));
                }
            }

        } else {
            Log.v("**********1", "" + places1.getLogo_thumb_path());
            Log.v("**********2", "" + places2.getLogo_thumb_path());
            Log.v("**********3", "" + places3.getLogo_thumb_path());
            Glide.with(context).load(places1.getShop_logo_thumb_path_largescreen()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(mImgThumb1);
            Glide.with(context).load(places2.getShop_logo_thumb_path_largescreen()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(mImgThumb2);
            Glide.with(context).load(places3.getShop_logo_thumb_path_largescreen()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img)).into(mImgThumb3);
            if (!TextUtils.isEmpty(places1.getDevice_latitude()) && !TextUtils.isEmpty(places1.getDevice_longitude()) &&
                    !TextUtils.isEmpty(places1.getShop_lattitude()) && !TextUtils.isEmpty(places1.getShop_longitude()))
                txt_distance1.setText(IOUtils.setLabels(context, "Distance",device_language ) + ": " + distance(Double.valueOf(places1.getDevice_latitude()),
                        Double.valueOf(places1.getDevice_longitude()), Double.valueOf(places1.getShop_lattitude()), Double.valueOf(places1.getShop_longitude())));
            if (!TextUtils.isEmpty(places2.getDevice_latitude()) && !TextUtils.isEmpty(places2.getDevice_longitude()) &&
                    !TextUtils.isEmpty(places2.getShop_lattitude()) && !TextUtils.isEmpty(places2.getShop_longitude()))
                txt_distance2.setText(IOUtils.setLabels(context, "Distance",device_language ) + ": " + distance(Double.valueOf(places2.getDevice_latitude()),
                        Double.valueOf(places2.getDevice_longitude()), Double.valueOf(places2.getShop_lattitude()), Double.valueOf(places2.getShop_longitude())));
            if (!TextUtils.isEmpty(places3.getDevice_latitude()) && !TextUtils.isEmpty(places3.getDevice_longitude()) &&
                    !TextUtils.isEmpty(places3.getShop_lattitude()) && !TextUtils.isEmpty(places3.getShop_longitude()))
                txt_distance3.setText(IOUtils.setLabels(context, "Distance",device_language ) + ": " + distance(Double.valueOf(places3.getDevice_latitude()),
                        Double.valueOf(places3.getDevice_longitude()), Double.valueOf(places3.getShop_lattitude()), Double.valueOf(places3.getShop_longitude())));
            mTxtTitle1.setText(places1.getShop_name());
            mTxtTitle2.setText(places2.getShop_name());
            mTxtTitle3.setText(places3.getShop_name());
            // Each slot's label is hidden or set to open or closed independently of the other two
            // slots.
            if (!places1.isShow_shop_status()) {
                txt_status1.setVisibility(View.GONE);
            } else if (places1.isShow_shop_status()) {
                device_language = IOUtils.getShrSelectLanguage();
                if (!places1.is_closed()) {
                    txt_status1.setVisibility(View.VISIBLE);
                    txt_status1.setText("  " + IOUtils.setLabels(context, "Open now", device_language));
                } else {
                    txt_status1.setVisibility(View.VISIBLE);
                    txt_status1.setText("  " + IOUtils.setLabels(context, "Closed now", device_language));
                }
            }
            if (!places2.isShow_shop_status()) {
                txt_status2.setVisibility(View.GONE);
            } else if (places2.isShow_shop_status()) {
                device_language = IOUtils.getShrSelectLanguage();
                if (!places2.is_closed()) {
                    txt_status2.setVisibility(View.VISIBLE);
                    txt_status2.setText("  " + IOUtils.setLabels(context, "Open now", device_language));
                } else {
                    txt_status2.setVisibility(View.VISIBLE);
                    txt_status2.setText("  " + IOUtils.setLabels(context, "Closed now", device_language));
                }
            }
            if (!places3.isShow_shop_status()) {
                txt_status3.setVisibility(View.GONE);
            } else if (places3.isShow_shop_status()) {
                device_language = IOUtils.getShrSelectLanguage();
                if (!places3.is_closed()) {
                    txt_status3.setVisibility(View.VISIBLE);
                    txt_status3.setText("  " + IOUtils.setLabels(context, "Open now", device_language));
                } else {
                    txt_status3.setVisibility(View.VISIBLE);
                    txt_status3.setText("  " + IOUtils.setLabels(context, "Closed now", device_language));
                }
            }

            // Gravity is cleared on the three cards only on full pages; pages with hidden cards
            // keep whatever gravity the layout gives them.
            relCardView1.setGravity(Gravity.NO_GRAVITY);
            relCardView2.setGravity(Gravity.NO_GRAVITY);
            relCardView3.setGravity(Gravity.NO_GRAVITY);

        }
        // PagerAdapter expects instantiateItem to add its view to the container itself. The same
        // view is returned below as the key that isViewFromObject compares against.
        container.addView(itemView);
        if (position == 0 && firstScroll) {

            itemView.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PlacesArrayList.get(position).getBusiness_type_id() == 2) {
                        ActivityName = "ResturantList";
                    } else {
                        ActivityName = "ShopActivity";
                    }

                    Intent mIntent = new Intent(context, ShopDetailActivity.class);
                    mIntent.putExtra("shopid", PlacesArrayList.get(position).getShop_id());
                    mIntent.putExtra("shopposition", position);
                    mIntent.putExtra("activityName", ActivityName);
                    context.startActivity(mIntent);
                }
            });
            itemView.findViewById(R.id.card_view1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PlacesArrayList.get(position + 1).getBusiness_type_id() == 2) {
                        ActivityName = "ResturantList";
                    } else {
                        ActivityName = "ShopActivity";
                    }

                    Intent mIntent = new Intent(context, ShopDetailActivity.class);
                    mIntent.putExtra("shopid", PlacesArrayList.get(position + 1).getShop_id());
                    mIntent.putExtra("shopposition", position + 1);
                    mIntent.putExtra("activityName", ActivityName);
                    context.startActivity(mIntent);
                }
            });
            itemView.findViewById(R.id.card_view2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PlacesArrayList.get(position + 2).getBusiness_type_id() == 2) {
                        ActivityName = "ResturantList";
                    } else {
                        ActivityName = "ShopActivity";
                    }

                    Intent mIntent = new Intent(context, ShopDetailActivity.class);
                    mIntent.putExtra("shopid", PlacesArrayList.get(position + 2).getShop_id());
                    mIntent.putExtra("shopposition", position + 2);
                    mIntent.putExtra("activityName", ActivityName);
                    context.startActivity(mIntent);
                }
            });

            itemView.findViewById(R.id.txtSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setShopId(PlacesArrayList.get(position).getShop_id());
                    bottomSheetDialog.setActivityName("ShopActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.txtSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setShopId(PlacesArrayList.get(position + 1).getShop_id());
                    bottomSheetDialog.setActivityName("ShopActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.txtSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setShopId(PlacesArrayList.get(position + 2).getShop_id());
                    bottomSheetDialog.setActivityName("ShopActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.imgSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setShopId(PlacesArrayList.get(position).getShop_id());
                    bottomSheetDialog.setActivityName("ShopActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.imgSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setShopId(PlacesArrayList.get(position + 1).getShop_id());
                    bottomSheetDialog.setActivityName("ShopActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.imgSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setShopId(PlacesArrayList.get(position + 2).getShop_id());
                    bottomSheetDialog.setActivityName("ShopActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            firstScroll = false;
        } else {
            // Each card opens ShopDetailActivity for the entry at position*3 plus its slot. On
            // page 1, card 2 opens index 4 and passes 4 as shopposition, so that extra is an index
            // into the flat list, not a page number.
            itemView.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Business type 2 sends "ResturantList" as the activity name and any other
                    // type sends "ShopActivity"; the value goes through the shared field before
                    // being read back for the extra.
                    if (PlacesArrayList.get(position * 3).getBusiness_type_id() == 2) {
                        ActivityName = "ResturantList";
                    } else {
                        ActivityName = "ShopActivity";
                    }

                    // Extras: shopid from the entry, shopposition as its flat-list index, and
                    // activityName as chosen just above.
                    Intent mIntent = new Intent(context, ShopDetailActivity.class);
                    mIntent.putExtra("shopid", PlacesArrayList.get(position * 3).getShop_id());
                    mIntent.putExtra("shopposition", position * 3);
                    mIntent.putExtra("activityName", ActivityName);
                    context.startActivity(mIntent);
                }
            });
            itemView.findViewById(R.id.card_view1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Slot 2 uses index position*3+1 for the type check, the shop id and the
                    // position extra alike.
                    if (PlacesArrayList.get(position * 3 + 1).getBusiness_type_id() == 2) {
                        ActivityName = "ResturantList";
                    } else {
                        ActivityName = "ShopActivity";
                    }

                    Intent mIntent = new Intent(context, ShopDetailActivity.class);
                    mIntent.putExtra("shopid", PlacesArrayList.get(position * 3 + 1).getShop_id());
                    mIntent.putExtra("shopposition", position * 3 + 1);
                    mIntent.putExtra("activityName", ActivityName);
                    context.startActivity(mIntent);
                }
            });
            itemView.findViewById(R.id.card_view2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Slot 3 uses position*3+2, the last entry of the page.
                    if (PlacesArrayList.get(position * 3 + 2).getBusiness_type_id() == 2) {
                        ActivityName = "ResturantList";
                    } else {
                        ActivityName = "ShopActivity";
                    }

                    Intent mIntent = new Intent(context, ShopDetailActivity.class);
                    mIntent.putExtra("shopid", PlacesArrayList.get(position * 3 + 2).getShop_id());
                    mIntent.putExtra("shopposition", position * 3 + 2);
                    mIntent.putExtra("activityName", ActivityName);
                    context.startActivity(mIntent);
                }
            });
            // The caption opens the send-to-mobile sheet for its slot's shop. The sheet is stored
            // in the shared field so the countdown can dismiss it, and tapping outside does not
            // close it.
            itemView.findViewById(R.id.txtSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    // Here the activity name is always "ShopActivity", whatever the business type,
                    // unlike the card click above.
                    bottomSheetDialog.setShopId(PlacesArrayList.get(position * 3).getShop_id());
                    bottomSheetDialog.setActivityName("ShopActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.txtSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    // The second caption targets index position*3+1, the same entry as card 2.
                    bottomSheetDialog.setShopId(PlacesArrayList.get(position * 3 + 1).getShop_id());
                    bottomSheetDialog.setActivityName("ShopActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.txtSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setShopId(PlacesArrayList.get(position * 3 + 2).getShop_id());
                    bottomSheetDialog.setActivityName("ShopActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            // The icon handlers use the same indices and settings as the caption handlers, so
            // tapping either view of a slot gives the same sheet.
            itemView.findViewById(R.id.imgSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setShopId(PlacesArrayList.get(position * 3).getShop_id());
                    bottomSheetDialog.setActivityName("ShopActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.imgSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setShopId(PlacesArrayList.get(position * 3 + 1).getShop_id());
                    bottomSheetDialog.setActivityName("ShopActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            itemView.findViewById(R.id.imgSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = bottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setShopId(PlacesArrayList.get(position * 3 + 2).getShop_id());
                    bottomSheetDialog.setActivityName("ShopActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
        }
        // Dismiss any open send-to-mobile dialog after the timeout
        CountDownTimer countDownTimer = new CountDownTimer(118000,1000) {
            // Ticks are ignored; only the end of the countdown matters.
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // The null check covers the case where no sheet has been opened yet since the
                // adapter was created.
                if (bottomSheetDialog!=null && bottomSheetDialog.isShowing()){
                    bottomSheetDialog.dismiss();
                }
            }
        }.start();
        // The view is returned as the page key for the pager.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the page layout's root to be a LinearLayout; any other root type would
        // throw ClassCastException here.
        container.removeView((LinearLayout) object);
    }

    /**
     * Gives the great-circle distance in kilometres between (lat1, lon1) and (lat2, lon2), given
     * in decimal degrees, by the spherical law of cosines. The result is text with up to two
     * decimals and a "Km" suffix. It reads device_language, so it must run after instantiateItem
     * has set that field.
     */
    private String distance(double lat1, double lon1, double lat2, double lon2) {
        // Example: two points on the equator one degree of longitude apart give 0·0 + 1·1·cos(1°)
        // = cos(1°), whose arc cosine is one degree.
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1))
                * Math.sin(deg2rad(lat2))
                + Math.cos(deg2rad(lat1))
                * Math.cos(deg2rad(lat2))
                * Math.cos(deg2rad(theta));
        // Rounding can leave the product slightly above 1 for two identical points, so it is
        // capped at 1, where acos gives 0.
        dist = Math.acos(Math.min(dist, 1));
        // The arc goes back to degrees so it can be scaled by the per-degree factors below.
        dist = rad2deg(dist);
        // Degrees of arc times 60 gives arc minutes, and the 1.1515 factor scales those to statute
        // miles, which 1.609344 turns into kilometres. For example, 1 degree of separation yields
        // 60 × 1.1515 = 69.09 miles, or 111.19 km, before formatting.
        dist = dist * 60 * 1.1515;
        dist = dist * 1.609344;
        // The pattern keeps at most two decimals and drops trailing zeros, so 3.456 becomes "3.46"
        // and 2.5 stays "2.5". DecimalFormat uses the default locale's decimal separator, which
        // may be a comma.
        String c = new DecimalFormat("##.##").format(dist);

        // Turning any comma into a dot leaves one known separator for the language step below,
        // whatever the default locale.
        if (c.contains(",")) {
            c = c.replace(",", ".");
        }
        // For "nb" in any letter case the dot becomes a comma, so 3.46 shows as "3,46Km"; every
        // other language keeps "3.46Km". No space goes before the unit in either case.
        if (device_language.equalsIgnoreCase("nb")) {
            c = c.replace(".", ",");
            return c + "Km";
        } else {
            return c + "Km";
        }
    }

    private double deg2rad(double deg) {
        // Converts degrees to radians for Math's trigonometric functions: 180 degrees gives π.
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(double rad) {
        // Inverse of deg2rad: π radians gives 180 degrees.
        return (rad * 180.0 / Math.PI);
    }

}
