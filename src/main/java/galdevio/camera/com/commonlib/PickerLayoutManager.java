/*
 * Lays out a horizontal picker in which every visible child is scaled, and optionally faded, by
 * its distance from the list's horizontal centre after each layout and each horizontal scroll.
 * When scrolling settles, the child with the largest scale is passed to the stop listener. Smooth
 * scrolls run at a fixed, slower speed. Vertical scroll requests move nothing.
 */
package galdevio.camera.com.commonlib;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class PickerLayoutManager extends LinearLayoutManager {

    /**
     * Fraction of size removed at full distance, so 0.66 leaves far items at scale 0.34.
     */
    public float scaleDownBy = 0.66f;
    /**
     * Fraction of half the width over which shrinking happens; beyond it the scale stays at its
     * minimum.
     */
    public float scaleDownDistance = 0.9f;
    public boolean changeAlpha = true;
    public onScrollStopListener onScrollStopListener;

    public PickerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleDownView();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only the horizontal orientation scrolls here; otherwise no movement is reported and no
        // scaling happens.
        if (getOrientation() == HORIZONTAL) {
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            scaleDownView();
            return scrolled;
        } else {
            return 0;
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && onScrollStopListener != null) {

            // the child with the largest scale is the one closest to the center
            float centerX = 0;
            int index = 0;
            // The strict comparison keeps the earlier child on ties, and with no children the
            // index stays 0.
            for (int i = 0; i < getChildCount(); i++) {

                if (centerX < getChildAt(i).getScaleY()) {
                    centerX = getChildAt(i).getScaleY();
                    index = i;
                }

            }
            onScrollStopListener.selectedView(getChildAt(index));

        }
    }

    private void scaleDownView() {
        // Uses the layout's full width as the reference, so padding does not shift the centre.
        float mid = getWidth() / 2.0f;
        float d1 = scaleDownDistance * mid;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f;

            // With a width of 1000, mid is 500 and d1 is 450. A child centred at 725 is 225 away,
            // so scale = 1 - 0.66*225/450 = 0.67. At 950 or farther the distance caps at 450 and
            // the scale is 0.34.
            float scale = 1.0f + (-1 * scaleDownBy * Math.min(d1, Math.abs(mid - childMid)) / d1);
            child.setScaleX(scale);
            child.setScaleY(scale);
            if (changeAlpha) {
                // Alpha mirrors the scale, so with defaults the farthest items are drawn at 0.34
                // opacity.
                child.setAlpha(scale);
            }
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

        RecyclerView.SmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);

    }

    public interface onScrollStopListener {
        void selectedView(View view);
    }

    /**
     * At 480 dpi this gives about 0.42 ms per pixel, slower than CenterLinearManager's 150.
     */
    public static final float MILLISECONDS_PER_INCH = 200f;

    /**
     * Unlike CenterLinearManager's scroller, this one keeps the default fit calculation, so the
     * target is only scrolled into view, not centred.
     */
    public class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return super.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
        }

    }

    public float getScaleDownBy() {
        return scaleDownBy;
    }

    public float getScaleDownDistance() {
        return scaleDownDistance;
    }

    public boolean isChangeAlpha() {
        return changeAlpha;
    }

    public void setScaleDownBy(float scaleDownBy) {
        this.scaleDownBy = scaleDownBy;
    }

    public void setScaleDownDistance(float scaleDownDistance) {
        this.scaleDownDistance = scaleDownDistance;
    }

    public void setChangeAlpha(boolean changeAlpha) {
        this.changeAlpha = changeAlpha;
    }

    /**
     * Without a listener, onScrollStateChanged skips the search for the selected child.
     */
    public void setOnScrollStopListener(PickerLayoutManager.onScrollStopListener onScrollStopListener) {
        this.onScrollStopListener = onScrollStopListener;
    }

}
