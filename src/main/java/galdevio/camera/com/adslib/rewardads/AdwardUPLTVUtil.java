/*
 * Adapts a shared ad helper from AdsShareFactory into a rewarded-video AdwardBaseUtil. The
 * constructor fetches the helper and subscribes a listener that forwards load success, load
 * failure, reward completion and early close to the base-class callbacks. It then asks the factory
 * to create the ad for the activity. Callers then use startLoadAd, isLoaded and showAd, which pass
 * the helper and context to the factory, until destory releases the helper and sets the field to
 * null.
 */
package galdevio.camera.com.adslib.rewardads;

import android.app.Activity;
import android.util.Log;

import galdevio.camera.com.adslib.fabricevent.EventHelpr;
import galdevio.camera.com.adslib.sharebridge.AdStyleType;
import galdevio.camera.com.adslib.sharebridge.AdsListener;
import galdevio.camera.com.adslib.sharebridge.AdsShareBaseHelper;
import galdevio.camera.com.adslib.sharebridge.AdsShareFactory;

public class AdwardUPLTVUtil extends AdwardBaseUtil{
    public static String TAG = "AdwardAdUPLTVHelpr";

    /**
     * Shared helper that every factory call in this class receives; it stays null after destory.
     */
    public AdsShareBaseHelper mRewardedVideoAdHelpr;

    public AdwardUPLTVUtil(Activity activity) {
        super(activity);
        Log.e(TAG, "lq upltv AdwardAd idkey:");
        mRewardedVideoAdHelpr = AdsShareFactory.getFactory();
        // If the factory returns no helper, no listener is registered and the base class is told
        // at once that loading failed.
        if (null != mRewardedVideoAdHelpr) {
            //订阅事件
            AdsShareFactory.setAdsListener(mRewardedVideoAdHelpr, new AdsListener() {
                @Override
                public void adLoadedSuccess() {
                    loadAdSuccess();
                }

                @Override
                public void adLoadedFailed() {
                    loadAdFailed();
                }

                @Override
                public void adDisplayed() {

                }

                @Override
                public void adDismiss() {

                }

                @Override
                public void adClicked() {

                }

                @Override
                public void adRewardFinish() {
                    // Reward earned: the video ran to completion.
                    watchAdFinish();
                }

                @Override
                public void adRewardNontFinish() {
                    // The video was closed before the reward was earned, so it is reported as a
                    // close rather than a finish.
                    loadViewAdClosed();
                }

            });
        }else{
            loadAdFailed();
        }
        AdsShareFactory.createAd(mRewardedVideoAdHelpr,activity, AdStyleType.AppLovinAdwardAd);
    }

    @Override
    public void destory () {
        AdsShareFactory.destoryAd(mRewardedVideoAdHelpr);
        mRewardedVideoAdHelpr = null;
    }

    @Override
    public void pause () {
    }

    @Override
    public void resume () {
    }

    public void dismissVideo(){
        if(mRewardedVideoAdHelpr != null)
            mRewardedVideoAdHelpr.destoryAd();
    }

    /**
     * 是否加载好了
     */
    @Override
    public boolean isLoaded () {
        return AdsShareFactory.getAdLoadedState(mRewardedVideoAdHelpr);
    }

    @Override
    public boolean showAd() {
        // Nothing is shown unless the helper reports a loaded ad; true means only that the show
        // request was handed to the factory.
        if (AdsShareFactory.getAdLoadedState(mRewardedVideoAdHelpr)) {
            Log.e(TAG, "lq upltv AdwardAd showAd");
            AdsShareFactory.showAd(mRewardedVideoAdHelpr, (Activity)mContext);
            return true;
        }
        return false;
    }

    @Override
    public void startLoadAd() {
        Log.e(TAG, "lq upltv AdwardAd startLoadAd");
        // The start event is logged before the load request, so it is recorded whether or not
        // loading later succeeds.
        EventHelpr.logFabricEvent(EventHelpr.AD_UPLTV, EventHelpr.AD_Adward, EventHelpr.AD_StartLoad);
        AdsShareFactory.loadAd(mRewardedVideoAdHelpr, (Activity)mContext);
    }
}
