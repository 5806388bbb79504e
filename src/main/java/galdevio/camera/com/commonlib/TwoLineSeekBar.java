/*
 * Draws a slider and turns touches into stepped values. xOf maps a value to an x inside a margin
 * of half the view's height on each side. onDraw places the track, the filled line and the thumb
 * with it. onTouchEvent maps the touch x back, snaps it to the step and clamps it through
 * setValue.
 */
package galdevio.camera.com.commonlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider over min..max in steps, whose filled line runs from the origin (the zero point) to the
 * value. Dragging reports start, each change and the stop.
 */
public class TwoLineSeekBar extends View {
    public interface OnSeekChangeListener {
        void onSeekChanged(float value, float step);

        void onSeekStopped(float value, float step);

        void onSeekStart();
    }

    private float min = 0f;
    private float max = 1f;
    private float origin = 0f;
    private float step = 0.01f;
    private float value = 0f;
    private OnSeekChangeListener listener;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(Color.GRAY);
        track.setStrokeWidth(4);
        fill.setColor(Color.rgb(0xFF, 0x57, 0x22));
        fill.setStrokeWidth(8);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void reset() {
        min = 0f;
        max = 1f;
        origin = 0f;
        step = 0.01f;
        value = 0f;
        invalidate();
    }

    /**
     * The current value is not clamped to the new range here; only setValue clamps.
     */
    public void setSeekLength(float min, float max, float origin, float step) {
        this.min = min;
        this.max = max;
        this.origin = origin;
        this.step = step;
        invalidate();
    }

    public void setValue(float value) {
        this.value = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public float getValue() {
        return value;
    }

    private float xOf(float v) {
        float pad = getHeight() / 2f;
        // With width 200, height 40 and range -1..1, the margin is 20, so 0 lands at 20 + 160 * 1
        // / 2 = 100.
        return pad + (getWidth() - 2 * pad) * (v - min) / (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(xOf(min), y, xOf(max), y, track);
        canvas.drawLine(xOf(origin), y, xOf(value), y, fill);
        canvas.drawCircle(xOf(value), y, getHeight() / 4f, fill);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pad = getHeight() / 2f;
        // Math.max keeps the divisor at least 1 when the view is no wider than its height.
        float raw = min + (event.getX() - pad) / Math.max(1f, getWidth() - 2 * pad) * (max - min);
        // Rounds to the nearest step counted from min. With range 0..1, step 0.25 and raw 0.6,
        // round(2.4) = 2 gives 0.5. A touch past either end is clamped by setValue.
        float snapped = min + Math.round((raw - min) / step) * step;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onSeekStart();
                // fall through: the touch point is the first value
            case MotionEvent.ACTION_MOVE:
                setValue(snapped);
                if (listener != null) listener.onSeekChanged(value, step);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The stop reports the last value set, not the point where the finger lifted.
                if (listener != null) listener.onSeekStopped(value, step);
                break;
            default:
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
