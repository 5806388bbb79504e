/*
 * Robolectric tests of RemoteConfigHelpr defaults and ad-rule parsing, of AdsKey lookups per
 * package, of EventHelpr analytics logging, and of the AdsShareFactory wrappers given null.
 * freshConfig clears the static singleton and takes a new instance, so every test starts from the
 * built-in defaults. Parsed rule JSON is persisted under RemoteConfigHelpr.GlobalAdsJson, and
 * fetchData applies the stored copy at once, then restores the default field values when the main
 * looper is idled. Analytics calls are checked through the messages logged under the
 * "FirebaseAnalytics" tag.
 */
package galdevio.camera.com.adslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;

import galdevio.camera.com.adslib.fabricevent.EventHelpr;
import galdevio.camera.com.adslib.firebase.AdsItemModel;
import galdevio.camera.com.adslib.firebase.RemoteConfigHelpr;
import galdevio.camera.com.adslib.sharebridge.AdsShareFactory;
import galdevio.camera.com.commonlib.NewSharedPreferencesUtil;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigAndKeysTest {
    private Activity activity;
    private RemoteConfigHelpr config;

    @Before
    public void freshConfig() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        RemoteConfigHelpr.mhelpr = null;
        config = RemoteConfigHelpr.instance();
    }

    @Test
    public void instanceLoadsTheDefaults() {
        // The default is stored as the string "4" and read into the numeric field; a delta of 0
        // makes the double comparison exact.
        assertEquals("4", config.mFirebaseRemoteConfig.getString("ScreenAdShowSpacingTime"));
        assertEquals(4, config.ScreenAdShowSpacingTime, 0);
        assertEquals(100, config.ShowShareAdRate, 0);
        assertFalse(config.needShowBanner);
        assertEquals("", config.AdmobScreenAdKey);
    }

    @Test
    public void parsesPersistsAndKeepsTheRulesOnBadInput() {
        // Parsing the built-in rules yields a banner order led by facebook with localad fourth
        // (click target and rate 100), two screen-ad entries, AppLovin as the third reward entry
        // and a native show rate of 100, and the raw string is saved verbatim.
        config.parseJsonWithGson2(config.defaultadloadrulestr);
        List<AdsItemModel.AdOrder> banner = config.getBannerModel().getOrderList();
        assertEquals("facebook", banner.get(0).name);
        assertEquals("localad", banner.get(3).name);
        assertEquals("com.camerafilter.coffeecamera.procamera", banner.get(3).clickUrl);
        assertEquals(100, banner.get(3).rate, 0);
        assertEquals(2, config.getScreenAdModel().getOrderList().size());
        assertEquals("AppLovin", config.getAdwardAdModel().getOrderList().get(2).name);
        assertEquals(100, config.getNativeAdModel().getShowRate(), 0);
        assertEquals(config.defaultadloadrulestr, NewSharedPreferencesUtil.getStr(activity, RemoteConfigHelpr.GlobalAdsJson, ""));

        // Empty and malformed input both leave the models untouched: the very same banner object
        // is still returned.
        AdsItemModel before = config.getBannerModel();
        config.parseJsonWithGson2("");
        config.parseJsonWithGson2("{not json");
        assertSame(before, config.getBannerModel());
    }

    @Test
    public void fetchAppliesStoredRulesThenUpdates() {
        // The stored JSON holds only a screen model, so applying it replaces every model, and the
        // banner one it omits becomes null.
        NewSharedPreferencesUtil.setStr(activity, RemoteConfigHelpr.GlobalAdsJson,
                "{\"screenadModel\":{\"orderList\":[{\"name\":\"admob\",\"rate\":30}],\"showRate\":50}}");
        // Setting 99 shows whether the fetch later writes the default back, which it does only
        // once the looper runs.
        config.ScreenAdShowSpacingTime = 99;
        config.fetchData(activity);
        assertEquals(30, config.getScreenAdModel().getOrderList().get(0).rate, 0);
        assertNull(config.getBannerModel());
        ShadowLooper.idleMainLooper();
        assertEquals(4, config.ScreenAdShowSpacingTime, 0);
    }

    @Test
    public void keysFollowThePackageAndTheRemoteConfig() {
        // For the test's own package the keys resolve to fixed unit ids, and once the remote
        // AdmobScreenAdKey holds a value it wins over that default.
        assertEquals("ADMOB_SCREEN_AD_UNIT_ID_GREENANALOG", AdsKey.getAdmobScreenKey(activity));
        assertEquals("ADMOB_BANNER_AD_UNIT_ID_GREENANALOG", AdsKey.getAdmobBannerKey(activity));
        assertTrue(AdsKey.getInmobiScreenKey(activity) != 0);
        config.AdmobScreenAdKey = "remote-unit";
        assertEquals("remote-unit", AdsKey.getAdmobScreenKey(activity));

        // A wrapper that reports another package name gets empty strings for string keys and 0 for
        // Inmobi ids.
        Context other = new ContextWrapper(activity) {
            @Override
            public String getPackageName() {
                return "org.example.other";
            }
        };
        assertEquals("", AdsKey.getAdmobBannerKey(other));
        assertEquals("", AdsKey.getFacebookScreenKey(other));
        assertEquals(0, AdsKey.getInmobiBannerKey(other));
        assertEquals("", AdsKey.getAdmobAppKeyKey(activity));
    }

    /**
     * Returns the newest message under the tag; with nothing logged yet the get(-1) call throws.
     */
    private String lastEvent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void everyOverloadReachesAnalytics() {
        EventHelpr.logFabricEvent("open");
        assertEquals("open", lastEvent());
        // Events are logged as the name followed by key=value pairs.
        EventHelpr.logFabricEvent("ad", "stage", "Loaded");
        assertEquals("ad stage=Loaded", lastEvent());
        // Counting the log lines shows the two-argument overload writes exactly one line, with its
        // value under the key "value".
        int before = ShadowLog.getLogsForTag("FirebaseAnalytics").size();
        EventHelpr.logFabricEvent("filter", "Kodak");
        assertEquals("filter value=Kodak", lastEvent());
        assertEquals(before + 1, ShadowLog.getLogsForTag("FirebaseAnalytics").size());
        HashMap<String, String> map = new HashMap<>();
        map.put("k", "v");
        EventHelpr.logFabricEvent("map", map);
        assertEquals("map k=v", lastEvent());
    }

    @Test
    public void factoryBuildsTheBridgeAndWrappersAcceptNull() {
        // getFactory yields an ads.AdsShareHelpr; every wrapper then takes null ad objects without
        // throwing, with false as the loaded state and null as the banner view.
        assertEquals("ads.AdsShareHelpr", AdsShareFactory.getFactory().getClass().getName());
        AdsShareFactory.createAd(null, activity, null);
        AdsShareFactory.setAdsListener(null, null);
        AdsShareFactory.loadAd(null, activity);
        AdsShareFactory.showAd(null, activity);
        AdsShareFactory.destoryAd(null);
        AdsShareFactory.pauseAd(null);
        AdsShareFactory.resumeAd(null);
        assertFalse(AdsShareFactory.getAdLoadedState(null));
        assertNull(AdsShareFactory.getBannerAdView(null, null));
        AdsShareFactory.initAd(activity, AdType.Admob);
    }
}
