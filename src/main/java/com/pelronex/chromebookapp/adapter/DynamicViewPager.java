/*
 * Extends the support ViewPager only to hold one OnPageItemClickListener; both constructors pass
 * straight to the superclass, so the pager can be built in code or inflated from XML.
 */
package com.pelronex.chromebookapp.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.pelronex.chromebookapp.pojo.SmartCategoryList;

/**
 * A pager of category tiles that reports which tile was tapped.
 */
public class DynamicViewPager extends ViewPager {

    public interface OnPageItemClickListener {
        void onPageItemClick(int page, int position, String data, SmartCategoryList category_details);
    }

    /**
     * Null until setPageItemClickListener is called; each call replaces the previous listener, so
     * only one is held at a time.
     */
    private OnPageItemClickListener pageItemClickListener;

    public DynamicViewPager(Context context) {
        super(context);
    }

    public DynamicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageItemClickListener(OnPageItemClickListener pageItemClickListener) {
        this.pageItemClickListener = pageItemClickListener;
    }

    /**
     * Package access only, so code outside this adapter package cannot fetch the listener; the
     * pager itself never calls it.
     */
    OnPageItemClickListener getPageItemClickListener() {
        return pageItemClickListener;
    }
}
