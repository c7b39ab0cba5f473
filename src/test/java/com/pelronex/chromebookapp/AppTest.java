package com.pelronex.chromebookapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.pelronex.chromebookapp.pojo.TenantData;
import com.pelronex.chromebookapp.util.IOUtils;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Base of the app's tests: starts the stand-in server and lets the main looper run while the
 * server's replies arrive.
 */
public abstract class AppTest {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // As the platform does, the connectivity state is a sticky broadcast that a new receiver gets.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Stores the stand-in's tenant as the splash screen does. */
    protected void storeTenant() {
        new IOUtils(RuntimeEnvironment.getApplication()).setTenant(
                new Gson().fromJson(server.array("tenants").get(0), TenantData.class));
    }

    /** Runs the main looper until the condition holds, failing after 20 seconds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            settle(20);
        }
    }

    /** Runs the main looper for about ms milliseconds of real time. */
    protected static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }
}
