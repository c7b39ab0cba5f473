/*
 * Feeds a pager with pages that each show three CategoryRegion entries from one list, read in
 * consecutive triples. getCount sets the number of pages, and instantiateItem maps page p to list
 * indices 3p, 3p+1 and 3p+2, inflates adapter_category_list, loads each thumbnail with Glide and
 * sets the titles. A region id of 0 in the second or third slot hides the matching cards, and
 * tapping a card opens EZHikeTrailListActivity with that slot's region id. The firstScroll flag is
 * state kept between calls and is cleared the first time page 0 is bound. Each page is added to
 * the container when created and removed when destroyed, and its root view is the key the pager
 * holds.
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
import com.pelronex.chromebookapp.activity.EZHikeTrailListActivity;
import com.pelronex.chromebookapp.pojo.CategoryRegion;

import java.util.ArrayList;

import net.minby.itikSandefjordCityAwsBigScreen.R;

public class CustomEZhikeCategoryAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<CategoryRegion> offerArrayList;
    private boolean ischeck = true;
    private final LayoutInflater mInflator;
    private String device_language;
    /**
     * Set true in the constructor and set false the first time page 0 is bound; nothing sets it
     * back, so later binds of page 0 take the general index path.
     */
    private boolean firstScroll;

    public CustomEZhikeCategoryAdapter(Context mContext, ArrayList<CategoryRegion> offerArrayList) {
        this.context = mContext;
        this.offerArrayList = offerArrayList;
        mInflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        firstScroll = true;
    }

    // each page shows three regions
    @Override
    public int getCount() {
        // Integer division drops a partial last triple: 8 regions give 8 / 3 = 2 pages covering
        // indices 0 to 5, so items 6 and 7 never appear, and fewer than 3 regions give no pages.
        // The last page is count - 1, so its highest index, 3 * (count - 1) + 2, is always inside
        // the list.
        return (offerArrayList.size() / 3);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {


        // attachToRoot is false, so the container supplies layout params but the view is added
        // explicitly at the end of this method.
        View itemView = mInflator.inflate(R.layout.adapter_category_list, container, false);

        ImageView mImgThumb1 = (ImageView) itemView.findViewById(R.id.imgoffer1);
        ImageView mImgThumb2 = (ImageView) itemView.findViewById(R.id.imgoffer2);
        ImageView mImgThumb3 = (ImageView) itemView.findViewById(R.id.imgoffer3);

        TextView mTxtTitle1 = (TextView) itemView.findViewById(R.id.txttitle1);
        TextView mTxtTitle2 = (TextView) itemView.findViewById(R.id.txttitle2);
        TextView mTxtTitle3 = (TextView) itemView.findViewById(R.id.txttitle3);
        // These three cards are the tap targets and the views hidden for empty slots; card_view,
        // card_view1 and card_view2 hold slots one, two and three.
        RelativeLayout relCardView1 = itemView.findViewById(R.id.card_view);
        RelativeLayout relCardView2 = itemView.findViewById(R.id.card_view1);
        RelativeLayout relCardView3 = itemView.findViewById(R.id.card_view2);


        CategoryRegion categoryRegion1;
        CategoryRegion categoryRegion2;
        CategoryRegion categoryRegion3;


        // For page 0 both branches read indices 0, 1 and 2, so the flag does not change which
        // regions are shown; page 2, for example, reads indices 6, 7 and 8.
        if (position == 0 && firstScroll) {
            categoryRegion1 = offerArrayList.get(0);
            categoryRegion2 = offerArrayList.get(1);
            categoryRegion3 = offerArrayList.get(2);
            firstScroll = false;
        } else {
            categoryRegion1 = offerArrayList.get(position * 3);
            categoryRegion2 = offerArrayList.get(position * 3 + 1);
            categoryRegion3 = offerArrayList.get(position * 3 + 2);
        }

        // a region id of 0 marks an empty slot on the page
        if (categoryRegion2.getRegion_id() == 0) {
            // INVISIBLE keeps the hidden cards' space in the layout, so the first card stays where
            // it sits on a full page; slot three is hidden here too, whatever its own id.
            relCardView2.setVisibility(View.INVISIBLE);
            relCardView3.setVisibility(View.INVISIBLE);
            // Images and titles are still bound for all three slots, hidden ones included;
            // default_img shows while loading and hike_image replaces a failed load.
            Glide.with(context)
                    .load(categoryRegion1.getImage_medium_path()).apply(new RequestOptions().placeholder(R.drawable.default_img)
                    .error(R.drawable.hike_image))
                    .into(mImgThumb1);
            Glide.with(context)
                    .load(categoryRegion2.getImage_medium_path()).apply(new RequestOptions().placeholder(R.drawable.default_img)
                    .error(R.drawable.hike_image))
                    .into(mImgThumb2);
            Glide.with(context)
                    .load(categoryRegion3.getImage_medium_path()).apply(new RequestOptions().placeholder(R.drawable.default_img)
                    .error(R.drawable.hike_image))
                    .into(mImgThumb3);
            mTxtTitle1.setText(categoryRegion1.getRegion_name());
            mTxtTitle2.setText(categoryRegion2.getRegion_name());
            mTxtTitle3.setText(categoryRegion3.getRegion_name());
        }

        // Runs after the check above, not instead of it, so a page whose second and third ids are
        // both 0 passes through both blocks and its views are bound again here.
        if (categoryRegion3.getRegion_id() == 0) {
            relCardView3.setVisibility(View.INVISIBLE);
            Glide.with(context)
                    .load(categoryRegion1.getImage_medium_path()).apply(new RequestOptions().placeholder(R.drawable.default_img)
                    .error(R.drawable.hike_image))
                    .into(mImgThumb1);
            Glide.with(context)
                    .load(categoryRegion2.getImage_medium_path()).apply(new RequestOptions().placeholder(R.drawable.default_img)
                    .error(R.drawable.hike_image))
                    .into(mImgThumb2);
            Glide.with(context)
                    .load(categoryRegion3.getImage_medium_path()).apply(new RequestOptions().placeholder(R.drawable.default_img)
                    .error(R.drawable.hike_image))
                    .into(mImgThumb3);
            mTxtTitle1.setText(categoryRegion1.getRegion_name());
            mTxtTitle2.setText(categoryRegion2.getRegion_name());
            mTxtTitle3.setText(categoryRegion3.getRegion_name());
        } else {
            Glide.with(context)
                    .load(categoryRegion1.getImage_medium_path()).apply(new RequestOptions().placeholder(R.drawable.default_img)
                    .error(R.drawable.hike_image))
                    .into(mImgThumb1);
            Glide.with(context)
                    .load(categoryRegion2.getImage_medium_path()).apply(new RequestOptions().placeholder(R.drawable.default_img)
                    .error(R.drawable.hike_image))
                    .into(mImgThumb2);
            Glide.with(context)
                    .load(categoryRegion3.getImage_medium_path()).apply(new RequestOptions().placeholder(R.drawable.default_img)
                    .error(R.drawable.hike_image))
                    .into(mImgThumb3);
            mTxtTitle1.setText(categoryRegion1.getRegion_name());
            mTxtTitle2.setText(categoryRegion2.getRegion_name());
            mTxtTitle3.setText(categoryRegion3.getRegion_name());

            // Gravity is reset only on pages whose third slot is filled; pages with an empty third
            // slot keep whatever gravity adapter_category_list gives the cards.
            relCardView1.setGravity(Gravity.NO_GRAVITY);
            relCardView2.setGravity(Gravity.NO_GRAVITY);
            relCardView3.setGravity(Gravity.NO_GRAVITY);

        }


        if (position == 0 && firstScroll) {
            itemView.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, EZHikeTrailListActivity.class);
                    i.putExtra("region_id", offerArrayList.get(position).getRegion_id());
                    context.startActivity(i);
                }
            });
            itemView.findViewById(R.id.card_view1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, EZHikeTrailListActivity.class);
                    i.putExtra("region_id", offerArrayList.get(position + 1).getRegion_id());
                    context.startActivity(i);
                }
            });
            itemView.findViewById(R.id.card_view2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, EZHikeTrailListActivity.class);
                    i.putExtra("region_id", offerArrayList.get(position + 2).getRegion_id());
                    context.startActivity(i);
                }
            });
            firstScroll = false;
        } else {

            // Each listener captures the page position and reads the list only when tapped, so it
            // sends the region id found at that index at click time; on page 1 the cards send the
            // ids at indices 3, 4 and 5.
            itemView.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, EZHikeTrailListActivity.class);
                    i.putExtra("region_id", offerArrayList.get(position * 3).getRegion_id());
                    context.startActivity(i);
                }
            });
            itemView.findViewById(R.id.card_view1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, EZHikeTrailListActivity.class);
                    i.putExtra("region_id", offerArrayList.get(position * 3 + 1).getRegion_id());
                    context.startActivity(i);
                }
            });
            itemView.findViewById(R.id.card_view2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, EZHikeTrailListActivity.class);
                    i.putExtra("region_id", offerArrayList.get(position * 3 + 2).getRegion_id());
                    context.startActivity(i);
                }
            });
        }
        // Adding the page here pairs with removeView in destroyItem, and the returned view is the
        // key that isViewFromObject compares by identity.
        container.addView(itemView);

        return itemView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast needs the root of adapter_category_list to be a LinearLayout; any other root
        // type throws ClassCastException when the pager drops a page.
        container.removeView((LinearLayout) object);
    }

}
