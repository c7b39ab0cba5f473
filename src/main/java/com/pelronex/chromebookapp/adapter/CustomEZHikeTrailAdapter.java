/*
 * Shows a list of trail entries in a ViewPager, three entries per page. getCount reports how many
 * full groups of three the list holds. instantiateItem inflates one page, fills its three cards
 * from entries page*3 to page*3+2 and makes each card open the trail detail screen for its entry.
 * Each page is keyed by its own root view, which destroyItem removes again. An analytics screen
 * view is sent whenever a page is built and a click event whenever a card is tapped, and distance
 * and elevation text uses a comma decimal separator when the selected language is "nb".
 */
package com.pelronex.chromebookapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import com.pelronex.chromebookapp.activity.EZHikeTrailDetailActivity;
import com.pelronex.chromebookapp.pojo.Locality;
import com.pelronex.chromebookapp.util.IOUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import net.minby.itikSandefjordCityAwsBigScreen.R;

/**
 * Every page build overwrites the shared fields: the scratch strings, the language and the
 * tracker. Only the list and the inflater stay fixed for the adapter's lifetime.
 */
public class CustomEZHikeTrailAdapter extends PagerAdapter {
    private final Context context;
    private final LayoutInflater mInflator;
    /**
     * Scratch holders for the comma-converted distance and elevation strings. Each page build
     * overwrites them before use, so they carry nothing from one page to the next.
     */
    String distance3, distance2, distance1, elevation3, elevation2, elevation1;
    private final ArrayList<Locality.ResponseBean> offerArrayList;
    /**
     * Read again at the start of every instantiateItem, so a change to the stored language shows
     * on pages built afterwards.
     */
    private String device_language;
    /**
     * Replaced on every instantiateItem. Click listeners read this field at tap time, so they send
     * through the tracker fetched by the latest page build.
     */
    Tracker mTracker;
    /**
     * True from construction until page 0 is first built. instantiateItem clears it while it picks
     * the entries for that page.
     */
    private boolean firstScroll;
    private boolean ischeck = true;

    /**
     * Keeps the caller's list object itself, so that list's length and order define the pages and
     * the indexes sent to the detail screen.
     */
    public CustomEZHikeTrailAdapter(Context mContext, ArrayList<Locality.ResponseBean> offerArrayList) {
        this.context = mContext;
        this.offerArrayList = offerArrayList;
        mInflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        firstScroll = true;
    }

    @Override
    public int getCount() {
        // Integer division drops a partial group. For example, 7 entries give 2 pages and entry 6
        // is never shown, and fewer than 3 entries give no pages at all.
        return offerArrayList.size() / 3;

    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page's root view as its key, so a plain identity check
        // matches a view to its page.
        return view == o;
    }

