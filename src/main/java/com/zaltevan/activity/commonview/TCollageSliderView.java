/*
 * Wraps a SeekBar fixed to the range 0 to 100 with a text label that shows the whole number.
 * Progress is reported to a SliderListener as a fraction of the maximum, under the id given in
 * setListener. Every progress change, whether from the user or from setProgressValue, goes to
 * onProgressChanged2. Releasing the thumb sends onProgressCommitted with the final value.
 */
package com.zaltevan.activity.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import com.nostalgic.flyingouter.R;

public class TCollageSliderView extends LinearLayout {
    public SeekBar seekBar;
    public TextView valueText;

    /**
     * Stays 0 until setListener is called. The listener uses it to tell sliders apart.
     */
    public int sliderId;

    public interface SliderListener {
        public void onProgressChanged2(float percent, int sliderId);
        public void onProgressCommitted(float percent, int sliderId);
    }

    public SliderListener listener = null;

    public TCollageSliderView(Context context) {
        this(context, null);
    }

    public TCollageSliderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCollageSliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_collage_effects_slider, this, true);

        seekBar = (SeekBar)findViewById(R.id.seekbar);
        valueText = (TextView) findViewById(R.id.text);

        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String txtProgress = String.format(Locale.getDefault(), "%d", progress);
                valueText.setText(txtProgress);
                if (listener != null) {
                    // Example: progress 37 with max 100 gives 0.37.
                    listener.onProgressChanged2(progress * 1.0f / seekBar.getMax(), sliderId);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The label is made visible when a drag begins, and nothing in this class hides it
                // again.
                valueText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                String txtProgress = String.format(Locale.getDefault(), "%d", seekBar.getProgress());
                valueText.setText(txtProgress);
                if (listener != null) {
                    listener.onProgressCommitted(seekBar.getProgress() * 1.0f / seekBar.getMax(), sliderId);
                }
            }
        });
    }

    public void setListener(SliderListener listener, int sliderId) {
        this.listener = listener;
        this.sliderId = sliderId;
    }

    /**
     * value is a fraction of the maximum and is truncated, so 0.375 gives progress 37, and SeekBar
     * clamps results outside 0 to 100. A change made here fires onProgressChanged2 but not
     * onProgressCommitted.
     */
    public void setProgressValue(float value) {
        int progress = (int)(seekBar.getMax() * value);
        seekBar.setProgress(progress);
    }
}
