/*
 * Passes the base listener's left and right swipes to the shopping detail screen; setActivity must
 * be called first, or a swipe throws NullPointerException.
 */
package com.pelronex.chromebookapp.util;

import com.pelronex.chromebookapp.activity.ShoppingDetailActivity;

public class DetectSwipeGestureListenerShoppingDetail extends DetectSwipeGestureListener<ShoppingDetailActivity> {

    @Override
    protected void swipeLeft() {
        activity.SwipeLeft();
    }

    @Override
    protected void swipeRight() {
        activity.SwipeRight();
    }
}
