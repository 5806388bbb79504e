/*
 * Robolectric tests that drive the purchase helpers, the unlock bar view, the screen-ad timing
 * rules, and the purchase and update-log dialogs against an Activity built fresh for each test.
 * setUp also clears RemoteConfigHelpr.mhelpr, so remote values that one test writes are not seen
 * by the next. State still crosses tests through the static PurchaseHelpr lock list and the
 * ScreenAdDialogHelpr.instance singleton, so a test sets whatever it relies on before asserting.
 * Dialogs are read back through ShadowDialog after the main looper is idled, so that posted click
 * handling has already run.
 */
package galdevio.camera.com.adslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import galdevio.camera.com.adslib.dialog.NormalDialogHelpr;
import galdevio.camera.com.adslib.firebase.RemoteConfigHelpr;
import galdevio.camera.com.adslib.purchase.AppPurchaseView;
import galdevio.camera.com.adslib.purchase.PurchaseHelpr;
import galdevio.camera.com.adslib.screenad.ScreenAdDialogHelpr;
import unnamed.FilterInfo;
import unnamed.FilterType;

@RunWith(RobolectricTestRunner.class)
public class PurchaseAndDialogsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Resets the shared config singleton so that values a test writes into it, such as the
        // spacing time or the random rate, do not leak into later tests.
        RemoteConfigHelpr.mhelpr = null;
    }

    @Test
    public void purchaseStateAndLockList() {
        // Before any purchase, hasAllBuy is false, allBuyPrice returns the fallback it was given
        // ("-"), and the f1 lookup filter reports locked.
        assertFalse(PurchaseHelpr.hasAllBuy(activity));
        assertEquals("-", PurchaseHelpr.allBuyPrice(activity, "-"));
        assertFalse(PurchaseHelpr.getUnlockStateWithId(activity, "f1", "lookup"));
        PurchaseHelpr.setAllBuyPrice(activity, "$2.99");
        assertEquals("$2.99", PurchaseHelpr.allBuyPrice(activity, "-"));

        FilterInfo lookup = new FilterInfo("f1", "Kodak", FilterType.FILTER_LOOKUP, true);
        FilterInfo leak = new FilterInfo("l1", "Sun", FilterType.LightLeak, true);
        FilterInfo freeLookup = new FilterInfo("f0", "None", FilterType.FILTER_LOOKUP, false);
        // The lock list is static, so it is emptied first; leftover entries from another test
        // would change which name getNearStrList reports.
        PurchaseHelpr.clearLockStrList();
        PurchaseHelpr.addLockStrList(lookup, true);
        PurchaseHelpr.addLockStrList(leak, true);
        // With two locked entries added, the asserts show that the later one ("Sun") is the name
        // reported.
        assertTrue(PurchaseHelpr.needLockCurrentFilter());
        assertEquals("Sun", PurchaseHelpr.getNearStrList());
        // Adding the same leak filter again with false drops it from the report, so the name falls
        // back to "Kodak".
        PurchaseHelpr.addLockStrList(leak, false);
        assertEquals("Kodak", PurchaseHelpr.getNearStrList());
        // After a free filter is added with false, nothing needs locking and the name is empty
        // even though Kodak was added as locked, so the most recent add decides the result.
        PurchaseHelpr.addLockStrList(freeLookup, false);
        assertFalse(PurchaseHelpr.needLockCurrentFilter());
        assertEquals("", PurchaseHelpr.getNearStrList());

        // Once the all-buy flag is stored, the f1 lookup filter that reported locked at the start
        // now reports unlocked.
        PurchaseHelpr.setHasAllBuy(activity, true);
        assertTrue(PurchaseHelpr.getUnlockStateWithId(activity, "f1", "lookup"));
    }

    @Test
    public void unlockBarShowsTheItemAndBuyingStaysUnpaid() {
        // The view is built with null attributes; the asserts rely on child 0 being the label and
        // child 1 being the buy button.
        AppPurchaseView view = new AppPurchaseView(activity, null);
        activity.setContentView(view);
        view.showAppPurchaseView("Kodak");
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("Kodak is locked", ((TextView) view.getChildAt(0)).getText().toString());
        // Clicking buy does not grant the purchase here: the flag stays false and the bar stays
        // visible until hideAppPurchaseView hides it.
        view.getChildAt(1).performClick();
        assertFalse(PurchaseHelpr.hasAllBuy(activity));
        assertEquals(View.VISIBLE, view.getVisibility());
        view.hideAppPurchaseView();
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void spacingUsesRemoteMinutesAndOneMinute() {
        ScreenAdDialogHelpr helpr = ScreenAdDialogHelpr.instance;
        // With a spacing of 4 minutes, a last show 3 minutes ago is too soon for
        // canDoRandomAdLoad, but it passes canDoRandomAdLoadForHasShow, whose asserts fit a
        // one-minute gap; 5 minutes passes the 4-minute rule, and 30 seconds fails the one-minute
        // rule.
        RemoteConfigHelpr.instance().ScreenAdShowSpacingTime = 4;
        helpr.setLastRandomAdTime(System.currentTimeMillis() - 3 * 60000);
        assertFalse(helpr.canDoRandomAdLoad(activity));
        assertTrue(helpr.canDoRandomAdLoadForHasShow(activity));
        helpr.setLastRandomAdTime(System.currentTimeMillis() - 5 * 60000);
        assertTrue(helpr.canDoRandomAdLoad(activity));
        helpr.setLastRandomAdTime(System.currentTimeMillis() - 30000);
        assertFalse(helpr.canDoRandomAdLoadForHasShow(activity));

        // Even with the random rate at 100 and the last show time reset to 0, the all-buy flag
        // keeps showScreenAdRandom from showing any dialog.
        PurchaseHelpr.setHasAllBuy(activity, true);
        RemoteConfigHelpr.instance().randomShowAds = 100;
        helpr.setLastRandomAdTime(0);
        helpr.showScreenAdRandom(activity);
        ShadowLooper.idleMainLooper();
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void purchaseDialogsShowThePriceAndCallTheDelegate() {
        PurchaseHelpr.setAllBuyPrice(activity, "$1.99");
        final List<String> calls = new ArrayList<>();
        // showWatchAdDlg leaves its dialog in the helper's alertDialog field, which is how the
        // test reaches it; the positive button embeds the stored price and adds "(No ads)".
        ScreenAdDialogHelpr.instance.showWatchAdDlg(activity, "click", () -> calls.add("watch"));
        AlertDialog watch = ScreenAdDialogHelpr.instance.alertDialog;
        assertEquals("Unlock all for $1.99(No ads)", watch.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        watch.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the click's posted work, including the delegate call, run before the next
        // dialog is opened.
        ShadowLooper.idleMainLooper();

        // The title is the app name followed by " Pro", the message is passed through unchanged,
        // and this button text has no "(No ads)" suffix.
        ScreenAdDialogHelpr.instance.showPurchaseDialog(activity, android.R.drawable.star_on, "pro", "Everything.", () -> calls.add("pro"));
        AlertDialog pro = (AlertDialog) ShadowDialog.getLatestDialog();
        ShadowAlertDialog shadow = Shadows.shadowOf(pro);
        assertEquals(activity.getString(R.string.app_name) + " Pro", shadow.getTitle().toString());
        assertEquals("Everything.", shadow.getMessage().toString());
        assertEquals("Unlock all for $1.99", pro.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        pro.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(pro.isShowing());

        // The overload without a message supplies its own, which mentions "No ads".
        ScreenAdDialogHelpr.instance.showPurchaseDialog(activity, android.R.drawable.star_on, "pro2", () -> calls.add("pro2"));
        AlertDialog pro2 = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Shadows.shadowOf(pro2).getMessage().toString().contains("No ads"));
        pro2.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Each positive click called its delegate exactly once, in the order the dialogs were
        // shown.
        assertEquals("[watch, pro, pro2]", calls.toString());
    }

    @Test
    public void updateLogShowsOncePerVersion() {
        // The first call shows the log and returns true; a second call in the same run returns
        // false.
        assertTrue(NormalDialogHelpr.Companion.showUpdateLogDlg(activity));
        Dialog log = ShadowDialog.getLatestDialog();
        assertEquals("- Bug fixed.", ((TextView) log.findViewById(android.R.id.message)).getText().toString());
        assertFalse(NormalDialogHelpr.Companion.showUpdateLogDlg(activity));
    }
}
