/*
 * Sets up Robolectric so its storage looks like a device's, and saves a screenshot of an
 * activity's window as a PNG. deviceStorage marks storage mounted and roots external storage at
 * the parent of the public DCIM folder. It then empties FileProvider's static cache so roots are
 * resolved again. write draws the decor view into an ARGB_8888 bitmap and compresses it to a PNG.
 */
package com.pelbezo.kunicam;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Test helpers: draws an activity's window into target/NAME.png (needs GraphicsMode NATIVE); lays
 * the public picture folders in the external storage root, as on a device.
 */
public final class TestDevice {
    /** FileProvider keeps its roots in a static cache, which outlives one test's folders. */
    public static void deviceStorage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // Reflection on a private static field: getDeclaredField throws NoSuchFieldException if
        // the library has no field of that name, which fails the calling test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    public static File write(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException for a zero width or height, so the window
        // must already have been laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must exist or
        // FileOutputStream throws FileNotFoundException.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
