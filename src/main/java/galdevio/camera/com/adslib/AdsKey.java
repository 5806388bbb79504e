/*
 * Works out which ad identifier the running app should use for each ad network and format, keyed
 * by the app's package name. Every getter except getAdmobAppKeyKey and getAdmobNativeAdKey first
 * reads a matching field from RemoteConfigHelpr.instance(). When that field is set, its value wins
 * for any package; otherwise the getter walks an if/else chain that compares the package name,
 * ignoring case, against AppConstant constants. String getters return "" and long getters return 0
 * when nothing matches, so callers get the same empty value for an unlisted app and for an app
 * listed with no unit. No state is kept here, and each call reads the remote fields again, so
 * results follow whatever those fields hold at call time.
 */
package galdevio.camera.com.adslib;

import android.content.Context;

import galdevio.camera.com.adslib.firebase.RemoteConfigHelpr;
import galdevio.camera.com.commonlib.AppConstant;

/**
 * Holds no fields. Every member is a static function of the Context passed in, plus the
 * remote-config fields for most getters, so nothing needs setting up before a call beyond having
 * those fields in whatever state they are meant to be read in.
 */
public class AdsKey {

    /**
     * Both null and zero length count as empty, which lets the getters treat a remote field that
     * was never assigned the same as one assigned "". Only length is checked, so a value of " "
     * (one space) is not empty and would be returned by a getter as the unit id.
     */
    public static boolean IsEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Reads the app id from the string resource R.string.ADMOB_APP_ID rather than from a package
     * table, and never consults the remote config. Resources.getString throws
     * Resources.NotFoundException when the resource is absent, so the resource must exist in every
     * build that calls this.
     */
    public static String getAdmobAppKeyKey(Context context) {
        context.getPackageName();
        // The comparison below uses equalsIgnoreCase, so a resource value of "a" is treated like
        // "A" and also comes back as "".
        String admob = context.getResources().getString(R.string.ADMOB_APP_ID);
        // "A" marks an unset app id in the resources
        if (admob.equalsIgnoreCase("") || admob.equalsIgnoreCase("A")) {
            // Both unset markers collapse to "", so a caller needs only one emptiness check, such
            // as IsEmpty, to decide whether an app id exists.
            admob = "";
        }
        // The result is either the resource text unchanged or "". Any other value, including one
        // with surrounding spaces, passes through as it is.
        return admob;
    }

    /**
     * Returns the full-screen unit for the running package. Example: if AdmobScreenAdKey is null
     * or "" and the package equals AppConstant.PINKANALOG_APP ignoring case, the chain reaches the
     * second branch and returns "ADMOB_SCREEN_AD_UNIT_ID_PINKANALOG". If AdmobScreenAdKey is
     * "xyz", "xyz" is returned for every package, including ones the chain does not list.
     */
    public static String getAdmobScreenKey(Context context) {
        String packageName = context.getPackageName();
        // The override is checked before the package name is looked at, so adding a package to the
        // chain has no effect while the remote field holds a non-empty value.
        if (!IsEmpty(RemoteConfigHelpr.instance().AdmobScreenAdKey))
            return RemoteConfigHelpr.instance().AdmobScreenAdKey;
        // The chain stops at the first match, so its order matters only if two AppConstant
        // constants are equal ignoring case. String.equalsIgnoreCase(null) returns false, so a
        // null constant just never matches. A package missing from every branch reaches the final
        // else and gets "".
        if (packageName.equalsIgnoreCase(AppConstant.GALDEVIO_APP)) {
            return "ADMOB_SCREEN_AD_UNIT_ID_GALDEVIO";
        } else if (packageName.equalsIgnoreCase(AppConstant.PINKANALOG_APP)) {
            return "ADMOB_SCREEN_AD_UNIT_ID_PINKANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.PARISANALOG_APP)) {
            return "ADMOB_SCREEN_AD_UNIT_ID_PARISANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.LOMOPALA_APP)) {
            return "ADMOB_SCREEN_AD_UNIT_ID_LOMOPALA";
        } else if (packageName.equalsIgnoreCase(AppConstant.GREENANALOG_APP)) {
            return "ADMOB_SCREEN_AD_UNIT_ID_GREENANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.NINERIGHT_APP)) {
            return "ADMOB_SCREEN_AD_UNIT_ID_NINERIGHT";
        } else if (packageName.equalsIgnoreCase(AppConstant.PHOTOGRAGH_APP)) {
            return "ADMOB_SCREEN_AD_UNIT_ID_PHOTOGRAGH";
        } else if (packageName.equalsIgnoreCase(AppConstant.POLOIMAGE_APP)) {
            return "ADMOB_SCREEN_AD_UNIT_ID_POLOIMAGE";
        } else if (packageName.equalsIgnoreCase(AppConstant.NEWYORK_APP)) {
            return "ADMOB_SCREEN_AD_UNIT_ID_NEWYORK";
        } else if (packageName.equalsIgnoreCase(AppConstant.KODAKFILM_APP)) {
            return "ADMOB_SCREEN_AD_UNIT_ID_KODAKFILM";
        } else if (packageName.equalsIgnoreCase(AppConstant.MOJIFILM_APP)) {
            return "ADMOB_SCREEN_AD_UNIT_ID_MOJIFILM";
        } else if (packageName.equalsIgnoreCase(AppConstant.CANONCAM_APP)) {
            return "ADMOB_SCREEN_AD_UNIT_ID_CANONCAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.COLORCAM_APP)) {
            return "ADMOB_SCREEN_AD_UNIT_ID_COLORCAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.COFFEECAM_APP)) {
            return "ADMOB_SCREEN_AD_UNIT_ID_COFFEECAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.GLITCHCAM_APP)) {
            return "ADMOB_SCREEN_AD_UNIT_ID_GLITCHCAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.COLLAGEPHOTO_APP)) {
            return "ADMOB_SCREEN_AD_UNIT_ID_COLLAGEPHOTO";
        } else if (packageName.equalsIgnoreCase(AppConstant.COFFEE_NORMAL_APP)) {
            return "ADMOB_SCREEN_AD_UNIT_ID_COFFEE_NORMAL";
        } else
            return "";
    }

