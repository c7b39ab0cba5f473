package com.pelronex.chromebookapp.util;

import com.pelronex.chromebookapp.activity.ShoppingDetailActivity;

public class DetectSwipeGestureListenerShoppingDetail extends DetectSwipeGestureListener {

    private ShoppingDetailActivity activity;

    public void setActivity(ShoppingDetailActivity activity) {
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
