/*
 * Checks the welcome screen's first-run sign-up against the app database. count opens that
 * database through SqLiteHelper at version 3 and counts a table's rows. The first test waits for
 * one user row, presses continue, and checks the superUser row and that home is shown. The second
 * launches twice and expects no duplicate user and no alert.
 */
package com.evmeto.note.track.blood.pressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.evmeto.note.track.blood.pressure.model.SqLiteHelper;
import com.pulse.note.track.blood.pressure.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenActivityTest {
    private static int count(WelcomeScreenActivity activity, String table) {
        try (Cursor cursor = new SqLiteHelper(activity, "mednt.db", null, 3).getReadableDatabase().query(table, null, null, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void firstLaunchRegistersDefaultUserAndContinueSignsInToHome() throws Exception {
        WelcomeScreenActivity welcome = Robolectric.buildActivity(WelcomeScreenActivity.class).setup().get();
        // Registration runs in the background, so the count is polled until the row appears.
        Screens.waitUntil(() -> count(welcome, "user") == 1);
        assertEquals(1, count(welcome, "user"));
        assertNull(ShadowDialog.getLatestDialog());

        HomeActivity home = Screens.startedFrom(welcome, R.id.welcomeScreenButtonContinue, HomeActivity.class);
        try (Cursor cursor = new SqLiteHelper(welcome, "mednt.db", null, 3).getReadableDatabase().query("superUser", null, null, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // Only columns 1, 4 and 5 are checked, against the values written for the default
            // user.
            assertEquals("default usr", cursor.getString(1));
            assertEquals("1990-01-01", cursor.getString(4));
            assertEquals("123456789", cursor.getString(5));
        }
        assertTrue(welcome.isFinishing());
        assertTrue(home.findViewById(R.id.homeButtonDailyRecords).isShown());
    }

    @Test
    public void laterLaunchFindsDefaultUserWithoutSignUpAlert() throws Exception {
        WelcomeScreenActivity first = Robolectric.buildActivity(WelcomeScreenActivity.class).setup().get();
        Screens.waitUntil(() -> count(first, "user") == 1);
        Robolectric.buildActivity(WelcomeScreenActivity.class).setup();
        // In a passing run no dialog ever appears, so this wait uses its full five seconds and
        // only gives the second launch time to finish.
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertNull(ShadowDialog.getLatestDialog());
        // Still one row, so the second launch found the existing user rather than registering
        // again.
        assertEquals(1, count(first, "user"));
    }
}