    /**
     * Builds one page: inflate the layout, send a screen view, pick three entries, bind their
     * images and text under one of three visibility cases, attach click listeners, then add the
     * view to the container and return it as the page key.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with attachToRoot false because the view is added to the container by hand just
        // before returning.
        View itemView = mInflator.inflate(R.layout.adapter_category_list, container, false);
        device_language = IOUtils.getShrSelectLanguage();
        // A fresh Application instance supplies the tracker on every call, and the screen view
        // below is sent on every page build. Pages the pager recreates therefore send the screen
        // view again.
        Application myApp = new Application();
        mTracker = myApp.getDefaultTracker();
        mTracker.setScreenName("Image~EZHIke");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        final ImageView mImgThumb1 = (ImageView) itemView.findViewById(R.id.imgoffer1);
        final ImageView mImgThumb2 = (ImageView) itemView.findViewById(R.id.imgoffer2);
        final ImageView mImgThumb3 = (ImageView) itemView.findViewById(R.id.imgoffer3);
        TextView mTxtTitle1 = (TextView) itemView.findViewById(R.id.txttitle1);
        TextView mTxtTitle2 = (TextView) itemView.findViewById(R.id.txttitle2);
        TextView mTxtTitle3 = (TextView) itemView.findViewById(R.id.txttitle3);
        TextView mtxt_taril_time3 = (TextView) itemView.findViewById(R.id.txt_taril_time3);
        TextView mtxt_taril_time2 = (TextView) itemView.findViewById(R.id.txt_taril_time2);
        TextView mtxt_taril_time1 = (TextView) itemView.findViewById(R.id.txt_taril_time1);
        TextView txt_taril_evel3 = (TextView) itemView.findViewById(R.id.txt_taril_evel3);
        TextView txt_taril_evel2 = (TextView) itemView.findViewById(R.id.txt_taril_evel2);
        TextView txt_taril_evel1 = (TextView) itemView.findViewById(R.id.txt_taril_evel1);

        // card_view, card_view1 and card_view2 hold the first, second and third entry of the page,
        // matching the click listeners below.
        RelativeLayout relCardView1 = (RelativeLayout) itemView.findViewById(R.id.card_view);
        RelativeLayout relCardView2 = (RelativeLayout) itemView.findViewById(R.id.card_view1);
        RelativeLayout relCardView3 = (RelativeLayout) itemView.findViewById(R.id.card_view2);

        final Locality.ResponseBean region1, region2, region3;
        // Both branches pick the same entries for page 0 (indexes 0, 1 and 2), and only the first
        // also clears firstScroll. Other pages use page*3 onward, so page 2 shows entries 6, 7 and
        // 8. getCount keeps position*3+2 inside the list.
        if (position == 0 && firstScroll) {
            region1 = offerArrayList.get(0);
            region2 = offerArrayList.get(1);
            region3 = offerArrayList.get(2);
            firstScroll = false;
        } else {
            region1 = offerArrayList.get(position * 3);
            region2 = offerArrayList.get((position * 3) + 1);
            region3 = offerArrayList.get((position * 3) + 2);
        }
        // When the second entry's trail id is 0, cards 2 and 3 are hidden but still bound. This if
        // stands alone: the region3 if/else below still runs. If the third id is non-zero, its
        // else block binds all three entries again and resets card gravity.
        if (region2.getTrail_id() == 0) {
            // INVISIBLE rather than GONE, so the hidden cards keep their space and the first card
            // stays in its usual place.
            relCardView2.setVisibility(View.INVISIBLE);
            relCardView3.setVisibility(View.INVISIBLE);
            // Glide shows default_img while loading and hike_image if the load fails. All three
            // images are requested even for cards that are hidden.
            Glide.with(context).load(region1.getImage_medium_path()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.hike_image)).into(mImgThumb1);

            Glide.with(context).load(region2.getImage_medium_path()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.hike_image)).into(mImgThumb2);

            Glide.with(context).load(region3.getImage_medium_path()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.hike_image)).into(mImgThumb3);

            mTxtTitle1.setText(region1.getName());
            mTxtTitle2.setText(region2.getName());
            mTxtTitle3.setText(region3.getName());
            // TextUtils.isEmpty treats null and "" alike. On empty the text view keeps whatever
            // the inflated layout gave it, so a missing distance simply shows no value line.
            if (!TextUtils.isEmpty(region3.getDistance())) {
                // For "nb" (any case) every dot becomes a comma, so "12.5" is shown as "12,5"
                // after the localized label and " : ". Other languages show the string as
                // received.
                if (device_language.equalsIgnoreCase("nb")) {
                    distance3 = region3.getDistance();
                    distance3 = distance3.replace(".", ",");
                    mtxt_taril_time3.setText(IOUtils.setLabels(context, "Distance", device_language) + " : " + distance3);
                }else{
                    mtxt_taril_time3.setText(IOUtils.setLabels(context, "Distance", device_language) + " : " + region3.getDistance());
                }
            }
            if (!TextUtils.isEmpty(region2.getDistance())) {
                if (device_language.equalsIgnoreCase("nb")) {
                    distance2 = region2.getDistance();
                    distance2 = distance2.replace(".", ",");
                    mtxt_taril_time2.setText(IOUtils.setLabels(context, "Distance", device_language) + " : " + distance2);

                }else {
                    mtxt_taril_time2.setText(IOUtils.setLabels(context, "Distance", device_language) + " : " + region2.getDistance());

                }
            }
            if (!TextUtils.isEmpty(region1.getDistance())) {
                if (device_language.equalsIgnoreCase("nb")) {
                    distance1 = region1.getDistance();
                    distance1 = distance1.replace(".", ",");
                    mtxt_taril_time1.setText(IOUtils.setLabels(context, "Distance", device_language) + " : " + distance1);

                }else{
                    mtxt_taril_time1.setText(IOUtils.setLabels(context, "Distance", device_language) + " : " + region1.getDistance());

                }
            }
            // Elevation follows the same pattern as distance: a localized label, " : ", then the
            // value with dots turned into commas for "nb". Nothing is set if the value is empty or
            // null.
            if (!TextUtils.isEmpty(region3.getElevation())) {
                if (device_language.equalsIgnoreCase("nb")) {
                    elevation3 = region3.getElevation();
                    elevation3 = elevation3.replace(".", ",");
                    txt_taril_evel3.setText(IOUtils.setLabels(context, "Elevation", device_language) + " : " + elevation3);
                }else{
                    txt_taril_evel3.setText(IOUtils.setLabels(context, "Elevation", device_language) + " : " + region3.getElevation());

                }
            }
            if (!TextUtils.isEmpty(region2.getElevation())) {
                if (device_language.equalsIgnoreCase("nb")) {
                    elevation2 = region2.getElevation();
                    elevation2 = elevation2.replace(".", ",");
                    txt_taril_evel2.setText(IOUtils.setLabels(context, "Elevation", device_language) + " : " + elevation2);

                }else {
                    txt_taril_evel2.setText(IOUtils.setLabels(context, "Elevation", device_language) + " : " + region2.getElevation());

                }
            }
            if (!TextUtils.isEmpty(region1.getElevation())) {
                if (device_language.equalsIgnoreCase("nb")) {
                    elevation1 = region1.getElevation();
                    elevation1 = elevation1.replace(".", ",");
                    txt_taril_evel1.setText(IOUtils.setLabels(context, "Elevation", device_language) + " : " + elevation1);

                }else {
                    txt_taril_evel1.setText(IOUtils.setLabels(context, "Elevation", device_language) + " : " + region1.getElevation());

                }
            }
        }
        // When the third entry's trail id is 0, only card 3 is hidden and all three entries are
        // still bound. With both trail ids 0, this block runs after the one above, and the text
        // and images are set a second time.
        if (region3.getTrail_id() == 0) {
            relCardView3.setVisibility(View.INVISIBLE);
            // Same Glide placeholder and error images as the other cases. The hidden third card
            // still gets its image request.
            Glide.with(context).load(region1.getImage_medium_path()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.hike_image)).into(mImgThumb1);

            Glide.with(context).load(region2.getImage_medium_path()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.hike_image)).into(mImgThumb2);

            Glide.with(context).load(region3.getImage_medium_path()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.hike_image)).into(mImgThumb3);

            mTxtTitle1.setText(region1.getName());
            mTxtTitle2.setText(region2.getName());
            mTxtTitle3.setText(region3.getName());
            // Distance and elevation binding here repeats the region2 case line for line. A change
            // to the text format has to be made in all three blocks.
            if (!TextUtils.isEmpty(region3.getDistance())) {
                if (device_language.equalsIgnoreCase("nb")) {
                    distance3 = region3.getDistance();
                    distance3 = distance3.replace(".", ",");
                    mtxt_taril_time3.setText(IOUtils.setLabels(context, "Distance", device_language) + " : " + distance3);
                }else{
                    mtxt_taril_time3.setText(IOUtils.setLabels(context, "Distance", device_language) + " : " + region3.getDistance());
                }
            }
            if (!TextUtils.isEmpty(region2.getDistance())) {
                if (device_language.equalsIgnoreCase("nb")) {
                    distance2 = region2.getDistance();
                    distance2 = distance2.replace(".", ",");
                    mtxt_taril_time2.setText(IOUtils.setLabels(context, "Distance", device_language) + " : " + distance2);

                }else {
                    mtxt_taril_time2.setText(IOUtils.setLabels(context, "Distance", device_language) + " : " + region2.getDistance());

                }
            }
            if (!TextUtils.isEmpty(region1.getDistance())) {
                if (device_language.equalsIgnoreCase("nb")) {
                    distance1 = region1.getDistance();
                    distance1 = distance1.replace(".", ",");
                    mtxt_taril_time1.setText(IOUtils.setLabels(context, "Distance", device_language) + " : " + distance1);

                }else{
                    mtxt_taril_time1.setText(IOUtils.setLabels(context, "Distance", device_language) + " : " + region1.getDistance());

                }
            }
            if (!TextUtils.isEmpty(region3.getElevation())) {
                if (device_language.equalsIgnoreCase("nb")) {
                    elevation3 = region3.getElevation();
                    elevation3 = elevation3.replace(".", ",");
                    txt_taril_evel3.setText(IOUtils.setLabels(context, "Elevation", device_language) + " : " + elevation3);
                }else{
                    txt_taril_evel3.setText(IOUtils.setLabels(context, "Elevation", device_language) + " : " + region3.getElevation());

                }
            }
            if (!TextUtils.isEmpty(region2.getElevation())) {
                if (device_language.equalsIgnoreCase("nb")) {
                    elevation2 = region2.getElevation();
                    elevation2 = elevation2.replace(".", ",");
                    txt_taril_evel2.setText(IOUtils.setLabels(context, "Elevation", device_language) + " : " + elevation2);

                }else {
                    txt_taril_evel2.setText(IOUtils.setLabels(context, "Elevation", device_language) + " : " + region2.getElevation());

                }
            }
            if (!TextUtils.isEmpty(region1.getElevation())) {
                if (device_language.equalsIgnoreCase("nb")) {
                    elevation1 = region1.getElevation();
                    elevation1 = elevation1.replace(".", ",");
                    txt_taril_evel1.setText(IOUtils.setLabels(context, "Elevation", device_language) + " : " + elevation1);

                }else {
                    txt_taril_evel1.setText(IOUtils.setLabels(context, "Elevation", device_language) + " : " + region1.getElevation());

                }
            }
        } else {
            // Images load with the same placeholder and error drawables as in the other two cases.
            Glide.with(context).load(region1.getImage_medium_path()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.hike_image)).into(mImgThumb1);

            Glide.with(context).load(region2.getImage_medium_path()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.hike_image)).into(mImgThumb2);

            Glide.with(context).load(region3.getImage_medium_path()).apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.hike_image)).into(mImgThumb3);

            mTxtTitle1.setText(region1.getName());
            mTxtTitle2.setText(region2.getName());
            mTxtTitle3.setText(region3.getName());
            // Same empty check and "nb" comma conversion as the other two blocks, applied to
            // distance for all three entries.
            if (!TextUtils.isEmpty(region3.getDistance())) {
                if (device_language.equalsIgnoreCase("nb")) {
                    distance3 = region3.getDistance();
                    distance3 = distance3.replace(".", ",");
                    mtxt_taril_time3.setText(IOUtils.setLabels(context, "Distance", device_language) + " : " + distance3);
                }else{
                    mtxt_taril_time3.setText(IOUtils.setLabels(context, "Distance", device_language) + " : " + region3.getDistance());
                }
            }
            if (!TextUtils.isEmpty(region2.getDistance())) {
                if (device_language.equalsIgnoreCase("nb")) {
                    distance2 = region2.getDistance();
                    distance2 = distance2.replace(".", ",");
                    mtxt_taril_time2.setText(IOUtils.setLabels(context, "Distance", device_language) + " : " + distance2);

                }else {
                    mtxt_taril_time2.setText(IOUtils.setLabels(context, "Distance", device_language) + " : " + region2.getDistance());

                }
            }
            if (!TextUtils.isEmpty(region1.getDistance())) {
                if (device_language.equalsIgnoreCase("nb")) {
                    distance1 = region1.getDistance();
                    distance1 = distance1.replace(".", ",");
                    mtxt_taril_time1.setText(IOUtils.setLabels(context, "Distance", device_language) + " : " + distance1);

                }else{
                    mtxt_taril_time1.setText(IOUtils.setLabels(context, "Distance", device_language) + " : " + region1.getDistance());

                }
            }
            // Elevation for all three entries, again keeping the layout's default text when the
            // value is empty or null.
            if (!TextUtils.isEmpty(region3.getElevation())) {
                if (device_language.equalsIgnoreCase("nb")) {
                    elevation3 = region3.getElevation();
                    elevation3 = elevation3.replace(".", ",");
                    txt_taril_evel3.setText(IOUtils.setLabels(context, "Elevation", device_language) + " : " + elevation3);
                }else{
                    txt_taril_evel3.setText(IOUtils.setLabels(context, "Elevation", device_language) + " : " + region3.getElevation());

                }
            }
            if (!TextUtils.isEmpty(region2.getElevation())) {
                if (device_language.equalsIgnoreCase("nb")) {
                    elevation2 = region2.getElevation();
                    elevation2 = elevation2.replace(".", ",");
                    txt_taril_evel2.setText(IOUtils.setLabels(context, "Elevation", device_language) + " : " + elevation2);

                }else {
                    txt_taril_evel2.setText(IOUtils.setLabels(context, "Elevation", device_language) + " : " + region2.getElevation());

                }
            }
            if (!TextUtils.isEmpty(region1.getElevation())) {
                if (device_language.equalsIgnoreCase("nb")) {
                    elevation1 = region1.getElevation();
                    elevation1 = elevation1.replace(".", ",");
                    txt_taril_evel1.setText(IOUtils.setLabels(context, "Elevation", device_language) + " : " + elevation1);

                }else {
                    txt_taril_evel1.setText(IOUtils.setLabels(context, "Elevation", device_language) + " : " + region1.getElevation());

                }
            }
            // Gravity is cleared only in this case. Pages whose third trail id is 0 keep the
            // gravity defined in the layout.
            relCardView1.setGravity(Gravity.NO_GRAVITY);
            relCardView2.setGravity(Gravity.NO_GRAVITY);
            relCardView3.setGravity(Gravity.NO_GRAVITY);

        }
        // Limited to page 0, where position, position + 1 and position + 2 name the same entries
        // 0, 1 and 2 as the position*3 offsets used in the else branch.
        if (position == 0 && firstScroll) {
            itemView.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap sends one "EZHike Detail" / "Click" event through the tracker the
                    // field holds at that moment.
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("EZHike Detail")
                            .setAction("Click").build());
                    Intent intent = new Intent(context, EZHikeTrailDetailActivity.class);
                    // The detail screen receives the tapped entry's trail id, the whole list and
                    // the entry's absolute index in it. The list goes into the Intent as an extra,
                    // so its elements must survive Intent serialization.
                    intent.putExtra("trail_id", offerArrayList.get(position).getTrail_id());
                    intent.putExtra("TrailArraylist",offerArrayList);
                    intent.putExtra("Trailposition", position);
                    context.startActivity(intent);
                }
            });
            itemView.findViewById(R.id.card_view1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("EZHike Detail")
                            .setAction("Click").build());
                    Intent intent = new Intent(context, EZHikeTrailDetailActivity.class);
                    intent.putExtra("trail_id", offerArrayList.get(position + 1).getTrail_id());
                    intent.putExtra("TrailArraylist",offerArrayList);
                    intent.putExtra("Trailposition", position + 1);
                    context.startActivity(intent);
                }
            });
            itemView.findViewById(R.id.card_view2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("EZHike Detail")
                            .setAction("Click").build());
                    Intent intent = new Intent(context, EZHikeTrailDetailActivity.class);
                    intent.putExtra("trail_id", offerArrayList.get(position + 2).getTrail_id());
                    intent.putExtra("TrailArraylist",offerArrayList);
                    intent.putExtra("Trailposition",position + 2);
                    context.startActivity(intent);
                }
            });
            firstScroll = false;
        } else {
            // position is captured by each listener, and the offsets turn it into an absolute list
            // index. For example, the second card on page 1 opens entry 4.
            itemView.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("EZHike Detail")
                            .setAction("Click").build());
                    Intent intent = new Intent(context, EZHikeTrailDetailActivity.class);
                    // The first card's entry is position*3, so on page 3 trail_id comes from entry
                    // 9 and Trailposition is 9.
                    intent.putExtra("trail_id", offerArrayList.get(position * 3).getTrail_id());
                    intent.putExtra("TrailArraylist",offerArrayList);
                    intent.putExtra("Trailposition",position * 3);
                    context.startActivity(intent);
                }
            });
            itemView.findViewById(R.id.card_view1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("EZHike Detail")
                            .setAction("Click").build());
                    Intent intent = new Intent(context, EZHikeTrailDetailActivity.class);
                    // The second card adds 1 to the page's base index, and the same index is used
                    // for both trail_id and Trailposition.
                    intent.putExtra("trail_id", offerArrayList.get((position * 3) + 1).getTrail_id());
                    intent.putExtra("TrailArraylist",offerArrayList);
                    intent.putExtra("Trailposition",(position * 3) + 1);
                    context.startActivity(intent);
                }
            });
            itemView.findViewById(R.id.card_view2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("EZHike Detail")
                            .setAction("Click").build());
                    Intent intent = new Intent(context, EZHikeTrailDetailActivity.class);
                    // The third card adds 2. getCount keeps this index inside the list for every
                    // page the pager can request.
                    intent.putExtra("trail_id", offerArrayList.get((position * 3) + 2).getTrail_id());
                    intent.putExtra("TrailArraylist",offerArrayList);
                    intent.putExtra("Trailposition",(position * 3) + 2);
                    context.startActivity(intent);
                }
            });
        }
        // PagerAdapter requires instantiateItem to add the page view to the container itself. The
        // returned view is the key isViewFromObject compares against.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast assumes adapter_category_list has a LinearLayout at its root. Any other root
        // type makes this throw ClassCastException when the pager discards a page.
        container.removeView((LinearLayout) object);
    }

}
