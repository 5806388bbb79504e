/*
 * Sends a view intent for the package's page to the store app. When no app can handle it,
 * startActivity throws ActivityNotFoundException and the same page is opened as a web address
 * instead.
 */
package galdevio.camera.com.commonlib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the store, or in the browser when no store app is there.
 */
public class GoogleplayHelpr {

    public static void openApp(String packageName, Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
