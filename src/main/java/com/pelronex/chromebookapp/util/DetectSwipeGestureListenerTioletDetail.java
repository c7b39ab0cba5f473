/*
 * Passes the base listener's left and right swipes to TioletDetailActivity; setActivity must be
 * called first, or a swipe throws NullPointerException.
 */
package com.pelronex.chromebookapp.util;

import com.pelronex.chromebookapp.activity.TioletDetailActivity;

public class DetectSwipeGestureListenerTioletDetail extends DetectSwipeGestureListener<TioletDetailActivity> {

    @Override
    protected void swipeLeft() {
        activity.SwipeLeft();
    }

    @Override
    protected void swipeRight() {
        activity.SwipeRight();
    }
}
