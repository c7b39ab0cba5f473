/*
 * Pages through a flat list of categories three at a time. getCount divides the list size by
 * three, and instantiateItem inflates one page, reads the three entries for that page, loads each
 * icon with Glide and sets each title, hides trailing cards whose category id is "0", and wires
 * each card to open SeOgActivity with that card's category id. Building a page also sends a
 * screen-view hit through a Tracker taken from a new Application instance. destroyItem removes the
 * page view that instantiateItem added to the container.
 */
package com.pelronex.chromebookapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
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
import com.pelronex.chromebookapp.activity.SeOgActivity;
import com.pelronex.chromebookapp.pojo.Master_categegories;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import net.minby.itikSandefjordCityAwsBigScreen.R;

public class Kategorieradapter extends PagerAdapter {

    /**
     * Flat list read in groups of three: index position*3+k fills card k+1 of page position, so
     * page 2 shows entries 6, 7 and 8.
     */
    private final ArrayList<Master_categegories> offerArrayList;
    private final LayoutInflater mInflator;
    private final Context context;
    private String device_language;
    private boolean ischeck = true;
    /**
     * Starts true in the constructor and is cleared the first time page 0 is built, in the block
     * that picks that page's three entries.
     */
    private boolean firstScroll;
    /**
     * Replaced with a freshly fetched tracker every time a page is instantiated.
     */
    Tracker mTracker;

    public Kategorieradapter(Context mContext, ArrayList<Master_categegories> offerArrayList) {
        this.context = mContext;
        this.offerArrayList = offerArrayList;
        mInflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        firstScroll = true;
    }

