package com.pelronex.chromebookapp.util;

import com.pelronex.chromebookapp.activity.ShopDetailActivity;

public class DetectSwipeGestureListenerShopDetail extends DetectSwipeGestureListener {

    private ShopDetailActivity activity;

    public void setActivity(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void swipeLeft() {
        activity.SwipeLeft();
    }

    @Override
    protected void swipeRight() {
        activity.SwipeRight();
    }
}