    /**
     * Same lookup shape as getAdmobScreenKey, with AdmobBannerAdKey as the override. It covers the
     * same packages as the screen chain, in a different order. Each constant appears once, so the
     * order does not change which value a package gets.
     */
    public static String getAdmobBannerKey(Context context) {
        String packageName = context.getPackageName();
        if (!IsEmpty(RemoteConfigHelpr.instance().AdmobBannerAdKey))
            return RemoteConfigHelpr.instance().AdmobBannerAdKey;
        // Adding an app means adding a branch here and in each other chain it needs; the chains
        // are independent, and a package left out of one of them silently gets "" for that format.
        if (packageName.equalsIgnoreCase(AppConstant.GALDEVIO_APP)) {
            return "ADMOB_BANNER_AD_UNIT_ID_GALDEVIO";
        } else if (packageName.equalsIgnoreCase(AppConstant.PINKANALOG_APP)) {
            return "ADMOB_BANNER_AD_UNIT_ID_PINKANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.PHOTOGRAGH_APP)) {
            return "ADMOB_BANNER_AD_UNIT_ID_PHOTOGRAGH";
        } else if (packageName.equalsIgnoreCase(AppConstant.PARISANALOG_APP)) {
            return "ADMOB_BANNER_AD_UNIT_ID_PARISANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.LOMOPALA_APP)) {
            return "ADMOB_BANNER_AD_UNIT_ID_LOMOPALA";
        } else if (packageName.equalsIgnoreCase(AppConstant.GREENANALOG_APP)) {
            return "ADMOB_BANNER_AD_UNIT_ID_GREENANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.NINERIGHT_APP)) {
            return "ADMOB_BANNER_AD_UNIT_ID_NINERIGHT";
        } else if (packageName.equalsIgnoreCase(AppConstant.NEWYORK_APP)) {
            return "ADMOB_BANNER_AD_UNIT_ID_NEWYORK";
        } else if (packageName.equalsIgnoreCase(AppConstant.KODAKFILM_APP)) {
            return "ADMOB_BANNER_AD_UNIT_ID_KODAKFILM";
        } else if (packageName.equalsIgnoreCase(AppConstant.POLOIMAGE_APP)) {
            return "ADMOB_BANNER_AD_UNIT_ID_POLOIMAGE";
        } else if (packageName.equalsIgnoreCase(AppConstant.MOJIFILM_APP)) {
            return "ADMOB_BANNER_AD_UNIT_ID_MOJIFILM";
        } else if (packageName.equalsIgnoreCase(AppConstant.CANONCAM_APP)) {
            return "ADMOB_BANNER_AD_UNIT_ID_CANONCAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.COLORCAM_APP)) {
            return "ADMOB_BANNER_AD_UNIT_ID_COLORCAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.COFFEECAM_APP)) {
            return "ADMOB_BANNER_AD_UNIT_ID_COFFEECAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.COLLAGEPHOTO_APP)) {
            return "ADMOB_BANNER_AD_UNIT_ID_COLLAGEPHOTO";
        } else if (packageName.equalsIgnoreCase(AppConstant.GLITCHCAM_APP)) {
            return "ADMOB_BANNER_AD_UNIT_ID_GLITCHCAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.COFFEE_NORMAL_APP)) {
            return "ADMOB_BANNER_AD_UNIT_ID_COFFEE_NORMAL";
        } else
            return "";
    }

