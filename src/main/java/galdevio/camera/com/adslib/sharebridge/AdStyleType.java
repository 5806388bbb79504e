/*
 * ScreenAdHelpr passes AdmobScreenAd when it asks AdsShareFactory to create its ad.
 */
package galdevio.camera.com.adslib.sharebridge;

/**
 * The kind of ad a bridge instance is created for.
 */
public enum AdStyleType {
    AdmobBannerAd, AdmobScreenAd, AdmobNativeAd, AppLovinAdwardAd
}
