/*
 * What ScreenAdHelpr reports about the screen ad, from load start through display, click and
 * dismissal.
 */
package galdevio.camera.com.adslib.screenad;

public interface ScreenAdListener {
    void screenAdLoadedStart();

    void screenAdLoadedSuccess();

    void screenAdLoadedFailed();

    void screenAdDisplayed();

    void screenAdDismiss();

    void screenAdClicked();
}
