// Stand-in for the GL image view of the native filter library (a renderer, not rebuilt): it shows
// the bitmap it is given unfiltered, keeps the last filter config, reports its surface as created
// once attached, and hands back the image as the result. Calls may come from any thread.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.wysaid.nativePort.CGENativeLibrary;

public class ImageGLSurfaceView extends ImageView {
    public enum DisplayMode {
        DISPLAY_SCALE_TO_FILL, DISPLAY_ASPECT_FILL, DISPLAY_ASPECT_FIT
    }

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }

    private volatile Bitmap bitmap;
    private volatile String filterConfig = "";
    private OnSurfaceCreatedCallback surfaceCreatedCallback;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        surfaceCreatedCallback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> {
            if (surfaceCreatedCallback != null) {
                surfaceCreatedCallback.surfaceCreated();
            }
        });
    }

    @Override
    public void setImageBitmap(final Bitmap bm) {
        bitmap = bm;
        post(() -> ImageGLSurfaceView.super.setImageBitmap(bm));
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setDisplayMode(DisplayMode mode) {
        final ScaleType type = mode == DisplayMode.DISPLAY_SCALE_TO_FILL ? ScaleType.FIT_XY
                : mode == DisplayMode.DISPLAY_ASPECT_FILL ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER;
        post(() -> setScaleType(type));
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
        Bitmap source = bitmap;
        callback.get(source == null ? null
                : CGENativeLibrary.cgeFilterImage_MultipleEffects(source.copy(Bitmap.Config.ARGB_8888, true), filterConfig, 1.0f));
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
