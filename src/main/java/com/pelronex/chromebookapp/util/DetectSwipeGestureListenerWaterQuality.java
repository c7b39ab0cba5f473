package com.pelronex.chromebookapp.util;

import com.pelronex.chromebookapp.activity.WaterQualityDetailActivity;

public class DetectSwipeGestureListenerWaterQuality extends DetectSwipeGestureListener {

    private WaterQualityDetailActivity activity;

    public void setActivity(WaterQualityDetailActivity activity) {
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
