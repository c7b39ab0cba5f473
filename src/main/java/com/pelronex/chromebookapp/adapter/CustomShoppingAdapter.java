/*
 * Feeds a ViewPager with pages of three shop cards each, taking the Places list in consecutive
 * triples. instantiateItem inflates one page and picks the triple that starts at index position*3.
 * It fills each card's logo, name, optional open or closed status and a distance label, hides
 * trailing cards whose shop id is 0, and wires taps to ShoppingDetailActivity or to a
 * SendMessCustomBottomSheetDialog. The label language is read into a shared field first, and the
 * private distance helper formats its result with that value. Each built page also starts a timer
 * that later closes whichever send dialog was opened most recently.
 */
package com.pelronex.chromebookapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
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
import com.pelronex.chromebookapp.Application;
import com.pelronex.chromebookapp.activity.ShoppingDetailActivity;
import com.pelronex.chromebookapp.dialog.SendMessCustomBottomSheetDialog;
import com.pelronex.chromebookapp.pojo.Places;
import com.pelronex.chromebookapp.util.IOUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import net.minby.itikSandefjordCityAwsBigScreen.R;

public class CustomShoppingAdapter extends PagerAdapter {



    /**
     * Obtained once from the context in the constructor and reused for every page this adapter
     * inflates.
     */
    private final LayoutInflater mInflator;
    private final Context context;
    /**
     * Held by reference, not copied, so every page build and every later tap reads the caller's
     * current list contents. Only whole triples are shown, because getCount discards any
     * remainder.
     */
    private final ArrayList<Places> PlacesArrayList;
    private Application application;
    /**
     * Set from IOUtils.getShrSelectLanguage at the start of every instantiateItem call and read by
     * distance. It must therefore be assigned, and not null, before distance runs, since distance
     * calls equalsIgnoreCase on it.
     */
    private String device_language;
    /**
     * Shared by all pages. Each send tap replaces it with the newly obtained dialog, and when any
     * page's timer finishes it dismisses whatever dialog this field holds at that moment.
     */
    SendMessCustomBottomSheetDialog bottomSheetDialog;
    /**
     * Starts true and is cleared the first time page 0 picks its triple.
     */
    private boolean firstScroll;
    /**
     * Passed unchanged as the activityName extra whenever a card opens ShoppingDetailActivity.
     */
    private String ActivityName;
    private boolean ischeck=true;


    /**
     * Only stores the arguments and obtains the inflater. No view is built here; pages are
     * inflated lazily by instantiateItem as the pager asks for them.
     */
    public CustomShoppingAdapter(Context mContext, ArrayList<Places> PlacesArrayList, String ActivityName) {
        this.context = mContext;
        this.PlacesArrayList = PlacesArrayList;
        this.mInflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        firstScroll=true;
        this.ActivityName=ActivityName;
    }

