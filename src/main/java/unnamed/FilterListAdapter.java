/*
 * Renders each thumbnail through the native filter and keeps it in the shared
 * FilterResourceManager. Setting a preview bitmap switches every thumbnail to that picture.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import org.wysaid.nativePort.CGENativeLibrary;

import java.util.List;

/**
 * The filter list. Each thumbnail is the preview bitmap (or the item's image) rendered with the
 * item's lookup; thumbnails are kept in FilterResourceManager.
 */
public class FilterListAdapter extends ThumbnailListAdapter {
    private Bitmap previewBitmap;

    public FilterListAdapter(List<? extends FilterInfo> items) {
        super(items);
    }

    public void setPreviewBitmap(Bitmap bitmap) {
        previewBitmap = bitmap;
    }

    public void updateData(List<? extends FilterInfo> items) {
        // Does not call notifyDataSetChanged itself; it only tells the listener.
        this.items = items;
        if (listener != null) {
            listener.onListRefreshed();
        }
    }

    @Override
    protected Bitmap thumbnail(Context context, FilterInfo info) {
        // The key is the item id plus either the preview's identity or the image path, for example
        // kodak@lookup/kodak.png, so a new preview bitmap gets fresh thumbnails.
        String key = info.id + "@" + (previewBitmap != null ? "preview" + System.identityHashCode(previewBitmap) : info.thumbPath);
        Bitmap thumb = FilterResourceManager.getInstance().getThumbnail(key);
        // A thumbnail recycled by FilterResourceManager.release is rendered again.
        if (thumb == null || thumb.isRecycled()) {
            Bitmap source = previewBitmap != null ? previewBitmap : BitmapUtils.loadBitmap(info.thumbPath, context);
            if (source == null) {
                return null;
            }
            FilterGroup group = new FilterGroup();
            if (info instanceof LookupFilterInfo) {
                group.setLookupConfig(((LookupFilterInfo) info).config);
            }
            // Passes a mutable ARGB_8888 copy, so the preview or loaded image itself never goes to
            // the native call. Only a lookup item adds a rule.
            thumb = CGENativeLibrary.cgeFilterImage_MultipleEffects(source.copy(Bitmap.Config.ARGB_8888, true), group.getConfig(), 1.0f);
            FilterResourceManager.getInstance().putThumbnail(key, thumb);
        }
        return thumb;
    }
}
