/*
 * Checks the weather screen and the home page's date line against the forecast array in `server`.
 * Tests either change that array before the screen is built, or change it and then go offline and
 * back online so the screen fetches it again. Screens are built directly with Robolectric, so
 * storeTenant runs first. Each test then waits for a text or a request before asserting.
 */
package com.pelronex.chromebookapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.PowerManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelronex.chromebookapp.activity.HomePageActivity;
import com.pelronex.chromebookapp.activity.WeatherActivity;
import com.pelronex.chromebookapp.util.DataBaseUtilInternetConnectionLog;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest extends AppTest {

    @Test
    public void theWeatherScreenFillsTodayAndTheNextThreeDays() {
        storeTenant();
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        waitUntil(() -> !text(weather, R.id.txtTodaysWeatherTemp).isEmpty());

        // Today is interval 0 of the stand-in's forecast: 2.4 degrees.
        assertEquals("2°C", text(weather, R.id.txtTodaysWeatherTemp));
        // The pattern accepts whole degrees with an optional minus, such as "12°C" or "-7°C".
        // Decimals such as "2.4°C" would fail.
        assertTrue(text(weather, R.id.txtDaysMorningTime).matches("-?\\d+°C"));
        assertTrue(text(weather, R.id.txtDaysNoonTime).matches("-?\\d+°C"));
        assertTrue(text(weather, R.id.txtEveningWeather).matches("-?\\d+°C"));
        assertTrue(text(weather, R.id.txttemp3).contains("°C"));
    }

    @Test
    public void aFailedForecastLeavesTheScreenEmptyWithoutACrash() {
        storeTenant();
        // Entries are removed in place until the forecast array is empty, so the forecast request
        // gets an empty reply.
        while (server.array("forecast").size() > 0) {
            server.array("forecast").remove(0);
        }
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        waitUntil(() -> !server.requests("/forecast").isEmpty());
        // The settle after the request lets the empty reply be handled before the fields and
        // dialogs are checked.
        settle(1000);

        assertEquals("", text(weather, R.id.txtTodaysWeatherTemp));
        assertEquals("", text(weather, R.id.txtDaysMorningTime));
        assertTrue(!weather.isFinishing());
        assertNoDialogIsUp();
    }

    @Test
    public void theDayTilesFollowANewForecastAfterAReconnect() {
        storeTenant();
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        waitUntil(() -> !text(weather, R.id.txtDaysMorningTime).isEmpty());
        // Every interval is set to -7.0 degrees, so whichever intervals feed the morning and noon
        // tiles after the refetch must show "-7°C".
        for (JsonElement value : server.array("forecast")) {
            value.getAsJsonObject().getAsJsonObject("temperature").addProperty("value", -7.0);
        }
        // The offline broadcast, followed by going online again, makes the screen reload the
        // forecast from the changed data.
        goOffline();
        weather.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle(200);
        goOnline(weather);

        waitUntil(() -> text(weather, R.id.txtDaysMorningTime).equals("-7°C"));
        assertEquals("-7°C", text(weather, R.id.txtDaysNoonTime));
    }

    @Test
    public void theWakeLockIsReleasedWhenTheScreenCloses() {
        storeTenant();
        ActivityController<WeatherActivity> weather = Robolectric.buildActivity(WeatherActivity.class).setup();
        // setup takes the screen through onResume, and the latest wake lock is the one this screen
        // acquired.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());

        // Only the full pause, stop and destroy path is checked for release.
        weather.pause().stop().destroy();
        assertTrue(!wakeLock.isHeld());
    }

    @Test
    public void anOutageIsReportedWhenTheNetworkReturns() {
        HomePageActivity home = startApp();
        // Going offline before opening the weather makes the screen store the "not connected"
        // status in the connection log.
        goOffline();
        home.findViewById(R.id.txt_date).performClick();
        WeatherActivity weather = next(home, WeatherActivity.class);
        assertEquals("You are not connected to Internet!",
                new DataBaseUtilInternetConnectionLog(weather).getInternetId().getStatus());

        goOnline(weather);
        // The stored outage is sent as a getApiLog request whose api_request parameter holds the
        // status text, and "You" matches its start.
        waitUntil(() -> server.requests("getApiLog").stream().anyMatch(
                log -> log.query.get("api_request").contains("You")));
    }

    @Test
    public void theDateLineRoundsHalvesTowardZeroAndOpensTheWeather() {
        JsonObject first = server.array("forecast").get(0).getAsJsonObject();
        // With interval 0 set to 2.5 degrees, the date line must end in "2°C", not "3°C" as
        // Math.round would give.
        first.getAsJsonObject("temperature").addProperty("value", 2.5);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        waitUntil(() -> !text(home, R.id.txt_date).isEmpty());

        assertTrue(text(home, R.id.txt_date).endsWith(" | 2°C"));
        home.findViewById(R.id.txt_date).performClick();
        assertEquals(WeatherActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
