/*
 * Lays out a styled button and a RecyclerView side by side. Both are public, so callers set the
 * button's text and give the list its layout manager and adapter.
 */
package galdevio.camera.com.commonlib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list with a type button in front of it.
 */
public class TypeBtnRecylerView extends LinearLayout {
    public final Button typeButton;
    public final RecyclerView recyclerView;

    public TypeBtnRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        typeButton = new Button(context);
        typeButton.setAllCaps(false);
        typeButton.setTextColor(Color.WHITE);
        typeButton.setBackgroundColor(Color.rgb(0x42, 0x42, 0x42));
        addView(typeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        recyclerView = new RecyclerView(context);
        // Zero width with weight 1 gives the list what the button leaves: in 1080 pixels, a
        // 200-pixel button leaves 880.
        addView(recyclerView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }
}
