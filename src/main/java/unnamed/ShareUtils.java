/*
 * Builds ACTION_SEND intents for an image and grants the receiver read access to its content URI.
 * The app-specific methods all go through send with a fixed package name, and
 * shareBitmapToInstagram first writes the bitmap to a cache file and turns that file into a
 * content URI.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import galdevio.camera.com.commonlib.SavePhotoUtil;

/**
 * Sharing an image: through the system chooser, or straight to one app (an ACTION_SEND to its
 * package); the callback says whether that app is installed.
 */
public class ShareUtils {

    /**
     * The authority is the package name plus .provider and must match a FileProvider the app
     * declares. FileProvider throws IllegalArgumentException for a file outside its configured
     * paths.
     */
    public static Uri contentUri(Activity activity, File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
    }

    public static void shareImage(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, contentUri(activity, file));
        // Without this flag, the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser lets the user pick any app that accepts image sends.
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Within this class, isSuccess and installed always carry the same value, since only send
     * calls it.
     */
    public interface ShareCallback {
        void onShareResult(boolean isSuccess, boolean installed);
    }

    /** Sends the image to the app of that package when it is installed. */
    static void send(Activity activity, Uri uri, String packageName, ShareCallback callback) {
        // AppUtils decides whether the package is present. When it is not, no intent is started,
        // but the callback is still told false.
        boolean installed = AppUtils.isAppInstalled(activity, packageName);
        if (installed) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            // setPackage sends straight to that app, with no chooser.
            intent.setPackage(packageName);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        }
        if (callback != null) {
            // Reports as soon as startActivity returns, not when the receiving app finishes.
            callback.onShareResult(installed, installed);
        }
    }

    public static void shareToFacebook(Activity activity, Uri uri, String tag, Object extra, String shareTag, ShareCallback callback) {
        send(activity, uri, "com.facebook.katana", callback);
    }

    public static void shareToTwitter(Activity activity, Uri uri, String tag, Object extra, String shareTag, ShareCallback callback) {
        send(activity, uri, "com.twitter.android", callback);
    }

    public static void shareToInstagram(Activity activity, Uri uri, String tag, Object extra, String shareTag, ShareCallback callback) {
        send(activity, uri, "com.instagram.android", callback);
    }

    /** Writes the bitmap to the cache folder and sends that file to Instagram. */
    public static void shareBitmapToInstagram(Activity activity, Bitmap bitmap, String tag, Object extra, String shareTag, ShareCallback callback) {
        // Uses the same file name on every call.
        File file = SavePhotoUtil.getCacheImageFile("instagram.jpg");
        BitmapUtils.saveBitmap(bitmap, file);
        shareToInstagram(activity, contentUri(activity, file), tag, extra, shareTag, callback);
    }

    public static void shareToTumblr(Activity activity, Uri uri, String tag, Object extra, String shareTag, ShareCallback callback) {
        send(activity, uri, "com.tumblr", callback);
    }

    public static void shareToSina(Activity activity, Uri uri, String tag, Object extra, String shareTag, ShareCallback callback) {
        send(activity, uri, "com.sina.weibo", callback);
    }

    public static void shareToQzone(Activity activity, Uri uri, String tag, Object extra, String shareTag, ShareCallback callback) {
        send(activity, uri, "com.qzone", callback);
    }

    public static void shareToQQWeibo(Activity activity, Uri uri, String tag, Object extra, String shareTag, ShareCallback callback) {
        send(activity, uri, "com.tencent.WBlog", callback);
    }

    public static void shareToQQ(Activity activity, Uri uri, String tag, Object extra, String shareTag, ShareCallback callback) {
        send(activity, uri, "com.tencent.mobileqq", callback);
    }

    /**
     * shareToMoments and shareToWechat send to the same package with no callback, so they behave
     * the same.
     */
    public static void shareToMoments(Activity activity, Uri uri) {
        send(activity, uri, "com.tencent.mm", null);
    }

    public static void shareToWechat(Activity activity, Uri uri) {
        send(activity, uri, "com.tencent.mm", null);
    }

    public static void shareToWhatsApp(Activity activity, Uri uri, String tag, Object extra, ShareCallback callback) {
        send(activity, uri, "com.whatsapp", callback);
    }

    public static void shareToMessenger(Activity activity, Uri uri, ShareCallback callback) {
        send(activity, uri, "com.facebook.orca", callback);
    }
}