    /**
     * Same lookup shape with AdmobRewardAdKey as the override. Listed packages resolve to their
     * own reward unit, except NINERIGHT, which is handled separately.
     */
    public static String getAdmobAdwardKey(Context context) {
        String packageName = context.getPackageName();
        if (!IsEmpty(RemoteConfigHelpr.instance().AdmobRewardAdKey))
            return RemoteConfigHelpr.instance().AdmobRewardAdKey;
        if (packageName.equalsIgnoreCase(AppConstant.PINKANALOG_APP)) {
            return "ADMOB_REWARD_AD_UNIT_ID_PINKANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.PHOTOGRAGH_APP)) {
            return "ADMOB_REWARD_AD_UNIT_ID_PHOTOGRAGH";
        } else if (packageName.equalsIgnoreCase(AppConstant.PARISANALOG_APP)) {
            return "ADMOB_REWARD_AD_UNIT_ID_PARISANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.LOMOPALA_APP)) {
            return "ADMOB_REWARD_AD_UNIT_ID_LOMOPALA";
        } else if (packageName.equalsIgnoreCase(AppConstant.GREENANALOG_APP)) {
            return "ADMOB_REWARD_AD_UNIT_ID_GREENANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.NINERIGHT_APP)) {
            // NINERIGHT is listed but yields "", the same result as an unlisted package. It gets a
            // reward unit only through a non-empty AdmobRewardAdKey.
            return "";
        } else if (packageName.equalsIgnoreCase(AppConstant.POLOIMAGE_APP)) {
            return "ADMOB_REWARD_AD_UNIT_ID_POLOIMAGE";
        } else if (packageName.equalsIgnoreCase(AppConstant.NEWYORK_APP)) {
            return "ADMOB_REWARD_AD_UNIT_ID_NEWYORK";
        } else if (packageName.equalsIgnoreCase(AppConstant.GALDEVIO_APP)) {
            return "ADMOB_REWARD_AD_UNIT_ID_GALDEVIO";
        } else if (packageName.equalsIgnoreCase(AppConstant.KODAKFILM_APP)) {
            return "ADMOB_REWARD_AD_UNIT_ID_KODAKFILM";
        } else if (packageName.equalsIgnoreCase(AppConstant.MOJIFILM_APP)) {
            return "ADMOB_REWARD_AD_UNIT_ID_MOJIFILM";
        } else if (packageName.equalsIgnoreCase(AppConstant.CANONCAM_APP)) {
            return "ADMOB_REWARD_AD_UNIT_ID_CANONCAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.COLORCAM_APP)) {
            return "ADMOB_REWARD_AD_UNIT_ID_COLORCAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.GLITCHCAM_APP)) {
            return "ADMOB_REWARD_AD_UNIT_ID_GLITCHCAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.COLLAGEPHOTO_APP)) {
            return "ADMOB_REWARD_AD_UNIT_ID_COLLAGEPHOTO";
        } else if (packageName.equalsIgnoreCase(AppConstant.COFFEECAM_APP)) {
            return "ADMOB_REWARD_AD_UNIT_ID_COFFEECAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.COFFEE_NORMAL_APP)) {
            return "ADMOB_REWARD_AD_UNIT_ID_COFFEE_NORMAL";
        } else
            return "";
    }

    /**
     * Unlike the other format getters, this one has no remote override, so the result depends only
     * on the package name. Only seven packages are listed; for example, PINKANALOG gets "" here
     * even though it has screen and banner units.
     */
    public static String getAdmobNativeAdKey(Context context) {
        String packageName = context.getPackageName();
        // First match wins; a package missing from every branch falls to the final else and gets
        // "".
        if (packageName.equalsIgnoreCase(AppConstant.KODAKFILM_APP)) {
            return "ADMOB_NATIVE_AD_UNIT_ID_KODAKFILM";
        } else if (packageName.equalsIgnoreCase(AppConstant.GLITCHCAM_APP)) {
            return "ADMOB_NATIVE_AD_UNIT_ID_GLITCHCAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.GREENANALOG_APP)) {
            return "ADMOB_NATIVE_AD_UNIT_ID_GREENANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.COFFEECAM_APP)) {
            return "ADMOB_NATIVE_AD_UNIT_ID_COFFEECAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.POLOIMAGE_APP)) {
            return "ADMOB_NATIVE_AD_UNIT_ID_POLOIMAGE";
        } else if (packageName.equalsIgnoreCase(AppConstant.COLLAGEPHOTO_APP)) {
            return "ADMOB_NATIVE_AD_UNIT_ID_COLLAGEPHOTO";
        } else if (packageName.equalsIgnoreCase(AppConstant.GALDEVIO_APP)) {
            return "ADMOB_NATIVE_AD_UNIT_ID_GALDEVIO";
        } else
            return "";
    }

