/*
 * Robolectric tests of the commonlib helpers: typed round trips and clearAll in
 * NewSharedPreferencesUtil, VibrateHelp on the shadowed system Vibrator, ViewUtil tinting from a
 * colour resource, and the settings dialog that opens this app's details page. Results are read
 * through Robolectric shadows rather than device services.
 */
package galdevio.camera.com.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Vibrator;
import android.widget.ImageButton;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class CommonHelpersTest {
    /**
     * JUnit makes a new test-class instance per test, so each test gets its own Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void preferencesRoundTrip() {
        NewSharedPreferencesUtil.setStr(activity, "s", "v");
        NewSharedPreferencesUtil.setInt(activity, "i", 7);
        NewSharedPreferencesUtil.setBoolean(activity, "b", true);
        NewSharedPreferencesUtil.setLong(activity, "l", 9L);
        NewSharedPreferencesUtil.setStringList(activity, "set", new HashSet<>(Collections.singleton("x")));
        assertEquals("v", NewSharedPreferencesUtil.getStr(activity, "s", ""));
        assertEquals(7, NewSharedPreferencesUtil.getInt(activity, "i", 0));
        assertTrue(NewSharedPreferencesUtil.getBoolean(activity, "b", false));
        assertEquals(9L, NewSharedPreferencesUtil.getLong(activity, "l", 0));
        // getStringList returns the stored set, and for a key never written it returns the default
        // passed in.
        assertTrue(NewSharedPreferencesUtil.getStringList(activity, "set", null).contains("x"));
        assertTrue(NewSharedPreferencesUtil.getStringList(activity, "none", Collections.singleton("y")).contains("y"));
        // After clearAll the stored string is gone, so the default "d" comes back.
        NewSharedPreferencesUtil.clearAll(activity);
        assertEquals("d", NewSharedPreferencesUtil.getStr(activity, "s", "d"));
    }

    @Test
    public void vibratesThroughTheSystemVibrator() {
        // vSimple starts a 30 ms vibration on the system vibrator, and stop, though given no
        // context, cancels it on that same service.
        VibrateHelp.vSimple(activity, 30);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(30, shadowOf(vibrator).getMilliseconds());
        VibrateHelp.stop();
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void tintsWithTheColourResource() {
        // The tint is a SRC_ATOP PorterDuffColorFilter built from the resolved colour; the filters
        // are compared with equals, which matches on colour and mode.
        int gray = activity.getResources().getColor(R.color.ios7_gray);
        ImageView image = new ImageView(activity);
        ViewUtil.changeImageViewImageColorWithResId(activity, image, R.color.ios7_gray);
        assertEquals(new PorterDuffColorFilter(gray, PorterDuff.Mode.SRC_ATOP), image.getColorFilter());
        ImageButton button = new ImageButton(activity);
        ViewUtil.changeImageButtonImageColorWithResId(activity, button, R.color.google_color);
        assertEquals(new PorterDuffColorFilter(activity.getResources().getColor(R.color.google_color),
                PorterDuff.Mode.SRC_ATOP), button.getColorFilter());
    }

    @Test
    public void settingsDialogOpensThisAppsDetails() {
        // The positive button starts APPLICATION_DETAILS_SETTINGS with a "package:" URI for this
        // app and dismisses the dialog; idling lets the click run first.
        AlertDialog dialog = ViewUtil.gotoSettingDialog(activity);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
        assertFalse(dialog.isShowing());
    }
}
