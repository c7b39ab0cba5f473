package com.pelronex.chromebookapp.util;

import com.pelronex.chromebookapp.activity.OfferDetailPage;

public class DetectSwipeGestureListenerOfferDetail extends DetectSwipeGestureListener {

    private OfferDetailPage activity;

    public void setActivity(OfferDetailPage activity) {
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
