/*
 * Tests the ATM list and detail screens. openAtms starts the app from the splash, taps the first
 * home tile and waits for "DNB" in the list. openFirstAtm goes on through the first card in the
 * pager to AtmDetailActivity. It waits until rel_shop_detail is visible as the sign that the
 * details loaded. Tests check texts and search requests, the extras of started intents, and how
 * many Volley request threads run. They also check the map directions URLs, the send-to-mobile
 * dialog and relabelling by language. The device ID picks the screen's own location: kiosk-1 has
 * one and kiosk-9 does not.
 */
package com.pelronex.chromebookapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.pelronex.chromebookapp.activity.AtmActivity;
import com.pelronex.chromebookapp.activity.AtmDetailActivity;
import com.pelronex.chromebookapp.activity.HomePageActivity;
import com.pelronex.chromebookapp.activity.WeblinkActivity;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AtmTest extends AppTest {

    /**
     * The ID is set before startApp, because the directions URL depends on whether the device has
     * a location. Tile 0 must open AtmActivity, which next() checks.
     */
    private AtmActivity openAtms(String deviceId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, deviceId);
        HomePageActivity home = startApp();
        ((LinearLayout) home.findViewById(R.id.lin_tiles)).getChildAt(0).performClick();
        AtmActivity atms = next(home, AtmActivity.class);
        waitForText(atms, "DNB");
        return atms;
    }

    /**
     * card_view is the first card on the pager's first page, and for kiosk-1 it holds DNB.
     */
    private AtmDetailActivity openFirstAtm(String deviceId) {
        AtmActivity atms = openAtms(deviceId);
        ViewPager pager = (ViewPager) atms.findViewById(R.id.viewPagerAtm);
        pager.getChildAt(0).findViewById(R.id.card_view).performClick();
        AtmDetailActivity detail = next(atms, AtmDetailActivity.class);
        waitUntil(() -> detail.findViewById(R.id.rel_shop_detail).getVisibility() == View.VISIBLE);
        return detail;
    }

    /**
     * Calling onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key; an empty
     * keyword sends no request.
     */
    private void search(AtmActivity atms, String keyword) {
        EditText edtSearch = (EditText) atms.findViewById(R.id.edtSearch);
        edtSearch.setText(keyword);
        edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void theListShowsTheAtmsFromTheServer() {
        AtmActivity atms = openAtms("kiosk-1");

        // The list must carry every ATM name and the first ATM's address, under the title
        // "Minibank".
        assertTrue(texts(atms.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("DNB", "Torget 5, 3210 Sandefjord", "Sparebank 1", "Nordea")));
        assertEquals("Minibank", text(atms, R.id.txt_title));
    }

    @Test
    public void aKeywordSearchShowsTheMatches() {
        AtmActivity atms = openAtms("kiosk-1");
        search(atms, "kongens");

        // The keyword goes in the JSON object "minibank". The test waits for DNB to leave the
        // list, as the matches hold Nordea but not DNB.
        waitUntil(() -> !server.requests("search_keyword_for_minibank").isEmpty());
        waitUntil(() -> !texts(atms.getWindow().getDecorView()).contains("DNB"));
        assertTrue(texts(atms.getWindow().getDecorView()).contains("Nordea"));
        assertEquals("kongens", server.requests("search_keyword_for_minibank").get(0)
                .json().getAsJsonObject("minibank").get("keyword").getAsString());
    }

    @Test
    public void anEmptyKeywordFromTheKeyboardAsksForOne() {
        AtmActivity atms = openAtms("kiosk-1");
        search(atms, "");

        // The dialog is up at once. The settle then lets any request that was wrongly sent reach
        // the server before checking there was none.
        assertEquals("Please enter keyword for search", dialogMessage());
        settle(500);
        assertTrue(server.requests("search_keyword_for_minibank").isEmpty());
    }

    @Test
    public void aSearchWithoutMatchShowsResultNotFound() {
        AtmActivity atms = openAtms("kiosk-1");
        search(atms, "zzz");

        // For "zzz" the not-found text shows "Ingen treff" and the list container is GONE, not
        // just empty.
        waitUntil(() -> atms.findViewById(R.id.txtResultNotFound).getVisibility() == View.VISIBLE);
        assertEquals("Ingen treff", text(atms, R.id.txtResultNotFound));
        assertEquals(View.GONE, atms.findViewById(R.id.rel_main_resturant).getVisibility());
    }

    @Test
    public void theSecondCardOpensItsOwnAtm() {
        // card_view1 is the second card on the first page, so its intent carries position 1. It
        // also carries 102, the ID the detail screen later requests for Sparebank 1.
        AtmActivity atms = openAtms("kiosk-1");
        ((ViewPager) atms.findViewById(R.id.viewPagerAtm)).getChildAt(0).findViewById(R.id.card_view1).performClick();

        Intent intent = shadowOf(atms).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("bankposition", -1));
        assertEquals(102, intent.getIntExtra("bankdata", -1));
    }

    @Test
    public void theListsDateLineFollowsANewForecast() {
        assertTheDateLineFollowsANewForecast(openAtms("kiosk-1"));
    }

    @Test
    public void theDetailsDateLineFollowsANewForecast() {
        assertTheDateLineFollowsANewForecast(openFirstAtm("kiosk-1"));
    }

    @Test
    public void mapTapsAndDetailLoadsLeaveNoRequestThreads() {
        AtmActivity atms = openAtms("kiosk-1");
        // Settling first lets the list's own requests finish, so the baseline does not count their
        // threads.
        settle(500);
        long before = volleyThreads();
        for (int tap = 0; tap < 3; tap++) {
            ((ViewPager) atms.findViewById(R.id.viewPagerAtm)).getChildAt(0).findViewById(R.id.txtSMS1).performClick();
            // getNextStartedActivity consumes the intent, so each tap must start a fresh activity
            // before the loop goes on.
            waitUntil(() -> shadowOf(atms).getNextStartedActivity() != null);
        }
        assertNoRequestThreadsAreLeftAbove(before);

        ((ViewPager) atms.findViewById(R.id.viewPagerAtm)).getChildAt(0).findViewById(R.id.card_view).performClick();
        AtmDetailActivity detail = next(atms, AtmDetailActivity.class);
        waitUntil(() -> detail.findViewById(R.id.rel_shop_detail).getVisibility() == View.VISIBLE);
        settle(500);
        long opened = volleyThreads();
        // Right, left, then right again moves DNB to Sparebank 1, back to DNB and on to Sparebank
        // 1. Each step loads that ATM's details, and after these loads no more threads may run
        // than when the screen opened.
        for (String name : new String[] {"Sparebank 1", "DNB", "Sparebank 1"}) {
            detail.findViewById(name.equals("DNB") ? R.id.imgLeftArrow : R.id.imgRightArrow).performClick();
            waitUntil(() -> text(detail, R.id.txt_shopname).equals(name));
        }
        assertNoRequestThreadsAreLeftAbove(opened);
    }

    @Test
    public void aCardOpensTheAtmWithItsHoursCurrenciesAndMarker() {
        AtmDetailActivity detail = openFirstAtm("kiosk-1");

        assertEquals("DNB", text(detail, R.id.txt_shopname));
        assertTrue(text(detail, R.id.txt_everyday_time).contains("07:00-23:00"));
        assertTrue(text(detail, R.id.txt_Sunday_time).contains("Alltid åpent"));
        assertTrue(text(detail, R.id.txt_currency).contains("USD"));
        assertTrue(text(detail, R.id.txt_currency).contains("GBP"));
        assertFalse(text(detail, R.id.txt_currency).contains("SEK"));
        // The marker checks run only if the map calls back; they expect one marker at the ATM's
        // latitude, titled with its address.
        SupportMapFragment map = (SupportMapFragment) detail.getSupportFragmentManager().findFragmentById(R.id.map);
        map.getMapAsync(googleMap -> {
            assertEquals(1, googleMap.getMarkers().size());
            assertEquals(59.1310, googleMap.getMarkers().get(0).getPosition().latitude, 1e-9);
            assertEquals("Torget 5, 3210 Sandefjord", googleMap.getMarkers().get(0).getTitle());
        });
    }

    @Test
    public void theArrowMovesToTheNextAtmAndReloads() {
        AtmDetailActivity detail = openFirstAtm("kiosk-1");
        // The right arrow moves from DNB to Sparebank 1 and fetches its details by ID 102.
        detail.findViewById(R.id.imgRightArrow).performClick();

        waitUntil(() -> text(detail, R.id.txt_shopname).equals("Sparebank 1"));
        assertTrue(server.requests("get_minibank_details/102").size() > 0);
    }

    @Test
    public void aSwipeFromRightToLeftMovesToTheNextAtm() {
        AtmDetailActivity detail = openFirstAtm("kiosk-1");
        // The scroll view's dispatchTouchEvent receives the down, moves and up at height 300, as a
        // finger would.
        swipeRightToLeft(detail.findViewById(R.id.scroll_main)::dispatchTouchEvent, 300);

        waitUntil(() -> text(detail, R.id.txt_shopname).equals("Sparebank 1"));
    }

    @Test
    public void directionsStartAtTheScreensLocation() {
        // For kiosk-1, saddr is the screen's location 59.1300,10.2250 and daddr the ATM's
        // 59.1310,10.2240. peek leaves the intent for next(), which opens WeblinkActivity.
        AtmDetailActivity detail = openFirstAtm("kiosk-1");
        detail.findViewById(R.id.imgDirectionShop).performClick();

        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        WeblinkActivity web = next(detail, WeblinkActivity.class);
        assertEquals("http://maps.google.com/maps?saddr=59.1300,10.2250&daddr=59.1310,10.2240&dirflg=d",
                shadowOf(((android.webkit.WebView) web.findViewById(R.id.web_link))).getLastLoadedUrl());
    }

    @Test
    public void directionsFromAScreenWithoutLocationOnlyMarkTheAtm() {
        // Without a screen location the weburl extra only marks the ATM by q=; the activity is
        // never opened.
        AtmDetailActivity detail = openFirstAtm("kiosk-9");
        detail.findViewById(R.id.imgDirectionShop).performClick();

        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("http://maps.google.com/maps?q=59.1310,10.2240",
                shadowOf(detail).getNextStartedActivity().getStringExtra("weburl"));
    }

    @Test
    public void sendToMobilePostsTheAtmAndTheNumber() {
        AtmDetailActivity detail = openFirstAtm("kiosk-1");
        // The sheet posts DNB's item_id 101 with the activity name "MiniBank". Once it closes, a
        // confirmation dialog replaces it as the latest dialog.
        detail.findViewById(R.id.lin_send_to_mobile).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edt_mobile)).setText("98765432");
        sheet.findViewById(R.id.btn_send).performClick();

        waitUntil(() -> !server.requests("send_to_mobile").isEmpty());
        assertEquals(101, server.requests("send_to_mobile").get(0).json().get("item_id").getAsInt());
        assertEquals("MiniBank", server.requests("send_to_mobile").get(0).json().get("activity_name").getAsString());
        assertEquals("98765432", server.requests("send_to_mobile").get(0).json().get("mobile_number").getAsString());
        waitUntil(() -> !sheet.isShowing());
        assertEquals("Sent to your mobile.", dialogMessage());
    }

    @Test
    public void sendToMobileRefusesAnEmptyNumber() {
        AtmDetailActivity detail = openFirstAtm("kiosk-1");
        detail.findViewById(R.id.lin_send_to_mobile).performClick();
        // Sending with the number left empty shows the prompt at once, and after the settle no
        // post may have reached the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send).performClick();

        assertEquals("Skriv inn mobilnummer", dialogMessage());
        settle(500);
        assertTrue(server.requests("send_to_mobile").isEmpty());
    }

    @Test
    public void aLanguageFlagRelabelsTheScreen() {
        AtmActivity atms = openAtms("kiosk-1");
        // The flag at position 2 switches the labels to German for both the menu and the title.
        pickLanguage(atms, 2);

        assertEquals("Startseite", text(atms, R.id.mainmenuTxt));
        assertEquals("Geldautomat", text(atms, R.id.txt_title));
    }
}
