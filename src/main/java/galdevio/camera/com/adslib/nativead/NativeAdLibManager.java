/*
 * A lazily created singleton around one bridge helper. init sets the native unit id and creates
 * the NativeAdView wrapper, plus a listener that forwards each event with that wrapper to the
 * current NativeAdLoadImp. loadAd initialises on first use and then loads, and showAd places the
 * loaded ad in a container. destoryAd drops the helper, so the next loadAd builds a new helper and
 * a new wrapper.
 */
package galdevio.camera.com.adslib.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import galdevio.camera.com.adslib.AdsKey;
import galdevio.camera.com.adslib.sharebridge.AdStyleType;
import galdevio.camera.com.adslib.sharebridge.AdsListener;
import galdevio.camera.com.adslib.sharebridge.AdsShareBaseHelper;
import galdevio.camera.com.adslib.sharebridge.AdsShareFactory;

/**
 * The native ad: loads through the bridge with the native unit id, tells the listener, and puts
 * the ad's view into a container on showAd.
 */
public class NativeAdLibManager {
    private static NativeAdLibManager mInstance;

    private AdsShareBaseHelper mAdHelpr;
    private NativeAdLoadImp mListener;
    private NativeAdView mAdView;

    public static synchronized NativeAdLibManager getInstance() {
        if (mInstance == null) {
            mInstance = new NativeAdLibManager();
        }
        return mInstance;
    }

    /**
     * The listener is read when each event fires, so it may be set before or after init.
     */
    public void setNativeAdListener(NativeAdLoadImp listener) {
        mListener = listener;
    }

    public void init(Activity activity) {
        mAdHelpr = AdsShareFactory.getFactory();
        if (mAdHelpr == null) {
            return;
        }
        mAdHelpr.adUnitId = AdsKey.getAdmobNativeAdKey(activity);
        mAdView = new NativeAdView(activity);
        AdsShareFactory.setAdsListener(mAdHelpr, new AdsListener() {
            public void adLoadedSuccess() {
                if (mListener != null) mListener.onViewAdLoaded(mAdView);
            }

            public void adLoadedFailed() {
                if (mListener != null) mListener.onViewAdFailedToLoad("load failed", mAdView);
            }

            public void adDisplayed() {
            }

            public void adDismiss() {
                if (mListener != null) mListener.onViewAdClosed(mAdView);
            }

            public void adClicked() {
                // A click is reported as clicked, then as opened.
                if (mListener != null) {
                    mListener.onViewAdClicked(mAdView);
                    mListener.onViewAdOpened(mAdView);
                }
            }

            public void adRewardFinish() {
            }

            public void adRewardNontFinish() {
            }
        });
        AdsShareFactory.createAd(mAdHelpr, activity, AdStyleType.AdmobNativeAd);
    }

    public boolean isAdLoaded() {
        return AdsShareFactory.getAdLoadedState(mAdHelpr);
    }

    public void loadAd(Activity activity) {
        if (mAdHelpr == null) {
            init(activity);
        }
        AdsShareFactory.loadAd(mAdHelpr, activity);
    }

    /**
     * Needs init first, since it uses the wrapper. It does nothing when the bridge has no view yet
     * or when no container is given.
     */
    public void showAd(FrameLayout container) {
        View view = AdsShareFactory.getBannerAdView(mAdHelpr, AdStyleType.AdmobNativeAd);
        if (view == null || container == null) {
            return;
        }
        // The wrapper keeps only the newest ad view.
        mAdView.removeAllViews();
        mAdView.addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // A view can have only one parent, and addView throws if it already has one, so the
        // wrapper is taken out of its previous container first.
        if (mAdView.getParent() != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
        container.removeAllViews();
        container.addView(mAdView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void destoryAd() {
        AdsShareFactory.destoryAd(mAdHelpr);
        // Only the helper is dropped; the wrapper and the listener are kept.
        mAdHelpr = null;
    }
}
