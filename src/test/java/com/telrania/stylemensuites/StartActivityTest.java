/*
 * Exercises the start screen under Robolectric: banners loaded from the backend and their clicks,
 * the offline case, the start button's hand-off to the preview screen, and the promotion button's
 * three outcomes. Before each test, setUp grants storage and camera permissions ahead of building
 * the activity. It also keeps the connectivity manager and the original active network. A test
 * goes offline by clearing the active network and comes back online by restoring the saved one.
 * Tests that do not need banners go offline first, so no backend callback is left to land on the
 * main looper during a later test.
 */
package com.telrania.stylemensuites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

// The banner test needs backend/start.sh running (refCode 539 seeded).
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Store page prefix; the tests append the package id and "&hl=en", so a wrong id or a missing
     * language suffix fails the comparison.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    private ConnectivityManager cm;
    private NetworkInfo online;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any activity is built, so the start screen is created with these
        // permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved before any test clears the network, so promotionButtonLaunchesStorePageOrToasts
        // can put it back and go online mid-test.
        online = cm.getActiveNetworkInfo();
    }

    // Idles the main looper until the banner grid has an adapter or the time is up.
    private static ListAdapter waitForBanners(StartActivity activity, long millis) throws Exception {
        GridView grid = (GridView) activity.findViewById(R.id.iconGridView);
        long end = System.currentTimeMillis() + millis;
        // Idling only runs messages already queued. The sleep gives work off the main thread time
        // to post its result, and the loop stops as soon as an adapter is set.
        while (grid.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs anything posted during the final sleep, so an adapter set right at the
        // deadline still counts; otherwise null is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return grid.getAdapter();
    }

    @Test
    public void bannersFromParseOpenTheStoreOnlyForPromoApps() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Twenty seconds leaves room for a real network round trip to the backend.
        ListAdapter adapter = waitForBanners(activity, 20000);
        assertNotNull("banner grid never filled", adapter);
        // Exactly the two seeded banners, in this order: item 0 is the promoted app and item 1 is
        // not, which the click checks below depend on.
        assertEquals(2, adapter.getCount());
        assertEquals("com.telrania.macho", ((BannerPojo) adapter.getItem(0)).getPackageId());
        assertEquals("com.telrania.frames", ((BannerPojo) adapter.getItem(1)).getPackageId());

        GridView grid = (GridView) activity.findViewById(R.id.iconGridView);
        assertEquals("Install", ((TextView) grid.getChildAt(0).findViewById(R.id.cta)).getText().toString());
        // Picasso hands the seeded picture over through a delayed main-thread message
        ImageView picture = (ImageView) grid.getChildAt(1).findViewById(R.id.banner_icon_imageview);
        // At most 200 rounds, each advancing the paused looper's clock by 50 ms and sleeping 20 ms
        // of real time. The delayed message therefore gets up to about 10 s of looper time and 4 s
        // of wall time to run.
        for (int i = 0; i < 200 && picture.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertNotNull("banner picture never loaded", picture.getDrawable());
        ShadowActivity shadow = shadowOf(activity);
        grid.getChildAt(0).findViewById(R.id.banner_icon_imageview).performClick();
        Intent store = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Clicking the promoted banner's icon opens its store page with the English suffix.
        assertEquals(STORE + "com.telrania.macho&hl=en", store.getDataString());

        // Neither the icon nor the call-to-action of the other banner starts anything, so the
        // started-activity queue is still empty afterwards.
        grid.getChildAt(1).findViewById(R.id.banner_icon_imageview).performClick();
        grid.getChildAt(1).findViewById(R.id.cta).performClick();
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void offlineNoBannersAreLoaded() throws Exception {
        // With no active network, the activity finds no connection when it is created.
        shadowOf(cm).setActiveNetworkInfo(null);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // long enough for the online path to fill the grid
        assertNull(waitForBanners(activity, 3000));
    }

    @Test
    public void startButtonOpensPreviewWhenNoAdIsLoaded() {
        shadowOf(cm).setActiveNetworkInfo(null); // no Parse callback left over for later tests
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        activity.findViewById(R.id.start).performClick();
        // The preview is started for a result, and the test pins its request code at 14.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Preview_Activity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(14, next.requestCode);
    }

    @Test
    public void promotionButtonLaunchesStorePageOrToasts() {
        shadowOf(cm).setActiveNetworkInfo(null);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // Offline, the click only shows the toast and starts no activity.
        activity.findViewById(R.id.permotion_button2).performClick();
        assertEquals("Please Enable Internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());

        // Back online, and with no activity yet known for the promoted package, the same click
        // falls back to its store page.
        shadowOf(cm).setActiveNetworkInfo(online);
        activity.findViewById(R.id.permotion_button2).performClick();
        assertEquals(STORE + "com.telrania.macho&hl=en", shadow.getNextStartedActivity().getDataString());

        // Registering a launcher activity for the promoted package makes it look installed. The
        // third click then opens that app's main activity instead of the store.
        ComponentName macho = new ComponentName("com.telrania.macho", "com.telrania.macho.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(macho);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(macho, launcher);
        activity.findViewById(R.id.permotion_button2).performClick();
        assertEquals(macho, shadow.getNextStartedActivity().getComponent());
    }
}
