package com.pelronex.chromebookapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import net.minby.itikSandefjordCityAwsBigScreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Starts the app as a person would see it: the manifest's launcher screen against the stand-in
 * server, then the screen it opens, then the weather screen and each home page tile's screen (for a
 * tile that fills the home page's pager, the home page and its first card's screen). Prints each screen's
 * visible texts and saves it as target/screens/N-Name.png. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    private int shown = 0;

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, PackageManager.MATCH_ALL).get(0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity splash = launch(main);
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity home = launch(shadowOf(splash).getNextStartedActivity());

        home.findViewById(R.id.txt_date).performClick();
        launch(shadowOf(home).getNextStartedActivity());
        LinearLayout tiles = (LinearLayout) home.findViewById(R.id.lin_tiles);
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewPagerHome);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            tiles.getChildAt(i).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            if (started != null) {
                launch(started);
            } else {
                // this tile fills the home page's pager: show it, then open its first card
                waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
                settle(2000);
                show(home);
                pager.getChildAt(0).findViewById(R.id.card_view).performClick();
                launch(shadowOf(home).getNextStartedActivity());
                pager.setAdapter(null);
            }
        }
    }

    private Activity launch(Intent intent) throws IOException {
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        settle(3000);
        show(activity);
        return activity;
    }

    private void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        List<String> texts = texts(root);
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name + ": " + String.join(" | ", texts).replace("\n", " / "));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, (++shown) + "-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