    /**
     * Gift-native unit lookup with a remote override checked first. It covers nine packages:
     * GLITCHCAM, GALDEVIO, GREENANALOG, PARISANALOG, PINKANALOG, COLLAGEPHOTO, KODAKFILM,
     * COFFEECAM and POLOIMAGE.
     */
    public static String getGiftNativeAdAdmobId(Context context) {
        String packageName = context.getPackageName();
        // When the override is non-empty, it is returned before the package name is compared, so
        // it applies to all packages alike.
        if (!IsEmpty(RemoteConfigHelpr.instance().FBGiftNativeAdKey))
            return RemoteConfigHelpr.instance().FBGiftNativeAdKey;
        if (packageName.equalsIgnoreCase(AppConstant.GLITCHCAM_APP)) {
            return "ADMOB_GIFT_NATIVE_AD_UNIT_ID_GLITCHCAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.GALDEVIO_APP)) {
            return "ADMOB_GIFT_NATIVE_AD_UNIT_ID_GALDEVIO";
        } else if (packageName.equalsIgnoreCase(AppConstant.GREENANALOG_APP)) {
            return "ADMOB_GIFT_NATIVE_AD_UNIT_ID_GREENANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.PARISANALOG_APP)) {
            return "ADMOB_GIFT_NATIVE_AD_UNIT_ID_PARISANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.PINKANALOG_APP)) {
            return "ADMOB_GIFT_NATIVE_AD_UNIT_ID_PINKANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.COLLAGEPHOTO_APP)) {
            return "ADMOB_GIFT_NATIVE_AD_UNIT_ID_COLLAGEPHOTO";
        } else if (packageName.equalsIgnoreCase(AppConstant.KODAKFILM_APP)) {
            return "ADMOB_GIFT_NATIVE_AD_UNIT_ID_KODAKFILM";
        } else if (packageName.equalsIgnoreCase(AppConstant.COFFEECAM_APP)) {
            return "ADMOB_GIFT_NATIVE_AD_UNIT_ID_COFFEECAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.POLOIMAGE_APP)) {
            return "ADMOB_GIFT_NATIVE_AD_UNIT_ID_POLOIMAGE";
        } else
            return "";
    }

    /**
     * Facebook ads
     */
    public static String getFacebookScreenKey(Context context) {
        // Resolves the Facebook full-screen placement. FBScreenAdKey is the override and is
        // returned as-is when IsEmpty is false. The chain covers the same packages as
        // getAdmobScreenKey, so an app listed for one network's screen ad is listed for the
        // other's.
        String packageName = context.getPackageName();
        if (!IsEmpty(RemoteConfigHelpr.instance().FBScreenAdKey))
            return RemoteConfigHelpr.instance().FBScreenAdKey;
        // The chain is compared case-insensitively and stops at the first match. An unlisted
        // package ends at the final else with "".
        if (packageName.equalsIgnoreCase(AppConstant.PINKANALOG_APP)) {
            return "FB_SCREEN_PLACEMENT_ID_PINKANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.PHOTOGRAGH_APP)) {
            return "FB_SCREEN_PLACEMENT_ID_PHOTOGRAGH";
        } else if (packageName.equalsIgnoreCase(AppConstant.PARISANALOG_APP)) {
            return "FB_SCREEN_PLACEMENT_ID_PARISANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.LOMOPALA_APP)) {
            return "FB_SCREEN_PLACEMENT_ID_LOMOPALA";
        } else if (packageName.equalsIgnoreCase(AppConstant.GREENANALOG_APP)) {
            return "FB_SCREEN_PLACEMENT_ID_GREENANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.NINERIGHT_APP)) {
            return "FB_SCREEN_PLACEMENT_ID_NINERIGHT";
        } else if (packageName.equalsIgnoreCase(AppConstant.POLOIMAGE_APP)) {
            return "FB_SCREEN_PLACEMENT_ID_POLOIMAGE";
        } else if (packageName.equalsIgnoreCase(AppConstant.NEWYORK_APP)) {
            return "FB_SCREEN_PLACEMENT_ID_NEWYORK";
        } else if (packageName.equalsIgnoreCase(AppConstant.GALDEVIO_APP)) {
            return "FB_SCREEN_PLACEMENT_ID_GALDEVIO";
        } else if (packageName.equalsIgnoreCase(AppConstant.KODAKFILM_APP)) {
            return "FB_SCREEN_PLACEMENT_ID_KODAKFILM";
        } else if (packageName.equalsIgnoreCase(AppConstant.MOJIFILM_APP)) {
            return "FB_SCREEN_PLACEMENT_ID_MOJIFILM";
        } else if (packageName.equalsIgnoreCase(AppConstant.CANONCAM_APP)) {
            return "FB_SCREEN_PLACEMENT_ID_CANONCAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.COLORCAM_APP)) {
            return "FB_SCREEN_PLACEMENT_ID_COLORCAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.COFFEECAM_APP)) {
            return "FB_SCREEN_PLACEMENT_ID_COFFEECAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.GLITCHCAM_APP)) {
            return "FB_SCREEN_PLACEMENT_ID_GLITCHCAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.COLLAGEPHOTO_APP)) {
            return "FB_SCREEN_PLACEMENT_ID_COLLAGEPHOTO";
        } else if (packageName.equalsIgnoreCase(AppConstant.COFFEE_NORMAL_APP)) {
            return "FB_SCREEN_PLACEMENT_ID_COFFEE_NORMAL";
        } else
            return "";
    }

