/*
 * Drives the rating dialog twice over one plain activity. It checks that the rate button starts a
 * view intent on the market URI for the app's own package, and that the suggestions button starts
 * a send intent. Both passes must leave the rating table with a single row 1 named Robin.
 */
package com.telrania.stylemensuites;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The rating dialog as a caller shows it over an activity.
@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {

    @Test
    public void rateOpensMarketAndSuggestionsMailBothMarkRowOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Reads through this handler are how the test sees what the dialog stored; it is built on
        // the same activity context the dialog gets.
        DatabaseHandlerForRating db = new DatabaseHandlerForRating(activity);

        // A fresh install: the dialog itself adds row 1 to the empty table.
        CustomDialogClass dialog = new CustomDialogClass(activity);
        dialog.show();
        dialog.findViewById(R.id.rate_me).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        assertEquals("Robin", db.getContact(1).getName());

        // Renaming row 1 before the second dialog means the later Robin check proves the
        // suggestions click writes the row again. The count of 1 shows it updates the row rather
        // than inserting another.
        db.updateContact(new RateDatabase(1, "Ann"));
        dialog = new CustomDialogClass(activity);
        dialog.show();
        dialog.findViewById(R.id.suggestions).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Robin", db.getContact(1).getName());
        assertEquals(1, db.getContactsCount());
        // An id with no row is reported as not found.
        assertNull(db.getContact(2));
    }
}
