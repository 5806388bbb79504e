// The view accessors that the Kotlin Android Extensions plugin generated for activity_image_camera.xml,
// written by hand (the plugin needs the Android Gradle plugin): one per id ImageCameraActivity uses.
package kotlinx.android.synthetic.main.activity_image_camera

import android.app.Activity
import com.nostalgic.flyingouter.R

/**
 * Each read calls findViewById on the activity again, so nothing is cached. The content view
 * holding the id must be set before the first read. The found view is cast to the declared type,
 * so a different view class in the layout fails at the read.
 */
val Activity.constraintLayout: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.constraintLayout)
val Activity.tempContainer: android.widget.FrameLayout get() = findViewById(R.id.tempContainer)
val Activity.cameraPreviewContainer: android.widget.FrameLayout get() = findViewById(R.id.cameraPreviewContainer)
val Activity.cameraView: org.wysaid.view.CameraGLSurfaceViewOld get() = findViewById(R.id.cameraView)
/**
 * These two resolve to the FocusImageView and GridLinesView classes, so startFocusing, stopFocus
 * and setDrawBounds are reached through them.
 */
val Activity.mFocusImage: galdevio.camera.com.commonlib.view.FocusImageView get() = findViewById(R.id.mFocusImage)
val Activity.gridlinesview: galdevio.camera.com.commonlib.view.GridLinesView get() = findViewById(R.id.gridlinesview)
val Activity.filterlistview2: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.filterlistview2)
val Activity.captureBgContainer: android.widget.FrameLayout get() = findViewById(R.id.captureBgContainer)
/**
 * Typed as a TextView, so text can be set on it directly.
 */
val Activity.delayTimeContainer: android.widget.TextView get() = findViewById(R.id.delayTimeContainer)
val Activity.lockView: android.widget.ImageView get() = findViewById(R.id.lockView)
val Activity.apppurchaseview: galdevio.camera.com.adslib.purchase.AppPurchaseView get() = findViewById(R.id.apppurchaseview)
/**
 * Each of these three is found by its own id, so they work whether or not the layout nests the
 * image and text inside the container.
 */
val Activity.camlocaladContainer: android.widget.FrameLayout get() = findViewById(R.id.camlocaladContainer)
val Activity.camlocaladImageview: android.widget.ImageView get() = findViewById(R.id.camlocaladImageview)
val Activity.camlocaladTextView: android.widget.TextView get() = findViewById(R.id.camlocaladTextView)
val Activity.camerasettingButton: android.widget.ImageButton get() = findViewById(R.id.camerasettingButton)
val Activity.cameraWanggeButton: android.widget.ImageButton get() = findViewById(R.id.cameraWanggeButton)
val Activity.cameraPreviewButton: android.widget.ImageButton get() = findViewById(R.id.cameraPreviewButton)
val Activity.cameraflashButton: android.widget.ImageButton get() = findViewById(R.id.cameraflashButton)
val Activity.cameraswitchButton: android.widget.ImageButton get() = findViewById(R.id.cameraswitchButton)
val Activity.gallerybutton: android.widget.ImageButton get() = findViewById(R.id.gallerybutton)
val Activity.capturebutton: android.widget.ImageButton get() = findViewById(R.id.capturebutton)
val Activity.cameradelaytimeButton: android.widget.ImageButton get() = findViewById(R.id.cameradelaytimeButton)
/**
 * Unlike the buttons above, this one is typed as a plain ImageView.
 */
val Activity.cameralibbutton: android.widget.ImageView get() = findViewById(R.id.cameralibbutton)
