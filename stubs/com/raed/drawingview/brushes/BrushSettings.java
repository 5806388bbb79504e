// Replacement for the drawing library's brush settings (the library is not served): brush type
// (0 pen, 1 pencil, 2 calligraphy, 3 air brush, 4 eraser), colour and size (0..1).
package com.raed.drawingview.brushes;

import android.graphics.Color;

public class BrushSettings {
    private int type;
    private int color = Color.BLACK;
    private float size = 0.2f;

    /** Sets the brush colour. */
    public void setColor(int color) {
        this.color = color;
    }

    /** Sets the brush type. */
    public void setSelectedBrush(int type) {
        this.type = type;
    }

    /** Sets the brush size, 0..1. */
    public void setSelectedBrushSize(float size) {
        this.size = size;
    }

    /** The brush type. */
    public int getSelectedBrush() {
        return type;
    }

    /** The brush size, 0..1. */
    public float getSelectedBrushSize() {
        return size;
    }

    public int getColor() {
        return color;
    }
}
