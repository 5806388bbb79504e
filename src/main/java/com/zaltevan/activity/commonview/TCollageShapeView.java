/*
 * Inflates a row of aspect ratio choices, a free choice and a down button, keeps the current
 * RatioType, and reports choices to a ShapeRatioListener. setRatio marks exactly one of the six
 * choice views, stores the ratio and notifies the listener with result 1. The down button reports
 * Ratio_None with result 0 and leaves the stored ratio unchanged. The constructor starts at 1:1
 * before any listener can be registered, so that first choice is not reported.
 */
package com.zaltevan.activity.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostalgic.flyingouter.R;

import unnamed.RatioType;

public class TCollageShapeView extends LinearLayout implements View.OnClickListener {
    public ImageView favView;
    public ImageView ratio11View;
    public ImageView ratio34View;
    public ImageView ratio43View;
    public ImageView ratio169View;
    public ImageView ratio916View;
    public ImageView downView;

    /**
     * Mirrors the last value passed to setRatio, which the down button leaves as it is.
     */
    public RatioType ratio = RatioType.Ratio_1_1;
    public ShapeRatioListener listener = null;

    /**
     * result tells the two Ratio_None cases apart: 1 when the free choice (favView) is picked, 0
     * when the down button is pressed.
     */
    public interface ShapeRatioListener {
        public void onRatioChanged(RatioType ratioType, int result);
    };

    public TCollageShapeView(Context context) {
        this(context, null);
    }

    public TCollageShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCollageShapeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_collage_single_shape, this, true);

        favView = (ImageView)findViewById(R.id.collage_fav);
        favView.setOnClickListener(this);

        ratio11View = (ImageView)findViewById(R.id.collage_1_1);
        ratio11View.setOnClickListener(this);

        ratio34View = (ImageView)findViewById(R.id.collage_3_4);
        ratio34View.setOnClickListener(this);

        ratio43View = (ImageView)findViewById(R.id.collage_4_3);
        ratio43View.setOnClickListener(this);

        ratio169View = (ImageView)findViewById(R.id.collage_16_9);
        ratio169View.setOnClickListener(this);

        ratio916View = (ImageView)findViewById(R.id.collage_9_16);
        ratio916View.setOnClickListener(this);

        downView = (ImageView)findViewById(R.id.collage_down);
        downView.setOnClickListener(this);

        setRatio(RatioType.Ratio_1_1);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Each view is marked by comparing it with the new ratio, so the previous choice is unmarked
     * without being tracked. The listener is notified even when the ratio is the same as before.
     */
    public void setRatio(RatioType ratio) {
        favView.setSelected(ratio == RatioType.Ratio_None);
        ratio11View.setSelected(ratio == RatioType.Ratio_1_1);
        ratio34View.setSelected(ratio == RatioType.Ratio_3_4);
        ratio43View.setSelected(ratio == RatioType.Ratio_4_3);
        ratio169View.setSelected(ratio == RatioType.Ratio_16_9);
        ratio916View.setSelected(ratio == RatioType.Ratio_9_16);
        this.ratio = ratio;

        if (this.listener != null) {
            this.listener.onRatioChanged(this.ratio, 1);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.collage_fav) {
            setRatio(RatioType.Ratio_None);
        } else if (viewId == R.id.collage_1_1) {
            setRatio(RatioType.Ratio_1_1);
        } else if (viewId == R.id.collage_3_4) {
            setRatio(RatioType.Ratio_3_4);
        } else if (viewId == R.id.collage_4_3) {
            setRatio(RatioType.Ratio_4_3);
        } else if (viewId == R.id.collage_16_9) {
            setRatio(RatioType.Ratio_16_9);
        } else if (viewId == R.id.collage_9_16) {
            setRatio(RatioType.Ratio_9_16);
        } else if (viewId == R.id.collage_down) {
            // Sends Ratio_None with 0 directly instead of going through setRatio, so neither the
            // marked view nor this.ratio changes.
            if (this.listener != null) {
                this.listener.onRatioChanged(RatioType.Ratio_None, 0);
            }
        }
    }

    /**
     * Registering does not replay the current ratio, so the listener first hears of one at the
     * next setRatio call or click.
     */
    public void setOnItemClickListener(ShapeRatioListener listener) {
        this.listener = listener;
    }
}
