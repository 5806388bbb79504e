/*
 * Reads the app's display label and version name from the package manager, always for the running
 * app itself.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The running app's label and version.
 */
public class AppInfoUtil {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The version name, or "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
