/*
 * Walks AdType.values() in declaration order, so a new enum value is initialised here with no
 * other change.
 */
package galdevio.camera.com.adslib;

import android.app.Activity;

import galdevio.camera.com.adslib.sharebridge.AdsShareFactory;

/**
 * Initialises the ad bridge for every ad network.
 */
public class AdsNormalHelpr {

    public static void initAdsNormal(Activity activity) {
        for (AdType type : AdType.values()) {
            AdsShareFactory.initAd(activity, type);
        }
    }
}
