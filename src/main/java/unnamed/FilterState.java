/*
 * Gives two static slots that any screen can fill and read, and reads saved settings through
 * NewSharedPreferencesUtil, passing each setting's default as the third argument.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;

import galdevio.camera.com.commonlib.NewSharedPreferencesUtil;

/**
 * What one screen hands to the next (the picture and a copy of its filter chain), and the
 * settings the camera and the editor read, with their defaults.
 */
public class FilterState {
    /**
     * Static, so whatever a screen stores here stays until something overwrites it.
     */
    public static Bitmap sharedBitmap;
    /**
     * FilterGroup.copyFrom gives a copy whose sliders are not shared with the source.
     */
    public static FilterGroup sharedFilterGroup;

    /**
     * The keys carry the class name as a prefix, which keeps them apart from other preference
     * keys.
     */
    public static final String TARGET_SIZE = "FilterState_targetSize";
    public static final String PREVIEW_SIZE = "FilterState_previewSize";
    public static final String CAMERA_ORIENTATION = "FilterState_cameraOrientation";
    public static final String CAMERA_FACING = "FilterState_cameraFacing";
    public static final String FLIP_IMAGE = "FilterState_flipImage";

    /** Longest side of a picked photo, in pixels. */
    public static int getTargetSize(Context context) {
        return NewSharedPreferencesUtil.getInt(context, TARGET_SIZE, 2048);
    }

    /** Longest side of the camera picture, in pixels. */
    public static int getPreviewSize(Context context) {
        return NewSharedPreferencesUtil.getInt(context, PREVIEW_SIZE, 1280);
    }

    public static int getCameraOrientation(Context context) {
        // Defaults to 90 degrees when no orientation was saved.
        return NewSharedPreferencesUtil.getInt(context, CAMERA_ORIENTATION, 90);
    }

    public static int getCameraFacing(Context context) {
        // Defaults to the back camera. isFrontCamera compares against the front constant, so any
        // other saved value counts as not front.
        return NewSharedPreferencesUtil.getInt(context, CAMERA_FACING, Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public static boolean isFrontCamera(Context context) {
        return getCameraFacing(context) == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public static boolean shouldFlipImage(Context context) {
        return NewSharedPreferencesUtil.getBoolean(context, FLIP_IMAGE, false);
    }
}
