/*
 * Covers the shop and place screens reached from home tiles 3 and 4. The shop tile fills the home
 * page's own pager with shop cards. The place tile's card instead opens a category list whose
 * cards lead to ShopDetailActivity. The field home is set by tapTile and read by openShop,
 * openFirstPlace and every test that calls next on it, so tapTile must run first. Tests edit the
 * server's shops array before opening a screen to produce missing coordinates, addresses or hours.
 * They use the server's request log and the count of request threads to check what each move
 * fetched.
 */
package com.pelronex.chromebookapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pelronex.chromebookapp.activity.HomePageActivity;
import com.pelronex.chromebookapp.activity.SeOgActivity;
import com.pelronex.chromebookapp.activity.ShopDetailActivity;
import com.pelronex.chromebookapp.activity.ShoppingDetailActivity;
import com.pelronex.chromebookapp.activity.WeblinkActivity;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class ShoppingTest extends AppTest {

    /**
     * Replaced by each tapTile call, since every call starts the app again.
     */
    private HomePageActivity home;

    /** Taps the home page's tile and waits for the cards it puts in the home page's pager. */
    private ViewPager tapTile(int tile, String firstCard) {
        // ANDROID_ID is pinned before every start, because tapTile restarts the app on each call.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "kiosk-1");
        home = startApp();
        ((LinearLayout) home.findViewById(R.id.lin_tiles)).getChildAt(tile).performClick();
        waitForText(home, firstCard);
        return (ViewPager) home.findViewById(R.id.viewPagerHome);
    }

    /**
     * Shop cards sit on the first page of the home pager itself: card 0 is Sandefjord Bokhandel
     * and card 1 is Hvaltorvet Sport.
     */
    private ShoppingDetailActivity openShop(int card) {
        tapTile(3, "Sandefjord Bokhandel").getChildAt(0)
                .findViewById(card == 0 ? R.id.card_view : R.id.card_view1).performClick();
        ShoppingDetailActivity shop = next(home, ShoppingDetailActivity.class);
        waitUntil(() -> shop.findViewById(R.id.rel_shop_detail).getVisibility() == View.VISIBLE);
        return shop;
    }

    @Test
    public void aShopOpensWithItsNamePhonesHoursStatusAndAddress() {
        ShoppingDetailActivity shop = openShop(1);
        String[] days = {"Man", "Tir", "Ons", "Tor", "Fre", "Lør", "Søn"};
        String[] hours = {"10:00 - 20:00", "10:00 - 20:00", "10:00 - 20:00", "10:00 - 20:00", "10:00 - 20:00", "10:00 - 18:00", "Stengt"};
        // getValue counts Monday as 1 through Sunday as 7, so subtracting 1 indexes the
        // Monday-first arrays. On a Sunday, 7 - 1 = 6 selects Søn and Stengt.
        int today = LocalDate.now().getDayOfWeek().getValue() - 1;

        assertEquals("Hvaltorvet Sport", text(shop, R.id.txt_shopname));
        // The four spaces between day and hours are part of the expected text.
        assertEquals(days[today] + "    " + hours[today], text(shop, R.id.txt_shoptime));
        assertEquals("Åpent nå", text(shop, R.id.txt_status).trim());
        assertEquals("Hvaltorvet\n3211 Sandefjord", text(shop, R.id.txt_address));
        assertEquals("33 40 20 20", text(shop, R.id.txt_call));
        // The mobile row stays hidden until the arrow beside the phone number is tapped, and then
        // shows the second number.
        assertEquals(View.GONE, shop.findViewById(R.id.rel_mobile).getVisibility());
        shop.findViewById(R.id.img_call_Arrow).performClick();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.rel_mobile).getVisibility());
        assertEquals("900 20 020", text(shop, R.id.txt_mobile));
    }

    @Test
    public void shopAndPlaceCardsShowTheirDistanceInKilometres() {
        // Shops 0 and 3 both get the same device position, latitude 59.0000 and longitude 10.2250,
        // so the distance on their cards is measured from that point.
        for (int shop : new int[] {0, 3}) {
            server.array("shops").get(shop).getAsJsonObject().addProperty("device_latitude", "59.0000");
            server.array("shops").get(shop).getAsJsonObject().addProperty("device_longitude", "10.2250");
        }
        ViewPager pager = tapTile(3, "Sandefjord Bokhandel");
        String distance = ((TextView) pager.getChildAt(0).findViewById(R.id.txt_distance1)).getText().toString();
        // Turning a comma into a dot lets the check pass whichever decimal separator the locale
        // uses. The message argument shows the actual text on failure.
        assertTrue(distance, distance.replace(',', '.').endsWith(" 14.66Km"));

        // Tile 4 shows category cards, and the test continues into the place list opened from the
        // second card.
        tapTile(4, "Mat og opplevelser").getChildAt(0).findViewById(R.id.card_view1).performClick();
        SeOgActivity places = next(home, SeOgActivity.class);
        waitForText(places, "Brygga Restaurant");
        String placeDistance = text(places, R.id.txt_distance1);
        assertTrue(placeDistance, placeDistance.replace(',', '.').endsWith(" 14.22Km"));
    }

    @Test
    public void theWeeksHoursOpenAndClose() {
        ShoppingDetailActivity shop = openShop(0);
        // Tapping the current day's line opens the whole week.
        shop.findViewById(R.id.txt_shoptime).performClick();

        assertEquals(View.VISIBLE, shop.findViewById(R.id.rel_time1).getVisibility());
        // Seven rows, one per weekday.
        assertEquals(7, ((RecyclerView) shop.findViewById(R.id.recycle_time)).getAdapter().getItemCount());
        settle(200);
        assertTrue(texts(shop.findViewById(R.id.recycle_time)).contains("Søn"));
        shop.findViewById(R.id.imgtimeArrow1).performClick();
        assertEquals(View.GONE, shop.findViewById(R.id.rel_time1).getVisibility());
    }

    @Test
    public void websiteAndFacebookOpenOnADoubleTapOnly() {
        ShoppingDetailActivity shop = openShop(0);
        View web = shop.findViewById(R.id.txt_web);
        // One tap followed by 400 ms with no other tap must start no activity.
        web.performClick();
        settle(400);
        assertNull(shadowOf(shop).getNextStartedActivity());

        // Two taps in quick succession open the site inside WeblinkActivity.
        web.performClick();
        web.performClick();
        Intent site = shadowOf(shop).getNextStartedActivity();
        assertEquals(WeblinkActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("www.bokhandel.example", site.getStringExtra("weburl"));
        WebView page = (WebView) Robolectric.buildActivity(WeblinkActivity.class, site).setup().get().findViewById(R.id.web_link);
        assertEquals("http://www.bokhandel.example", shadowOf(page).getLastLoadedUrl());
        settle(400);
        View facebook = shop.findViewById(R.id.txt_facebook);
        facebook.performClick();
        facebook.performClick();
        // The Facebook extra already carries a full https address, unlike the website extra.
        assertEquals("https://www.facebook.com/bokhandel.example", shadowOf(shop).getNextStartedActivity().getStringExtra("weburl"));
    }

    @Test
    public void aShopWithoutCoordinatesStillOpens() {
        // Both coordinates are set to that text, and the shop must still open with its name.
        JsonObject first = server.array("shops").get(0).getAsJsonObject();
        // org.json reads a JSON null as the text "null"
        first.addProperty("shop_lattitude", "null");
        first.addProperty("shop_longitude", "null");
        assertEquals("Sandefjord Bokhandel", text(openShop(0), R.id.txt_shopname));
    }

    @Test
    public void aShopWithVeryShortHoursStillOpens() {
        // Each day's row becomes a minimal two-cell table row whose hours cell holds only a dash,
        // far shorter than a normal time range.
        JsonArray week = server.array("shops").get(0).getAsJsonObject().getAsJsonArray("shop_timings");
        for (int day = 0; day < week.size(); day++) {
            week.set(day, new JsonPrimitive("<tr><td>M</td><td>-</td></tr>"));
        }
        assertEquals("Sandefjord Bokhandel", text(openShop(0), R.id.txt_shopname));
    }

    @Test
    public void theShopsDateLineFollowsANewForecast() {
        assertTheDateLineFollowsANewForecast(openShop(0));
    }

    @Test
    public void aPlaceWithoutAddressHidesTheAddressRow() {
        // Every shop except Brygga Restaurant loses its address. The first place therefore keeps
        // its address row, and whichever place the next arrow reaches has none.
        for (JsonElement shop : server.array("shops")) {
            if (!shop.getAsJsonObject().get("shop_name").getAsString().equals("Brygga Restaurant")) {
                shop.getAsJsonObject().addProperty("shop_address", "null");
            }
        }
        ShopDetailActivity shop = openFirstPlace();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.rel_address).getVisibility());

        shop.findViewById(R.id.imgRightArrow).performClick();
        // Waits for any other name rather than a specific one, since every other place lacks an
        // address.
        waitUntil(() -> !text(shop, R.id.txt_shopname).equals("Brygga Restaurant"));
        assertEquals(View.GONE, shop.findViewById(R.id.rel_address).getVisibility());
    }

    @Test
    public void placeArrowsAndDirectionsLeaveNoRequestThreads() {
        ShopDetailActivity shop = openFirstPlace();
        long opened = 0;
        // Moves alternate right, left, right, left. Each is followed by a directions tap and half
        // a second of settling.
        for (int move = 0; move < 4; move++) {
            String shown = text(shop, R.id.txt_shopname);
            shop.findViewById(move % 2 == 1 ? R.id.imgLeftArrow : R.id.imgRightArrow).performClick();
            waitUntil(() -> !text(shop, R.id.txt_shopname).equals(shown));
            shop.findViewById(R.id.imgDirectionShop).performClick();
            waitUntil(() -> shadowOf(shop).getNextStartedActivity() != null);
            settle(500);
            // the first move starts the screen's own queue, which lives as long as the screen
            opened = move == 0 ? volleyThreads() : opened;
        }
        // The count taken after the first move is the baseline, so the three later moves with
        // directions must not leave request threads above it.
        assertNoRequestThreadsAreLeftAbove(opened);
    }

    @Test
    public void theNextArrowMovesToTheNextShop() {
        ShoppingDetailActivity shop = openShop(0);
        shop.findViewById(R.id.imgRightArrow).performClick();

        waitUntil(() -> text(shop, R.id.txt_shopname).equals("Hvaltorvet Sport"));
        // The second shop has id 602, and moving to it fetches through the place-by-shop path.
        assertTrue(!server.requests("get_place_by_shop_id/602").isEmpty());
    }

    /** Opens the first place of the Mat og opplevelser category, a restaurant. */
    private ShopDetailActivity openFirstPlace() {
        // Card 1 of the home pager under tile 4 opens SeOgActivity, whose first card is the
        // restaurant.
        tapTile(4, "Mat og opplevelser").getChildAt(0).findViewById(R.id.card_view1).performClick();
        SeOgActivity places = next(home, SeOgActivity.class);
        waitForText(places, "Brygga Restaurant");
        ((ViewPager) places.findViewById(R.id.viewPagerAtm)).getChildAt(0).findViewById(R.id.card_view).performClick();
        ShopDetailActivity shop = next(places, ShopDetailActivity.class);
        waitUntil(() -> shop.findViewById(R.id.rel_shop_detail).getVisibility() == View.VISIBLE);
        return shop;
    }

    @Test
    public void aCategoryOpensItsPlacesAndARestaurantWithItsPin() {
        tapTile(4, "Mat og opplevelser").getChildAt(0).findViewById(R.id.card_view1).performClick();
        SeOgActivity places = next(home, SeOgActivity.class);
        waitForText(places, "Brygga Restaurant");
        // The category's list holds its own places and not the shops shown under tile 3.
        assertTrue(texts(places.getWindow().getDecorView()).contains("Hvalfangstmuseet"));
        assertTrue(!texts(places.getWindow().getDecorView()).contains("Sandefjord Bokhandel"));

        ((ViewPager) places.findViewById(R.id.viewPagerAtm)).getChildAt(0).findViewById(R.id.card_view).performClick();
        ShopDetailActivity shop = next(places, ShopDetailActivity.class);
        waitUntil(() -> shop.findViewById(R.id.rel_shop_detail).getVisibility() == View.VISIBLE);
        // Besides its name, the restaurant's map marker must carry the restaurant_pin drawable,
        // which is checked once the map reaches the callback.
        assertEquals("Brygga Restaurant", text(shop, R.id.txt_shopname));
        ((SupportMapFragment) shop.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(map ->
                assertEquals(R.drawable.restaurant_pin, map.getMarkers().get(0).getIcon().resourceId));
    }

    @Test
    public void directionsAndSendToMobileFromAShop() {
        ShoppingDetailActivity shop = openShop(0);
        // The destination differs from the offer test's because it is this shop's own position.
        shop.findViewById(R.id.imgDirectionShop).performClick();
        waitUntil(() -> shadowOf(shop).peekNextStartedActivity() != null);
        assertEquals("http://maps.google.com/maps?saddr=59.1300,10.2250&daddr=59.1318,10.2230&dirflg=d",
                shadowOf(shop).getNextStartedActivity().getStringExtra("weburl"));

        shop.findViewById(R.id.lin_send_to_mobile_shop).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edt_mobile)).setText("92345678");
        sheet.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> !server.requests("send_to_mobile").isEmpty());
        // Item id 601 is the first shop's id, sent with the activity name ShopActivity.
        assertEquals(601, server.requests("send_to_mobile").get(0).json().get("item_id").getAsInt());
        assertEquals("ShopActivity", server.requests("send_to_mobile").get(0).json().get("activity_name").getAsString());
    }
}
