/*
 * setAdjustDelegate must come before setAdjustType, which asks the host's FilterGroup for the
 * type's SeekConfig and maps it onto the integer bar. Drags write the value back into that
 * SeekConfig, show it through the host and ask for a render. Releasing the bar hides the value,
 * and the down button asks the host to cancel.
 */
package com.zaltevan.activity.commonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostalgic.flyingouter.R;

import java.util.Locale;

import unnamed.CollageHost;
import unnamed.FilterGroup;
import unnamed.FilterType;

/**
 * The collage's adjust panel: the adjustment's label and a slider over its range that sets the
 * value in the host's filter state and asks it to render again.
 */
public class TCollageAdjustContainerView extends FrameLayout {
    private final TextView label;
    private final SeekBar seekBar;
    private CollageHost host;
    private FilterGroup.SeekConfig seekConfig;
    public Bitmap renderBmp;

    public TCollageAdjustContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_collage_adjust, this, true);
        label = findViewById(R.id.adjust_label);
        seekBar = findViewById(R.id.adjust_seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Ignores progress set in code, such as setAdjustType's, and drags made while no
                // SeekConfig or host is set.
                if (!fromUser || seekConfig == null || host == null) {
                    return;
                }
                // With min -1, max 1 and step 0.01 the bar has 200 steps. Progress 150 gives -1 +
                // 1.5 = 0.5, shown as "0.50". Locale.US keeps the decimal point whatever the
                // device locale.
                seekConfig.value = seekConfig.min + progress * seekConfig.step;
                host.onProgressVisibilityChanged(String.format(Locale.US, "%.2f", seekConfig.value), true);
                host.onRenderRequested(true);
            }

            public void onStartTrackingTouch(SeekBar bar) {
            }

            public void onStopTrackingTouch(SeekBar bar) {
                if (host != null) {
                    host.onProgressVisibilityChanged("", false);
                }
            }
        });
        findViewById(R.id.adjust_down).setOnClickListener(v -> {
            if (host != null) host.onCancelRequested();
        });
    }

    public void setAdjustDelegate(CollageHost host) {
        this.host = host;
    }

    public void setAdjustType(FilterType type, String text) {
        label.setText(text);
        seekConfig = host.getFilterGroup().getSeekConfig(type);
        // Without a SeekConfig for this type, the bar keeps its previous range and position, and
        // drags are ignored.
        if (seekConfig != null) {
            seekBar.setMax(Math.round((seekConfig.max - seekConfig.min) / seekConfig.step));
            // Rounding absorbs float error in the division; in the range above, a value of 0 puts
            // the bar at 100.
            seekBar.setProgress(Math.round((seekConfig.value - seekConfig.min) / seekConfig.step));
        }
    }

    public void setRenderBmp(Bitmap bitmap) {
        renderBmp = bitmap;
    }
}
