// Stand-in for the native GPU filter library (a renderer, not rebuilt): filtering hands the image
// back unchanged.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {
    public static Bitmap cgeFilterImage_MultipleEffects(Bitmap bitmap, String config, float intensity) {
        return bitmap;
    }
}
