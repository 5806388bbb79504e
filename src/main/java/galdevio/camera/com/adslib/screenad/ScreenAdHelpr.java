/*
 * Drives the full-screen ad through one bridge instance held by a lazily made singleton.
 * startLoadAd builds the bridge on first use through initScreenAd. That method gets the bridge
 * from AdsShareFactory, sets the screen unit id, attaches a relay listener, creates the ad and
 * then calls startLoadAd again to load it. The relay reads mListener at each event, so
 * setScreenAdListener can swap the receiver without rebuilding the bridge. destoryAd drops the
 * bridge, so the next load rebuilds it.
 */
package galdevio.camera.com.adslib.screenad;

import android.app.Activity;

import galdevio.camera.com.adslib.AdsKey;
import galdevio.camera.com.adslib.fabricevent.EventHelpr;
import galdevio.camera.com.adslib.sharebridge.AdStyleType;
import galdevio.camera.com.adslib.sharebridge.AdsListener;
import galdevio.camera.com.adslib.sharebridge.AdsShareBaseHelper;
import galdevio.camera.com.adslib.sharebridge.AdsShareFactory;

/**
 * The full-screen ad: one bridge instance with the screen unit id, its events relayed to the
 * current ScreenAdListener.
 */
public class ScreenAdHelpr {
    private static ScreenAdHelpr mInstance;

    private AdsShareBaseHelper mAdHelpr;
    private ScreenAdListener mListener;

    public static synchronized ScreenAdHelpr instance() {
        if (mInstance == null) {
            mInstance = new ScreenAdHelpr();
        }
        return mInstance;
    }

    public void setScreenAdListener(ScreenAdListener listener) {
        mListener = listener;
    }

    /** Creates the bridge for the screen ad and starts its first load. */
    public void initScreenAd(Activity activity) {
        mAdHelpr = AdsShareFactory.getFactory();
        if (mAdHelpr == null) {
            // With no bridge the field stays null and startLoadAd is not called again, so the two
            // methods cannot recurse; a later startLoadAd retries the whole setup.
            return;
        }
        mAdHelpr.adUnitId = AdsKey.getAdmobScreenKey(activity);
        AdsShareFactory.setAdsListener(mAdHelpr, new AdsListener() {
            public void adLoadedSuccess() {
                if (mListener != null) mListener.screenAdLoadedSuccess();
            }

            public void adLoadedFailed() {
                if (mListener != null) mListener.screenAdLoadedFailed();
            }

            public void adDisplayed() {
                // The display event is logged even when no listener is set.
                EventHelpr.logFabricEvent(EventHelpr.AD_ADMOB, EventHelpr.AD_ScreenAd, EventHelpr.AD_Displayed);
                if (mListener != null) mListener.screenAdDisplayed();
            }

            public void adDismiss() {
                if (mListener != null) mListener.screenAdDismiss();
            }

            public void adClicked() {
                if (mListener != null) mListener.screenAdClicked();
            }

            // Both reward callbacks are ignored here; ScreenAdListener has nothing to relay them
            // to.
            public void adRewardFinish() {
            }

            public void adRewardNontFinish() {
            }
        });
        AdsShareFactory.createAd(mAdHelpr, activity, AdStyleType.AdmobScreenAd);
        startLoadAd(activity);
    }

    public void startLoadAd(Activity activity) {
        if (mAdHelpr == null) {
            initScreenAd(activity);
            return;
        }
        // Listeners hear of the start before the bridge is asked to load.
        if (mListener != null) mListener.screenAdLoadedStart();
        EventHelpr.logFabricEvent(EventHelpr.AD_ADMOB, EventHelpr.AD_ScreenAd, EventHelpr.AD_StartLoad);
        AdsShareFactory.loadAd(mAdHelpr, activity);
    }

    public boolean isAdLoad() {
        return AdsShareFactory.getAdLoadedState(mAdHelpr);
    }

    public void showAd(Activity activity) {
        AdsShareFactory.showAd(mAdHelpr, activity);
    }

    public void destoryAd() {
        AdsShareFactory.destoryAd(mAdHelpr);
        mAdHelpr = null;
    }
}
