/*
 * Decodes image files downsampled toward a requested size, reading only the bounds first to pick
 * the sample.
 */
package galdevio.camera.com.commonlib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class NewBitmapUtils {

    /**
     * Decodes the file at the largest power-of-two reduction that keeps it at least the requested
     * size; null when it cannot be decoded.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // A 4000x3000 file asked for at 1000x700 doubles the sample to 2 and then 4. It stops
        // there because 4000/8 is below 1000, so the file decodes at 1000x750.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
