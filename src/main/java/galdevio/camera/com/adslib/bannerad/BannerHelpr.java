/*
 * A lazily created singleton. initAds takes a helper from the bridge factory, sets the banner unit
 * id and a listener, and creates the ad. loadAds initialises on first use, records the container
 * and starts a load. destoryAds releases the helper, so the next loadAds starts over.
 */
package galdevio.camera.com.adslib.bannerad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import galdevio.camera.com.adslib.AdsKey;
import galdevio.camera.com.adslib.sharebridge.AdStyleType;
import galdevio.camera.com.adslib.sharebridge.AdsListener;
import galdevio.camera.com.adslib.sharebridge.AdsShareBaseHelper;
import galdevio.camera.com.adslib.sharebridge.AdsShareFactory;

/**
 * The banner: loads through the bridge with the banner unit id and fills the given container.
 */
public class BannerHelpr {
    private static BannerHelpr mInstance;

    private AdsShareBaseHelper mAdHelpr;
    private FrameLayout mContainer;

    public static synchronized BannerHelpr instance() {
        if (mInstance == null) {
            mInstance = new BannerHelpr();
        }
        return mInstance;
    }

    public void initAds(Activity activity) {
        mAdHelpr = AdsShareFactory.getFactory();
        // When the factory gives no helper, nothing is set up and mAdHelpr stays null.
        if (mAdHelpr == null) {
            return;
        }
        mAdHelpr.adUnitId = AdsKey.getAdmobBannerKey(activity);
        AdsShareFactory.setAdsListener(mAdHelpr, new AdsListener() {
            public void adLoadedSuccess() {
                View view = AdsShareFactory.getBannerAdView(mAdHelpr, AdStyleType.AdmobBannerAd);
                // The container is read when the load finishes, so the banner goes into the
                // container of the latest loadAds call. Earlier views there are removed, so a
                // reload never stacks banners.
                if (view != null && mContainer != null) {
                    mContainer.removeAllViews();
                    mContainer.addView(view, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
            }

            public void adLoadedFailed() {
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
        AdsShareFactory.createAd(mAdHelpr, activity, AdStyleType.AdmobBannerAd);
    }

    public void loadAds(Activity activity, FrameLayout container) {
        if (mAdHelpr == null) {
            initAds(activity);
        }
        // Stored before loading so that the success callback finds it.
        mContainer = container;
        AdsShareFactory.loadAd(mAdHelpr, activity);
    }

    public void destoryAds() {
        AdsShareFactory.destoryAd(mAdHelpr);
        mAdHelpr = null;
        mContainer = null;
    }
}
