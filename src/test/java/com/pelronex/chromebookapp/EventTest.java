/*
 * Tests the events tile on the home page. showEvents starts the app, taps home tile 5 and waits
 * for an event name to show. It returns the home page's ViewPager and keeps the home page in a
 * field for later lookups. Tests read the cards' texts, open an event's detail screen, and post an
 * event through the send-to-mobile dialog.
 */
package com.pelronex.chromebookapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonNull;
import com.pelronex.chromebookapp.activity.EventDetailActivity;
import com.pelronex.chromebookapp.activity.HomePageActivity;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventTest extends AppTest {

    /**
     * Set by showEvents; tests read views and started intents from it afterwards.
     */
    private HomePageActivity home;

    private ViewPager showEvents() {
        home = startApp();
        ((LinearLayout) home.findViewById(R.id.lin_tiles)).getChildAt(5).performClick();
        waitForText(home, "Julemarked på Torget");
        return (ViewPager) home.findViewById(R.id.viewPagerHome);
    }

    @Test
    public void theEventsTileShowsTheEventsWithTheirDates() {
        showEvents();
        List<String> shown = texts(home.getWindow().getDecorView());

        // Card dates read as day, month name and year, two spaces, then the time range.
        assertTrue(shown.contains("18 desember 2026  10:00-18:00"));
        assertTrue(shown.contains("Nyttårskonsert"));
        assertTrue(shown.contains("31 desember 2026  19:00-21:00"));
    }

    @Test
    public void anEventWithoutAStartDateStillShowsOnItsOwnPage() {
        // The fourth event loses its start date before the app loads it; the test expects
        // "Kunstutstilling" to still show once the pager turns to its second page.
        server.array("events").get(3).getAsJsonObject().add("event_start_date", JsonNull.INSTANCE);
        ViewPager pager = showEvents();
        pager.setCurrentItem(1);
        waitForText(home, "Kunstutstilling");
    }

    @Test
    public void aCardOpensTheEventWithItsTimeAndDescription() {
        // The first page's card_view1 opens Nyttårskonsert, whose time line gives start and end as
        // date and time.
        showEvents().getChildAt(0).findViewById(R.id.card_view1).performClick();
        EventDetailActivity event = next(home, EventDetailActivity.class);
        waitUntil(() -> !text(event, R.id.txt_event_name).isEmpty());

        assertEquals("Nyttårskonsert", text(event, R.id.txt_event_name));
        assertEquals("31. Des. 2026 19:00 - 31. Des. 2026 21:00", text(event, R.id.txt_event_time));
        // Trimmed so that whitespace around the description does not fail the check.
        assertEquals("Festlig konsert med byorkesteret.", text(event, R.id.txt_event_description).trim());
        assertEquals("Sandefjord Musikkforening", text(event, R.id.txt_event_organizer));
    }

    @Test
    public void sendToMobileFromACardPostsTheEvent() {
        // txtSMS3 opens the sheet for this card's event, which posts item_id 703 with the activity
        // name "EventActivity".
        showEvents().getChildAt(0).findViewById(R.id.txtSMS3).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edt_mobile)).setText("94567890");
        sheet.findViewById(R.id.btn_send).performClick();

        waitUntil(() -> !server.requests("send_to_mobile").isEmpty());
        assertEquals(703, server.requests("send_to_mobile").get(0).json().get("item_id").getAsInt());
        assertEquals("EventActivity", server.requests("send_to_mobile").get(0).json().get("activity_name").getAsString());
    }
}
