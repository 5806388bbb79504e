/*
 * Runs one launch end to end on a fixed 360x640dp xhdpi screen with native graphics, advancing the
 * main looper in steps so the effect of each splash timer can be asserted before the next one
 * fires.
 */
package com.pelbezo.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelbezo.kunicam.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import galdevio.camera.com.adslib.purchase.PurchaseHelpr;
import galdevio.camera.com.adslib.screenad.ScreenAdHelpr;
import galdevio.camera.com.commonlib.BaseApplication;

/**
 * Starts the app as the launcher does: the manifest's Application, the splash screen and its
 * timers, then the home screen, of which it writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @Test
    public void splashOpensTheHomeScreen() throws Exception {
        // The Application comes from the manifest; a billing object and no CrashReporter log lines
        // show that its start-up ran through.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(BaseApplication.get().getBilling());
        assertTrue(ShadowLog.getLogsForTag("CrashReporter").isEmpty());
        // Set to true before the splash opens, so reading false after 300 ms shows that the splash
        // overwrote the stored purchase state.
        PurchaseHelpr.setHasAllBuy(RuntimeEnvironment.getApplication(), true);

        splashScreenActivity splash = Robolectric.buildActivity(splashScreenActivity.class).setup().get();
        // After 300 ms the billing client exists and a screen ad is loaded, but the splash is
        // still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(PurchaseHelpr.hasAllBuy(splash));
        assertNotNull(splash.billingClient3);
        assertTrue(ScreenAdHelpr.instance().isAdLoad());
        assertFalse(splash.isFinishing());

        // The extra 800 ms (1100 ms in all) passes the splash's exit timer, which finishes it and
        // starts the home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The home screen is built from the splash's own intent and idled 500 ms before its
        // snapshot is written and the file path printed.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("Home screen: " + TestDevice.write(home, "home").getAbsolutePath());
    }
}
