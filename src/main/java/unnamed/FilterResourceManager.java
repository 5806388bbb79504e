/*
 * Creates one shared cache on first use. Every method is synchronized on it, so reads and writes
 * do not interleave.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the rendered list thumbnails by key until release() frees them.
 */
public class FilterResourceManager {
    private static FilterResourceManager instance;
    private final Map<String, Bitmap> thumbnails = new HashMap<>();

    public static synchronized FilterResourceManager getInstance() {
        if (instance == null) {
            instance = new FilterResourceManager();
        }
        return instance;
    }

    public synchronized Bitmap getThumbnail(String key) {
        return thumbnails.get(key);
    }

    /**
     * Putting a bitmap under an existing key drops the old bitmap without recycling it.
     */
    public synchronized void putThumbnail(String key, Bitmap bitmap) {
        thumbnails.put(key, bitmap);
    }

    public synchronized void release() {
        for (Bitmap bitmap : thumbnails.values()) {
            // Every cached bitmap is recycled before the map is emptied. FilterListAdapter notices
            // recycled ones and renders them again.
            bitmap.recycle();
        }
        thumbnails.clear();
    }
}
