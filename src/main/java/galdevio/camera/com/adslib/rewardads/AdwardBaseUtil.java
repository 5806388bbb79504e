/*
 * Base of a reward ad. Subclasses run the ad through the abstract methods and call the four report
 * methods on each event. Each report looks up AdwardLibManager's listener when it is made, so it
 * reaches whichever listener the latest loadAd set. It is dropped when there is none.
 */
package galdevio.camera.com.adslib.rewardads;

import android.app.Activity;
import android.content.Context;

/**
 * A reward ad; what it reports goes to AdwardLibManager's listener.
 */
public abstract class AdwardBaseUtil {
    public Context mContext;

    public AdwardBaseUtil(Activity activity) {
        mContext = activity;
    }

    private AdwardLibManager.AdwardListener listener() {
        return AdwardLibManager.getInstance().adwardListener;
    }

    public void loadAdSuccess() {
        if (listener() != null) listener().adwardLoaded();
    }

    public void loadAdFailed() {
        if (listener() != null) listener().adwardLoadFailed();
    }

    public void watchAdFinish() {
        if (listener() != null) listener().adwardFinished();
    }

    public void loadViewAdClosed() {
        if (listener() != null) listener().adwardClosed();
    }

    public abstract void destory();

    public abstract void pause();

    public abstract void resume();

    public abstract boolean isLoaded();

    public abstract boolean showAd();

    public abstract void startLoadAd();
}
