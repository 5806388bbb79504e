package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Sharing an image file through the system chooser, with a content Uri of the app's FileProvider.
 */
public class ShareUtils {

    public static Uri contentUri(Activity activity, File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
    }

    public static void shareImage(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, contentUri(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }
}
