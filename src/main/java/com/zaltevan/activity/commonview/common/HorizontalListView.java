/*
 * setAdapter registers an observer whose onChanged calls fill. Every notifyDataSetChanged
 * therefore rebuilds the row from scratch, with new item views and new click handlers.
 */
package com.zaltevan.activity.commonview.common;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontal row of an adapter's views that reports clicks like an AdapterView.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the old adapter so that its changes no longer rebuild this row. The new
        // adapter must not be null.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private void fill() {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // No view is offered to the adapter for reuse.
            final View item = adapter.getView(i, null, row);
            item.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The parent argument is null, so listeners must not use it; the position and
                    // the adapter's id arrive as usual.
                    onItemClickListener.onItemClick(null, item, position, adapter.getItemId(position));
                }
            });
            row.addView(item);
        }
    }

    /** Scrolls so that the item stands in the middle. */
    public void scrollToItem(int position, View item) {
        // With a 400-wide view and an item at left 600 with width 100, the target is 600 - 150 =
        // 450, which puts the item at 150..250 on screen. smoothScrollTo keeps the target inside
        // the scroll range.
        smoothScrollTo(item.getLeft() - (getWidth() - item.getWidth()) / 2, 0);
    }
}
