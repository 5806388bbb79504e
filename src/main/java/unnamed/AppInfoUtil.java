package unnamed;

import android.content.Context;

/**
 * The running app's label.
 */
public class AppInfoUtil {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
