package com.pelronex.chromebookapp.util;

import com.pelronex.chromebookapp.activity.EZHikeTrailDetailActivity;

public class DetectSwipeGestureListenerEZHikeTrailDetail extends DetectSwipeGestureListener {

    private EZHikeTrailDetailActivity activity;

    public void setActivity(EZHikeTrailDetailActivity activity) {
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
