/*
 * ScreenAdHelpr relays all but the two reward callbacks to its ScreenAdListener.
 */
package galdevio.camera.com.adslib.sharebridge;

/**
 * What the ad bridge reports about its ad.
 */
public interface AdsListener {
    void adLoadedSuccess();

    void adLoadedFailed();

    void adDisplayed();

    void adDismiss();

    void adClicked();

    void adRewardFinish();

    void adRewardNontFinish();
}
