/*
 * Robolectric tests for FiveStarDialogHelpr's rating prompt: the open and share counters that
 * decide when it appears, the stop after stars are given, the follow-up popups for high and low
 * ratings, and the back-press exit confirmation. The helpers rate and confirmPopup walk one flow:
 * show the prompt, set stars on the RatingBar found in its window, press positive, then check the
 * popup's message, press its first button and return the Activity that click started. Tests that
 * need the prompt clear the open count and add four opens so the next call shows it.
 */
package galdevio.camera.com.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FiveStarDialogHelprTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FiveStarDialogHelpr.Companion helper = FiveStarDialogHelpr.Companion;

    /**
     * Depth-first search that checks the root first and returns the first view of the type, or
     * null if the tree has none.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void rate(int stars) {
        assertTrue(helper.showFiveStarDialog(activity, false));
        AlertDialog rateDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The RatingBar is found by its type under the decor view, so the test does not depend on
        // its id.
        find(rateDialog.getWindow().getDecorView(), RatingBar.class).setRating(stars);
        rateDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private Intent confirmPopup(String expectedMessage) {
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(expectedMessage, ((TextView) popup.findViewById(android.R.id.message)).getText().toString());
        // android.R.id.button1 is an AlertDialog's positive button; clicking it must close the
        // popup and start the next Activity.
        popup.findViewById(android.R.id.button1).performClick();
        assertFalse(popup.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void openThresholdStartsAtFourAndGrowsByThree() {
        // The prompt first appears on the fourth call; the maximum then reads 7, and seven more
        // calls return false before it shows again. The share counter is separate and starts the
        // same way.
        for (int i = 0; i < 3; i++) assertFalse(helper.showFiveStarDialog(activity, false));
        assertTrue(helper.showFiveStarDialog(activity, false));
        assertEquals(7, helper.getMaxOpenAppNum(activity));
        for (int i = 0; i < 7; i++) assertFalse(helper.showFiveStarDialog(activity, false));
        assertTrue(helper.showFiveStarDialog(activity, false));

        for (int i = 0; i < 3; i++) assertFalse(helper.showFiveStarDialog(activity, true));
        assertTrue(helper.showFiveStarDialog(activity, true));
        assertEquals(7, helper.getMaxSharePictureNum(activity));
    }

    @Test
    public void givenStarsStopTheDialog() {
        // Once stars are marked as given, every call returns false, and an open count of 1 after
        // six calls shows that the count no longer climbs.
        helper.setHasGiveUsFiveStar(activity);
        for (int i = 0; i < 6; i++) assertFalse(helper.showFiveStarDialog(activity, false));
        assertEquals(1, helper.getOpenAppNum(activity));
    }

    @Test
    public void highRatingLeadsToTheStorePage() {
        helper.clearOpenAppNum(activity);
        for (int i = 0; i < 4; i++) helper.addOpenAppNum(activity);
        rate(5);
        // Five stars lead to the rate-us message, and confirming opens this package's market
        // details URI.
        Intent store = confirmPopup(activity.getString(R.string.lib_new_five_stars_rate_us));
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }

    @Test
    public void lowRatingLeadsToTheMailChooser() {
        helper.clearOpenAppNum(activity);
        for (int i = 0; i < 4; i++) helper.addOpenAppNum(activity);
        rate(3);
        // Three stars lead to the send-mail message, and confirming opens a chooser wrapping an
        // ACTION_SEND intent.
        Intent chooser = confirmPopup(activity.getString(R.string.lib_rate_sendmail_content));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
    }

    @Test
    public void exitConfirmationFinishesOnlyOnOk() {
        // The negative button leaves the Activity running; a second call builds a new dialog
        // rather than reusing the first, and only its positive button finishes the Activity.
        helper.showComfirmDlgAtBackpressed(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        helper.showComfirmDlgAtBackpressed(activity);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
