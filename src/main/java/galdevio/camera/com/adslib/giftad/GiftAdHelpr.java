/*
 * showScreenAd puts a progress bar in the container, fades it in, sets waiting and starts a load
 * on a new bridge helper. The success callback shows the ad only while the wait is still running.
 * dismissScreenAdWattingAnim ends the wait and empties the container. The container is looked up
 * by id in the activity on every use, so that id must exist in the current layout.
 */
package galdevio.camera.com.adslib.giftad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import galdevio.camera.com.adslib.AdsKey;
import galdevio.camera.com.adslib.sharebridge.AdStyleType;
import galdevio.camera.com.adslib.sharebridge.AdsListener;
import galdevio.camera.com.adslib.sharebridge.AdsShareBaseHelper;
import galdevio.camera.com.adslib.sharebridge.AdsShareFactory;
import galdevio.camera.com.commonlib.ViewAnimationHelpr;

/**
 * The gift ad: a waiting animation in the given container while a full-screen ad with the gift
 * unit id loads, then the ad; dismissing stops the wait and drops the pending ad.
 */
public class GiftAdHelpr {
    private final Activity activity;
    private final int containerId;
    private AdsShareBaseHelper mAdHelpr;
    private boolean waiting;

    public GiftAdHelpr(Activity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    private ViewGroup container() {
        return activity.findViewById(containerId);
    }

    public void showScreenAd() {
        ViewGroup container = container();
        container.removeAllViews();
        container.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ViewAnimationHelpr.showViewWithAlpha(container);
        waiting = true;

        // Each call takes a new helper and replaces mAdHelpr; without one, the wait ends at once
        // with a fade.
        mAdHelpr = AdsShareFactory.getFactory();
        if (mAdHelpr == null) {
            dismissScreenAdWattingAnim(true);
            return;
        }
        mAdHelpr.adUnitId = AdsKey.getGiftNativeAdAdmobId(activity);
        // The listener keeps its own helper, so it can tell whether a newer showScreenAd has
        // replaced it.
        final AdsShareBaseHelper helpr = mAdHelpr;
        AdsShareFactory.setAdsListener(helpr, new AdsListener() {
            public void adLoadedSuccess() {
                // Shows the ad only if nobody dismissed the wait and no later call took over;
                // otherwise the loaded ad is not shown.
                if (waiting && helpr == mAdHelpr) {
                    // Hides the container at once, without the fade, before the full-screen ad
                    // appears.
                    dismissScreenAdWattingAnim(false);
                    AdsShareFactory.showAd(helpr, activity);
                }
            }

            public void adLoadedFailed() {
                dismissScreenAdWattingAnim(true);
            }

            public void adDisplayed() {
            }

            public void adDismiss() {
            }

            public void adClicked() {
            }

            public void adRewardFinish() {
            }

            public void adRewardNontFinish() {
            }
        });
        AdsShareFactory.createAd(helpr, activity, AdStyleType.AdmobScreenAd);
        AdsShareFactory.loadAd(helpr, activity);
    }

    public boolean hasRunGiftAdsAnim() {
        // True from showScreenAd until the wait is dismissed, either by a load result or by a
        // caller.
        return waiting;
    }

    /** Stops the waiting animation; fades the container out when asked, else hides it at once. */
    public void dismissScreenAdWattingAnim(boolean withAnim) {
        waiting = false;
        ViewGroup container = container();
        if (withAnim) {
            ViewAnimationHelpr.hiddenViewWithAlpha(container);
        } else {
            container.setVisibility(View.GONE);
        }
        container.removeAllViews();
    }
}
