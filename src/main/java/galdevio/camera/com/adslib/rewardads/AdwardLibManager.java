/*
 * Keeps one reward ad for the whole app in a lazily made singleton. loadAd stores the caller's
 * listener, which AdwardBaseUtil's reports read. On first use it builds the ad with the reward
 * unit id from AdsKey, and it starts a load on every call.
 */
package galdevio.camera.com.adslib.rewardads;

import android.app.Activity;

import galdevio.camera.com.adslib.AdsKey;

/**
 * The reward ad of the app and the listener that hears about it.
 */
public class AdwardLibManager {
    public interface AdwardListener {
        void adwardLoaded();

        void adwardLoadFailed();

        void adwardFinished();

        void adwardClosed();
    }

    private static AdwardLibManager mInstance;

    public AdwardListener adwardListener;
    public AdwardBaseUtil adwardUtil;

    public static synchronized AdwardLibManager getInstance() {
        if (mInstance == null) {
            mInstance = new AdwardLibManager();
        }
        return mInstance;
    }

    public void loadAd(Activity activity, AdwardListener listener) {
        adwardListener = listener;
        if (adwardUtil == null) {
            AdwardUPLTVUtil util = new AdwardUPLTVUtil(activity);
            if (util.mRewardedVideoAdHelpr != null) {
                util.mRewardedVideoAdHelpr.adUnitId = AdsKey.getAdmobAdwardKey(activity);
            }
            adwardUtil = util;
        }
        adwardUtil.startLoadAd();
    }

    public void destoryAd() {
        if (adwardUtil != null) {
            adwardUtil.destory();
        }
        // Clearing the field makes the next loadAd build a new ad instead of reusing the destroyed
        // one.
        adwardUtil = null;
    }
}
