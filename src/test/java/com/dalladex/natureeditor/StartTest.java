/*
 * Checks app start-up: the splash's timed hand-off to home, that pausing the splash does not
 * cancel that hand-off, the first-launch flags kept from the application's creation into later
 * launches, and the home screen's exit prompt. Splash timing is driven by idling the main looper
 * for exact spans.
 */
package com.dalladex.natureeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheSplashThenHomeAfterItsDelay() {
        Activity splash = Launch.launcher();
        assertTrue(splash instanceof SplashActivity);

        // Idling 3.9 seconds starts nothing, and 100 ms more starts home, which places the
        // hand-off at 4 seconds; the splash finishes along with it.
        ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(Launch.app()).peekNextStartedActivity());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(Launch.next() instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aDialogOverTheSplashDelaysHomeButDoesNotStopIt() {
        Activity splash = Launch.launcher();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Pausing and resuming one second in stands for a dialog covering the splash, and four
        // more seconds must still reach home.
        Launch.pause(splash);
        Launch.resume(splash);

        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(Launch.next() instanceof MainActivity);
    }

    @Test
    public void firstLaunchFlagsAreStoredThenReadOnTheNextLaunch() {
        // The application's onCreate of this first launch has stored its flag; the next process reads it.
        MyApplicationClass.isfrstopen = false;
        ((MyApplication) Launch.app()).onCreate();
        assertTrue(MyApplicationClass.isfrstopen);

        Launch.launcher();
        assertFalse(MyApplicationClass.splash);
        assertFalse(MyApplicationClass.isfrstopen);
        Launch.launcher();
        assertTrue(MyApplicationClass.splash);
    }

    @Test
    public void backOnHomeAsksBeforeLeaving() {
        MainActivity home = Launch.home();

        home.onBackPressed();
        assertEquals(View.VISIBLE, home.binding.exitadlayout1.getVisibility());
        // Cancel hides the prompt and keeps home open; leaving finishes it.
        home.binding.cancel.performClick();
        assertEquals(View.GONE, home.binding.exitadlayout1.getVisibility());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        home.binding.leaveapp.performClick();
        assertTrue(home.isFinishing());
    }
}
