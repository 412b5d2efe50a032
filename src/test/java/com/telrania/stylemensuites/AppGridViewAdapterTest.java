/*
 * Builds a plain Robolectric activity and binds two AppSettings to a GridView through
 * AppGridViewAdapter with the app_grid_row layout. It checks that each row shows its own app's
 * name, and that tapping a row's icon starts a view intent carrying that app's store link.
 */
package com.telrania.stylemensuites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

// The more-apps grid as a caller fills it.
@RunWith(RobolectricTestRunner.class)
public class AppGridViewAdapterTest {
    /**
     * Prefix for both icon URLs; no assertion reads the icons, only the names and links.
     */
    private static final String FILES = "http://127.0.0.1:1337/parse/files/testAppId/";

    @Test
    public void showsTwoAppsAndTapOnIconOpensItsId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<AppSettings> apps = new ArrayList<>();
        apps.add(new AppSettings("Macho", FILES + "promo_icon1.png", "market://details?id=com.telrania.macho"));
        apps.add(new AppSettings("Frames", FILES + "promo_icon2.png", "market://details?id=com.telrania.frames"));
        GridView grid = new GridView(activity);
        grid.setAdapter(new AppGridViewAdapter(activity, R.layout.app_grid_row, apps));
        activity.setContentView(grid);
        // Idling the main looper lets the grid lay out its children before they are counted and
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, grid.getChildCount());
        assertEquals("Macho", ((Button) grid.getChildAt(0).findViewById(R.id.appname_textView)).getText().toString());
        assertEquals("Frames", ((Button) grid.getChildAt(1).findViewById(R.id.appname_textView)).getText().toString());
        // The second row is tapped so the intent must carry the second app's link, showing each
        // click is bound to its own row.
        grid.getChildAt(1).findViewById(R.id.app_icon_imageview).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.telrania.frames", view.getDataString());
    }
}
