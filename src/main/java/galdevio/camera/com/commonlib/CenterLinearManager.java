/*
 * Makes a RecyclerView's smooth scroll end with the target item centred in the list rather than
 * only brought into view. smoothScrollToPosition builds a CenterSmoothScroller for each request.
 * That scroller replaces the fit calculation with a centre-to-centre offset and sets a fixed speed
 * from the screen density.
 */
package galdevio.camera.com.commonlib;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 平滑滚动时把目标view滚动到中间
 */

public class CenterLinearManager extends LinearLayoutManager {

    /**
     * Time in milliseconds to scroll one inch, divided by densityDpi to get milliseconds per
     * pixel, so 150 at 480 dpi gives 0.3125 ms per pixel.
     */
    public static final float MILLISECONDS_PER_INCH = 150f;

    public CenterLinearManager(Context context) {
        super(context);
    }


    public CenterLinearManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CenterLinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        // A fresh scroller for each call carries that call's target position.
        RecyclerView.SmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return super.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the distance from the view's midpoint to the box's midpoint and ignores
            // snapPreference, so the item lands centred; for a box 0..1000 and a view 100..300
            // this is 500 - 200 = 300, and integer division truncates odd halves.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
        }

    }

}
