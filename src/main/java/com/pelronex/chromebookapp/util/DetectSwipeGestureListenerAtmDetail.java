/*
 * Passes the base listener's left and right swipes to the ATM detail screen; setActivity must be
 * called first, or a swipe throws NullPointerException.
 */
package com.pelronex.chromebookapp.util;

import com.pelronex.chromebookapp.activity.AtmDetailActivity;

public class DetectSwipeGestureListenerAtmDetail extends DetectSwipeGestureListener<AtmDetailActivity> {

    @Override
    protected void swipeLeft() {
        activity.SwipeLeft();
    }

    @Override
    protected void swipeRight() {
        activity.SwipeRight();
    }
}
