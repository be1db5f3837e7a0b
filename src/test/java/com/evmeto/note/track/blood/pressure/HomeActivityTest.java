/*
 * Checks that each home button starts its screen. Opening the premium screen leaves home running,
 * opening daily records finishes home, and the weekly button still starts its screen after that.
 */
package com.evmeto.note.track.blood.pressure;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pulse.note.track.blood.pressure.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.startedFrom(home, R.id.homeButtonPremium, IapActivity.class);
        assertFalse(home.isFinishing());
        Screens.startedFrom(home, R.id.homeButtonDailyRecords, DailyRecordsActivity.class);
        assertTrue(home.isFinishing());
        Screens.startedFrom(home, R.id.homeButtonWeeklyRecords, WeeklyRecordsActivity.class);
    }
}
