/*
 * Gives the app's external files folder as a path ready for file names to be appended, and removes
 * a folder tree from the bottom up.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import galdevio.camera.com.commonlib.BaseApplication;

/**
 * The app's own folder (its external files dir, ending with a separator) and folder removal.
 */
public class FileUtils {

    public static String getAppPath() {
        return getAppPath(BaseApplication.context);
    }

    public static String getAppPath(Context context) {
        return context.getExternalFilesDir(null).getAbsolutePath() + File.separator;
    }

    /**
     * Deletes the folder with everything in it.
     */
    public static boolean deleteDirectory(File dir) {
        // listFiles is null for a non-folder or after a read error, and then only the final delete
        // is tried.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Children go first because File.delete fails on a folder that is not empty.
                    // Only the top folder's result is returned.
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }
}
