package com.pelronex.chromebookapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.google.gson.Gson;
import com.pelronex.chromebookapp.activity.HomePageActivity;
import com.pelronex.chromebookapp.activity.SplashScrrenActivity;
import com.pelronex.chromebookapp.pojo.TenantData;
import com.pelronex.chromebookapp.util.IOUtils;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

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

    /** Lets replies still on their way arrive within the test that asked for them. */
    @After
    public void drainReplies() {
        settle(500);
    }

    /** Stores the stand-in's tenant as the splash screen does. */
    protected void storeTenant() {
        new IOUtils(RuntimeEnvironment.getApplication()).setTenant(
                new Gson().fromJson(server.array("tenants").get(0), TenantData.class));
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Takes every network down; screens started after this find no network. */
    protected static void goOffline() {
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(connectivity()).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }

    /** Brings Wi-Fi back and tells the screen's receivers so. */
    protected static void goOnline(Activity screen) {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity()).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity()).setActiveNetworkInfo(wifi);
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Taps the flag at position in the screen's language bar, once the bar has its flags. */
    protected static void pickLanguage(Activity screen, int position) {
        RecyclerView flags = (RecyclerView) screen.findViewById(R.id.languageRecycler);
        waitUntil(() -> flags.getAdapter() != null && flags.findViewHolderForAdapterPosition(position) != null);
        flags.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Sends target a swipe from right to left at height y, as a finger's down, moves and up. */
    protected static void swipeRightToLeft(Consumer<MotionEvent> target, float y) {
        long start = SystemClock.uptimeMillis();
        float[] xs = {900, 700, 500, 300};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            target.accept(MotionEvent.obtain(start, start + i * 20, action, xs[i], y, 0));
        }
    }

    /**
     * Gives the forecast a new current temperature, picks a language so that the screen fetches
     * it again, and waits for the date line to show it.
     */
    protected void assertTheDateLineFollowsANewForecast(Activity screen) {
        waitUntil(() -> text(screen, R.id.txt_date).endsWith("°C"));
        server.array("forecast").get(0).getAsJsonObject().getAsJsonObject("temperature").addProperty("value", -7.0);
        pickLanguage(screen, 0);
        waitUntil(() -> text(screen, R.id.txt_date).endsWith(" | -7°C"));
    }

    /**
     * Once the date line shows -7°C, makes the forecast's reply JSON that is not the forecast's (a
     * temperature given as text), picks a language so that the screen fetches it, and checks that
     * the date line keeps -7°C.
     */
    protected void assertTheDateLineOutlivesABrokenForecast(Activity screen) {
        server.array("forecast").get(0).getAsJsonObject().addProperty("temperature", "unknown");
        pickLanguage(screen, 0);
        waitUntil(() -> server.requests("/forecast").size() >= 3);
        settle(500);
        assertTrue(text(screen, R.id.txt_date).endsWith(" | -7°C"));
    }

    /** The request threads that Volley queues run at this moment. */
    protected static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof NetworkDispatcher && thread.isAlive()).count();
    }

    /** Waits until no more request threads run than before, as when every queue was stopped. */
    protected static void assertNoRequestThreadsAreLeftAbove(long before) {
        waitUntil(() -> volleyThreads() <= before);
    }

    /** Fails when the dialog shown last is still up. */
    protected static void assertNoDialogIsUp() {
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /** Starts the app from its splash screen and returns the home page it opens. */
    protected HomePageActivity startApp() {
        SplashScrrenActivity splash = Robolectric.buildActivity(SplashScrrenActivity.class).setup().get();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash, HomePageActivity.class);
    }

    /** Opens the screen that from started last, checking that it is of the given type. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(200);
        return activity;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the shown text views under view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Waits for the screen to show the text somewhere. */
    protected static void waitForText(Activity activity, String text) {
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains(text));
    }

    /** The message of the dialog shown last. */
    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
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
