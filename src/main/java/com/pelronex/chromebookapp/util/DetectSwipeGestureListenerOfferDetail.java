/*
 * Passes the base listener's left and right swipes to the offer detail page; setActivity must be
 * called first, or a swipe throws NullPointerException.
 */
package com.pelronex.chromebookapp.util;

import com.pelronex.chromebookapp.activity.OfferDetailPage;

public class DetectSwipeGestureListenerOfferDetail extends DetectSwipeGestureListener<OfferDetailPage> {

    @Override
    protected void swipeLeft() {
        activity.SwipeLeft();
    }

    @Override
    protected void swipeRight() {
        activity.SwipeRight();
    }
}
