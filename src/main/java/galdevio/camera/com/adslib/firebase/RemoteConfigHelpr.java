/*
 * Holds app-wide ad settings taken from Firebase Remote Config, in one lazily created shared
 * instance. instance() builds it, applies the config settings and XML defaults, then copies the
 * current values into the public fields through updateData. fetchData first restores the ad-rule
 * JSON cached in shared preferences, or the built-in default string when nothing is cached. It
 * then starts a remote fetch, and on success that fetch activates the new values and runs
 * updateData again. updateData ends by passing the GlobalAdsJson string to parseJsonWithGson2,
 * which caches it and replaces globalAdsModel, the model behind the four get...Model accessors.
 */
package galdevio.camera.com.adslib.firebase;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import java.util.Random;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import galdevio.camera.com.adslib.R;
import galdevio.camera.com.commonlib.BaseApplication;
import galdevio.camera.com.commonlib.DLog;
import galdevio.camera.com.commonlib.NewSharedPreferencesUtil;

public class RemoteConfigHelpr {
    /**
     * Shared instance, assigned on the first instance() call.
     */
    public static RemoteConfigHelpr mhelpr;

    public FirebaseRemoteConfig mFirebaseRemoteConfig = null;

    /**
     * Built-in ad rules: for each of four ad slots, an ordered list of network names with rates,
     * plus a showRate. They are used when preferences hold no cached JSON, and when Gson returns
     * null for a non-empty string.
     */
    public String defaultadloadrulestr = "{\"banneradModel\":{\"orderList\":[{\"name\":\"facebook\",\"rate\":100},{\"name\":\"admob\",\"rate\":100},{\"name\":\"AppLovin\",\"rate\":100},{\"name\":\"localad\",\"rate\":100,\"clickUrl\":\"com.camerafilter.coffeecamera.procamera\",\"imageUrl\":\"https://cdn.example/coffebanner.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN\",\"adContent\":\"\",\"adTitle\":\"\"}],\"showRate\":100},\"adwardadModel\":{\"orderList\":[{\"name\":\"admob\",\"rate\":100},{\"name\":\"facebook\",\"rate\":100},{\"name\":\"AppLovin\",\"rate\":100}],\"showRate\":100},\"screenadModel\":{\"orderList\":[{\"name\":\"facebook\",\"rate\":100},{\"name\":\"admob\",\"rate\":100}],\"showRate\":100},\"nativeadModel\":{\"orderList\":[{\"name\":\"facebook\",\"rate\":100},{\"name\":\"admob\",\"rate\":100},{\"name\":\"AppLovin\",\"rate\":100}],\"showRate\":100}}";

