/*
 * AdsNormalHelpr initialises each value, in declaration order, through AdsShareFactory.initAd.
 */
package galdevio.camera.com.adslib;

/**
 * The ad networks the ad bridge is initialised for.
 */
public enum AdType {
    Admob, Facebook, Inmobi
}
