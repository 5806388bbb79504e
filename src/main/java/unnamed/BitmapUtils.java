/*
 * Static bitmap helpers. loadBitmap accepts a file path, a file: URI or an asset name. saveBitmap
 * picks the format from the file name, and the other methods return new scaled or rounded copies.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers: loading, writing to a file and scaling.
 */
public class BitmapUtils {

    /**
     * Writes the bitmap as PNG when the name ends with .png, otherwise as JPEG at full quality.
     * Returns false when the file cannot be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        // The check ignores case: "a.PNG" is written as PNG, while "a.jpg" or "a.webp" becomes
        // JPEG.
        Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The try block closes the stream even when compress fails; PNG is lossless, so the
            // quality only matters for JPEG.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Bitmap scaleImageTo(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * A copy scaled to the given height and width; the source is recycled when asked.
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitmap, boolean recycleSource, int height, int width) {
        // Height comes first in this method but second in createScaledBitmap, so the two are
        // swapped on the way through.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // createScaledBitmap can return the source itself when the size already matches, and
        // recycling it then would destroy the result.
        if (recycleSource && thumb != bitmap) {
            bitmap.recycle();
        }
        return thumb;
    }

    /**
     * Decodes a file, or else an asset, of that path; null when neither can be read.
     */
    public static Bitmap loadBitmap(String path, Context context) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        if (path.startsWith("file:")) {
            path = android.net.Uri.parse(path).getPath();
        }
        // Any path that is not an existing file is tried as an asset name, such as "bg/dots.png".
        if (new File(path).isFile()) {
            return BitmapFactory.decodeFile(path);
        }
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A copy with corners rounded by that radius.
     */
    public static Bitmap transformBitmap(Bitmap bitmap, int radius) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The new ARGB_8888 bitmap starts transparent, so only the rounded shape filled from the
        // source shows. The radius is in pixels, and 0 gives a square copy.
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }
}
