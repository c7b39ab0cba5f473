/*
 * Tests the home page's idle ads under Robolectric. Each test sets the device's Android ID, stores
 * the tenant and builds HomePageActivity directly. It then moves the main looper's clock ahead by
 * MyBaseActivity.DISCONNECT_TIMEOUT so that the idle timer fires and the screen asks get_info_ads
 * for ads. idle() jumps simulated time without waiting. waitUntil and settle from AppTest run the
 * looper in real time so that network replies can land. Tests check the views shown, the requests
 * the server logged and the next activity started.
 */
package com.pelronex.chromebookapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelronex.chromebookapp.activity.HomePageActivity;
import com.pelronex.chromebookapp.activity.MyBaseActivity;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTest {

    /**
     * The device ID must be in Settings.Secure before the activity is built, because the screen
     * sends it as device_id (kiosk-9 gets no ads). Storing the tenant does the splash screen's
     * part, since the splash is skipped here.
     */
    private HomePageActivity openHome(String deviceId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, deviceId);
        storeTenant();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        settle(300);
        return home;
    }

    /**
     * Runs every looper task due within duration of simulated time at once, so a timeout fires
     * without the test waiting in real time.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Uses no touch for a full DISCONNECT_TIMEOUT, then waits for imgView1, which exists only once
     * an image ad is on screen.
     */
    private HomePageActivity showFirstAd() {
        HomePageActivity home = openHome("kiosk-1");
        idle(Duration.ofMillis(MyBaseActivity.DISCONNECT_TIMEOUT));
        waitUntil(() -> home.findViewById(R.id.imgView1) != null);
        return home;
    }

    @Test
    public void twoIdleMinutesShowTheFirstAdImageAndLogIt() {
        HomePageActivity home = showFirstAd();

        // The first ad's ID shows as "ID :11", and its log post carries that commercial_id and a
        // display_time of 15.
        assertEquals("ID :11", ((TextView) home.findViewById(R.id.textView3)).getText().toString());
        waitUntil(() -> !server.requests("get_commercial_log").isEmpty());
        assertEquals("11", server.requests("get_commercial_log").get(0).json().get("commercial_id").getAsString());
        assertEquals(15, server.requests("get_commercial_log").get(0).json().get("display_time").getAsInt());
        assertEquals("kiosk-1", server.requests("get_info_ads").get(0).query.get("device_id"));
    }

    @Test
    public void afterItsDisplayTimeTheNextAdPlays() {
        HomePageActivity home = showFirstAd();
        // Fifteen seconds is the display time the first ad logged, so the next ad (a video with
        // commercial_id 12) should follow.
        idle(Duration.ofSeconds(15));

        waitUntil(() -> home.findViewById(R.id.simpleVideoView) != null);
        waitUntil(() -> server.requests("get_commercial_log").stream()
                .anyMatch(log -> log.json().get("commercial_id").getAsString().equals("12")));
    }

    @Test
    public void aTapOnAnAdOpensTheHomePage() {
        HomePageActivity home = showFirstAd();
        home.findViewById(R.id.imgView1).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theEndOfTheListReturnsHome() {
        // Leaves one ad in the list, so when its 15 seconds end the screen starts HomePageActivity
        // and finishes itself.
        while (server.array("ads").size() > 1) {
            server.array("ads").remove(1);
        }
        HomePageActivity home = showFirstAd();
        idle(Duration.ofSeconds(15));

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void aTouchWhileAWebAdLoadsDoesNotCrash() {
        // Drops ads from the front until the first one has asset_content_type "url", so the ad
        // shown is a page in web_url.
        while (!server.array("ads").get(0).getAsJsonObject().get("asset_content_type").getAsString().equals("url")) {
            server.array("ads").remove(0);
        }
        HomePageActivity home = openHome("kiosk-1");
        idle(Duration.ofMillis(MyBaseActivity.DISCONNECT_TIMEOUT));
        waitUntil(() -> home.findViewById(R.id.web_url) != null);
        WebView web = home.findViewById(R.id.web_url);

        // A touch arrives while the page is loading, then onPageFinished comes late; the activity
        // must outlive 30 more seconds without finishing.
        home.onUserInteraction();
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        idle(Duration.ofSeconds(30));
        assertTrue(!home.isFinishing());
    }

    @Test
    public void aSecondIdleSpellKeepsOneAdReceiver() {
        HomePageActivity home = showFirstAd();
        // A touch ends the first idle spell and a second timeout starts another; exactly one
        // NetworkChangeReceiver may stay registered.
        home.onUserInteraction();
        idle(Duration.ofMillis(MyBaseActivity.DISCONNECT_TIMEOUT));
        waitUntil(() -> home.findViewById(R.id.imgView1) != null);

        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver instanceof MyBaseActivity.NetworkChangeReceiver).count());
    }

    @Test
    public void aDeviceWithoutAdsSendsTheAlertAndShowsNone() {
        // kiosk-9 has no ads, so the screen posts send_app_alert naming the device and shows no
        // image.
        HomePageActivity home = openHome("kiosk-9");
        idle(Duration.ofMillis(MyBaseActivity.DISCONNECT_TIMEOUT));
        waitUntil(() -> !server.requests("send_app_alert").isEmpty());

        assertEquals("kiosk-9", server.requests("send_app_alert").get(0).query.get("device_id"));
        assertTrue(server.requests("send_app_alert").get(0).query.get("message_text")
                .contains("Ads Are not available for this device id -kiosk-9 "));
        assertNull(home.findViewById(R.id.imgView1));
    }

    @Test
    public void goingToTheBackgroundAfterAnIdlePeriodDoesNotCrash() {
        HomePageActivity home = showFirstAd();

        // The test passes as long as trimming memory with the UI hidden throws nothing while an ad
        // is up.
        home.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
    }

    @Test
    public void aTouchBeforeTheTimeoutShowsNoAd() {
        HomePageActivity home = openHome("kiosk-1");
        // A touch after one simulated minute must restart the idle countdown, so the further 90
        // seconds bring no get_info_ads request. The settle gives any request already sent time to
        // reach the server.
        idle(Duration.ofMinutes(1));
        long now = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(Duration.ofSeconds(90));
        settle(1000);

        assertTrue(server.requests("get_info_ads").isEmpty());
        assertNull(home.findViewById(R.id.imgView1));
    }
}
