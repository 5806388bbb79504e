/*
 * Robolectric tests of SavePhotoUtil: saving bitmaps to the public DCIM folder or, with storage
 * unmounted, to a private app folder; asynchronous single and batch saves whose callbacks arrive
 * on the main thread; copying files and folders; image-name checks and downscaling; media scanning
 * and URI lookup; and clearing the image cache folder. mountStorage marks external storage as
 * mounted before each test, so saves take the public path unless a test unmounts it. Async results
 * are awaited with waitForMainLooperPost, which keeps idling the main looper until its check
 * passes or five seconds pass.
 */
package galdevio.camera.com.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SavePhotoUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * A solid bitmap of known size, so the dimensions of the decoded file identify what was
     * written.
     */
    private static Bitmap redBitmap(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        return b;
    }

    /**
     * The save runs on another thread and posts its callback later, so a single idle can come too
     * early; the loop idles, checks, sleeps 20 ms and rethrows the last assertion error once five
     * seconds are up.
     */
    private static void waitForMainLooperPost(Runnable check) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                check.run();
                return;
            } catch (AssertionError e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(20);
            }
        }
    }

    @Test
    public void savePhotoWritesIntoTheDcimFolder() {
        File file = SavePhotoUtil.savePhoto(context, "one.jpg", redBitmap(20, 10));
        // A named save lands in a galdevio folder under the public DCIM directory, and decoding
        // the file gives back 20 by 10.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "galdevio"),
                file.getParentFile());
        Bitmap back = BitmapFactory.decodeFile(file.getAbsolutePath());
        assertEquals(20, back.getWidth());
        assertEquals(10, back.getHeight());
    }

    @Test
    public void withoutStorageThePhotoGoesToThePrivateFolder() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        File file = SavePhotoUtil.savePhoto(context, redBitmap(6, 4));
        // With storage unmounted, the file goes to the private directory returned by
        // getDir("swwwcam", MODE_PRIVATE).
        assertEquals(context.getDir("swwwcam", Context.MODE_PRIVATE), file.getParentFile());
        assertEquals(6, BitmapFactory.decodeFile(file.getAbsolutePath()).getWidth());
    }

    @Test
    public void asyncSavesReportOnTheMainThread() throws Exception {
        final String[] saved = new String[1];
        final Thread[] callbackThread = new Thread[1];
        String target = new File(SavePhotoUtil.getSavedPath(context), "async.png").getAbsolutePath();
        // The callback receives the target path and runs on the main looper's thread, which the
        // test checks by recording the thread.
        SavePhotoUtil.savePhotoAsync(context, redBitmap(8, 8), target, (ok, path) -> {
            saved[0] = path;
            callbackThread[0] = Thread.currentThread();
        });
        waitForMainLooperPost(() -> assertNotNull(saved[0]));
        assertEquals(target, saved[0]);
        assertEquals(Looper.getMainLooper().getThread(), callbackThread[0]);
        assertNotNull(BitmapFactory.decodeFile(target));

        final boolean[] listSaved = new boolean[1];
        File dir = SavePhotoUtil.getCacheImageDirecotoryPath();
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(new File(dir, "a.jpg").getPath(), new File(dir, "b.jpg").getPath()));
        // The batch callback signals success with ok true and a null path; the second file
        // decoding 6 px wide shows that bitmaps and paths are paired by index.
        SavePhotoUtil.savePhotoListAsync(context, new ArrayList<>(Arrays.asList(redBitmap(4, 4), redBitmap(6, 6))), paths,
                (ok, path) -> listSaved[0] = ok && path == null);
        waitForMainLooperPost(() -> assertTrue(listSaved[0]));
        assertEquals(6, BitmapFactory.decodeFile(paths.get(1)).getWidth());
    }

    @Test
    public void copiesFilesAndFolders() throws Exception {
        File src = new File(context.getCacheDir(), "src");
        new File(src, "sub").mkdirs();
        try (FileWriter w = new FileWriter(new File(src, "sub/x.txt"))) {
            w.write("hello");
        }
        File dst = new File(context.getCacheDir(), "dst");
        // copyFolder copies recursively, so the 5-byte nested file appears at the same relative
        // path under dst.
        SavePhotoUtil.copyFolder(src.getPath(), dst.getPath());
        assertEquals(5, new File(dst, "sub/x.txt").length());

        // copyFile returns true on success and false when the source file does not exist.
        assertTrue(SavePhotoUtil.copyFile(new File(src, "sub/x.txt").getPath(), new File(dst, "y.txt").getPath()));
        assertEquals(5, new File(dst, "y.txt").length());
        assertFalse(SavePhotoUtil.copyFile(new File(src, "missing").getPath(), new File(dst, "z.txt").getPath()));
    }

    @Test
    public void recognisesImageNamesAndCapsTheLongerSide() {
        assertTrue(SavePhotoUtil.checkIsImageFile("a.JPG"));
        assertTrue(SavePhotoUtil.checkIsImageFile("b.jpeg"));
        assertFalse(SavePhotoUtil.checkIsImageFile("c.txt"));

        // The longer side is capped at 1920 with the aspect ratio kept: 4000×3000 becomes
        // 1920×(3000·1920/4000) = 1920×1440, while 300×400 is already under the cap and stays 300
        // wide.
        Bitmap wide = SavePhotoUtil.getScaleBitmap(Bitmap.createBitmap(4000, 3000, Bitmap.Config.RGB_565));
        assertEquals(1920, wide.getWidth());
        assertEquals(1440, wide.getHeight());
        Bitmap tall = SavePhotoUtil.getScaleBitmap(Bitmap.createBitmap(300, 400, Bitmap.Config.RGB_565));
        assertEquals(300, tall.getWidth());
    }

    @Test
    public void scannedPhotoIsFoundByItsPath() {
        // Registering the test provider under the "media" authority makes media-store URIs reach
        // it; before any scan the path lookup returns null.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File file = SavePhotoUtil.savePhoto(context, "scan.jpg", redBitmap(5, 5));
        assertNull(SavePhotoUtil.getPhotoUriByPath(context, file.getAbsolutePath()));

        // After scanPhotos the lookup finds the first row, media/1, and the first broadcast intent
        // carries the file's URI.
        SavePhotoUtil.scanPhotos(file.getAbsolutePath(), context);

        Uri uri = SavePhotoUtil.getPhotoUriByPath(context, file.getAbsolutePath());
        assertEquals("content://media/external/images/media/1", String.valueOf(uri));
        assertEquals(Uri.fromFile(file), shadowOf((android.app.Application) context).getBroadcastIntents().get(0).getData());
    }

    @Test
    public void clearsTheCacheFolder() throws Exception {
        File cached = new File(SavePhotoUtil.getCacheImageDirecotoryPath(), "old.jpg");
        assertTrue(cached.createNewFile());
        // Clearing removes both the cached file and the cache folder itself.
        SavePhotoUtil.clearCacheImageDirectory(context);
        assertFalse(cached.exists());
        assertFalse(cached.getParentFile().exists());
    }
}
