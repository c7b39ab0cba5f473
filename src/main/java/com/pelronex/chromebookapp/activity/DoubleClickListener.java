/*
 * Splits clicks by timing: a click under 300 ms after the previous one goes to onDoubleClick and
 * any other click goes to onSingleClick. Each click restarts the timer, so three quick taps give
 * single, double, double.
 */
package com.pelronex.chromebookapp.activity;

import android.view.View;

abstract class DoubleClickListener implements View.OnClickListener {

    private static final long DOUBLE_CLICK_TIME_DELTA = 300;
    long lastClickTime = 0;

    public abstract void onDoubleClick(View v);

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
            onDoubleClick(v);
        } else {
            onSingleClick(v);
        }
        lastClickTime = clickTime;
    }

}
