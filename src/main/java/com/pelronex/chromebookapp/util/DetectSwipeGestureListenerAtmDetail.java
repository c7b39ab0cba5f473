package com.pelronex.chromebookapp.util;

import com.pelronex.chromebookapp.activity.AtmDetailActivity;

public class DetectSwipeGestureListenerAtmDetail extends DetectSwipeGestureListener {

    private AtmDetailActivity activity;

    public void setActivity(AtmDetailActivity activity) {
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
