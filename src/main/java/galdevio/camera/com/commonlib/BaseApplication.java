/*
 * Abstract Application base that, on start, records itself and its base context in static fields
 * and builds a BillingHelper whose key callback picks a key by the app's package name. It then
 * starts crash reporting. The static get() and context let other code reach the app without a
 * Context; both are null until onCreate has run.
 */
package galdevio.camera.com.commonlib;

import android.app.Application;
import android.content.Context;

import unnamed.AppInitializer;
import unnamed.BillingHelper;
import unnamed.CrashReporter;
import unnamed.ReportConfig;

public abstract class BaseApplication extends Application {



    @Override
    public void onCreate() {
        super.onCreate();
        // This static field is set before the BillingHelper is built because the key callback
        // below reads it.
        context = this.getBaseContext();
        sInstance = this;


        mBilling = new BillingHelper(this, new BillingHelper.PublicKeyListener() {
            @Override
            public String getPublicKey() {


                // The package name is checked against each AppConstant value in turn, ignoring
                // case, and the first match returns that app's key. For example, package
                // com.camerafilter.colorcam returns the COLORCAM key. Every AppConstant package
                // has a branch, and any other name falls through to the final else, so a new
                // constant needs its own branch here.
                if (context.getPackageName().equalsIgnoreCase(AppConstant.GALDEVIO_APP)) {
                    return "YOUR_GALDEVIO_APP_LICENSE_KEY";
                } else if (context.getPackageName().equalsIgnoreCase(AppConstant.LOMOPALA_APP)) {
                    return "YOUR_LOMOPALA_APP_LICENSE_KEY";
                } else if (context.getPackageName().equalsIgnoreCase(AppConstant.PINKANALOG_APP)) {
                    return "YOUR_PINKANALOG_APP_LICENSE_KEY";
                } else if (context.getPackageName().equalsIgnoreCase(AppConstant.PARISANALOG_APP)) {
                    return "YOUR_PARISANALOG_APP_LICENSE_KEY";
                } else if (context.getPackageName().equalsIgnoreCase(AppConstant.GREENANALOG_APP)) {
                    return "YOUR_GREENANALOG_APP_LICENSE_KEY";
                } else if (context.getPackageName().equalsIgnoreCase(AppConstant.NINERIGHT_APP)) {
                    return "YOUR_NINERIGHT_APP_LICENSE_KEY";
                } else if (context.getPackageName().equalsIgnoreCase(AppConstant.PHOTOGRAGH_APP)) {
                    return "YOUR_PHOTOGRAGH_APP_LICENSE_KEY";
                } else if (context.getPackageName().equalsIgnoreCase(AppConstant.POLOIMAGE_APP)) {
                    return "YOUR_POLOIMAGE_APP_LICENSE_KEY";
                } else if (context.getPackageName().equalsIgnoreCase(AppConstant.NEWYORK_APP)) {
                    return "YOUR_NEWYORK_APP_LICENSE_KEY";
                } else if (context.getPackageName().equalsIgnoreCase(AppConstant.KODAKFILM_APP)) {
                    return "YOUR_KODAKFILM_APP_LICENSE_KEY";

                } else if (context.getPackageName().equalsIgnoreCase(AppConstant.MOJIFILM_APP)) {
                    return "YOUR_MOJIFILM_APP_LICENSE_KEY";
                } else if (context.getPackageName().equalsIgnoreCase(AppConstant.CANONCAM_APP)) {
                    return "YOUR_CANONCAM_APP_LICENSE_KEY";
                } else if (context.getPackageName().equalsIgnoreCase(AppConstant.COLORCAM_APP)) {
                    return "YOUR_COLORCAM_APP_LICENSE_KEY";
                } else if (context.getPackageName().equalsIgnoreCase(AppConstant.COFFEECAM_APP)) {
                    return "YOUR_COFFEECAM_APP_LICENSE_KEY";
                } else if (context.getPackageName().equalsIgnoreCase(AppConstant.COLLAGEPHOTO_APP)) {
                    return "YOUR_COLLAGEPHOTO_APP_LICENSE_KEY";
                } else if (context.getPackageName().equalsIgnoreCase(AppConstant.GLITCHCAM_APP)) {
                    return "YOUR_GLITCHCAM_APP_LICENSE_KEY";
                } else if (context.getPackageName().equalsIgnoreCase(AppConstant.COFFEE_NORMAL_APP)) {
                    return "YOUR_COFFEE_NORMAL_APP_LICENSE_KEY";
                } else
                    return "";
            }
        });

        // Crash-reporter setup runs after billing, and any Throwable it raises is printed instead
        // of ending onCreate, so billing stays available even if this fails.
        try {
            AppInitializer.init(this, new CrashReporter(), new ReportConfig());
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns null if called before onCreate has assigned sInstance.
     */
    public static BaseApplication get() {
        return sInstance;
    }

    public BillingHelper getBilling() {
        return mBilling;
    }

    /**
     * Public and assigned only in onCreate; getBilling returns the same reference.
     */
    public BillingHelper mBilling;
    public static BaseApplication sInstance;
    public static Context context;

    public static boolean NeedFabric = true;


}