    /**
     * Facebook banner placement, using FBBannerAdKey as the override. The chain covers the same
     * packages as getAdmobBannerKey, so both banner getters return "" for the same unlisted apps
     * when their overrides are empty.
     */
    public static String getFacebookBannerKey(Context context) {
        String packageName = context.getPackageName();
        if (!IsEmpty(RemoteConfigHelpr.instance().FBBannerAdKey))
            return RemoteConfigHelpr.instance().FBBannerAdKey;
        // Example: with FBBannerAdKey empty and the package equal to AppConstant.PINKANALOG_APP,
        // the first branch matches and returns "FB_BANNER_PLACEMENT_ID_PINKANALOG".
        if (packageName.equalsIgnoreCase(AppConstant.PINKANALOG_APP)) {
            return "FB_BANNER_PLACEMENT_ID_PINKANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.PHOTOGRAGH_APP)) {
            return "FB_BANNER_PLACEMENT_ID_PHOTOGRAGH";
        } else if (packageName.equalsIgnoreCase(AppConstant.PARISANALOG_APP)) {
            return "FB_BANNER_PLACEMENT_ID_PARISANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.LOMOPALA_APP)) {
            return "FB_BANNER_PLACEMENT_ID_LOMOPALA";
        } else if (packageName.equalsIgnoreCase(AppConstant.GREENANALOG_APP)) {
            return "FB_BANNER_PLACEMENT_ID_GREENANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.NINERIGHT_APP)) {
            return "FB_BANNER_PLACEMENT_ID_NINERIGHT";
        } else if (packageName.equalsIgnoreCase(AppConstant.NEWYORK_APP)) {
            return "FB_BANNER_PLACEMENT_ID_NEWYORK";
        } else if (packageName.equalsIgnoreCase(AppConstant.GALDEVIO_APP)) {
            return "FB_BANNER_PLACEMENT_ID_GALDEVIO";
        } else if (packageName.equalsIgnoreCase(AppConstant.KODAKFILM_APP)) {
            return "FB_BANNER_PLACEMENT_ID_KODAKFILM";
        } else if (packageName.equalsIgnoreCase(AppConstant.POLOIMAGE_APP)) {
            return "FB_BANNER_PLACEMENT_ID_POLOIMAGE";
        } else if (packageName.equalsIgnoreCase(AppConstant.MOJIFILM_APP)) {
            return "FB_BANNER_PLACEMENT_ID_MOJIFILM";
        } else if (packageName.equalsIgnoreCase(AppConstant.CANONCAM_APP)) {
            return "FB_BANNER_PLACEMENT_ID_CANONCAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.COLORCAM_APP)) {
            return "FB_BANNER_PLACEMENT_ID_COLORCAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.COFFEECAM_APP)) {
            return "FB_BANNER_PLACEMENT_ID_COFFEECAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.COLLAGEPHOTO_APP)) {
            return "FB_BANNER_PLACEMENT_ID_COLLAGEPHOTO";
        } else if (packageName.equalsIgnoreCase(AppConstant.GLITCHCAM_APP)) {
            return "FB_BANNER_PLACEMENT_ID_GLITCHCAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.COFFEE_NORMAL_APP)) {
            return "FB_BANNER_PLACEMENT_ID_COFFEE_NORMAL";
        } else
            return "";
    }

