// Replacement for the drawing library's canvas view (the library is not served): each touch
// gesture becomes a stroke with the current brush type, colour and size; strokes can be undone
// and redone, and the view tells whether the undo and redo stacks are empty.
package com.raed.drawingview;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.raed.drawingview.brushes.BrushSettings;

public class DrawingView extends View {
    /** Told when a stroke has been drawn. */
    public interface OnDrawListener {
        void onDraw();
    }

    private static class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    private final BrushSettings brushSettings = new BrushSettings();
    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> undone = new ArrayList<>();
    private boolean undoAndRedo;
    private OnDrawListener onDrawListener;
    private Stroke current;

    public DrawingView(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public BrushSettings getBrushSettings() {
        return brushSettings;
    }

    public void setUndoAndRedoEnable(boolean enable) {
        undoAndRedo = enable;
    }

    public void setOnDrawListener(OnDrawListener listener) {
        onDrawListener = listener;
    }

    /** A paint for the brush's type, colour and size. */
    public static Paint brushPaint(BrushSettings settings) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(settings.getColor());
        paint.setStrokeWidth(4 + settings.getSelectedBrushSize() * 60);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        switch (settings.getSelectedBrush()) {
            case 1:
                paint.setStrokeWidth(paint.getStrokeWidth() / 2);
                paint.setAlpha(180);
                break;
            case 2:
                paint.setStrokeCap(Paint.Cap.SQUARE);
                paint.setStrokeJoin(Paint.Join.MITER);
                break;
            case 3:
                paint.setMaskFilter(new BlurMaskFilter(paint.getStrokeWidth() / 2, BlurMaskFilter.Blur.NORMAL));
                break;
            case 4:
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                break;
            default:
                break;
        }
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(brushPaint(brushSettings));
                current.path.moveTo(event.getX(), event.getY());
                strokes.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) current.path.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.path.lineTo(event.getX(), event.getY());
                    current = null;
                    undone.clear();
                    if (onDrawListener != null) onDrawListener.onDraw();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    /** Removes the last stroke. */
    public void undo() {
        if (undoAndRedo && !strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    /** Brings back the last undone stroke. */
    public void redo() {
        if (undoAndRedo && !undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            invalidate();
        }
    }

    /** True when there is nothing to undo. */
    public boolean isUndoStackEmpty() {
        return strokes.isEmpty();
    }

    /** True when there is nothing to redo. */
    public boolean isRedoStackEmpty() {
        return undone.isEmpty();
    }
}
