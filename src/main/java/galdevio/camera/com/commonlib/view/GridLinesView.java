/*
 * Draws two vertical and two horizontal lines that split drawBounds into a three-by-three grid, in
 * semi-transparent white.
 */
package galdevio.camera.com.commonlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The camera's grid: lines at the thirds of the picture's bounds.
 */
public class GridLinesView extends View {
    private final Paint paint = new Paint();
    public RectF drawBounds = new RectF();

    public GridLinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(0xAA, 0xFF, 0xFF, 0xFF));
        paint.setStrokeWidth(2);
    }

    public void setDrawBounds(RectF bounds) {
        // The rectangle is kept, not copied, so later changes to it show at the next redraw
        // without another call.
        drawBounds = bounds;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < 3; i++) {
            // For i = 1 and 2, bounds with left 0 and width 300 give x = 100 and x = 200.
            float x = drawBounds.left + drawBounds.width() * i / 3;
            float y = drawBounds.top + drawBounds.height() * i / 3;
            canvas.drawLine(x, drawBounds.top, x, drawBounds.bottom, paint);
            canvas.drawLine(drawBounds.left, y, drawBounds.right, y, paint);
        }
    }
}
