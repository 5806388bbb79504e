/*
 * setFrameItemInfo and setSelected both end in updateBackground. It rebuilds the background from
 * the item's colour and the selection state, so the ring follows every selection change.
 */
package com.zaltevan.activity.commonview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import unnamed.FrameInfo;

/**
 * One background choice: its colour, or its image; a ring marks the selected one.
 */
public class CollageBgItemView extends ImageView {
    private FrameInfo frameItemInfo;

    public CollageBgItemView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setFrameItemInfo(FrameInfo info) {
        frameItemInfo = info;
        setImageBitmap(info.getBitmap());
        updateBackground();
    }

    public FrameInfo getFrameItemInfo() {
        return frameItemInfo;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateBackground();
    }

    private void updateBackground() {
        // With no item yet, selecting before setFrameItemInfo changes only the View's selected
        // state.
        if (frameItemInfo == null) {
            return;
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(frameItemInfo.getColor());
        background.setStroke(isSelected() ? 6 : 2, isSelected() ? Color.rgb(0xFF, 0x57, 0x22) : Color.GRAY);
        setBackground(background);
        // Padding equals the stroke width, 6 when selected and 2 otherwise, so the image stops
        // inside the ring instead of covering it.
        int pad = isSelected() ? 6 : 2;
        setPadding(pad, pad, pad, pad);
    }
}