    @Override
    public int getCount() {
        // Integer division gives the page count. For example, 9 places give 3 pages, 7 places give
        // 2 pages and the seventh place is never shown, and fewer than 3 places give 0 pages.
        return PlacesArrayList.size()/3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the page key, so an identity
        // comparison is enough to match a view to its key.
        return view == object;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {


        // Inflated with attachToRoot false, so the explicit container.addView further down is
        // where the page actually joins the pager.
        View itemView = mInflator.inflate(R.layout.adapter_shop_viewpager, container, false);


        // Must run before any label or distance text is built, because distance formats its number
        // according to this shared field.
        device_language = IOUtils.getShrSelectLanguage();

        // The layout holds three parallel card slots. The suffixes 1, 2 and 3 map to list indices
        // position*3, position*3+1 and position*3+2.
        ImageView mImgThumb1 = itemView.findViewById(R.id.imgoffer1);
        ImageView mImgThumb2 = itemView.findViewById(R.id.imgoffer2);
        ImageView mImgThumb3 = itemView.findViewById(R.id.imgoffer3);

        TextView mTxtTitle1 = itemView.findViewById(R.id.txttitle1);
        TextView mTxtTitle2 = itemView.findViewById(R.id.txttitle2);
        TextView mTxtTitle3 = itemView.findViewById(R.id.txttitle3);


        TextView txt_status1 = itemView.findViewById(R.id.txt_ststus1);
        TextView txt_status2 = itemView.findViewById(R.id.txt_ststus2);
        TextView txt_status3 = itemView.findViewById(R.id.txt_ststus3);

        TextView txt_distance1 = itemView.findViewById(R.id.txt_distance1);
        TextView txt_distance2 = itemView.findViewById(R.id.txt_distance2);
        TextView txt_distance3 = itemView.findViewById(R.id.txt_distance3);

        // These are the three card containers, with ids card_view, card_view1 and card_view2.
        // Tapping one opens the detail screen for that slot's shop.
        RelativeLayout relCardView1 = itemView.findViewById(R.id.card_view);
        RelativeLayout relCardView2 = itemView.findViewById(R.id.card_view1);
        RelativeLayout relCardView3 = itemView.findViewById(R.id.card_view2);


        /* send sms */
        ImageView imgSms1 = itemView.findViewById(R.id.imgSMS1);
        ImageView imgSms2 = itemView.findViewById(R.id.imgSMS2);
        ImageView imgSms3 = itemView.findViewById(R.id.imgSMS3);

        TextView txtSMS1 = itemView.findViewById(R.id.txtSMS1);
        TextView txtSMS2 = itemView.findViewById(R.id.txtSMS2);
        TextView txtSMS3 = itemView.findViewById(R.id.txtSMS3);


        // Each of these must be non-null, because every branch below calls getters on all three,
        // including the hidden slots.
        Places places1,places2,places3;

        // Chooses the triple for this page. For page 2 it reads indices 6, 7 and 8. getCount keeps
        // position*3+2 below the list size, so these reads stay in bounds. With 7 places, the last
        // page is 1 and reads indices 3 to 5.
        if(position==0&&firstScroll){
             places1 = PlacesArrayList.get(0);
             places2 = PlacesArrayList.get(1);
             places3 = PlacesArrayList.get(2);
             firstScroll = false;
        }
        else {
             places1 = PlacesArrayList.get((position * 3));
             places2 = PlacesArrayList.get((position * 3) + 1);
             places3 = PlacesArrayList.get((position * 3) + 2);
        }


        // All three send links get the same localized caption from IOUtils.setLabels, using the
        // language read above.
        txtSMS1.setText(IOUtils.setLabels(context ,"SEND TO MOBILE",device_language));
        txtSMS2.setText(IOUtils.setLabels(context ,"SEND TO MOBILE",device_language));
        txtSMS3.setText(IOUtils.setLabels(context ,"SEND TO MOBILE",device_language));


        // A shop id of 0 in the second slot leaves only the first card visible. Cards two and
        // three are set INVISIBLE rather than GONE, so they keep their space in the layout. Their
        // logos, names and labels are still bound underneath.
        if (places2.getShop_id() == 0){

            relCardView2.setVisibility(View.INVISIBLE);
            relCardView3.setVisibility(View.INVISIBLE);



        // Glide loads each logo asynchronously. default_img shows while the load is pending and
        // again if the load fails.
        Glide.with(context).load(places1.getShop_logo_thumb_path_largescreen())
                .apply(new RequestOptions().placeholder(R.drawable.default_img)
                        .error(R.drawable.default_img)).into(mImgThumb1);
        Glide.with(context).load(places2.getShop_logo_thumb_path_largescreen())
                .apply(new RequestOptions().placeholder(R.drawable.default_img)
                        .error(R.drawable.default_img)).into(mImgThumb2);
        Glide.with(context).load(places3.getShop_logo_thumb_path_largescreen())
                .apply(new RequestOptions().placeholder(R.drawable.default_img)
                        .error(R.drawable.default_img)).into(mImgThumb3);


            mTxtTitle1.setText(places1.getShop_name());
            mTxtTitle2.setText(places2.getShop_name());
            mTxtTitle3.setText(places3.getShop_name());


        // A distance is shown only when all four coordinate strings are non-empty; otherwise the
        // text view keeps the text the layout gives it. A non-empty string that is not a number
        // makes Double.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(places1.getDevice_latitude()) && !TextUtils.isEmpty(places1.getDevice_longitude())
                && !TextUtils.isEmpty(places1.getShop_lattitude()) && !TextUtils.isEmpty(places1.getShop_longitude())) {
            txt_distance1.setText((IOUtils.setLabels(context, "Distance", device_language) + " " +
            distance(Double.valueOf(places1.getDevice_latitude()),Double.valueOf(places1.getDevice_longitude()),Double.valueOf(places1.getShop_lattitude()),Double.valueOf(places1.getShop_longitude()))));

        }
        if (!TextUtils.isEmpty(places2.getDevice_latitude()) && !TextUtils.isEmpty(places2.getDevice_longitude())
                && !TextUtils.isEmpty(places2.getShop_lattitude()) && !TextUtils.isEmpty(places2.getShop_longitude())) {

            txt_distance2.setText(IOUtils.setLabels(context, "Distance", device_language) + " " + distance(Double.valueOf(places2.getDevice_latitude()),Double.valueOf(places2.getDevice_longitude()),Double.valueOf(places2.getShop_lattitude()),Double.valueOf(places2.getShop_longitude())));

        }
        if (!TextUtils.isEmpty(places3.getDevice_latitude()) && !TextUtils.isEmpty(places3.getDevice_longitude())
                && !TextUtils.isEmpty(places3.getShop_lattitude()) && !TextUtils.isEmpty(places3.getShop_longitude())) {

            txt_distance3.setText(IOUtils.setLabels(context, "Distance", device_language) + " " + distance(Double.valueOf(places3.getDevice_latitude()),Double.valueOf(places3.getDevice_longitude()),Double.valueOf(places3.getShop_lattitude()),Double.valueOf(places3.getShop_longitude())));


        }

        // When show_shop_status is false, the status line is GONE and takes no space. Otherwise it
        // becomes visible with a leading space before the localized "Open now" or "Closed now",
        // chosen by is_closed.
        if (!places1.isShow_shop_status()) {
            txt_status1.setVisibility(View.GONE);

        } else if (places1.isShow_shop_status()) {

            // Re-reads the language setting into the shared field just before the status label is
            // built.
            device_language = IOUtils.getShrSelectLanguage();
            if (!places1.is_closed()) {
                txt_status1.setVisibility(View.VISIBLE);
                txt_status1.setText(" " + IOUtils.setLabels(context ,"Open now",device_language));
            } else {
                txt_status1.setVisibility(View.VISIBLE);
                txt_status1.setText(" " + IOUtils.setLabels(context ,"Closed now",device_language));
            }


        }

        if (!places2.isShow_shop_status()) {
            txt_status2.setVisibility(View.GONE);

        } else if (places2.isShow_shop_status()) {

            device_language = IOUtils.getShrSelectLanguage();
            if (!places2.is_closed()) {
                txt_status2.setVisibility(View.VISIBLE);
                txt_status2.setText(" " + IOUtils.setLabels(context ,"Open now",device_language));
            } else {
                txt_status2.setVisibility(View.VISIBLE);
                txt_status2.setText(" " + IOUtils.setLabels(context ,"Closed now",device_language));
            }


        }

        if (!places3.isShow_shop_status()) {
            txt_status3.setVisibility(View.GONE);

        } else if (places3.isShow_shop_status()) {

            device_language = IOUtils.getShrSelectLanguage();
            if (!places3.is_closed()) {
                txt_status3.setVisibility(View.VISIBLE);
                txt_status3.setText(" " + IOUtils.setLabels(context ,"Open now",device_language));
            } else {
                txt_status3.setVisibility(View.VISIBLE);
                txt_status3.setText(" " + IOUtils.setLabels(context ,"Closed now",device_language));

            }


        }




    } else if(places3.getShop_id() == 0) {

        // The second slot holds a real shop but the third has id 0, so only the third card is
        // hidden. All three slots are still bound, exactly as in the other branches.
        relCardView3.setVisibility(View.INVISIBLE);


            Glide.with(context).load(places1.getShop_logo_thumb_path_largescreen())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img)).into(mImgThumb1);
            Glide.with(context).load(places2.getShop_logo_thumb_path_largescreen())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img)).into(mImgThumb2);
            Glide.with(context).load(places3.getShop_logo_thumb_path_largescreen())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img)).into(mImgThumb3);



            // Each slot's distance is computed on its own, so one slot with missing coordinates
            // does not stop the others from showing theirs.
            if (!TextUtils.isEmpty(places1.getDevice_latitude()) && !TextUtils.isEmpty(places1.getDevice_longitude())
                    && !TextUtils.isEmpty(places1.getShop_lattitude()) && !TextUtils.isEmpty(places1.getShop_longitude())) {

                txt_distance1.setText(IOUtils.setLabels(context, "Distance", device_language) + " " + distance(Double.valueOf(places1.getDevice_latitude()),Double.valueOf(places1.getDevice_longitude()),Double.valueOf(places1.getShop_lattitude()),Double.valueOf(places1.getShop_longitude())));

            }
            if (!TextUtils.isEmpty(places2.getDevice_latitude()) && !TextUtils.isEmpty(places2.getDevice_longitude())
                    && !TextUtils.isEmpty(places2.getShop_lattitude()) && !TextUtils.isEmpty(places2.getShop_longitude())) {

                txt_distance2.setText(IOUtils.setLabels(context, "Distance", device_language) + " " + distance(Double.valueOf(places2.getDevice_latitude()),Double.valueOf(places2.getDevice_longitude()),Double.valueOf(places2.getShop_lattitude()),Double.valueOf(places2.getShop_longitude())));

            }
            if (!TextUtils.isEmpty(places3.getDevice_latitude()) && !TextUtils.isEmpty(places3.getDevice_longitude())
                    && !TextUtils.isEmpty(places3.getShop_lattitude()) && !TextUtils.isEmpty(places3.getShop_longitude())) {

                txt_distance3.setText(IOUtils.setLabels(context, "Distance", device_language) + " " + distance(Double.valueOf(places3.getDevice_latitude()),Double.valueOf(places3.getDevice_longitude()),Double.valueOf(places3.getShop_lattitude()),Double.valueOf(places3.getShop_longitude())));


            }

            // Names are set unconditionally, so a hidden slot still carries its shop_name behind
            // the INVISIBLE card.
            mTxtTitle1.setText(places1.getShop_name());
            mTxtTitle2.setText(places2.getShop_name());
            mTxtTitle3.setText(places3.getShop_name());


            // Status rules match the first branch: GONE when show_shop_status is false, otherwise
            // an Open now or Closed now label.
            if (!places1.isShow_shop_status()) {
                txt_status1.setVisibility(View.GONE);

            } else if (places1.isShow_shop_status()) {

                device_language = IOUtils.getShrSelectLanguage();
                if (!places1.is_closed()) {
                    txt_status1.setVisibility(View.VISIBLE);
                    txt_status1.setText(" " + IOUtils.setLabels(context ,"Open now",device_language));
                } else {
                    txt_status1.setVisibility(View.VISIBLE);
                    txt_status1.setText(" " + IOUtils.setLabels(context ,"Closed now",device_language));
                }


            }

            if (!places2.isShow_shop_status()) {
                txt_status2.setVisibility(View.GONE);

            } else if (places2.isShow_shop_status()) {

                device_language = IOUtils.getShrSelectLanguage();
                if (!places2.is_closed()) {
                    txt_status2.setVisibility(View.VISIBLE);
                    txt_status2.setText(" " + IOUtils.setLabels(context ,"Open now",device_language));
                } else {
                    txt_status2.setVisibility(View.VISIBLE);
                    txt_status2.setText(" " + IOUtils.setLabels(context ,"Closed now",device_language));
                }


            }

            if (!places3.isShow_shop_status()) {
                txt_status3.setVisibility(View.GONE);

            } else if (places3.isShow_shop_status()) {

                device_language = IOUtils.getShrSelectLanguage();
                if (!places3.is_closed()) {
                    txt_status3.setVisibility(View.VISIBLE);
                    txt_status3.setText(" " + IOUtils.setLabels(context ,"Open now",device_language));
                } else {
                    txt_status3.setVisibility(View.VISIBLE);
                    txt_status3.setText(" " + IOUtils.setLabels(context ,"Closed now",device_language));

                }


            }



        }
        else {
            // Reached only when both the second and third shop ids are non-zero, so all three
            // cards stay visible.
            Glide.with(context).load(places1.getShop_logo_thumb_path_largescreen())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img)).into(mImgThumb1);
            Glide.with(context).load(places2.getShop_logo_thumb_path_largescreen())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img)).into(mImgThumb2);
            Glide.with(context).load(places3.getShop_logo_thumb_path_largescreen())
                    .apply(new RequestOptions().placeholder(R.drawable.default_img)
                            .error(R.drawable.default_img)).into(mImgThumb3);

            if (!TextUtils.isEmpty(places1.getDevice_latitude()) && !TextUtils.isEmpty(places1.getDevice_longitude())
                    && !TextUtils.isEmpty(places1.getShop_lattitude()) && !TextUtils.isEmpty(places1.getShop_longitude())) {

                txt_distance1.setText(IOUtils.setLabels(context, "Distance", device_language) + " " + distance(Double.valueOf(places1.getDevice_latitude()),Double.valueOf(places1.getDevice_longitude()),Double.valueOf(places1.getShop_lattitude()),Double.valueOf(places1.getShop_longitude())));

            }
            if (!TextUtils.isEmpty(places2.getDevice_latitude()) && !TextUtils.isEmpty(places2.getDevice_longitude())
                    && !TextUtils.isEmpty(places2.getShop_lattitude()) && !TextUtils.isEmpty(places2.getShop_longitude())) {

                txt_distance2.setText(IOUtils.setLabels(context, "Distance", device_language) + " " + distance(Double.valueOf(places2.getDevice_latitude()),Double.valueOf(places2.getDevice_longitude()),Double.valueOf(places2.getShop_lattitude()),Double.valueOf(places2.getShop_longitude())));

            }
            if (!TextUtils.isEmpty(places3.getDevice_latitude()) && !TextUtils.isEmpty(places3.getDevice_longitude())
                    && !TextUtils.isEmpty(places3.getShop_lattitude()) && !TextUtils.isEmpty(places3.getShop_longitude())) {

                txt_distance3.setText(IOUtils.setLabels(context, "Distance", device_language) + " " + distance(Double.valueOf(places3.getDevice_latitude()),Double.valueOf(places3.getDevice_longitude()),Double.valueOf(places3.getShop_lattitude()),Double.valueOf(places3.getShop_longitude())));


            }

            // Same binding order as the other branches: logos, distances, names, then status
            // lines.
            mTxtTitle1.setText(places1.getShop_name());
            mTxtTitle2.setText(places2.getShop_name());
            mTxtTitle3.setText(places3.getShop_name());


            if (!places1.isShow_shop_status()) {
                txt_status1.setVisibility(View.GONE);

            } else if (places1.isShow_shop_status()) {

                device_language = IOUtils.getShrSelectLanguage();
                if (!places1.is_closed()) {
                    txt_status1.setVisibility(View.VISIBLE);
                    txt_status1.setText(" " + IOUtils.setLabels(context ,"Open now",device_language));
                } else {
                    txt_status1.setVisibility(View.VISIBLE);
                    txt_status1.setText(" " + IOUtils.setLabels(context ,"Closed now",device_language));
                }


            }

            if (!places2.isShow_shop_status()) {
                txt_status2.setVisibility(View.GONE);

            } else if (places2.isShow_shop_status()) {

                device_language = IOUtils.getShrSelectLanguage();
                if (!places2.is_closed()) {
                    txt_status2.setVisibility(View.VISIBLE);
                    txt_status2.setText(" " + IOUtils.setLabels(context ,"Open now",device_language));
                } else {
                    txt_status2.setVisibility(View.VISIBLE);
                    txt_status2.setText(" " + IOUtils.setLabels(context ,"Closed now",device_language));
                }


            }

            if (!places3.isShow_shop_status()) {
                txt_status3.setVisibility(View.GONE);

            } else if (places3.isShow_shop_status()) {

                device_language = IOUtils.getShrSelectLanguage();
                if (!places3.is_closed()) {
                    txt_status3.setVisibility(View.VISIBLE);
                    txt_status3.setText(" " + IOUtils.setLabels(context ,"Open now",device_language));
                } else {
                    txt_status3.setVisibility(View.VISIBLE);
                    txt_status3.setText(" " + IOUtils.setLabels(context ,"Closed now",device_language));

                }


            }

            // Only the full-page case clears the cards' gravity. The branches with hidden cards
            // keep whatever gravity the layout defines.
            relCardView1.setGravity(Gravity.NO_GRAVITY);
            relCardView2.setGravity(Gravity.NO_GRAVITY);
            relCardView3.setGravity(Gravity.NO_GRAVITY);

        }

        // PagerAdapter requires instantiateItem to add its page to the container itself;
        // destroyItem later removes this same view.
        container.addView(itemView);




        if(position == 0 && firstScroll) {
            itemView.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ShoppingDetailActivity.class);
                    intent.putExtra("shopid", PlacesArrayList.get(position).getShop_id());
                    intent.putExtra("shopposition", position);
                    intent.putExtra("activityName", ActivityName);
                    context.startActivity(intent);

                }


            });

            itemView.findViewById(R.id.card_view1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ShoppingDetailActivity.class);
                    intent.putExtra("shopid", PlacesArrayList.get(position + 1).getShop_id());
                    intent.putExtra("shopposition", position + 1);
                    intent.putExtra("activityName", ActivityName);
                    context.startActivity(intent);

                }
            });

            itemView.findViewById(R.id.card_view2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ShoppingDetailActivity.class);
                    intent.putExtra("shopid", PlacesArrayList.get(position + 2).getShop_id());
                    intent.putExtra("shopposition", position + 2);
                    intent.putExtra("activityName", ActivityName);
                    context.startActivity(intent);

                }
            });

            itemView.findViewById(R.id.txtSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setShopId(PlacesArrayList.get(position).getShop_id());
                    bottomSheetDialog.setActivityName("ShopActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });

            itemView.findViewById(R.id.txtSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setShopId(PlacesArrayList.get(position + 1).getShop_id());
                    bottomSheetDialog.setActivityName("ShopActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });

            itemView.findViewById(R.id.txtSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setShopId(PlacesArrayList.get(position + 2).getShop_id());
                    bottomSheetDialog.setActivityName("ShopActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });

            itemView.findViewById(R.id.imgSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setShopId(PlacesArrayList.get(position).getShop_id());
                    bottomSheetDialog.setActivityName("ShopActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });

            itemView.findViewById(R.id.imgSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setShopId(PlacesArrayList.get(position + 1).getShop_id());
                    bottomSheetDialog.setActivityName("ShopActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });

            itemView.findViewById(R.id.imgSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setShopId(PlacesArrayList.get(position + 2).getShop_id());
                    bottomSheetDialog.setActivityName("ShopActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });
            firstScroll = false;
        }else {
            // Each card opens ShoppingDetailActivity with the shop id, the flat list index as
            // shopposition and the adapter's activity name. For example, on page 2 the third card
            // sends shopposition 8 and the id of the place at index 8.
            itemView.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ShoppingDetailActivity.class);
                    // The index is recomputed from the captured page position at tap time, so the
                    // shop id comes from the list as it is when the card is tapped.
                    intent.putExtra("shopid", PlacesArrayList.get((position*3)).getShop_id());
                    intent.putExtra("shopposition", (position*3));
                    intent.putExtra("activityName", ActivityName);
                    context.startActivity(intent);

                }


            });

            itemView.findViewById(R.id.card_view1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ShoppingDetailActivity.class);
                    intent.putExtra("shopid", PlacesArrayList.get((position * 3) + 1).getShop_id());
                    intent.putExtra("shopposition", (position*3) + 1);
                    intent.putExtra("activityName", ActivityName);
                    context.startActivity(intent);

                }
            });

            itemView.findViewById(R.id.card_view2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ShoppingDetailActivity.class);
                    intent.putExtra("shopid", PlacesArrayList.get((position * 3) + 2).getShop_id());
                    intent.putExtra("shopposition", (position*3) + 2);
                    intent.putExtra("activityName", ActivityName);
                    context.startActivity(intent);

                }
            });

            // The send link and the send icon of the same slot both open a dialog for the same
            // shop. The dialog is stored in the shared field so that a timer can dismiss it later.
            itemView.findViewById(R.id.txtSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setShopId(PlacesArrayList.get((position * 3)).getShop_id());
                    // The dialog always gets the fixed name "ShopActivity", whereas the detail
                    // intent receives the adapter's ActivityName.
                    bottomSheetDialog.setActivityName("ShopActivity");
                    // Touches outside the sheet do not close it, so it stays open until it is
                    // dismissed or a timer ends.
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });

            itemView.findViewById(R.id.txtSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setShopId(PlacesArrayList.get((position * 3) + 1).getShop_id());
                    bottomSheetDialog.setActivityName("ShopActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });

            itemView.findViewById(R.id.txtSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setShopId(PlacesArrayList.get((position * 3) + 2).getShop_id());
                    bottomSheetDialog.setActivityName("ShopActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });

            // The icons repeat the send links' wiring, with the same index per slot.
            itemView.findViewById(R.id.imgSMS1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setShopId(PlacesArrayList.get((position * 3)).getShop_id());
                    bottomSheetDialog.setActivityName("ShopActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });

            itemView.findViewById(R.id.imgSMS2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setShopId(PlacesArrayList.get((position * 3) + 1).getShop_id());
                    bottomSheetDialog.setActivityName("ShopActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });

            itemView.findViewById(R.id.imgSMS3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheetDialog = SendMessCustomBottomSheetDialog.getInstance(context, R.style.SheetDialog);
                    bottomSheetDialog.setShopId(PlacesArrayList.get((position * 3) + 2).getShop_id());
                    bottomSheetDialog.setActivityName("ShopActivity");
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                    bottomSheetDialog.show();
                }
            });

        }

        // Closes a still-open send dialog after 118 seconds
        CountDownTimer countDownTimer = new CountDownTimer(1000*118,1000) {
            // The one-second tick does no work; only onFinish has an effect.
            @Override
            public void onTick(long millisUntilFinished) {

            }

            // Runs 118 seconds after this page was built, not after a dialog was opened. A dialog
            // opened late in that window therefore closes sooner, and every rebuilt page starts
            // one more timer.
            @Override
            public void onFinish() {
                // The field is null until the first send tap on any page. It may also hold a
                // dialog opened from a different page than the one whose timer is ending.
                if (bottomSheetDialog != null) {
                    if (bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.dismiss();
                    }
                }
            }
        }.start();


        // The returned view doubles as the page key that isViewFromObject compares against.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of adapter_shop_viewpager to be a LinearLayout; any other
        // root type would throw ClassCastException here.
        container.removeView((LinearLayout) object);
    }


    // Spherical law of cosines; result formatted with a comma decimal separator for "nb"
    private String distance(double lat1,double lon1, double lat2, double lon2)
    {
        // The sign of the longitude difference does not matter, because only its cosine is used
        // below.
        double theta = lon1 - lon2;
        // This value is the cosine of the central angle between the two points, which the acos
        // below turns into that angle.
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        // Math.acos is defined only on [-1, 1]. For two identical points, rounding can leave the
        // sum slightly above 1, so it is capped at 1 and the distance is then 0.
        dist = Math.acos(Math.min(dist, 1));
        dist = rad2deg(dist);
        // dist is now in degrees of arc, and each degree becomes 60 * 1.1515 = 69.09 statute
        // miles, then 111.19 km. For example, (60.0, 10.0) to (61.0, 10.0) is one degree along a
        // meridian, which gives "111.19Km", or "111,19Km" for "nb".
        dist = 60 * dist * 1.1515;
        dist = dist * 1.609344;
        // The pattern keeps at most two fraction digits, drops trailing zeros and adds no grouping
        // separator, so 5.5 stays "5.5" and 0 becomes "0". Its symbols follow the default locale,
        // so the decimal separator may come out as a comma.
        String newdistance = new DecimalFormat("##.##").format(dist);
        // Turns a locale comma back into a dot, so the language step below always starts from a
        // dot separator.
        if (newdistance.contains(",")){
            newdistance= newdistance.replace(",",".");

        }
        String kilometer;
        // The match ignores case, so "NB" also selects the comma. Both paths append "Km" with no
        // space, so identical points give "0Km".
        if (device_language.equalsIgnoreCase("nb")){
            newdistance= newdistance.replace(".",",");
            kilometer = newdistance + "Km";
        }
        else {
            kilometer = newdistance + "Km";
        }
        return kilometer;
    }

    private double deg2rad(double deg)
    {
        // Converts degrees to radians; for example, 180 gives Math.PI.
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(double rad)
    {
        // Converts the acos result in radians back into degrees of arc, which the mile factor
        // above expects.
        return (rad * 180.0 / Math.PI);
    }



}
