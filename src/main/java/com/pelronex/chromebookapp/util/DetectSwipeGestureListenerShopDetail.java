/*
 * Passes the base listener's left and right swipes to the shop detail screen; setActivity must be
 * called first, or a swipe throws NullPointerException.
 */
package com.pelronex.chromebookapp.util;

import com.pelronex.chromebookapp.activity.ShopDetailActivity;

public class DetectSwipeGestureListenerShopDetail extends DetectSwipeGestureListener<ShopDetailActivity> {

    @Override
    protected void swipeLeft() {
        activity.SwipeLeft();
    }

    @Override
    protected void swipeRight() {
        activity.SwipeRight();
    }
}
