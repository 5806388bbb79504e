// Stand-in for the camera preview view of the native filter library (a camera device and renderer,
// not rebuilt): a plain dark view that keeps its settings and the last filter config, opens the
// camera stand-in on resume and reports it created, focuses at once, and takes a picture that is a
// plain frame of the preferred size (square when asked).
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.wysaid.camera.CameraInstance;

public class CameraGLSurfaceViewOld extends FrameLayout {
    public interface OnCreateCallback {
        void createOver(boolean created);
    }

    public interface TakePictureCallback {
        void takePictureOK(Bitmap bitmap);
    }

    public interface ReleaseOKCallback {
        void releaseOK();
    }

    private OnCreateCallback onCreateCallback;
    private String filterConfig = "";
    private String flashLightMode = "";
    private int pictureWidth = 960;
    private int pictureHeight = 1280;
    private boolean squarePicture;
    private int orientation;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;

    public CameraGLSurfaceViewOld(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
    }

    public void setMaxPreviewSize(int width, int height) {
    }

    public void presetRecordingSize(int width, int height) {
    }

    public void presetCameraForward(boolean forward) {
    }

    public void setZOrderOnTop(boolean onTop) {
    }

    public void setZOrderMediaOverlay(boolean overlay) {
    }

    public void setFitFullView(boolean fit) {
    }

    public void setIsSquarePicture(boolean square, int topOffset) {
        squarePicture = square;
    }

    public boolean isSquarePicture() {
        return squarePicture;
    }

    public void setPreferPictureSize(int width, int height) {
        pictureWidth = width;
        pictureHeight = height;
    }

    public void setOnCreateCallback(OnCreateCallback callback) {
        onCreateCallback = callback;
    }

    public void setPictureOriention(int orientation, int facing) {
        this.orientation = orientation;
        this.facing = facing;
    }

    public int getPictureOrientation() {
        return orientation;
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    public void setFlashLightMode(String mode) {
        flashLightMode = mode;
    }

    public String getFlashLightMode() {
        return flashLightMode;
    }

    public CameraInstance cameraInstance() {
        return CameraInstance.getInstance();
    }

    public void onResume() {
        CameraInstance.getInstance().tryOpenCamera(facing);
        post(() -> {
            if (onCreateCallback != null) {
                onCreateCallback.createOver(true);
            }
        });
    }

    public void onPause() {
    }

    public void switchCamera() {
        facing = facing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        CameraInstance.getInstance().stopCamera();
        CameraInstance.getInstance().tryOpenCamera(facing);
    }

    public void focusAtPoint(float x, float y, final Camera.AutoFocusCallback callback) {
        post(() -> callback.onAutoFocus(true, null));
    }

    public void stopPreview() {
    }

    public void release(ReleaseOKCallback callback) {
        if (callback != null) {
            callback.releaseOK();
        }
    }

    public void takePicture(final TakePictureCallback callback, Camera.ShutterCallback shutterCallback,
                            String config, float intensity, boolean flip) {
        if (shutterCallback != null) {
            shutterCallback.onShutter();
        }
        final Bitmap picture = Bitmap.createBitmap(pictureWidth, squarePicture ? pictureWidth : pictureHeight,
                Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(0x8D, 0x6E, 0x63));
        post(() -> callback.takePictureOK(picture));
    }
}