    /**
     * If the constructor throws, mhelpr stays null and the next call tries again. If updateData
     * throws, the Throwable is only printed and the half-updated instance is kept.
     */
    public static RemoteConfigHelpr instance() {
        if (mhelpr == null) {
            try {
                mhelpr = new RemoteConfigHelpr();
                mhelpr.initConfig();
                mhelpr.updateData();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return mhelpr;
    }

    /**
     * These initial values last only until updateData assigns them from Remote Config, which
     * already happens inside instance().
     */
    public double gotoHandleActivityCountMax = 1;
    public boolean needShowBanner = false;
    public double randomShowAds = 0;

    public String FBScreenAdKey = "";
    public String FBBannerAdKey = "";
    public String FBRewardAdKey = "";
    public String FBNativeAdKey = "";
    public String FBGiftNativeAdKey = "";

    public String AdmobGiftNativeAdKey = "";
    public String AdmobRewardAdKey = "";
    public String AdmobScreenAdKey = "";
    public String AdmobBannerAdKey = "";

    public long InmobiRewardAdKey = 0;
    public long InmobiScreenAdKey = 0;
    public long InmobiBannerAdKey = 0;
    public long InmobiNativeAdKey = 0;

    public double canShowAdmobRewardAdRate = 100;
    public double canShowFBNativeAdRate = 100;
    public double ShowFBBannerAdRate = 0;
    public double ShowAdmobBannerAdRate = 0;
    public double ShowInmobiBannerAdRate = 0;
    
    /**
     * A percentage, tested against a random draw in canShowAppPurchaseViewScreenAd.
     */
    public double canShowAppPurchaseViewScreenAdRate = 0;

    public double ShowShareAdRate = 100;
    public double ShowHomeAdRate = 100;

    public double ScreenAdShowSpacingTime = 4;

    public String loadAdTips = "";
    public String localPushConfig = "";

    public String localUpdateLogStr = "";


    public static String GlobalAdsJson = "AdsItemModel_globaladsjson";

    /**
     * nextInt(100) yields 0..99, so the chance of true is rate/100. Rate 30 passes on draws 0..29,
     * which is 30 of 100. Rate 0 never passes, and 100 or more always does.
     */
    public boolean canShowAppPurchaseViewScreenAd() {
        Random rand = new Random();
        int rr = rand.nextInt(100);
        if (rr < canShowAppPurchaseViewScreenAdRate) {
            return true;
        }
        return false;
    }

    /**
     * parseJsonWithGson2 replaces this model as a whole, and the four getters below read whichever
     * model is current at the time of the call.
     */
    public GlobalAdsModel globalAdsModel = new GlobalAdsModel();
    public AdsItemModel getAdwardAdModel() {
        return globalAdsModel.getAdwardadModel();
    }

    public AdsItemModel getBannerModel() {
        return globalAdsModel.getBanneradModel();
    }

    public AdsItemModel getNativeAdModel() {
        return globalAdsModel.getNativeadModel();
    }

    public AdsItemModel getScreenAdModel() {
        return globalAdsModel.getScreenadModel();
    }

    /**
     * Loads in-app defaults from the XML resource, so updateData's getters return those defaults
     * before any fetch succeeds. If this block fails, mFirebaseRemoteConfig stays null and
     * updateData will throw.
     */
    private void initConfig() {

        try {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

            FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
            configSettings.setDeveloperModeEnabled(false);
            FirebaseRemoteConfigSettings mSettings = configSettings.build();
            mFirebaseRemoteConfig.setConfigSettings(mSettings);

            mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * The completion listener is registered against the given Activity, so the Activity should be
     * live when this is called.
     */
    public void fetchData(Activity activity){

        try {
            // Falls back to the built-in rules when nothing is cached. An empty cached string
            // skips parsing and leaves globalAdsModel unchanged.
            String json = NewSharedPreferencesUtil.getStr(BaseApplication.context, GlobalAdsJson, defaultadloadrulestr);
            if (!json.equalsIgnoreCase("")){
                parseJsonWithGson2(json);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {

            long cacheExpiration = 86400000;
            mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    // A failed fetch changes nothing: the fields keep the values from the last
                    // updateData.
                    if (task.isSuccessful()) {
                        try {
                            // The fetched values are activated before they are read.
                            mFirebaseRemoteConfig.activateFetched();
                            updateData();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty input returns before touching preferences, so a blank remote GlobalAdsJson
     * keeps the previously cached rules. Any other string is saved before parsing, so fetchData
     * reads it back later even if Gson rejects it here.
     */
    public void parseJsonWithGson2(String result){
        if(result == null || result.equalsIgnoreCase("")){
            return;
        }
        NewSharedPreferencesUtil.setStr(BaseApplication.context, GlobalAdsJson, result);
        try {
            Gson gson = new Gson();
            DLog.e("线上配置json：："+result);
            GlobalAdsModel modelGlobal = gson.fromJson(result, GlobalAdsModel.class);
            // Gson returns null for whitespace-only text, and then the default rules are parsed
            // instead. A syntax error skips both branches and keeps the old model.
            if (modelGlobal != null && result.length() > 0){
                globalAdsModel = modelGlobal;
            }else {
                globalAdsModel = gson.fromJson(defaultadloadrulestr,GlobalAdsModel.class);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Each getter returns the activated fetched value if one exists, otherwise the XML default.
     * Callers catch the Throwable, for example when initConfig left mFirebaseRemoteConfig null.
     */
    public void updateData () throws Throwable{
        gotoHandleActivityCountMax = mFirebaseRemoteConfig.getDouble("gotoHandleActivityCountMax");
        ShowFBBannerAdRate = mFirebaseRemoteConfig.getDouble("ShowFBBannerAdRate");
        ShowAdmobBannerAdRate = mFirebaseRemoteConfig.getDouble("ShowAdmobBannerAdRate");
        ShowInmobiBannerAdRate = mFirebaseRemoteConfig.getDouble("ShowInmobiBannerAdRate");
        needShowBanner = mFirebaseRemoteConfig.getBoolean("needShowBanner");
        randomShowAds = mFirebaseRemoteConfig.getDouble("randomShowAds");

        canShowAdmobRewardAdRate = mFirebaseRemoteConfig.getDouble("ShowAdmobRewardAdRate");
        canShowFBNativeAdRate = mFirebaseRemoteConfig.getDouble("ShowFBNativeAdRate");

        canShowAppPurchaseViewScreenAdRate = mFirebaseRemoteConfig.getDouble("canShowAppPurchaseViewScreenAdRate");

        FBScreenAdKey = mFirebaseRemoteConfig.getString("FBScreenAdKey");
        FBBannerAdKey = mFirebaseRemoteConfig.getString("FBBannerAdKey");
        FBRewardAdKey = mFirebaseRemoteConfig.getString("FBRewardAdKey");
        FBNativeAdKey = mFirebaseRemoteConfig.getString("FBNativeAdKey");

        AdmobRewardAdKey = mFirebaseRemoteConfig.getString("AdmobRewardAdKey");
        AdmobScreenAdKey = mFirebaseRemoteConfig.getString("AdmobScreenAdKey");
        AdmobBannerAdKey = mFirebaseRemoteConfig.getString("AdmobBannerAdKey");

        FBGiftNativeAdKey = mFirebaseRemoteConfig.getString("FBGiftNativeAdKey");
        AdmobGiftNativeAdKey = mFirebaseRemoteConfig.getString("AdmobGiftNativeAdKey");

        // The double is truncated toward zero, so 1234.9 becomes 1234.
        InmobiRewardAdKey = (long)mFirebaseRemoteConfig.getDouble("InmobiRewardAdKey");
        InmobiScreenAdKey = (long)mFirebaseRemoteConfig.getDouble("InmobiScreenAdKey");
        InmobiBannerAdKey = (long)mFirebaseRemoteConfig.getDouble("InmobiBannerAdKey");
        InmobiNativeAdKey = (long)mFirebaseRemoteConfig.getDouble("InmobiNativeAdKey");

        // The long cast drops fractions before the value is stored back into a double field, so
        // 4.7 becomes 4.0.
        ShowShareAdRate = (long)mFirebaseRemoteConfig.getDouble("ShowShareAdRate");
        ShowHomeAdRate = (long)mFirebaseRemoteConfig.getDouble("ShowHomeAdRate");

        ScreenAdShowSpacingTime = (long)mFirebaseRemoteConfig.getDouble("ScreenAdShowSpacingTime");

        loadAdTips = mFirebaseRemoteConfig.getString("loadAdTips");
        localPushConfig = mFirebaseRemoteConfig.getString("localPushConfig");
        localUpdateLogStr = mFirebaseRemoteConfig.getString("localUpdateLogStr");

        String globaladslist = "";

        globaladslist = mFirebaseRemoteConfig.getString("GlobalAdsJson");

        // This runs last because it may replace globalAdsModel and the cached JSON. An empty
        // remote string leaves both untouched.
        parseJsonWithGson2(globaladslist);
    }
}
