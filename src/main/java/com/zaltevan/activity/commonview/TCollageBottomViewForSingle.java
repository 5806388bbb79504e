/*
 * A bottom tool bar that inflates a fixed set of tool buttons and forwards each tap to a
 * ToolClickListener as the tapped button's displayed text. The one- and two-argument constructors
 * chain into the three-argument one, which registers this view as the click handler of each button
 * id it looks up.
 */
package com.zaltevan.activity.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nostalgic.flyingouter.R;

import galdevio.camera.com.commonlib.view.ImageTextButton;

public class TCollageBottomViewForSingle extends LinearLayout implements View.OnClickListener {

	public ToolClickListener listener;

	public interface ToolClickListener {
		public void onToolClick(String s);
	}

	public TCollageBottomViewForSingle(Context context) {
		this(context, null);
	}

	public TCollageBottomViewForSingle(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TCollageBottomViewForSingle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_collage_compose_bottom_forsingle, this, true);
		// Each of these ids must exist in the inflated layout. Otherwise findViewById returns null
		// and construction fails with a NullPointerException.
		findViewById(R.id.layout_tv).setOnClickListener(this);

		findViewById(R.id.bg_tv).setOnClickListener(this);
		findViewById(R.id.effects_tv).setOnClickListener(this);
		findViewById(R.id.filter_tv).setOnClickListener(this);
		findViewById(R.id.draw_tv).setOnClickListener(this);

		findViewById(R.id.contrast_tv).setOnClickListener(this);
		findViewById(R.id.brightness_tv).setOnClickListener(this);
		findViewById(R.id.exposure_tv).setOnClickListener(this);
		findViewById(R.id.SHARPEN_tv).setOnClickListener(this);
		findViewById(R.id.VIGNETTE_tv).setOnClickListener(this);

		findViewById(R.id.HSL_tv).setOnClickListener(this);
		findViewById(R.id.HSV_tv).setOnClickListener(this);
		findViewById(R.id.shadowhighlight_tv).setOnClickListener(this);
		findViewById(R.id.colorbalance_tv).setOnClickListener(this);

		findViewById(R.id.haze_tv).setOnClickListener(this);
		findViewById(R.id.color_multiply_tv).setOnClickListener(this);
		findViewById(R.id.white_balance_tv).setOnClickListener(this);
		findViewById(R.id.lightleak_tv).setOnClickListener(this);

		findViewById(R.id.threed_tv).setOnClickListener(this);
		findViewById(R.id.dust_tv_tv).setOnClickListener(this);
		findViewById(R.id.gradient_tv).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Taps made before setListener is called are dropped, not queued.
		if (null == listener) return;
		// Only ImageTextButton views are reported. Any other registered view that is tapped is
		// ignored.
		if (view instanceof ImageTextButton) {
			// The label text is the key sent to the listener, so renaming or translating a
			// button's label changes the string the listener receives.
			String s = ((ImageTextButton) view).getTextView().getText().toString();
			listener.onToolClick(s);
		}
	}

	/**
	 * Passing null turns reporting off.
	 */
	public void setListener(ToolClickListener listener) {
		this.listener = listener;
	}
}
