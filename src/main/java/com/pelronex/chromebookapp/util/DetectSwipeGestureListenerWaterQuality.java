/*
 * Passes the base listener's left and right swipes to the water quality detail screen; setActivity
 * must be called first, or a swipe throws NullPointerException.
 */
package com.pelronex.chromebookapp.util;

import com.pelronex.chromebookapp.activity.WaterQualityDetailActivity;

public class DetectSwipeGestureListenerWaterQuality extends DetectSwipeGestureListener<WaterQualityDetailActivity> {

    @Override
    protected void swipeLeft() {
        activity.SwipeLeft();
    }

    @Override
    protected void swipeRight() {
        activity.SwipeRight();
    }
}
