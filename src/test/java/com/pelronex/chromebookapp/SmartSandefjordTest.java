/*
 * Drives the city-services hub reached from home tile 1, plus the toilet and bathing-water screens
 * behind its categories. The helpers chain openHub, tapCategory by visible name, then a list and a
 * card, each waiting for a known name before the next step. openFirstToilet and openWater return
 * only once the detail layout is visible. Tests change the server's categories, waters and
 * forecast arrays to force empty, missing or changed replies. They compare the request-thread
 * count against a baseline to check that moves, searches and language changes leave none behind.
 * The last test takes the network down before the hub opens, then checks the outage entry stored
 * locally and reported once the network returns.
 */
package com.pelronex.chromebookapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.pelronex.chromebookapp.activity.HomePageActivity;
import com.pelronex.chromebookapp.activity.SmartSandfejord;
import com.pelronex.chromebookapp.activity.TioletDetailActivity;
import com.pelronex.chromebookapp.activity.TioletListActivity;
import com.pelronex.chromebookapp.activity.WaterQualityDetailActivity;
import com.pelronex.chromebookapp.activity.WaterQualityListActivity;
import com.pelronex.chromebookapp.activity.WebLinkKommuneKumiActivity;
import com.pelronex.chromebookapp.activity.WeblinkActivity;
import com.pelronex.chromebookapp.util.DataBaseUtilInternetConnectionLog;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SmartSandefjordTest extends AppTest {

    /**
     * Tile index 1 is the hub, and Toaletter appearing means its categories have been bound.
     */
    private SmartSandfejord openHub() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "kiosk-1");
        HomePageActivity home = startApp();
        ((LinearLayout) home.findViewById(R.id.lin_tiles)).getChildAt(1).performClick();
        SmartSandfejord hub = next(home, SmartSandfejord.class);
        waitForText(hub, "Toaletter");
        return hub;
    }

    /**
     * Only the first page of the category pager is searched. Every item whose label matches is
     * clicked, and a name not on that page clicks nothing.
     */
    private static void tapCategory(SmartSandfejord hub, String name) {
        ViewGroup grid = (ViewGroup) ((ViewPager) hub.findViewById(R.id.pagerCategory)).getChildAt(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(R.id.txt_item_name)).getText().toString().equals(name)) {
                grid.getChildAt(i).performClick();
            }
        }
    }

    /**
     * Taps the left card on the first page of any list screen that uses viewPagerAtm.
     */
    private static void tapFirstCard(Activity list) {
        ((ViewPager) list.findViewById(R.id.viewPagerAtm)).getChildAt(0).findViewById(R.id.card_view).performClick();
    }

    private TioletListActivity openToilets() {
        SmartSandfejord hub = openHub();
        tapCategory(hub, "Toaletter");
        TioletListActivity toilets = next(hub, TioletListActivity.class);
        waitForText(toilets, "Torget");
        return toilets;
    }

    private TioletDetailActivity openFirstToilet() {
        TioletListActivity toilets = openToilets();
        tapFirstCard(toilets);
        TioletDetailActivity detail = next(toilets, TioletDetailActivity.class);
        waitUntil(() -> detail.findViewById(R.id.rel_shop_detail).getVisibility() == View.VISIBLE);
        return detail;
    }

    /**
     * Card 0 opens Langeby and card 1 opens the second bathing place, id 302.
     */
    private WaterQualityDetailActivity openWater(int card) {
        SmartSandfejord hub = openHub();
        tapCategory(hub, "Badevann");
        WaterQualityListActivity waters = next(hub, WaterQualityListActivity.class);
        waitForText(waters, "Langeby");
        ((ViewPager) waters.findViewById(R.id.viewPagerAtm)).getChildAt(0)
                .findViewById(card == 0 ? R.id.card_view : R.id.card_view1).performClick();
        WaterQualityDetailActivity detail = next(waters, WaterQualityDetailActivity.class);
        waitUntil(() -> detail.findViewById(R.id.rel_shop_detail).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void theHubShowsTheCategoriesAndEachOpensItsScreen() {
        SmartSandfejord hub = openHub();
        assertTrue(texts(hub.getWindow().getDecorView()).contains("Badevann"));

        // Each tap is checked right after it, since getNextStartedActivity removes the intent it
        // returns.
        tapCategory(hub, "Toaletter");
        assertEquals(TioletListActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        tapCategory(hub, "Badevann");
        assertEquals(WaterQualityListActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        tapCategory(hub, "Parkering");
        Intent web = shadowOf(hub).getNextStartedActivity();
        assertEquals(WebLinkKommuneKumiActivity.class.getName(), web.getComponent().getClassName());
        // Parking has no screen of its own and opens a web page in WebLinkKommuneKumiActivity.
        assertEquals("https://www.cityportal.example/files/city.html?page=parking", web.getStringExtra("weburl"));
    }

    @Test
    public void theHubsDateLineFollowsTheForecastAndOutlivesABrokenOne() {
        SmartSandfejord hub = openHub();
        assertTheDateLineFollowsANewForecast(hub);

        // Runs on the same hub after the forecast check, so the broken forecast follows a good
        // one.
        assertTheDateLineOutlivesABrokenForecast(hub);
    }

    @Test
    public void anEmptyCategoryListClosesTheHubsLoadingDialog() {
        // Empties the category array in place, which leaves the reply an empty list.
        JsonArray categories = server.array("categories");
        while (categories.size() > 0) {
            categories.remove(0);
        }
        HomePageActivity home = startApp();
        ((LinearLayout) home.findViewById(R.id.lin_tiles)).getChildAt(1).performClick();
        next(home, SmartSandfejord.class);
        // Once the category request is seen, half a second lets the empty reply be handled before
        // checking that no dialog remains.
        waitUntil(() -> !server.requests("get_category_details").isEmpty());
        settle(500);
        assertNoDialogIsUp();
    }

    @Test
    public void theSecondCardOpensItsOwnToiletAndBathingPlace() {
        TioletListActivity toilets = openToilets();
        ((ViewPager) toilets.findViewById(R.id.viewPagerAtm)).getChildAt(0).findViewById(R.id.card_view1).performClick();
        // The second card passes id 202 under tioletdata. A result of -1 would mean the extra was
        // absent.
        assertEquals(202, shadowOf(toilets).getNextStartedActivity().getIntExtra("tioletdata", -1));

        // Opening the hub again restarts the app for the bathing-water half of the check.
        SmartSandfejord hub = openHub();
        tapCategory(hub, "Badevann");
        WaterQualityListActivity waters = next(hub, WaterQualityListActivity.class);
        waitForText(waters, "Langeby");
        ((ViewPager) waters.findViewById(R.id.viewPagerAtm)).getChildAt(0).findViewById(R.id.card_view1).performClick();
        // The bathing-water list uses its own extra name, waterdata, with id 302.
        assertEquals(302, shadowOf(waters).getNextStartedActivity().getIntExtra("waterdata", -1));
    }

    @Test
    public void theToiletListsAndDetailsDateLinesFollowANewForecast() {
        TioletDetailActivity detail = openFirstToilet();
        assertTheDateLineFollowsANewForecast(detail);
        // Changing the first forecast entry's temperature to 4.0 before building a fresh list
        // screen gives that screen a forecast that differs from the earlier one.
        server.array("forecast").get(0).getAsJsonObject().getAsJsonObject("temperature").addProperty("value", 4.0);
        // The list is built directly, without the hub, and must load its toilets before its date
        // line is checked.
        TioletListActivity toilets = Robolectric.buildActivity(TioletListActivity.class).setup().get();
        waitForText(toilets, "Torget");
        assertTheDateLineFollowsANewForecast(toilets);
    }

    @Test
    public void toiletLoadsSearchesAndForecastsLeaveNoRequestThreads() {
        TioletListActivity toilets = openToilets();
        tapFirstCard(toilets);
        TioletDetailActivity detail = next(toilets, TioletDetailActivity.class);
        waitUntil(() -> detail.findViewById(R.id.rel_shop_detail).getVisibility() == View.VISIBLE);
        settle(500);
        // The baseline is taken once the detail screen has loaded and settled.
        long opened = volleyThreads();
        // Torget uses the left arrow and the other names the right one, so the detail moves
        // forward, back and forward again.
        for (String name : new String[] {"Badeparken", "Torget", "Badeparken"}) {
            detail.findViewById(name.equals("Torget") ? R.id.imgLeftArrow : R.id.imgRightArrow).performClick();
            waitUntil(() -> text(detail, R.id.txt_shopname).equals(name));
        }
        // A language change is also held to the same thread baseline.
        pickLanguage(detail, 0);
        settle(500);
        assertNoRequestThreadsAreLeftAbove(opened);

        EditText edtSearch = (EditText) toilets.findViewById(R.id.edtSearch);
        // Each search waits until a recorded request body contains its keyword, so no search is
        // skipped before threads are counted.
        for (String keyword : new String[] {"stasjon", "parken", "torget"}) {
            edtSearch.setText(keyword);
            edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitUntil(() -> server.requests("search_keyword_for_toilet").stream().anyMatch(
                    search -> search.body.contains(keyword)));
        }
        pickLanguage(toilets, 0);
        settle(500);
        assertNoRequestThreadsAreLeftAbove(opened);
    }

    @Test
    public void aBathingPlaceThatIsGoneClosesTheLoadingDialog() {
        WaterQualityDetailActivity detail = openWater(0);
        // Removing the second bathing place after the first has opened means the request for id
        // 302 finds nothing.
        server.array("waters").remove(1);
        detail.findViewById(R.id.imgRightArrow).performClick();
        waitUntil(() -> !server.requests("get_water_details/302").isEmpty());
        settle(500);
        assertNoDialogIsUp();
    }

    @Test
    public void theToiletListShowsAndSearches() {
        TioletListActivity toilets = openToilets();
        assertTrue(texts(toilets.getWindow().getDecorView()).contains("Badeparken"));

        EditText edtSearch = (EditText) toilets.findViewById(R.id.edtSearch);
        edtSearch.setText("stasjon");
        edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search replaces the list, and Torget disappearing marks the result as bound.
        waitUntil(() -> !texts(toilets.getWindow().getDecorView()).contains("Torget"));
        assertTrue(texts(toilets.getWindow().getDecorView()).contains("Jernbanestasjonen"));
    }

    @Test
    public void aToiletSearchWithoutKeywordOrMatchSaysSo() {
        TioletListActivity toilets = openToilets();
        EditText edtSearch = (EditText) toilets.findViewById(R.id.edtSearch);
        // The empty keyword's dialog is read at once, with no wait for a server reply.
        edtSearch.setText("");
        edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Please enter keyword for search", dialogMessage());

        edtSearch.setText("zzz");
        edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword with no match shows the not-found text in place of cards.
        waitUntil(() -> toilets.findViewById(R.id.txtResultNotFound).getVisibility() == View.VISIBLE);
        assertEquals("Ingen treff", text(toilets, R.id.txtResultNotFound));
    }

    @Test
    public void aToiletOpensWithItsRows() {
        TioletDetailActivity detail = openFirstToilet();

        assertEquals("Torget", text(detail, R.id.txt_shopname));
        assertEquals("Åpningstider hverdag : 08:00-22:00", text(detail, R.id.txt_everyday_time));
        assertEquals("Åpningstider søndag : Stengt", text(detail, R.id.txt_Sunday_time));
        assertEquals("Pris : Gratis", text(detail, R.id.txt_currency));
        // Both extra rows are visible for Torget. The next test shows the first of them hidden for
        // Badeparken.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rel_currency_usd).getVisibility());
        assertEquals("Stellerom", text(detail, R.id.txt_currency_usd));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rel_currency_nok).getVisibility());
    }

    @Test
    public void nextAndPreviousMoveBetweenToilets() {
        TioletDetailActivity detail = openFirstToilet();
        detail.findViewById(R.id.imgRightArrow).performClick();
        waitUntil(() -> text(detail, R.id.txt_shopname).equals("Badeparken"));
        // Badeparken lacks the first extra row, so moving to it must hide that row.
        assertEquals(View.GONE, detail.findViewById(R.id.rel_currency_usd).getVisibility());

        detail.findViewById(R.id.imgLeftArrow).performClick();
        waitUntil(() -> text(detail, R.id.txt_shopname).equals("Torget"));
    }

    @Test
    public void aBathingPlaceOpensWithItsTemperatureAndRows() {
        WaterQualityDetailActivity detail = openWater(0);

        assertEquals("Langeby", text(detail, R.id.txt_shopname));
        // Langeby has a measured temperature, while card 1 below has none and shows the
        // coming-soon text instead.
        assertEquals("Temperatur : 18°C", text(detail, R.id.txt_temprature));
        assertEquals("Parkering : 200", text(detail, R.id.txt_parking_space));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rel_tiolet).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rel_kiosk).getVisibility());
    }

    @Test
    public void aBathingPlaceWithoutMeasurementSaysComingSoon() {
        WaterQualityDetailActivity detail = openWater(1);

        assertEquals("Temperatur : Kommer snart.....", text(detail, R.id.txt_temprature));
        // The toilet row is hidden for this place.
        assertEquals(View.GONE, detail.findViewById(R.id.rel_tiolet).getVisibility());
    }

    @Test
    public void nextAndPreviousMoveBetweenBathingPlaces() {
        WaterQualityDetailActivity detail = openWater(0);
        detail.findViewById(R.id.imgRightArrow).performClick();
        waitUntil(() -> text(detail, R.id.txt_shopname).equals("Granholmen"));

        detail.findViewById(R.id.imgLeftArrow).performClick();
        waitUntil(() -> text(detail, R.id.txt_shopname).equals("Langeby"));
    }

    @Test
    public void theWebsiteOpensOnADoubleTapAndNotOnASingleOne() {
        WaterQualityDetailActivity detail = openWater(0);
        View website = detail.findViewById(R.id.txt_website);
        // A lone tap followed by 400 ms starts nothing. Only the following pair opens the site.
        website.performClick();
        settle(400);
        assertNull(shadowOf(detail).getNextStartedActivity());

        website.performClick();
        website.performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WeblinkActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.cityportal.example/files/city.html?page=langeby", web.getStringExtra("weburl"));
    }

    @Test
    public void directionsAndSendToMobileFromAToilet() {
        TioletDetailActivity detail = openFirstToilet();
        detail.findViewById(R.id.imgDirectionShop).performClick();
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // The destination is the first toilet's position, with the same starting point as the shop
        // and offer tests.
        assertEquals("http://maps.google.com/maps?saddr=59.1300,10.2250&daddr=59.1312,10.2238&dirflg=d",
                shadowOf(detail).getNextStartedActivity().getStringExtra("weburl"));

        detail.findViewById(R.id.lin_send_to_mobile).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edt_mobile)).setText("91234567");
        sheet.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> !server.requests("send_to_mobile").isEmpty());
        // The toilet's id 201 is sent with the activity name Tiolet.
        assertEquals(201, server.requests("send_to_mobile").get(0).json().get("item_id").getAsInt());
        assertEquals("Tiolet", server.requests("send_to_mobile").get(0).json().get("activity_name").getAsString());
    }

    @Test
    public void theHubRecordsAnOutageAndReportsItWhenTheNetworkReturns() {
        HomePageActivity home = startApp();
        // The network is taken down before the tile is tapped, so the hub opens offline.
        goOffline();
        ((LinearLayout) home.findViewById(R.id.lin_tiles)).getChildAt(1).performClick();
        SmartSandfejord hub = next(home, SmartSandfejord.class);

        // The hub stores the offline message as the current connection status and sends no
        // category request.
        assertEquals("You are not connected to Internet!",
                new DataBaseUtilInternetConnectionLog(hub).getInternetId().getStatus());
        assertTrue(server.requests("get_category_details").isEmpty());

        // Restoring the network through the hub lets it load its categories.
        goOnline(hub);
        waitForText(hub, "Toaletter");

        // The outage is reported to the admin host as a getApiLog request whose api_request
        // carries the stored message.
        assertTrue(server.requests("getApiLog").stream().anyMatch(
                log -> log.host.startsWith("admin.cityportal.example") && log.query.get("api_request").contains("You")));
        // After the report, the stored status is cleared to an empty string.
        assertEquals("", new DataBaseUtilInternetConnectionLog(hub).getInternetId().getStatus());
    }
}
