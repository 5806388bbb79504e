package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The running app's package name and version key.
 */
public class he {

    public static String b(Context context) {
        return context.getPackageName();
    }

    /** The version name, or "" when it cannot be read. */
    public static String c(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
