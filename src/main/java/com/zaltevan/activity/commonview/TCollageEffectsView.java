/*
 * Inflates the effects panel with three sliders, for space, edge and corner. Their callbacks
 * become a single EffectListener call that carries the percent and an EffectType. Each slider is
 * registered under a numeric id. Both the live and the committed slider callbacks map that id to
 * the same type, so the listener receives identical calls for both. The down button sends -1 with
 * Effect_None.
 */
package com.zaltevan.activity.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.nostalgic.flyingouter.R;

public class TCollageEffectsView extends LinearLayout implements TCollageSliderView.SliderListener, View.OnClickListener {
    public TCollageSliderView spaceSlider;
    public TCollageSliderView edgeSlider;
    public TCollageSliderView cornerSlider;

    /**
     * Effect_None is sent only by the down button, paired with -1 instead of a percent.
     */
    public enum EffectType {
        Effect_None,
        Effect_Space,
        Effect_Edge,
        Effect_Corner,
    };

    public interface EffectListener {
        public void onEffectChanged(float percent, EffectType type);
    }

    public EffectListener listener = null;

    public TCollageEffectsView(Context context) {
        this(context, null);
    }

    public TCollageEffectsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCollageEffectsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_collage_compose_effects, this, true);

        spaceSlider = (TCollageSliderView)findViewById(R.id.slider_space);
        edgeSlider = (TCollageSliderView)findViewById(R.id.slider_edge);
        cornerSlider = (TCollageSliderView)findViewById(R.id.slider_corner);

        // slider ids reported back in the slider callbacks
        this.spaceSlider.setListener(this, 1602);
        this.edgeSlider.setListener(this, 1603);
        this.cornerSlider.setListener(this, 1604);

        findViewById(R.id.down_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEffectChanged(-1, EffectType.Effect_None);
                }
            }
        });

        // Returning true consumes each touch that reaches the panel itself, so it does not fall
        // through to views behind it.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onProgressCommitted(float percent, int sliderId) {
        if (listener == null) {
            return;
        }

        // The ids 1602, 1603 and 1604 must match the values passed to setListener in the
        // constructor, and an unknown id sends nothing. Example: the corner slider released at 40
        // of 100 sends 0.4 with Effect_Corner.
        if (sliderId == 1604) {
            listener.onEffectChanged(percent, EffectType.Effect_Corner);
        } else if (sliderId == 1602) {
            listener.onEffectChanged(percent, EffectType.Effect_Space);
        } else if (sliderId == 1603) {
            listener.onEffectChanged(percent, EffectType.Effect_Edge);
        }
    }

    @Override
    public void onProgressChanged2(float percent, int sliderId) {
        if (listener == null) {
            return;
        }

        if (sliderId == 1604) {
            listener.onEffectChanged(percent, EffectType.Effect_Corner);
        } else if (sliderId == 1602) {
            listener.onEffectChanged(percent, EffectType.Effect_Space);
        } else if (sliderId == 1603) {
            listener.onEffectChanged(percent, EffectType.Effect_Edge);
        }
    }

    public void setListener(EffectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
    }
}
