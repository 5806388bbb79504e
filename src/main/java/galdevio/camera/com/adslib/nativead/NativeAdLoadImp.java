/*
 * NativeAdLibManager forwards bridge events here, always with its one wrapper view; a click calls
 * onViewAdClicked, then onViewAdOpened.
 */
package galdevio.camera.com.adslib.nativead;

import android.graphics.PointF;

public interface NativeAdLoadImp {
    PointF getViewAdSize();

    void onViewAdLoaded(NativeAdView view);

    void onViewAdOpened(NativeAdView view);

    void onViewAdClicked(NativeAdView view);

    void onViewAdClosed(NativeAdView view);

    void onViewAdFailedToLoad(String error, NativeAdView view);
}
