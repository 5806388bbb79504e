/*
 * Builds transformed bitmaps by handing one Matrix to Bitmap.createBitmap, and looks up drawables
 * while turning any lookup error into null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * Mirrored and rotated copies of a bitmap, and drawables by resource id.
 */
public class DrawableUtils {

    /**
     * Transforms the whole bitmap with bilinear filtering. createBitmap sizes the result to the
     * mapped bounds, so rotating a 400x300 bitmap by 90 degrees gives 300x400.
     */
    private static Bitmap transformed(Bitmap bitmap, Matrix matrix) {
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap flipHorizontal(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // A negative x scale mirrors left to right, and the size stays the same.
        matrix.setScale(-1, 1);
        return transformed(bitmap, matrix);
    }

    public static Bitmap flipVertical(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.setScale(1, -1);
        return transformed(bitmap, matrix);
    }

    public static Bitmap rotate(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        return transformed(bitmap, matrix);
    }

    /** The drawable of that resource, or null when there is none. */
    public static Drawable getDrawable(Context context, int resId) {
        try {
            return context.getResources().getDrawable(resId);
        } catch (Exception e) {
            return null;
        }
    }
}