    /**
     * Facebook reward placement. Only COLLAGEPHOTO has a built-in value. Every other package gets
     * a placement only when FBRewardAdKey is non-empty, and gets "" otherwise.
     */
    public static String getFacebookAdwardKey(Context context) {
        String packageName = context.getPackageName();
        if (!IsEmpty(RemoteConfigHelpr.instance().FBRewardAdKey))
            return RemoteConfigHelpr.instance().FBRewardAdKey;
        // A single comparison, so any package not equal to COLLAGEPHOTO (ignoring case) takes the
        // else branch.
        if (packageName.equalsIgnoreCase(AppConstant.COLLAGEPHOTO_APP)) {
            return "FB_REWARD_PLACEMENT_ID_COLLAGEPHOTO";
        } else
            return "";
    }

    /**
     * Facebook gift-native placement, with FBGiftNativeAdKey as the override. It covers the same
     * nine packages as getGiftNativeAdAdmobId, so an app left out of one gift chain is left out of
     * both.
     */
    public static String getGiftNativeAdFacebookId(Context context) {
        String packageName = context.getPackageName();
        if (!IsEmpty(RemoteConfigHelpr.instance().FBGiftNativeAdKey))
            return RemoteConfigHelpr.instance().FBGiftNativeAdKey;
        // The comparisons run top to bottom and stop at the first match. An unlisted package ends
        // at the final else with "".
        if (packageName.equalsIgnoreCase(AppConstant.GLITCHCAM_APP)) {
            return "FB_GIFT_NATIVE_PLACEMENT_ID_GLITCHCAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.GALDEVIO_APP)) {
            return "FB_GIFT_NATIVE_PLACEMENT_ID_GALDEVIO";
        } else if (packageName.equalsIgnoreCase(AppConstant.GREENANALOG_APP)) {
            return "FB_GIFT_NATIVE_PLACEMENT_ID_GREENANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.PARISANALOG_APP)) {
            return "FB_GIFT_NATIVE_PLACEMENT_ID_PARISANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.PINKANALOG_APP)) {
            return "FB_GIFT_NATIVE_PLACEMENT_ID_PINKANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.COLLAGEPHOTO_APP)) {
            return "FB_GIFT_NATIVE_PLACEMENT_ID_PINKANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.KODAKFILM_APP)) {
            return "FB_GIFT_NATIVE_PLACEMENT_ID_KODAKFILM";
        } else if (packageName.equalsIgnoreCase(AppConstant.COFFEECAM_APP)) {
            return "FB_GIFT_NATIVE_PLACEMENT_ID_COFFEECAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.POLOIMAGE_APP)) {
            return "FB_GIFT_NATIVE_PLACEMENT_ID_POLOIMAGE";
        } else
            return "";
    }

    /**
     * Facebook native placement, with FBNativeAdKey as the override. It lists the same nine
     * packages as the gift-native getters, while getAdmobNativeAdKey lists only seven, so
     * PARISANALOG and PINKANALOG have a Facebook native placement but no built-in Admob native
     * unit.
     */
    public static String getNativeAdFacebookId(Context context) {
        String packageName = context.getPackageName();
        if (!IsEmpty(RemoteConfigHelpr.instance().FBNativeAdKey))
            return RemoteConfigHelpr.instance().FBNativeAdKey;
        // First match wins, and "" comes back for any package not listed below.
        if (packageName.equalsIgnoreCase(AppConstant.GLITCHCAM_APP)) {
            return "FB_NATIVE_PLACEMENT_ID_GLITCHCAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.GALDEVIO_APP)) {
            return "FB_NATIVE_PLACEMENT_ID_GALDEVIO";
        } else if (packageName.equalsIgnoreCase(AppConstant.GREENANALOG_APP)) {
            return "FB_NATIVE_PLACEMENT_ID_GREENANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.PARISANALOG_APP)) {
            return "FB_NATIVE_PLACEMENT_ID_PARISANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.PINKANALOG_APP)) {
            return "FB_NATIVE_PLACEMENT_ID_PINKANALOG";
        } else if (packageName.equalsIgnoreCase(AppConstant.COLLAGEPHOTO_APP)) {
            return "FB_NATIVE_PLACEMENT_ID_COLLAGEPHOTO";
        } else if (packageName.equalsIgnoreCase(AppConstant.KODAKFILM_APP)) {
            return "FB_NATIVE_PLACEMENT_ID_KODAKFILM";
        } else if (packageName.equalsIgnoreCase(AppConstant.COFFEECAM_APP)) {
            return "FB_NATIVE_PLACEMENT_ID_COFFEECAM";
        } else if (packageName.equalsIgnoreCase(AppConstant.POLOIMAGE_APP)) {
            return "FB_NATIVE_PLACEMENT_ID_POLOIMAGE";
        } else
            return "";
    }

