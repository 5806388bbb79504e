/*
 * Draws a ring at a touch point: startFocusing stores the point and shows the view, and stopFocus
 * hides it.
 */
package galdevio.camera.com.commonlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The camera's focus ring: shown at the touch point while focusing.
 */
public class FocusImageView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float focusX;
    public float focusY;

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.rgb(0xFF, 0xC1, 0x07));
        // Hidden until the first startFocusing.
        setVisibility(GONE);
    }

    public void startFocusing(MotionEvent event) {
        focusX = event.getX();
        focusY = event.getY();
        setVisibility(VISIBLE);
        // Showing a view that is already visible redraws nothing, so this call redraws the ring at
        // the new point.
        invalidate();
    }

    public void stopFocus() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The point is used as given, so the event must be in this view's coordinates; the radius
        // is 60 pixels.
        canvas.drawCircle(focusX, focusY, 60, paint);
    }
}
