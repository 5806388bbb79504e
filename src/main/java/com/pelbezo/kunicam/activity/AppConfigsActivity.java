/*
 * onCreate loads each control from FilterState's current values, and save writes the controls back
 * through NewSharedPreferencesUtil under FilterState's keys, so FilterState sees them on its next
 * read. The switches map straight to stored values. The three number fields go through number(),
 * which keeps the stored value when the text is not an integer.
 */
package com.pelbezo.kunicam.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Switch;

import com.nostalgic.flyingouter.R;

import galdevio.camera.com.commonlib.NewSharedPreferencesUtil;
import unnamed.FilterState;

/**
 * Settings: the photo and camera picture sizes, the picture orientation, the front camera and
 * mirroring, as FilterState reads them. Save stores them and closes the screen.
 */
public class AppConfigsActivity extends BaseActivity {
    private EditText targetSize;
    private EditText previewSize;
    private EditText orientation;
    private Switch frontCamera;
    private Switch flip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_configs);
        targetSize = findViewById(R.id.config_target_size);
        previewSize = findViewById(R.id.config_preview_size);
        orientation = findViewById(R.id.config_orientation);
        frontCamera = findViewById(R.id.config_front_camera);
        flip = findViewById(R.id.config_flip);
        targetSize.setText(String.valueOf(FilterState.getTargetSize(this)));
        previewSize.setText(String.valueOf(FilterState.getPreviewSize(this)));
        orientation.setText(String.valueOf(FilterState.getCameraOrientation(this)));
        frontCamera.setChecked(FilterState.isFrontCamera(this));
        flip.setChecked(FilterState.shouldFlipImage(this));
        findViewById(R.id.config_save).setOnClickListener(v -> save());
    }

    /**
     * Parses the field after trimming spaces, so " 720 " gives 720. Empty text, letters or a value
     * beyond int range throw NumberFormatException and give fallback instead.
     */
    private static int number(EditText field, int fallback) {
        try {
            return Integer.parseInt(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void save() {
        // Each fallback is the value FilterState holds right now, so a field left blank or
        // mistyped saves its previous value unchanged.
        NewSharedPreferencesUtil.setInt(this, FilterState.TARGET_SIZE, number(targetSize, FilterState.getTargetSize(this)));
        NewSharedPreferencesUtil.setInt(this, FilterState.PREVIEW_SIZE, number(previewSize, FilterState.getPreviewSize(this)));
        NewSharedPreferencesUtil.setInt(this, FilterState.CAMERA_ORIENTATION, number(orientation, FilterState.getCameraOrientation(this)));
        // The switch is stored under CAMERA_FACING as a Camera.CameraInfo facing constant, not as
        // a boolean.
        NewSharedPreferencesUtil.setInt(this, FilterState.CAMERA_FACING, frontCamera.isChecked()
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        NewSharedPreferencesUtil.setBoolean(this, FilterState.FLIP_IMAGE, flip.isChecked());
        finish();
    }
}
