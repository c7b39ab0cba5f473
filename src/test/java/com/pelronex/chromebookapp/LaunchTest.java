/*
 * Tests app start and the stores it fills. The splash screen fetches the tenant, labels and
 * images, stores them, starts HomePageActivity and finishes. Without a network, or with no tenant
 * in the reply, it stays put. Further tests check how IOUtils.setLabels and setImage fall back
 * when nothing is stored, and that no request threads outlive the home page. The last test checks
 * the restart intent that MyExceptionHandler sends after a crash.
 */
package com.pelronex.chromebookapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelronex.chromebookapp.activity.HomePageActivity;
import com.pelronex.chromebookapp.activity.SplashScrrenActivity;
import com.pelronex.chromebookapp.pojo.Labels;
import com.pelronex.chromebookapp.pojo.SandefjordImages;
import com.pelronex.chromebookapp.util.DataBaseHandler;
import com.pelronex.chromebookapp.util.DataBaseHandlerSandefjordImage;
import com.pelronex.chromebookapp.util.IOUtils;
import com.pelronex.chromebookapp.util.MyExceptionHandler;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTest {

    @Test
    public void launchStoresTenantLabelsAndImagesThenOpensHome() {
        // Once the splash starts its next activity, the tenant ID, the Norwegian label for "Home"
        // and the Minibank image path must already be stored.
        SplashScrrenActivity splash = Robolectric.buildActivity(SplashScrrenActivity.class).setup().get();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("1", new IOUtils(splash).getTenant().getTenant_id());
        assertEquals("Hjem", IOUtils.setLabels(splash, "Home", "nb"));
        assertEquals("https://siteadmin.cityportal.example/files/minibank.png", IOUtils.setImage(splash, "Minibank"));

        // Built with the splash's own intent, the home page titles itself with the stored label.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
        assertEquals("Hjem", ((TextView) home.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void theHomePageLeavesNoRequestThreadsBehind() {
        // The tenant is stored by hand, since the home page is built without the splash. The
        // thread baseline is taken before the screen exists.
        storeTenant();
        long before = volleyThreads();
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity home = controller.get();
        for (int load = 1; load <= 3; load++) {
            // Each pause and resume, followed by a tile 5 tap, must bring one more get_event_list
            // request before the next round.
            controller.pause().resume();
            ((LinearLayout) home.findViewById(R.id.lin_tiles)).getChildAt(5).performClick();
            // Copied into a variable that stays fixed, so the lambda can capture this round's
            // count.
            int loads = load;
            waitUntil(() -> server.requests("get_event_list").size() >= loads);
        }
        settle(500);

        // After the full teardown, the threads started by three rounds of loading must all have
        // ended.
        controller.pause().stop().destroy();
        assertNoRequestThreadsAreLeftAbove(before);
    }

    @Test
    public void withoutNetworkNothingIsRequestedAndTheSplashStays() {
        // Going offline before setup means the splash finds no network: within 1.5 seconds nothing
        // under /api/ is requested and no screen starts.
        goOffline();

        SplashScrrenActivity splash = Robolectric.buildActivity(SplashScrrenActivity.class).setup().get();
        settle(1500);

        assertTrue(server.requests("/api/").isEmpty());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aTenantReplyWithoutResponseLeavesTheAppOnTheSplash() {
        // With the tenant removed, the get_tenant reply has no response, so the splash never asks
        // for labels and starts no screen.
        server.array("tenants").remove(0);

        SplashScrrenActivity splash = Robolectric.buildActivity(SplashScrrenActivity.class).setup().get();
        waitUntil(() -> !server.requests("get_tenant").isEmpty());
        settle(1500);

        assertTrue(server.requests("get_labels").isEmpty());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void labelsFallBackFromTheLanguageToTheKey() {
        Context context = RuntimeEnvironment.getApplication();
        DataBaseHandler labels = new DataBaseHandler(context);
        // Four cases: "nb" has a text; "de" has no row; "en" stores an empty text; "Missing" has
        // no row. In the last three setLabels falls back to the key.
        labels.addLabel(new Labels("nb", "Home", "Hjem"));
        labels.addLabel(new Labels("en", "Back", ""));

        assertEquals("Hjem", IOUtils.setLabels(context, "Home", "nb"));
        assertEquals("Home", IOUtils.setLabels(context, "Home", "de"));
        assertEquals("Back", IOUtils.setLabels(context, "Back", "en"));
        assertEquals("Missing", IOUtils.setLabels(context, "Missing", "nb"));
    }

    @Test
    public void setImageGivesTheStoredPathOrTheModuleName() {
        Context context = RuntimeEnvironment.getApplication();
        DataBaseHandlerSandefjordImage images = new DataBaseHandlerSandefjordImage(context);
        // A stored path comes back as is; an empty path and a module with no row both give back
        // the module name.
        images.addImage(new SandefjordImages("Toilet", "https://host/toilet.png"));
        images.addImage(new SandefjordImages("Empty", ""));

        assertEquals("https://host/toilet.png", IOUtils.setImage(context, "Toilet"));
        assertEquals("Empty", IOUtils.setImage(context, "Empty"));
        assertEquals("Minibank", IOUtils.setImage(context, "Minibank"));
    }

    @Test
    public void theCrashHandlerRestartsTheHomePageWithCrash() {
        // The splash is built but not set up, since the handler only needs it as a context. The
        // restart intent is read from the application's started activities and must carry
        // crash=true.
        SplashScrrenActivity splash = Robolectric.buildActivity(SplashScrrenActivity.class).get();

        new MyExceptionHandler(splash, HomePageActivity.class)
                .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("crash", false));
    }
}
