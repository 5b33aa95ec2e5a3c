package com.dalladex.natureeditor;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's start (README): launches the manifest's launcher activity under Robolectric with native
 * graphics, lets the splash's time pass, and saves a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity splash = Launch.launcher();
        Launch.screenshot(splash, "splash");
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Launch.screenshot(Launch.next(), "home");
    }
}
