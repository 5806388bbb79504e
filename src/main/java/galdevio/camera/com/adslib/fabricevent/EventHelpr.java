/*
 * Sends one named analytics event to two sinks, Fabric Answers and Firebase Analytics, through
 * four overloads of logFabricEvent that differ only in how parameters are attached: none, one
 * fixed "value" param, one caller-named param, or every entry of a map. Each sink is called inside
 * its own try block that catches Throwable. A failure in the Answers call therefore does not stop
 * the Firebase call, and no exception reaches the caller. The Firebase instance is looked up again
 * on every call from BaseApplication.context, so that context must be set before any event is
 * logged.
 */
package galdevio.camera.com.adslib.fabricevent;

import android.os.Bundle;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import io.fabric.sdk.android.Fabric;

import galdevio.camera.com.commonlib.BaseApplication;

public class EventHelpr {

    public static String AD_ADMOB = "Admob";
    public static String AD_LOCALAD = "LocalAd";
    public static String AD_FB = "Facebook";
    public static String AD_APPLOVIN = "AppLovin";
    public static String AD_UPLTV = "UPLTV";


    public static String AD_Adward = "Adward";
    public static String AD_Banner = "Banner";
    public static String AD_NativeAd = "NativeAd";
    public static String AD_ScreenAd = "ScreenAd";

    public static String AD_Success = "Success";
    public static String AD_Failed = "Failed";
    public static String AD_Displayed = "Displayed";
    public static String AD_Click = "Click";
    public static String AD_VideoShowFinish = "VideoShowFinish";
    public static String AD_StartLoad = "StartLoad";

    /**
     * Logs a bare event whose name is value: Answers gets a CustomEvent with no attributes, and
     * Firebase gets the same name with a null parameter Bundle.
     */
    public static void logFabricEvent(String value){
        try {
            // This sink runs only when Fabric is initialised. The FirebaseAnalytics call below is
            // always attempted.
            if (Fabric.isInitialized()){
                Answers.getInstance().logCustom(new CustomEvent(value));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(BaseApplication.context);
            mFirebaseAnalytics.logEvent(value, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * The first block sends the event to Fabric and the second to FirebaseAnalytics, each under
     * the param name "value", so each sink hears it once.
     */
    public static void logFabricEvent(String key,String value){
        try {
            HashMap<String,String> map = new HashMap<>();
            map.put(key,value);
            if (Fabric.isInitialized()){
                Answers.getInstance().logCustom(new CustomEvent(key).putCustomAttribute("value",value));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            Bundle params = new Bundle();
            params.putString("value", value);
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(BaseApplication.context);
            mFirebaseAnalytics.logEvent(key, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the two-argument form, but the caller names the single attribute. For example, key
     * "ad", stagekey "Admob" and value "Click" produce event "ad" with Admob=Click on both sinks.
     */
    public static void logFabricEvent(String key,String stagekey,String value){
        try {
            if (Fabric.isInitialized()){
                CustomEvent builder = new CustomEvent(key);
                builder.putCustomAttribute(stagekey,value);
                Answers.getInstance().logCustom(builder);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            Bundle params = new Bundle();
            params.putString(stagekey, value);
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(BaseApplication.context);
            mFirebaseAnalytics.logEvent(key, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every map entry both as an Answers attribute and as a string in the Firebase Bundle,
     * so an empty map sends just the event name. A null map throws inside each try block, so
     * neither sink logs anything and only stack traces are printed.
     */
    public static void logFabricEvent(String key, HashMap<String,String> map){
        try {
            if (Fabric.isInitialized()){
                CustomEvent builder = new CustomEvent(key);
                for (Map.Entry<String,String> entry : map.entrySet()) {
                    builder.putCustomAttribute(entry.getKey(), entry.getValue());
                }
                Answers.getInstance().logCustom(builder);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            Bundle params = new Bundle();
            for (Map.Entry<String,String> entry : map.entrySet()) {
                params.putString(entry.getKey(), entry.getValue());
            }
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(BaseApplication.context);
            mFirebaseAnalytics.logEvent(key, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
