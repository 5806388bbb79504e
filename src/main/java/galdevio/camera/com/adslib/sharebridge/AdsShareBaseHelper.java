/*
 * One instance drives one ad. initAd or createAd prepares it, setAdsListener receives its events,
 * and loadAd and showAd run it. pauseAd, resumeAd and destoryAd manage it afterwards.
 */
package galdevio.camera.com.adslib.sharebridge;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import galdevio.camera.com.adslib.AdType;

/**
 * The ad SDK bridge that AdsShareFactory builds by name. The ad managers set the unit id (from
 * AdsKey) before loading.
 */
public abstract class AdsShareBaseHelper {
    /**
     * ScreenAdHelpr sets this right after getting the instance, before creating and loading its
     * ad.
     */
    public String adUnitId = "";

    public abstract void initAd(AdType type, Context context);

    public abstract void createAd(Activity activity, AdStyleType adStyleType);

    public abstract void setAdsListener(AdsListener adsListener);

    public abstract boolean getAdLoadedState();

    public abstract void loadAd(Activity activity);

    public abstract void showAd(Activity activity);

    public abstract View getBannerAdView(AdStyleType adStyleType);

    public abstract void destoryAd();

    public abstract void pauseAd();

    public abstract void resumeAd();
}
