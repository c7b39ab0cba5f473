/*
 * Drives the hiking screens the way a user reaches them: the home page's seventh tile opens the
 * region list, a region card opens its trail list, and a trail card opens the trail detail. The
 * helpers chain in that order, openRegions then openTrails then openTrail, and each waits for a
 * known name on screen before tapping, so cards exist when tapped. Tests change the `server` data
 * before starting the app, or go offline and back online, then check what the screens show. They
 * also check which requests reached the server and what the detail screen's GoogleMap holds
 * afterwards.
 */
package com.pelronex.chromebookapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.gson.JsonArray;
import com.google.android.gms.maps.SupportMapFragment;
import com.pelronex.chromebookapp.activity.EZHikeCategoryListActivity;
import com.pelronex.chromebookapp.activity.EZHikeTrailDetailActivity;
import com.pelronex.chromebookapp.activity.EZHikeTrailListActivity;
import com.pelronex.chromebookapp.activity.HomePageActivity;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrailTest extends AppTest {

    /**
     * The tile at child index 6 of lin_tiles opens the regions. Waiting for "Vesterøya" makes sure
     * the region cards have loaded before any caller taps one.
     */
    private EZHikeCategoryListActivity openRegions() {
        HomePageActivity home = startApp();
        ((LinearLayout) home.findViewById(R.id.lin_tiles)).getChildAt(6).performClick();
        EZHikeCategoryListActivity regions = next(home, EZHikeCategoryListActivity.class);
        waitForText(regions, "Vesterøya");
        return regions;
    }

    /**
     * Only the pager's first child page is searched. Card 0 picks card_view, 1 picks card_view1,
     * and any other value picks card_view2, so 2 and 5 both tap the third card.
     */
    private static void tapCard(android.app.Activity screen, int card) {
        ((ViewPager) screen.findViewById(R.id.pagerCategory)).getChildAt(0)
                .findViewById(card == 0 ? R.id.card_view : card == 1 ? R.id.card_view1 : R.id.card_view2).performClick();
    }

    /**
     * region is a card position on the first page (0 to 2), not a region id from the server.
     */
    private EZHikeTrailListActivity openTrails(int region) {
        EZHikeCategoryListActivity regions = openRegions();
        tapCard(regions, region);
        return next(regions, EZHikeTrailListActivity.class);
    }

    /**
     * Always goes through region card 0, whose list shows "Kyststien". It waits until
     * rel_trail_detail is visible, so the detail fields are filled before the caller reads them.
     */
    private EZHikeTrailDetailActivity openTrail(int card) {
        EZHikeTrailListActivity trails = openTrails(0);
        waitForText(trails, "Kyststien");
        tapCard(trails, card);
        EZHikeTrailDetailActivity trail = next(trails, EZHikeTrailDetailActivity.class);
        waitUntil(() -> trail.findViewById(R.id.rel_trail_detail).getVisibility() == View.VISIBLE);
        return trail;
    }

    /**
     * map[0] is set only if getMapAsync calls back before it returns, which the SupportMapFragment
     * here does at once; a callback run later would leave this returning null. The one-slot array
     * lets the lambda write a value out, since a lambda can only capture effectively final locals.
     */
    private static GoogleMap map(EZHikeTrailDetailActivity trail) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) trail.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        return map[0];
    }

    /**
     * Tests that draw or download the route call this before openTrail, so the storage permissions
     * are already granted when the detail screen starts.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Picks a language on a screen of cards and checks that its pager holds as many as before. */
    private static void assertALanguagePickKeepsTheCardsOnce(android.app.Activity screen) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.pagerCategory);
        // The old adapter is kept to compare by identity, because its count alone cannot show that
        // a reply has arrived.
        PagerAdapter before = pager.getAdapter();
        int items = before.getCount();
        pickLanguage(screen, 1);

        // Each reply sets a new adapter.
        waitUntil(() -> pager.getAdapter() != before);
        // The same count as before the pick means the reply replaced the cards instead of adding a
        // second copy of them.
        assertEquals(items, pager.getAdapter().getCount());
    }

    @Test
    public void aLanguagePickKeepsTheRegionsOnce() {
        assertALanguagePickKeepsTheCardsOnce(openRegions());
    }

    @Test
    public void theRegionsDateLineFollowsTheForecastAndOutlivesABrokenOne() {
        EZHikeCategoryListActivity regions = openRegions();
        assertTheDateLineFollowsANewForecast(regions);

        assertTheDateLineOutlivesABrokenForecast(regions);
    }

    @Test
    public void anEmptyRegionListClosesTheLoadingDialog() {
        // The regions are removed from the server data before startApp, so the categories request
        // replies with an empty list.
        JsonArray regions = server.array("regions");
        while (regions.size() > 0) {
            regions.remove(0);
        }
        HomePageActivity home = startApp();
        ((LinearLayout) home.findViewById(R.id.lin_tiles)).getChildAt(6).performClick();
        next(home, EZHikeCategoryListActivity.class);
        // The categories request has been sent, and the short settle lets its reply be handled
        // before any dialog is checked.
        waitUntil(() -> !server.requests("/api/v1/categories").isEmpty());
        settle(500);
        assertNoDialogIsUp();
    }

    @Test
    public void aLanguagePickKeepsTheTrailsOnce() {
        EZHikeTrailListActivity trails = openTrails(0);
        waitForText(trails, "Kyststien");
        assertALanguagePickKeepsTheCardsOnce(trails);
    }

    @Test
    public void aReconnectsTwoLogLinesLeaveNoRequestThreads() {
        EZHikeCategoryListActivity regions = openRegions();
        settle(500);
        // The thread count is taken after the first load settles, so later checks compare against
        // the threads that were already running.
        long before = volleyThreads();
        goOffline();
        // The connectivity broadcast is sent while offline, so the screen sees the connection as
        // lost.
        regions.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle(200);
        // getApiLog requests are counted before going back online, so the wait below needs two new
        // log requests from the reconnect.
        int logs = server.requests("getApiLog").size();
        goOnline(regions);
        waitUntil(() -> server.requests("getApiLog").size() >= logs + 2);
        settle(500);
        assertNoRequestThreadsAreLeftAbove(before);
    }

    @Test
    public void theTrailListsDateLineFollowsANewForecast() {
        EZHikeTrailListActivity trails = openTrails(0);
        waitForText(trails, "Kyststien");
        assertTheDateLineFollowsANewForecast(trails);
    }

    @Test
    public void aRegionOpensItsTrails() {
        EZHikeTrailListActivity trails = openTrails(0);
        waitForText(trails, "Kyststien");
        List<String> shown = texts(trails.getWindow().getDecorView());

        assertTrue(shown.contains("Preståsen rundt"));
        assertTrue(shown.contains("Bugårdsparken"));
        assertTrue(!shown.contains("Vesterøya kyststi"));
        // Tapping card 0 sends region_id 1 in the first trails request.
        assertEquals(1, server.requests("get_trails_by_category").get(0).json().get("region_id").getAsInt());
    }

    @Test
    public void aRegionWithoutTrailsSaysNoRecordsFound() {
        // Region card 2 has no trails in the server data.
        openTrails(2);
        waitUntil(() -> !server.requests("get_trails_by_category").isEmpty());
        // dialogMessage throws while no dialog is up yet, so a RuntimeException counts as "not
        // yet" and the wait goes on.
        waitUntil(() -> {
            try {
                return dialogMessage().equals("No records found");
            } catch (RuntimeException notYet) {
                return false;
            }
        });
    }

    @Test
    public void aTrailOpensWithItsNameDistanceElevationIdealForAndFacilities() {
        EZHikeTrailDetailActivity trail = openTrail(0);

        assertEquals("Kyststien", text(trail, R.id.txt_trailname));
        // The distance is shown with a comma decimal, 3,5, after a Norwegian label.
        assertEquals("Distanse 3,5", text(trail, R.id.txt_distance));
        assertEquals("Stigning 40", text(trail, R.id.txt_elevation));
        assertEquals("Passer for Familier, Hund.", text(trail, R.id.txt_ideal_for));
        List<String> facilities = texts(trail.findViewById(R.id.facilityIcons));
        assertTrue(facilities.contains("Parkering") && facilities.contains("Toalett"));
        // Before the route is drawn, the map holds only the trail's own marker.
        assertEquals(1, map(trail).getMarkers().size());
    }

    @Test
    public void theNextArrowLoadsTheNextTrail() {
        EZHikeTrailDetailActivity trail = openTrail(0);
        trail.findViewById(R.id.imgRightArrow).performClick();

        waitUntil(() -> text(trail, R.id.txt_trailname).equals("Preståsen rundt"));
        // After trail 801, the right arrow fetches trail 802 by its own URL.
        assertTrue(!server.requests("/api/v1/trails/802").isEmpty());
    }

    @Test
    public void withStorageTheRouteTapDrawsTheGpxTrack() {
        grantStorage();
        EZHikeTrailDetailActivity trail = openTrail(0);
        // The wait is for trail 801's track file to be requested, and the settle lets it be read
        // before the route button is tapped.
        waitUntil(() -> !server.requests("/files/gpx/801.gpx").isEmpty());
        settle(500);
        trail.findViewById(R.id.imggpx).performClick();

        GoogleMap map = map(trail);
        // Tapping the route leaves two markers, the start at latitude 59.1200 and a flag icon at
        // the end at 59.1240, plus three polylines.
        assertEquals(2, map.getMarkers().size());
        assertEquals(59.1200, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(R.mipmap.flag, map.getMarkers().get(1).getIcon().resourceId);
        assertEquals(59.1240, map.getMarkers().get(1).getPosition().latitude, 1e-9);
        assertEquals(3, map.getPolylines().size());
    }

    @Test
    public void theNextTrailsRouteIsItsOwn() {
        grantStorage();
        EZHikeTrailDetailActivity trail = openTrail(0);
        waitUntil(() -> !server.requests("/files/gpx/801.gpx").isEmpty());
        trail.findViewById(R.id.imgRightArrow).performClick();
        waitUntil(() -> text(trail, R.id.txt_trailname).equals("Preståsen rundt"));
        waitUntil(() -> !server.requests("/files/gpx/802.gpx").isEmpty());
        settle(500);
        trail.findViewById(R.id.imggpx).performClick();

        // Two polylines, and an end marker at 59.1440 instead of 59.1240, mean that trail 801's
        // route is not left on the map with trail 802's.
        assertEquals(2, map(trail).getPolylines().size());
        assertEquals(59.1440, map(trail).getMarkers().get(1).getPosition().latitude, 1e-9);
    }

    @Test
    public void grantingStorageAfterTheDetailKeepsEachGalleryImageOnce() {
        EZHikeTrailDetailActivity trail = openTrail(0);
        RecyclerView gallery = trail.findViewById(R.id.recycleview_image);
        waitUntil(() -> gallery.getAdapter() != null);
        RecyclerView.Adapter<?> before = gallery.getAdapter();
        int images = before.getItemCount();
        grantStorage();
        // The permission result is delivered by a direct call with the activity's request code, as
        // if the system had answered the request.
        trail.onRequestPermissionsResult(EZHikeTrailDetailActivity.REQUEST_PERMISSION_SET_FOR_SPLASH,
                new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        waitUntil(() -> gallery.getAdapter() != before);
        // The same image count means the grant reloaded the gallery without adding its images a
        // second time.
        assertEquals(images, gallery.getAdapter().getItemCount());
    }

    @Test
    public void aTrailWithoutTrackPointsHidesTheRouteButton() {
        grantStorage();
        // Card 2 on the trail list opens "Bugårdsparken", whose track file is 803.gpx.
        EZHikeTrailDetailActivity trail = openTrail(2);
        waitUntil(() -> !server.requests("/files/gpx/803.gpx").isEmpty());
        // Once 803.gpx has been requested, the route button must become GONE.
        waitUntil(() -> trail.findViewById(R.id.imggpx).getVisibility() == View.GONE);
        assertEquals("Bugårdsparken", text(trail, R.id.txt_trailname));
    }
}
