/*
 * Test helpers shared by the screen tests. waitUntil polls a condition while running main-thread
 * work. startedFrom clicks a view, checks which activity its intent starts and builds that
 * activity from the same intent. openFromHome does the same from a freshly set-up home screen.
 */
package com.evmeto.note.track.blood.pressure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

//Test helper: waits for a screen's background work, and opens screens from home as the app does.
class Screens {
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 500 rounds of a 10 ms sleep and a main-looper idle, about five seconds. It
        // returns quietly if the condition never holds, so callers assert afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static <T extends Activity> T startedFrom(Activity activity, int viewId, Class<T> screen) throws InterruptedException {
        activity.findViewById(viewId).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent passes its extras to the new screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T openFromHome(int buttonId, Class<T> screen) throws InterruptedException {
        return startedFrom(Robolectric.buildActivity(HomeActivity.class).setup().get(), buttonId, screen);
    }
}