    // each page shows three categories
    @Override
    public int getCount() {
        // Integer division drops any remainder: 8 categories give 2 pages and entries 6 and 7 are
        // never shown, while fewer than 3 give no pages at all.
        return offerArrayList.size() / 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so a view matches only its
        // own key.
        return view == object;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mInflator.inflate(R.layout.adapter_category_list, container, false);

        // One screen-view hit is sent per page instantiation, so a page the pager destroyed and
        // rebuilds after a swipe back sends another hit.
        Application myApp = new Application();
        mTracker = myApp.getDefaultTracker();
        mTracker.setScreenName("Image~Smart Sandefjord");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        ImageView mImgThumb1 = itemView.findViewById(R.id.imgoffer1);
        ImageView mImgThumb2 = itemView.findViewById(R.id.imgoffer2);
        ImageView mImgThumb3 = itemView.findViewById(R.id.imgoffer3);

        TextView mTxtTitle1 = itemView.findViewById(R.id.txttitle1);
        TextView mTxtTitle2 = itemView.findViewById(R.id.txttitle2);
        TextView mTxtTitle3 = itemView.findViewById(R.id.txttitle3);

        RelativeLayout relCardView1 = itemView.findViewById(R.id.card_view);
        RelativeLayout relCardView2 = itemView.findViewById(R.id.card_view1);
        RelativeLayout relCardView3 = itemView.findViewById(R.id.card_view2);

        Master_categegories offer1, offer2,offer3;

        // For position 0 both branches read indices 0, 1 and 2; this branch also clears
        // firstScroll.
        if (position == 0 && firstScroll) {
             offer1 = offerArrayList.get(0);
             offer2 = offerArrayList.get(1);
             offer3 = offerArrayList.get(2);

            firstScroll = false;
        } else {
             // Page 1 reads indices 3, 4 and 5. The highest index, position*3+2, stays inside the
             // list because getCount rounds down, so get cannot go out of range for a position the
             // pager asks for.
             offer1 = offerArrayList.get(position * 3);
             offer2 = offerArrayList.get(position * 3 + 1);
             offer3 = offerArrayList.get(position * 3 + 2);
        }


        // A category id of "0" in the second slot marks an empty slot, and cards 2 and 3 are
        // hidden with INVISIBLE, which keeps their space in the layout. getCategory_id must not be
        // null here or equalsIgnoreCase throws NullPointerException. This check and the third-slot
        // check below are independent, so such a page then also goes through one of the two
        // branches below.
        if (offer2.getCategory_id().equalsIgnoreCase("0")) {

            relCardView2.setVisibility(View.INVISIBLE);
            relCardView3.setVisibility(View.INVISIBLE);

            Glide.with(context).load(offer1.getIcon_medium_path()).apply(
                    new RequestOptions().placeholder(R.drawable.default_category)
                            .error(R.drawable.default_category)).into(mImgThumb1);
            Glide.with(context).load(offer2.getIcon_medium_path()).apply(
                    new RequestOptions().placeholder(R.drawable.default_category)
                            .error(R.drawable.default_category)).into(mImgThumb2);
            Glide.with(context).load(offer3.getIcon_medium_path()).apply(
                    new RequestOptions().placeholder(R.drawable.default_category)
                            .error(R.drawable.default_category)).into(mImgThumb3);

            mTxtTitle1.setText(offer1.getCategory_name());
            mTxtTitle2.setText(offer2.getCategory_name());
            mTxtTitle3.setText(offer3.getCategory_name());

        }

        // With the third slot empty only card 3 is hidden; icons and titles are still bound for
        // all three cards, the hidden one included.
        if (offer3.getCategory_id().equalsIgnoreCase("0")) {

            relCardView3.setVisibility(View.INVISIBLE);

            Glide.with(context).load(offer1.getIcon_medium_path()).apply(
                    new RequestOptions().placeholder(R.drawable.default_category)
                            .error(R.drawable.default_category)).into(mImgThumb1);
            Glide.with(context).load(offer2.getIcon_medium_path()).apply(
                    new RequestOptions().placeholder(R.drawable.default_category)
                            .error(R.drawable.default_category)).into(mImgThumb2);
            Glide.with(context).load(offer3.getIcon_medium_path()).apply(
                    new RequestOptions().placeholder(R.drawable.default_category)
                            .error(R.drawable.default_category)).into(mImgThumb3);

            mTxtTitle1.setText(offer1.getCategory_name());
            mTxtTitle2.setText(offer2.getCategory_name());
            mTxtTitle3.setText(offer3.getCategory_name());


        } else {

            mTxtTitle1.setText(offer1.getCategory_name());
            mTxtTitle2.setText(offer2.getCategory_name());
            mTxtTitle3.setText(offer3.getCategory_name());

            Glide.with(context).load(offer1.getIcon_medium_path()).apply(
                    new RequestOptions().placeholder(R.drawable.default_category)
                            .error(R.drawable.default_category)).into(mImgThumb1);
            Glide.with(context).load(offer2.getIcon_medium_path()).apply(
                    new RequestOptions().placeholder(R.drawable.default_category)
                            .error(R.drawable.default_category)).into(mImgThumb2);
            Glide.with(context).load(offer3.getIcon_medium_path()).apply(
                    new RequestOptions().placeholder(R.drawable.default_category)
                            .error(R.drawable.default_category)).into(mImgThumb3);

            // Reached only when the third slot holds a real category; NO_GRAVITY gives each card
            // RelativeLayout's default top-start placement of its children.
            relCardView1.setGravity(Gravity.NO_GRAVITY);
            relCardView2.setGravity(Gravity.NO_GRAVITY);
            relCardView3.setGravity(Gravity.NO_GRAVITY);
        }


        if (position == 0 && firstScroll) {
            itemView.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent i = new Intent(context, SeOgActivity.class);
                    i.putExtra("seshoppingid", offerArrayList.get(position).getCategory_id());
                    i.putExtra("activityName", "CategoryList");
                    context.startActivity(i);
                }
            });
            itemView.findViewById(R.id.card_view1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(context, SeOgActivity.class);
                    i.putExtra("seshoppingid", offerArrayList.get(position + 1).getCategory_id());
                    i.putExtra("activityName", "CategoryList");
                    context.startActivity(i);
                }
            });
            itemView.findViewById(R.id.card_view2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(context, SeOgActivity.class);
                    i.putExtra("seshoppingid", offerArrayList.get(position + 2).getCategory_id());
                    i.putExtra("activityName", "CategoryList");
                    context.startActivity(i);
                }
            });
            firstScroll = false;
        } else {
            // Each listener looks up the category id in the list at click time, using the same
            // index that filled the card, so card 2 on page 1 opens the category at index 4.
            itemView.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent i = new Intent(context, SeOgActivity.class);
                    // seshoppingid carries the clicked category's id and activityName is always
                    // "CategoryList" for these launches.
                    i.putExtra("seshoppingid", offerArrayList.get(position * 3).getCategory_id());
                    i.putExtra("activityName", "CategoryList");
                    context.startActivity(i);
                }
            });
            itemView.findViewById(R.id.card_view1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(context, SeOgActivity.class);
                    i.putExtra("seshoppingid", offerArrayList.get(position * 3 + 1).getCategory_id());
                    i.putExtra("activityName", "CategoryList");
                    context.startActivity(i);
                }
            });
            itemView.findViewById(R.id.card_view2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(context, SeOgActivity.class);
                    i.putExtra("seshoppingid", offerArrayList.get(position * 3 + 2).getCategory_id());
                    i.putExtra("activityName", "CategoryList");
                    context.startActivity(i);
                }
            });
        }

        // The adapter must add the page to the container itself; the pager keeps only the returned
        // key.
        container.addView(itemView);

        return itemView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires adapter_category_list to have a LinearLayout root; any other root type
        // throws ClassCastException here.
        container.removeView((LinearLayout) object);
    }
}
