/*
 * The setters store a value and invalidate, and onDraw works everything out again from the public
 * fields on each pass: the inset box, an optional shadowed shape under the photo, and a
 * centre-crop shader. setSrcBitmap does not redraw; refresh() asks for the redraw.
 */
package com.zaltevan.activity.commonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

/**
 * The collage's photo: drawn to fill its box inset by the border, with rounded corners and a
 * shadow around it.
 */
public class HandleBmpView extends View {
    public Bitmap srcBitmap;
    public float borderRadius;
    public float shadowRadius;
    public float cornerRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HandleBmpView(Context context) {
        super(context);
        // A software layer lets setShadowLayer draw around shapes; hardware-accelerated canvases
        // on older Android versions draw it only for text.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        shadowPaint.setColor(Color.WHITE);
    }

    public void setSrcBitmap(Bitmap bitmap) {
        srcBitmap = bitmap;
    }

    public Bitmap getSrcBitmap() {
        return srcBitmap;
    }

    public void setBorderRadius(float border) {
        borderRadius = border;
        invalidate();
    }

    public void setShadowRadius(float shadow) {
        shadowRadius = shadow;
        invalidate();
    }

    public void setCornerRadius(float corner) {
        cornerRadius = corner;
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // There is nothing to draw without a live bitmap or before layout has given a width, and
        // drawing a recycled bitmap would throw.
        if (srcBitmap == null || srcBitmap.isRecycled() || getWidth() == 0) {
            return;
        }
        RectF box = new RectF(borderRadius, borderRadius, getWidth() - borderRadius, getHeight() - borderRadius);
        if (shadowRadius > 0) {
            shadowPaint.setShadowLayer(shadowRadius, 0, 0, 0x80000000);
            // The white shape casts the shadow and lies under the photo, which is drawn over the
            // same box.
            canvas.drawRoundRect(box, cornerRadius, cornerRadius, shadowPaint);
        }
        BitmapShader shader = new BitmapShader(srcBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The larger of the two ratios makes the photo cover the box. A 320x220 view with border
        // 10 gives a 300x200 box. A 600x600 photo scales by max(0.5, 0.333) = 0.5 to 300x300, and
        // the shift of (10, -40) puts its middle on the box centre (160, 110).
        float scale = Math.max(box.width() / srcBitmap.getWidth(), box.height() / srcBitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(box.centerX() - srcBitmap.getWidth() * scale / 2, box.centerY() - srcBitmap.getHeight() * scale / 2);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawRoundRect(box, cornerRadius, cornerRadius, paint);
    }
}
