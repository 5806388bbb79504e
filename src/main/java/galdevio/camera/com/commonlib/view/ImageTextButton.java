/*
 * Reads the icon and text from the layout attributes in its constructor and stacks them in a
 * centred, clickable column. getTextView gives callers the label to change later.
 */
package galdevio.camera.com.commonlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An icon over a label (android:src and android:text).
 */
public class ImageTextButton extends LinearLayout {
    private final ImageView imageView;
    private final TextView textView;

    public ImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        // The array order sets the read indices: 0 is the source drawable and 1 is the text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        imageView = new ImageView(context);
        imageView.setImageDrawable(a.getDrawable(0));
        textView = new TextView(context);
        textView.setText(a.getText(1));
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(11);
        // Recycled only after both values have been read.
        a.recycle();
        // This is 28 dp in pixels: at density 2.0 the icon is 56 by 56.
        int icon = (int) (28 * context.getResources().getDisplayMetrics().density);
        addView(imageView, new LayoutParams(icon, icon));
        addView(textView);
    }

    public TextView getTextView() {
        return textView;
    }
}
