package com.pelronex.chromebookapp.util;

import com.pelronex.chromebookapp.activity.TioletDetailActivity;

public class DetectSwipeGestureListenerTioletDetail extends DetectSwipeGestureListener {

    private TioletDetailActivity activity;

    public void setActivity(TioletDetailActivity activity) {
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
