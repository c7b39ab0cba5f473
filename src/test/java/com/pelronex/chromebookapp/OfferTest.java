/*
 * Drives the offer screens end to end under Robolectric. Each test reaches the offer list from the
 * home page's third tile, opens a card on the list's pager and checks the detail screen against
 * the fake server's offer data. The inherited server fixture is edited before or between steps to
 * produce a missing shop, blank fields, or vanished and malformed offers. Its recorded requests
 * show which detail id each move fetched. openOffers, openCard and openFirstOffer chain in that
 * order, and tests that change the server after the list has loaded call them one at a time.
 */
package com.pelronex.chromebookapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pelronex.chromebookapp.activity.HomePageActivity;
import com.pelronex.chromebookapp.activity.OfferDetailPage;
import com.pelronex.chromebookapp.activity.OfferListActivity;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class OfferTest extends AppTest {

    /**
     * Sets the Secure ANDROID_ID before starting the app so the device reports a fixed id. Index 2
     * of the tile row is the offers tile, and the list counts as loaded once the first offer's
     * title appears.
     */
    private OfferListActivity openOffers() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "kiosk-1");
        HomePageActivity home = startApp();
        ((LinearLayout) home.findViewById(R.id.lin_tiles)).getChildAt(2).performClick();
        OfferListActivity offers = next(home, OfferListActivity.class);
        waitForText(offers, "20 % på alt");
        return offers;
    }

    /**
     * Card 0 taps the left card_view and any other number taps card_view1 of the pager's first
     * page, so only the first two offers are reachable this way. The started detail activity is
     * returned without waiting for its data.
     */
    private OfferDetailPage openCard(OfferListActivity offers, int card) {
        ((ViewPager) offers.findViewById(R.id.viewPagerAtm)).getChildAt(0)
                .findViewById(card == 0 ? R.id.card_view : R.id.card_view1).performClick();
        return next(offers, OfferDetailPage.class);
    }

    private OfferDetailPage openFirstOffer() {
        OfferDetailPage offer = openCard(openOffers(), 0);
        // Waiting for the detail block to become visible keeps callers from reading fields before
        // the offer's reply has filled them.
        waitUntil(() -> offer.findViewById(R.id.lin_offer_detail).getVisibility() == View.VISIBLE);
        return offer;
    }

    @Test
    public void aCardOpensTheOfferWithItsShopAddressAndValidity() {
        OfferListActivity offers = openOffers();
        // The list also shows the second offer's title, the same offer the next arrow later moves
        // to.
        assertTrue(texts(offers.getWindow().getDecorView()).contains("Kaffe og kake 49,-"));
        OfferDetailPage offer = openCard(offers, 0);
        waitUntil(() -> offer.findViewById(R.id.lin_offer_detail).getVisibility() == View.VISIBLE);

        assertEquals("20 % på alt", text(offer, R.id.txt_offer_name));
        assertEquals("Kremmerhuset", text(offer, R.id.txt_shopname));
        assertEquals("Torget 3\n3210 Sandefjord", text(offer, R.id.txt_address));
        // Here start and end are shown as one dated range. Compare card 1 below, whose daily times
        // appear in brackets after the date range.
        assertEquals("01. Des. 2026 10:00 - 31. Jan. 2027 18:00", text(offer, R.id.txt_offertime));
    }

    @Test
    public void anOfferWithOpeningTimesShowsThemApart() {
        OfferDetailPage offer = openCard(openOffers(), 1);
        waitUntil(() -> offer.findViewById(R.id.lin_offer_detail).getVisibility() == View.VISIBLE);

        assertEquals("01. Des. 2026 - 28. Feb. 2027 (08:00 - 16:00)", text(offer, R.id.txt_offertime));
    }

    @Test
    public void anUnknownOfferShowsTheServersMessage() {
        OfferListActivity offers = openOffers();
        // The offer is removed only after the list has loaded, so its card is still on screen
        // while the detail request for id 501 finds nothing.
        server.array("offers").remove(0);
        openCard(offers, 0);

        // Waits for the request first and then for a dialog, since the error dialog can only
        // appear once that reply has come back.
        waitUntil(() -> !server.requests("get_offer_details/501").isEmpty());
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("This offer is no longer available.", dialogMessage());
    }

    @Test
    public void theNextOfferShowsTheAddressAndDescriptionTheFirstLacked() {
        JsonObject first = server.array("offers").get(0).getAsJsonObject();
        // Blanks all three short texts and the shop address of the first offer, so the detail
        // screen has nothing to show in those rows.
        for (String text : new String[] {"short_text1", "short_text2", "short_text3"}) {
            first.addProperty(text, "");
        }
        first.getAsJsonObject("shop").addProperty("shop_address", "");
        OfferDetailPage offer = openFirstOffer();
        assertEquals(View.GONE, offer.findViewById(R.id.rel_address).getVisibility());
        assertEquals(View.GONE, offer.findViewById(R.id.txt_offer_shorttext).getVisibility());

        // Moving to the second offer, which keeps its fields, checks that rows hidden for the
        // first offer are made visible again.
        offer.findViewById(R.id.imgRightArrow).performClick();
        waitUntil(() -> text(offer, R.id.txt_shopname).equals("Brygga Kafé"));
        assertEquals(View.VISIBLE, offer.findViewById(R.id.rel_address).getVisibility());
        assertEquals(View.VISIBLE, offer.findViewById(R.id.txt_offer_shorttext).getVisibility());
    }

    @Test
    public void anOfferWhoseReplyLacksItsShopStillOpens() {
        // The reply then carries no shop object at all, yet the offer's own name must still be
        // bound.
        server.array("offers").get(0).getAsJsonObject().remove("shop");
        OfferDetailPage offer = openFirstOffer();
        assertEquals("20 % på alt", text(offer, R.id.txt_offer_name));
    }

    @Test
    public void aFailedNextOfferClosesTheLoadingDialog() {
        OfferDetailPage offer = openFirstOffer();
        // Gives the first offer's screen 2.5 s of simulated time before the next offer is broken.
        settle(2500);
        // Replacing the second offer with a bare string makes the reply for id 502 something other
        // than an offer object.
        server.array("offers").set(1, new JsonPrimitive("gone"));
        offer.findViewById(R.id.imgRightArrow).performClick();
        waitUntil(() -> !server.requests("get_offer_details/502").isEmpty());
        // The extra half second lets the failed reply be handled before checking that the loading
        // dialog is gone.
        settle(500);
        assertNoDialogIsUp();
    }

    @Test
    public void theWakeLockIsReleasedWhenTheOfferCloses() {
        OfferListActivity offers = openOffers();
        ((ViewPager) offers.findViewById(R.id.viewPagerAtm)).getChildAt(0).findViewById(R.id.card_view).performClick();
        // The detail activity is built from the started intent with its own controller, rather
        // than through next, so the test can later drive its lifecycle to destroy.
        ActivityController<OfferDetailPage> offer = Robolectric.buildActivity(OfferDetailPage.class,
                shadowOf(offers).getNextStartedActivity()).setup();
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());

        // Pausing, stopping and destroying in that order mirrors leaving the screen, and the lock
        // taken during setup must be released by then.
        offer.pause().stop().destroy();
        assertTrue(!wakeLock.isHeld());
    }

    @Test
    public void theNextArrowMovesToTheNextOffer() {
        OfferDetailPage offer = openFirstOffer();
        offer.findViewById(R.id.imgRightArrow).performClick();

        waitUntil(() -> text(offer, R.id.txt_offer_name).equals("Kaffe og kake 49,-"));
        waitUntil(() -> text(offer, R.id.txt_shopname).equals("Brygga Kafé"));
        assertTrue(!server.requests("get_offer_details/502").isEmpty());
    }

    @Test
    public void aSwipeFromRightToLeftOnTheBodyMovesToTheNextOffer() {
        OfferDetailPage offer = openFirstOffer();
        // Sends the swipe through the whole window's dispatchTouchEvent over a distance of 400,
        // instead of tapping an arrow.
        swipeRightToLeft(offer::dispatchTouchEvent, 400);

        waitUntil(() -> text(offer, R.id.txt_offer_name).equals("Kaffe og kake 49,-"));
    }

    @Test
    public void backOpensTheOfferList() {
        OfferDetailPage offer = openFirstOffer();
        offer.findViewById(R.id.rel_back).performClick();

        // Back starts the list activity as a new screen.
        assertEquals(OfferListActivity.class.getName(), shadowOf(offer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void directionsAndSendToMobileFromTheOffer() {
        OfferDetailPage offer = openFirstOffer();
        offer.findViewById(R.id.imgDirectionOffer).performClick();
        waitUntil(() -> shadowOf(offer).peekNextStartedActivity() != null);
        // The start point is the kiosk's fixed position and the end point is the offer's shop. The
        // same saddr appears in the shop and toilet directions tests.
        assertEquals("http://maps.google.com/maps?saddr=59.1300,10.2250&daddr=59.1315,10.2245&dirflg=d",
                shadowOf(offer).getNextStartedActivity().getStringExtra("weburl"));

        offer.findViewById(R.id.lin_send_to_mobile_offer).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edt_mobile)).setText("93456789");
        sheet.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> !server.requests("send_to_mobile").isEmpty());
        // The sent item id is 501, the offer id also seen in the detail request path, labelled
        // with the activity name OfferActivity.
        assertEquals(501, server.requests("send_to_mobile").get(0).json().get("item_id").getAsInt());
        assertEquals("OfferActivity", server.requests("send_to_mobile").get(0).json().get("activity_name").getAsString());
    }
}
