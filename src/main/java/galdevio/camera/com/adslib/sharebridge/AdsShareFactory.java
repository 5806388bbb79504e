/*
 * Loads an ad helper at runtime from the class named in factoryPkgName, using its no-argument
 * constructor, and offers static wrappers that forward create, listener, load, show, banner-view,
 * init, pause, resume and destroy calls to it. Callers get a helper from getFactory and pass it
 * back into each wrapper, except initAd, which builds its own. Every wrapper catches any Throwable
 * and prints its stack trace, so a missing class or a failing ad call never reaches the caller.
 * Instead, the wrappers do nothing, or return false or null.
 */
package galdevio.camera.com.adslib.sharebridge;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;

import galdevio.camera.com.adslib.AdType;

/**
 * 通过反射构造加载广告SDK
 */
public class AdsShareFactory {
    //广告公共类factory
    public static final String factoryPkgName = "ads.AdsShareHelpr";



    /**
     * Returns null if the class cannot be found, has no no-argument constructor, throws while
     * constructing, or is not an AdsShareBaseHelper. Each call builds a new instance; nothing is
     * cached.
     */
    public static AdsShareBaseHelper getFactory() {
        AdsShareBaseHelper mAdshelper = null;
        try {
            // The class is looked up by name at runtime, so this file compiles without referring
            // to it directly.
            Class<?> factoryCls = Class.forName(factoryPkgName);
            Constructor<?> c = factoryCls.getDeclaredConstructor();
            mAdshelper = (AdsShareBaseHelper) c.newInstance();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return mAdshelper;
    }

    /**
     * 创建广告
     *
     * @param mAdStyleType 广告风格类型
     */
    public static void createAd(AdsShareBaseHelper mAdshelper, Activity activity, AdStyleType mAdStyleType) {
        // A null helper or activity skips the call entirely, so no ad is created.
        if (mAdshelper == null || activity == null) {
            return;
        }
        try {
            mAdshelper.createAd(activity, mAdStyleType);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加广告listener
     */
    public static void setAdsListener(AdsShareBaseHelper mAdshelper, AdsListener adsListener) {
        try {
            if (mAdshelper == null) {
                return;
            }
            mAdshelper.setAdsListener(adsListener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取广告的加载状态
     */
    public static boolean getAdLoadedState(AdsShareBaseHelper mAdshelper) {
        try {
            if (mAdshelper == null) {
                return false;
            }
            // False comes back both when the helper is missing or throws and when no ad has
            // loaded, so callers cannot tell these cases apart.
            return mAdshelper.getAdLoadedState();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 加载广告
     */
    public static void loadAd(AdsShareBaseHelper mAdshelper, Activity activity) {
        if (mAdshelper == null || activity == null) {
            return;
        }
        try {
            mAdshelper.loadAd(activity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 呈现广告
     */
    public static void showAd(AdsShareBaseHelper mAdshelper, Activity activity) {
        if (mAdshelper == null || activity == null) {
            return;
        }
        try {
            mAdshelper.showAd(activity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取广告view
     */
    public static View getBannerAdView(AdsShareBaseHelper mAdshelper, AdStyleType mAdStyleType){
        try {
            if (mAdshelper == null) {
                return null;
            }

            // Null for a missing helper or a failure, so callers must check before adding the view
            // to a layout.
            return mAdshelper.getBannerAdView(mAdStyleType);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 初始化广告
     */
    public static void initAd(Context context, AdType type) {
        try {
            // The instance made here is used only for this init call and is not returned, so later
            // wrappers need their own helper from getFactory.
            AdsShareBaseHelper mAdshelper = getFactory();
            if (mAdshelper == null) {
                return;
            }
            mAdshelper.initAd(type, context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放广告资源
     */
    public static void destoryAd(AdsShareBaseHelper mAdshelper) {
        try {
            if (mAdshelper == null) {
                return;
            }
            mAdshelper.destoryAd();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public static void pauseAd(AdsShareBaseHelper mAdshelper) {
        try {
            if (mAdshelper == null) {
                return;
            }
            mAdshelper.pauseAd();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void resumeAd(AdsShareBaseHelper mAdshelper) {
        try {
            if (mAdshelper == null) {
                return;
            }
            mAdshelper.resumeAd();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