    /**
     * Inmobi ads
     */
    public static long getInmobiScreenKey(Context context) {
        // Inmobi ids are longs, so 0 takes the role that "" plays in the string getters. A remote
        // InmobiScreenAdKey other than 0, negative values included, is returned for every package.
        // Example: with InmobiScreenAdKey at 0 and the package equal to PINKANALOG_APP, the first
        // branch returns 1559167790485L.
        String packageName = context.getPackageName();
        // The override test is an exact comparison with 0, not a range check, so any nonzero value
        // counts as set.
        if (!(0 == RemoteConfigHelpr.instance().InmobiScreenAdKey))
            return RemoteConfigHelpr.instance().InmobiScreenAdKey;
        if (packageName.equalsIgnoreCase(AppConstant.PINKANALOG_APP)) {
            // These literals exceed the int range, so they need the L suffix to compile as long
            // constants. The plain 0 returns are ints that widen to long.
            return 1559167790485L;
        } else if (packageName.equalsIgnoreCase(AppConstant.PHOTOGRAGH_APP)) {
            // Branches that return 0 (PHOTOGRAGH, LOMOPALA, NINERIGHT, MOJIFILM, CANONCAM,
            // COLORCAM) give the same result as an unlisted package. COLLAGEPHOTO and
            // COFFEE_NORMAL are not in this chain at all and reach the final 0 the same way.
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.PARISANALOG_APP)) {
            return 1561072941124L;
        } else if (packageName.equalsIgnoreCase(AppConstant.LOMOPALA_APP)) {
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.GREENANALOG_APP)) {
            return 1559069576710L;
        } else if (packageName.equalsIgnoreCase(AppConstant.NINERIGHT_APP)) {
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.NEWYORK_APP)) {
            return 1560062222776L;
        } else if (packageName.equalsIgnoreCase(AppConstant.GALDEVIO_APP)) {
            return 1558664876630L;
        } else if (packageName.equalsIgnoreCase(AppConstant.KODAKFILM_APP)) {
            return 1559259367466L;
        } else if (packageName.equalsIgnoreCase(AppConstant.POLOIMAGE_APP)) {
            return 1562669362892L;
        } else if (packageName.equalsIgnoreCase(AppConstant.MOJIFILM_APP)) {
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.CANONCAM_APP)) {
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.COLORCAM_APP)) {
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.COFFEECAM_APP)) {
            return 1558869247526L;
        } else if (packageName.equalsIgnoreCase(AppConstant.GLITCHCAM_APP)) {
            return 1561785985631L;
        } else
            return 0;
    }

    /**
     * Inmobi banner id, using InmobiBannerAdKey as the override with 0 meaning unset. The same
     * nine packages as getInmobiScreenKey carry nonzero ids, and the same six return 0 explicitly.
     */
    public static long getInmobiBannerKey(Context context) {
        String packageName = context.getPackageName();
        // Any nonzero remote value wins before the package is examined, exactly as in the screen
        // getter.
        if (!(0 == RemoteConfigHelpr.instance().InmobiBannerAdKey))
            return RemoteConfigHelpr.instance().InmobiBannerAdKey;
        if (packageName.equalsIgnoreCase(AppConstant.PINKANALOG_APP)) {
            return 1558728831263L;
        } else if (packageName.equalsIgnoreCase(AppConstant.PHOTOGRAGH_APP)) {
            // A listed package with 0 here behaves exactly like an unlisted one, so a caller
            // cannot tell the two apart from the result.
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.PARISANALOG_APP)) {
            return 1562195768906L;
        } else if (packageName.equalsIgnoreCase(AppConstant.LOMOPALA_APP)) {
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.GREENANALOG_APP)) {
            return 1558718771007L;
        } else if (packageName.equalsIgnoreCase(AppConstant.NINERIGHT_APP)) {
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.NEWYORK_APP)) {
            return 1558947554543L;
        } else if (packageName.equalsIgnoreCase(AppConstant.GALDEVIO_APP)) {
            return 1561905372945L;
        } else if (packageName.equalsIgnoreCase(AppConstant.KODAKFILM_APP)) {
            return 1562329813614L;
        } else if (packageName.equalsIgnoreCase(AppConstant.POLOIMAGE_APP)) {
            return 1560566514969L;
        } else if (packageName.equalsIgnoreCase(AppConstant.MOJIFILM_APP)) {
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.CANONCAM_APP)) {
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.COLORCAM_APP)) {
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.COFFEECAM_APP)) {
            return 1559648251651L;
        } else if (packageName.equalsIgnoreCase(AppConstant.GLITCHCAM_APP)) {
            return 1561228566902L;
        } else
            return 0;
    }

    /**
     * Inmobi native id, using InmobiNativeAdKey as the override. The split between packages with
     * nonzero ids and packages with explicit 0 matches the screen and banner chains.
     */
    public static long getInmobiNativeKey(Context context) {
        String packageName = context.getPackageName();
        // The same nonzero test as the other Inmobi getters, so setting the remote field to 0
        // restores the built-in table below.
        if (!(0 == RemoteConfigHelpr.instance().InmobiNativeAdKey))
            return RemoteConfigHelpr.instance().InmobiNativeAdKey;
        if (packageName.equalsIgnoreCase(AppConstant.PINKANALOG_APP)) {
            return 1560194354840L;
        } else if (packageName.equalsIgnoreCase(AppConstant.PHOTOGRAGH_APP)) {
            // Returns 0, the same value the final else produces, so this package has no native id
            // unless the override supplies one.
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.PARISANALOG_APP)) {
            return 1560691289379L;
        } else if (packageName.equalsIgnoreCase(AppConstant.LOMOPALA_APP)) {
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.GREENANALOG_APP)) {
            return 1562003813314L;
        } else if (packageName.equalsIgnoreCase(AppConstant.NINERIGHT_APP)) {
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.NEWYORK_APP)) {
            return 1561069742664L;
        } else if (packageName.equalsIgnoreCase(AppConstant.GALDEVIO_APP)) {
            return 1561124844109L;
        } else if (packageName.equalsIgnoreCase(AppConstant.KODAKFILM_APP)) {
            return 1559530067806L;
        } else if (packageName.equalsIgnoreCase(AppConstant.POLOIMAGE_APP)) {
            return 1561934657342L;
        } else if (packageName.equalsIgnoreCase(AppConstant.MOJIFILM_APP)) {
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.CANONCAM_APP)) {
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.COLORCAM_APP)) {
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.COFFEECAM_APP)) {
            return 1558919459685L;
        } else if (packageName.equalsIgnoreCase(AppConstant.GLITCHCAM_APP)) {
            return 1560002514654L;
        } else
            return 0;
    }

    /**
     * Inmobi reward id, using InmobiRewardAdKey as the override. Like the other Inmobi getters, it
     * returns 0 both for the explicitly zero packages and for packages such as COLLAGEPHOTO that
     * are not listed.
     */
    public static long getInmobiAdwardKey(Context context) {
        String packageName = context.getPackageName();
        // Nonzero means set, so any remote value other than 0 is returned unchanged for every
        // package.
        if (!(0 == RemoteConfigHelpr.instance().InmobiRewardAdKey))
            return RemoteConfigHelpr.instance().InmobiRewardAdKey;
        if (packageName.equalsIgnoreCase(AppConstant.PINKANALOG_APP)) {
            return 1561419717308L;
        } else if (packageName.equalsIgnoreCase(AppConstant.PHOTOGRAGH_APP)) {
            // An explicit 0 entry, the same as an unlisted package. Replacing it with a nonzero
            // literal is what gives this package a built-in reward id.
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.PARISANALOG_APP)) {
            return 1562507448570L;
        } else if (packageName.equalsIgnoreCase(AppConstant.LOMOPALA_APP)) {
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.GREENANALOG_APP)) {
            return 1561444049740L;
        } else if (packageName.equalsIgnoreCase(AppConstant.NINERIGHT_APP)) {
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.NEWYORK_APP)) {
            return 1559876120333L;
        } else if (packageName.equalsIgnoreCase(AppConstant.GALDEVIO_APP)) {
            return 1560153306445L;
        } else if (packageName.equalsIgnoreCase(AppConstant.KODAKFILM_APP)) {
            return 1559109054649L;
        } else if (packageName.equalsIgnoreCase(AppConstant.POLOIMAGE_APP)) {
            return 1559422424300L;
        } else if (packageName.equalsIgnoreCase(AppConstant.MOJIFILM_APP)) {
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.CANONCAM_APP)) {
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.COLORCAM_APP)) {
            return 0;
        } else if (packageName.equalsIgnoreCase(AppConstant.COFFEECAM_APP)) {
            return 1560816284449L;
        } else if (packageName.equalsIgnoreCase(AppConstant.GLITCHCAM_APP)) {
            return 1561122707737L;
        } else
            return 0;
    }
}
