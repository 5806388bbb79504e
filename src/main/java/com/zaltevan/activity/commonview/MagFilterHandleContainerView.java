/*
 * The view inflates its own layout and routes every control to one FilterListener: list taps
 * through the adapter's item listener, slider drags, the flip, rotate and close buttons, and its
 * own showing and hiding. Each call checks for a missing listener, so input before setCallback is
 * dropped. The last tapped filter is remembered so that its lock can be checked again whenever the
 * panel reappears.
 */
package com.zaltevan.activity.commonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostalgic.flyingouter.R;

import unnamed.FilterInfo;
import unnamed.FilterItemListener;
import unnamed.FilterListAdapter;
import unnamed.FilterRepository;

/**
 * The collage's filter panel: the filter list with thumbnails of the photo, an intensity slider,
 * flip, rotate and close.
 */
public class MagFilterHandleContainerView extends FrameLayout implements FilterItemListener {

    /**
     * Everything the panel reports to its host; the panel does no filtering, flipping or locking
     * itself.
     */
    public interface FilterListener {
        void onFilterSelected(MagFilterHandleContainerView view, FilterInfo info);

        void onFilterLockChecked(FilterInfo info);

        void onIntensityChanged(MagFilterHandleContainerView view, float intensity);

        void onFlipToggled(MagFilterHandleContainerView view, boolean isHorizontal);

        void onRotateClicked(MagFilterHandleContainerView view);

        void onFilterCloseClicked(MagFilterHandleContainerView view);

        void onFilterPanelShown(MagFilterHandleContainerView view);

        void onFilterPanelHidden(MagFilterHandleContainerView view);
    }

    private final FilterListAdapter adapter;
    private FilterListener callback;
    /**
     * Set only by a list tap, and null until the first one.
     */
    private FilterInfo selected;

    public MagFilterHandleContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_collage_filter, this, true);
        RecyclerView list = findViewById(R.id.filter_list);
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new FilterListAdapter(FilterRepository.getFilterList());
        adapter.setItemListener(this);
        list.setAdapter(adapter);
        ((SeekBar) findViewById(R.id.filter_intensity)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && callback != null) {
                    // Intensity is progress over the bar's maximum, in 0..1: progress 30 of max
                    // 100 sends 0.3. Only user drags are sent, so setting the progress in code
                    // reports nothing.
                    callback.onIntensityChanged(MagFilterHandleContainerView.this, progress / (float) seekBar.getMax());
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.filter_flip_h).setOnClickListener(v -> {
            // true means horizontal; the vertical flip button sends false.
            if (callback != null) callback.onFlipToggled(this, true);
        });
        findViewById(R.id.filter_flip_v).setOnClickListener(v -> {
            if (callback != null) callback.onFlipToggled(this, false);
        });
        findViewById(R.id.filter_rotate).setOnClickListener(v -> {
            if (callback != null) callback.onRotateClicked(this);
        });
        findViewById(R.id.filter_close).setOnClickListener(v -> {
            if (callback != null) callback.onFilterCloseClicked(this);
        });
    }

    public void setCallback(FilterListener callback) {
        this.callback = callback;
    }

    public void setFilterAllButtonVisiable(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button leaves no gap.
        findViewById(R.id.filter_all).setVisibility(visible ? VISIBLE : GONE);
    }

    /** The photo the thumbnails are made from. */
    public void setRenderBmp(Bitmap bitmap) {
        adapter.setPreviewBitmap(bitmap);
        // Rebinds every item so each thumbnail is bound again with the new photo.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(FilterInfo info, int position) {
        selected = info;
        if (callback != null) {
            callback.onFilterSelected(this, info);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Android also calls this when an ancestor's visibility changes, passing that ancestor.
        // Only the panel's own show and hide count here, and nothing is sent without a listener.
        if (changedView != this || callback == null) {
            return;
        }
        if (visibility == VISIBLE) {
            callback.onFilterPanelShown(this);
            if (selected != null) {
                // Asks again for the lock check of the remembered filter, so a locked choice is
                // flagged each time the panel opens.
                callback.onFilterLockChecked(selected);
            }
        } else {
            callback.onFilterPanelHidden(this);
        }
    }
}
