package com.pelronex.chromebookapp.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * On an uncaught exception, restarts the given screen with the "crash" extra the screens read,
 * then ends the process.
 */
public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private final Class<?> target;

    public MyExceptionHandler(Context context, Class<?> target) {
        this.context = context;
        this.target = target;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        Log.e("MyExceptionHandler", Log.getStackTraceString(exception));
        Intent intent = new Intent(context, target);
        intent.putExtra("crash", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
