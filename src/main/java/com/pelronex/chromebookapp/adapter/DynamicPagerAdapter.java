/*
 * Turns a flat list of categories into ViewPager pages of up to six tiles each. getCount rounds
 * the page count up. instantiateItem inflates one page's root, fills its grid_items GridLayout
 * with that page's slice of the list, and adds the root to the container. The pager passed in is
 * asked for its click listener only when a tile is tapped, so a listener set after the adapter
 * still gets taps. The adapter keeps the list reference it was given and reads it on every call.
 */
package com.pelronex.chromebookapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelronex.chromebookapp.pojo.SmartCategoryList;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import java.util.ArrayList;

/**
 * Lays the categories out as tiles, ITEMS_PER_PAGE to a page: each page is rootLayout, each tile
 * itemLayout with the category's image and name. A tap is reported to the pager's listener with
 * the page, the tile's position in the list, the category name and the category.
 */
public class DynamicPagerAdapter extends PagerAdapter {

    private static final int ITEMS_PER_PAGE = 6;

    private final Context context;
    private final DynamicViewPager pager;
    private final int rootLayout;
    private final int itemLayout;
    private final ArrayList<SmartCategoryList> categories;

    public DynamicPagerAdapter(Context context, DynamicViewPager pager, int rootLayout, int itemLayout,
                               ArrayList<SmartCategoryList> categories) {
        this.context = context;
        this.pager = pager;
        this.rootLayout = rootLayout;
        this.itemLayout = itemLayout;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // Ceiling division: 13 categories give (13 + 5) / 6 = 3 pages, 12 give 2, and an empty
        // list gives 0 pages.
        return (categories.size() + ITEMS_PER_PAGE - 1) / ITEMS_PER_PAGE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int page) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(rootLayout, container, false);
        GridLayout grid = (GridLayout) root.findViewById(R.id.grid_items);
        // Page p covers positions 6p to 6p + 5, cut off at the list's end; with 13 categories,
        // page 2 holds position 12 only.
        for (int position = page * ITEMS_PER_PAGE; position < Math.min(categories.size(), (page + 1) * ITEMS_PER_PAGE); position++) {
            // Copied to a final local so that each tile's listener keeps its own position.
            final int index = position;
            final SmartCategoryList category = categories.get(position);
            View item = inflater.inflate(itemLayout, grid, false);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(item.getLayoutParams());
            // A weight of 1 on the column spec lets the grid's columns share the width evenly.
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            item.setLayoutParams(params);
            ((TextView) item.findViewById(R.id.txt_item_name)).setText(category.getCategory_Name());
            Glide.with(context).load(category.getCategory_Image())
                    .apply(new RequestOptions().placeholder(R.drawable.progress).error(R.drawable.default_img))
                    .into((ImageView) item.findViewById(R.id.img_item));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing.
                    if (pager.getPageItemClickListener() != null) {
                        pager.getPageItemClickListener().onPageItemClick(page, index, category.getCategory_Name(), category);
                    }
                }
            });
            grid.addView(item);
        }
        container.addView(root);
        // The root itself is the page's key object; isViewFromObject compares it by identity, and
        // destroyItem removes it.
        return root;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
