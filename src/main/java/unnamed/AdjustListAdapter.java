/*
 * Reuses ThumbnailListAdapter's list handling for adjust items, with no thumbnail bitmap for any
 * item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

/**
 * The adjust items. Picking the selected item again shows or hides the slider.
 */
public class AdjustListAdapter extends ThumbnailListAdapter {

    public AdjustListAdapter(List<? extends FilterInfo> items) {
        super(items);
    }

    @Override
    protected void onClicked(int position) {
        // A click on the selected position goes to toggleSeekBar instead of the superclass's click
        // handling; without a listener it falls through to that handling.
        if (position == selected && listener != null) {
            listener.toggleSeekBar();
        } else {
            super.onClicked(position);
        }
    }

    @Override
    protected Bitmap thumbnail(Context context, FilterInfo info) {
        return null;
    }
}
