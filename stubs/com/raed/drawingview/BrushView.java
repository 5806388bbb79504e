// Replacement for the drawing library's brush preview (the library is not served): a stroke drawn
// with the drawing view's current brush.
package com.raed.drawingview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class BrushView extends View {
    private DrawingView drawingView;

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setDrawingView(DrawingView drawingView) {
        this.drawingView = drawingView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawingView != null) {
            float y = getHeight() / 2f;
            canvas.drawLine(getWidth() * 0.2f, y, getWidth() * 0.8f, y, DrawingView.brushPaint(drawingView.getBrushSettings()));
        }
    }
}
