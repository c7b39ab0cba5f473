package com.pelronex.chromebookapp.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a horizontal fling into a swipe: right to left is a left swipe (next), left to right a
 * right swipe (previous). Each detail screen has its own subclass that passes the swipe on to
 * the screen set with setActivity.
 */
public abstract class DetectSwipeGestureListener<A> extends GestureDetector.SimpleOnGestureListener {

    private static final int MIN_SWIPE_DISTANCE_X = 100;

    protected A activity;

    public void setActivity(A activity) {
        this.activity = activity;
    }

    protected abstract void swipeLeft();

    protected abstract void swipeRight();

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float deltaX = e1.getX() - e2.getX();
        if (Math.abs(deltaX) < MIN_SWIPE_DISTANCE_X || Math.abs(deltaX) < Math.abs(e1.getY() - e2.getY())) {
            return false;
        }
        if (deltaX > 0) {
            swipeLeft();
        } else {
            swipeRight();
        }
        return true;
    }
}
