package com.pelronex.chromebookapp.powerawake;

import android.app.Activity;

import com.pelronex.chromebookapp.util.MyExceptionHandler;

/**
 * On an uncaught exception, restarts the screen that installed it with the "crash" extra.
 */
public class ErrorForceMyExceptionHandler extends MyExceptionHandler {

    public ErrorForceMyExceptionHandler(Activity activity) {
        super(activity, activity.getClass());
    }
}
