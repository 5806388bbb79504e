/*
 * Checks the ad library's managers and helpers against the ad views and dialogs they produce under
 * Robolectric. Each test starts a load through a singleton or helper, advances the main looper 500
 * ms, and then reads the container's children or the latest dialog. Setup installs a FrameLayout
 * with a fixed id as the content view and clears RemoteConfigHelpr.mhelpr, so no remote-config
 * object from an earlier test is left in that field. Tests that load through a singleton destroy
 * its ad at the end.
 */
package galdevio.camera.com.adslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import galdevio.camera.com.adslib.bannerad.BannerHelpr;
import galdevio.camera.com.adslib.firebase.RemoteConfigHelpr;
import galdevio.camera.com.adslib.giftad.GiftAdHelpr;
import galdevio.camera.com.adslib.locads.LocalConfig;
import galdevio.camera.com.adslib.nativead.NativeAdLibManager;
import galdevio.camera.com.adslib.nativead.NativeAdLoadImp;
import galdevio.camera.com.adslib.nativead.NativeAdView;
import galdevio.camera.com.adslib.rewardads.AdwardLibManager;
import galdevio.camera.com.adslib.screenad.ScreenAdDialogHelpr;
import galdevio.camera.com.adslib.screenad.ScreenAdHelpr;

@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // The gift helper is given the container's id and finds it by that id, so the container
        // needs one.
        container.setId(0x7f0fff01);
        activity.setContentView(container);
        RemoteConfigHelpr.mhelpr = null;
    }

    private static void idle() {
        // Every wait is 500 ms of main-looper time, enough for the loads in these tests to report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void rewardAdLoadsShowsAndFinishes() {
        // Callback names are recorded in arrival order, so the final string shows both which
        // callbacks ran and their order.
        final List<String> heard = new ArrayList<>();
        AdwardLibManager manager = AdwardLibManager.getInstance();
        manager.loadAd(activity, new AdwardLibManager.AdwardListener() {
            public void adwardLoaded() { heard.add("loaded"); }
            public void adwardLoadFailed() { heard.add("failed"); }
            public void adwardFinished() { heard.add("finished"); }
            public void adwardClosed() { heard.add("closed"); }
        });
        idle();
        assertTrue(manager.adwardUtil.isLoaded());
        // The first show opens a dialog; dismissing it reports finished, never closed. A second
        // show returns false because the loaded ad has been used.
        assertTrue(manager.adwardUtil.showAd());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        idle();
        assertEquals("[loaded, finished]", heard.toString());
        assertFalse(manager.adwardUtil.showAd());
        manager.destoryAd();
    }

    @Test
    public void nativeAdFillsTheContainerOnceLoaded() {
        final List<NativeAdView> loaded = new ArrayList<>();
        NativeAdLibManager manager = NativeAdLibManager.getInstance();
        manager.init(activity);
        manager.setNativeAdListener(new NativeAdLoadImp() {
            public PointF getViewAdSize() { return new PointF(); }
            // The listener puts the ad into the container as soon as it loads, so the container's
            // first child is the same view that was reported.
            public void onViewAdLoaded(NativeAdView view) { loaded.add(view); manager.showAd(container); }
            public void onViewAdOpened(NativeAdView view) { }
            public void onViewAdClicked(NativeAdView view) { }
            public void onViewAdClosed(NativeAdView view) { }
            public void onViewAdFailedToLoad(String s, NativeAdView view) { }
        });
        assertFalse(manager.isAdLoaded());
        manager.loadAd(activity);
        idle();
        assertTrue(manager.isAdLoaded());
        assertEquals(1, loaded.size());
        NativeAdView view = (NativeAdView) container.getChildAt(0);
        assertEquals(loaded.get(0), view);
        // The ad view's first child is a text view reading "Ad".
        assertEquals("Ad", text(view.getChildAt(0)));
        manager.destoryAd();
    }

    @Test
    public void bannerFillsItsContainer() {
        BannerHelpr.instance().initAds(activity);
        BannerHelpr.instance().loadAds(activity, container);
        idle();
        assertEquals("Ad", text(container.getChildAt(0)));
        BannerHelpr.instance().destoryAds();
    }

    @Test
    public void giftAdWaitsThenShowsAndCanBeDismissed() {
        // Showing starts the waiting animation with a ProgressBar in the container. After the wait
        // the animation stops, the container is hidden and a dialog is shown.
        GiftAdHelpr gift = new GiftAdHelpr(activity, container.getId());
        gift.showScreenAd();
        assertTrue(gift.hasRunGiftAdsAnim());
        assertTrue(container.getChildAt(0) instanceof ProgressBar);
        idle();
        assertFalse(gift.hasRunGiftAdsAnim());
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        gift.showScreenAd();
        // When the wait is dismissed before it ends, the container is emptied and no further
        // dialog appears after idling.
        gift.dismissScreenAdWattingAnim(true);
        int dialogs = ShadowDialog.getShownDialogs().size();
        idle();
        assertFalse(gift.hasRunGiftAdsAnim());
        assertEquals(0, container.getChildCount());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void houseAdShowsTheLocalEntryAndOpensItsStorePage() {
        // Parsing the default rule string gives a local entry, so the container is shown with an
        // image, the package as its title, and a click opens the store page.
        RemoteConfigHelpr.instance().parseJsonWithGson2(RemoteConfigHelpr.instance().defaultadloadrulestr);
        ImageView image = new ImageView(activity);
        TextView title = new TextView(activity);
        container.setVisibility(View.GONE);
        LocalConfig.instance().handleConfigView2(activity, container, image, title);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertNotNull(image.getDrawable());
        assertEquals("com.camerafilter.coffeecamera.procamera", title.getText().toString());
        container.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.camerafilter.coffeecamera.procamera", store.getDataString());

        // A rule with only a banner order list leaves no local entry, so the card-view variant
        // hides the container.
        RemoteConfigHelpr.instance().parseJsonWithGson2("{\"banneradModel\":{\"orderList\":[{\"name\":\"admob\",\"rate\":100}]}}");
        LocalConfig.instance().handleConfigViewForCardView(activity, container, image, null);
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void randomScreenAdShowsLoadsOrStaysAway() {
        ScreenAdDialogHelpr helpr = ScreenAdDialogHelpr.instance;
        // A rate of 100 and a last-ad time of 0 make a random show due. With the screen ad
        // destroyed, nothing shows at once; the dialog appears only after the load.
        RemoteConfigHelpr.instance().randomShowAds = 100;
        ScreenAdHelpr.instance().destoryAd();
        helpr.setLastRandomAdTime(0);
        helpr.showScreenAdRandom(activity);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(helpr.canDoRandomAdLoad(activity));

        ShadowDialog.getLatestDialog().dismiss();
        // Second path: an ad loaded beforehand with no listener is shown immediately, and showing
        // it leaves no ad loaded.
        helpr.setLastRandomAdTime(0);
        ScreenAdHelpr.instance().setScreenAdListener(null);
        ScreenAdHelpr.instance().startLoadAd(activity);
        idle();
        assertTrue(ScreenAdHelpr.instance().isAdLoad());
        helpr.showScreenAdRandom(activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ScreenAdHelpr.instance().isAdLoad());
    }
}
