/*
 * One AdsItemModel per ad kind, in public fields with plain getters. Nothing here fills or checks
 * them, so any of them may be null.
 */
package galdevio.camera.com.adslib.firebase;

/**
 * The remote ad rules (defaultadloadrulestr's shape): one model per ad kind.
 */
public class GlobalAdsModel {
    public AdsItemModel banneradModel;
    public AdsItemModel adwardadModel;
    public AdsItemModel screenadModel;
    public AdsItemModel nativeadModel;

    public AdsItemModel getBanneradModel() {
        return banneradModel;
    }

    public AdsItemModel getAdwardadModel() {
        return adwardadModel;
    }

    public AdsItemModel getScreenadModel() {
        return screenadModel;
    }

    public AdsItemModel getNativeadModel() {
        return nativeadModel;
    }
}
