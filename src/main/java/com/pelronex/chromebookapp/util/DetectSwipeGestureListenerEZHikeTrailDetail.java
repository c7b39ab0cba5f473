/*
 * Passes the base listener's left and right swipes to the trail detail screen; setActivity must be
 * called first, or a swipe throws NullPointerException.
 */
package com.pelronex.chromebookapp.util;

import com.pelronex.chromebookapp.activity.EZHikeTrailDetailActivity;

public class DetectSwipeGestureListenerEZHikeTrailDetail extends DetectSwipeGestureListener<EZHikeTrailDetailActivity> {

    @Override
    protected void swipeLeft() {
        activity.SwipeLeft();
    }

    @Override
    protected void swipeRight() {
        activity.SwipeRight();
    }
}
