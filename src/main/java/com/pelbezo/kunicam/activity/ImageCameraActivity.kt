/*
 * Runs a filtered camera screen: it sets up a GL camera preview, shows a horizontal list of filter
 * thumbnails, and captures or picks a photo to pass on for editing. Tapping a list item stores it
 * in currentFilterInfo and merges its settings into the single FilterGroup filterChain.
 * filterChain's combined config is then pushed to the camera view, while PurchaseHelpr decides
 * whether the lock overlay shows. A capture, optionally after a 3 or 10 second countdown, or an
 * album pick stores a bitmap and a fresh copy of filterChain in FilterState before
 * ImageHandleActivity starts. The camera resumes in onResume only once camera permission is
 * granted, and it is released in onPause; PurchaseHelpr's lock list is saved and restored across
 * that pair.
 */
package com.pelbezo.kunicam.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.hardware.Camera
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import android.transition.TransitionManager
import androidx.recyclerview.widget.RecyclerView

import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.nostalgic.flyingouter.R
import galdevio.camera.com.commonlib.CenterLinearManager
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.api.widget.Widget
import com.yanzhenjie.album.app.album.AlbumActivity

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_image_camera.*

import org.wysaid.camera.CameraInstance
import org.wysaid.view.CameraGLSurfaceViewOld

import unnamed.AlbumCallback
import unnamed.AlbumFactory
import unnamed.BitmapUtils
import unnamed.ColorBlendFilterInfo
import unnamed.DustFilterInfo
import unnamed.FilterListAdapter
import unnamed.FilterInfo
import unnamed.FilterItemListener
import unnamed.FilterGroup
import unnamed.FilterRepository
import unnamed.FilterState
import unnamed.FilterType
import unnamed.GradientFilterInfo
import unnamed.LightLeakFilterInfo
import unnamed.LookupFilterInfo
import unnamed.MaskFilterInfo
import unnamed.ScreenUtil
import unnamed.ThreeDFilterInfo
import unnamed.ValueCallback

import galdevio.camera.com.adslib.locads.LocalConfig
import galdevio.camera.com.adslib.purchase.PurchaseHelpr
import galdevio.camera.com.adslib.screenad.ScreenAdDialogHelpr
import galdevio.camera.com.adslib.screenad.ScreenAdHelpr
import galdevio.camera.com.commonlib.NewBitmapUtils
import galdevio.camera.com.commonlib.ViewAnimationHelpr
import galdevio.camera.com.commonlib.ViewUtil

/**
 * Registered as the filter adapter's item listener in setupFilterList, so taps on the list arrive
 * in onItemClick below.
 */
class ImageCameraActivity : BaseActivity(), FilterItemListener {

    /**
     * Read by updateFlashIcon and flipped only by the flash button; starting false means
     * setupCamera's first updateFlashIcon call sets the flash mode to off.
     */
    private var flashOn = false
    /**
     * Must be set before setupFilterList runs, because that method hands this bitmap to the
     * adapter.
     */
    private var previewBitmap: Bitmap? = null
    /**
     * Holds only the most recently created settings dialog; onPause dismisses it if it is still
     * showing.
     */
    private var dialog: AlertDialog? = null
    /**
     * cycleDelayTime moves this only through 0, 3 and 10; startCountdown skips the timer entirely
     * when it is 0.
     */
    private var delaySeconds = 0
    private var filterAdapter: FilterListAdapter? = null
    /**
     * onBillingReady picks a branch by the runtime subclass of this value; the plain FilterInfo it
     * starts as matches no branch, so nothing is applied until a list item is tapped.
     */
    private var currentFilterInfo: FilterInfo =
        FilterInfo()
    /**
     * Accumulates every applied filter layer; its getConfig result is what the camera view
     * renders, and each hand-off to the edit screen gets a new FilterGroup filled by copyFrom
     * rather than this instance.
     */
    private val filterChain = FilterGroup()
    /**
     * Filled from PurchaseHelpr in onPause and written back in onResume; it is null until the
     * first pause, so the first resume restores nothing and keeps the list cleared in onCreate.
     */
    private var lockListCopy: LinkedHashMap<String, String>? = null
    /**
     * 0.75 is the 3:4 mode and 1.0 the square mode; toggleAspectRatio only ever swaps between
     * these two values.
     */
    private var aspectRatio = 0.75f

    /**
     * Both sets are cloned from the layout as inflated, and only squareConstraints is then edited,
     * so applying fullConstraints restores the original arrangement.
     */
    private val squareConstraints = ConstraintSet()
    private val fullConstraints = ConstraintSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The order matters: constraints are cloned before anything changes the layout, and the
        // thumbnail bitmap exists before the filter list is built.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_camera)
        PurchaseHelpr.clearLockStrList()
        setupConstraints()
        setupCamera()
        previewBitmap = BitmapFactory.decodeResource(resources, R.drawable.lookup_preview_normal)
        // Scales the preview resource with a size proportional to its aspect: for a 400x300
        // resource, 400 * 200 / 300 gives 266 under integer division.
        previewBitmap =
            BitmapUtils.createBitmapThumbnail(previewBitmap!!, false, 200, previewBitmap!!.width * 200 / previewBitmap!!.height)
        setupFilterList()
        bindButtons()
        setBarColor(Color.WHITE)
        // Lets LocalConfig fill the three local ad views of this layout.
        LocalConfig.instance().handleConfigView2(
            this,
            camlocaladContainer,
            camlocaladImageview,
            camlocaladTextView
        )
        // Gives the filter-list button the same tint that its click handler uses when it shows the
        // list.
        ViewUtil.changeImageViewImageColorWithResId(this, cameralibbutton, R.drawable.abc_scrubber_control_off_mtrl_alpha)
    }

    private fun setupCamera() {
        // Caps the camera preview at 2000 pixels on each side.
        cameraView.setMaxPreviewSize(
            2000,
            2000
        )
        // The recording width is four times the screen width and the height is 4/3 of that: a 1080
        // pixel screen gives 4320 x 5760.
        val recordWidth = ScreenUtil.metrics(this).widthPixels * 4
        cameraView.presetRecordingSize(recordWidth, (recordWidth * 4 / 3.0f).toInt())
        cameraView.presetCameraForward(true)
        // Both z-order calls must come before the surface is attached to take effect, so they stay
        // in setup.
        cameraView.setZOrderOnTop(true)
        cameraView.setZOrderMediaOverlay(true)
        updateFlashIcon()
        cameraView.setFitFullView(false)
        // Starts in the non-square mode, to match aspectRatio's initial 0.75.
        cameraView.setIsSquarePicture(false, 0)
        // Posted to the UI thread because updatePreviewLayout changes layout params. Each time the
        // surface is created, the preview is resized and filterChain's current config is
        // reapplied.
        cameraView.setOnCreateCallback(object : CameraGLSurfaceViewOld.OnCreateCallback {
            override fun createOver(created: Boolean) {
                if (this@ImageCameraActivity != null) {
                    this@ImageCameraActivity.runOnUiThread(object : Runnable {
                        override fun run() {
                            updatePreviewLayout()
                            cameraView.setFilterWithConfig(filterChain.getConfig())
                        }
                    })
                }
            }
        })
        cameraView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    // Converts the touch point into fractions of the view size: a tap at (540,
                    // 720) on a 1080x1440 view focuses at (0.5, 0.5).
                    val x = event.x / cameraView.width
                    val y = event.y / cameraView.height
                    mFocusImage.startFocusing(event)
                    cameraView.focusAtPoint(x, y, object : Camera.AutoFocusCallback {
                        override fun onAutoFocus(success: Boolean, camera: Camera?) {
                            mFocusImage.stopFocus()
                            // A failed tap-focus falls back to the continuous video focus mode
                            // instead of leaving focus fixed at the tapped point.
                            if (!success) {
                                cameraView.cameraInstance().setFocusMode("continuous-video")
                            }
                        }
                    })
                }
                // Returning true consumes every touch so the view keeps getting the gesture, but
                // only ACTION_DOWN starts a focus.
                return true
            }
        })
    }

    /**
     * Builds the square layout variant. It drops tempContainer's dimension ratio, hides the top
     * background and the filter list, and pins the list's top to the top of bottombgcontainer.
     */
    private fun setupConstraints() {
        fullConstraints.clone(constraintLayout)
        squareConstraints.clone(constraintLayout)
        squareConstraints.setDimensionRatio(R.id.tempContainer, "")
        squareConstraints.setVisibility(R.id.topbgview, View.INVISIBLE)
        squareConstraints.setVisibility(
            R.id.filterlistview2,
            View.INVISIBLE
        )
        squareConstraints.connect(
            R.id.filterlistview2,
            ConstraintLayout.LayoutParams.TOP,
            R.id.bottombgcontainer,
            ConstraintLayout.LayoutParams.TOP,
            0
        )
    }

    override fun onResume() {
        // Hides the capture overlay and the countdown text that takePhoto may have left visible
        // before the edit screen opened.
        super.onResume()
        lockListCopy?.let { PurchaseHelpr.setLockStrList(it) }
        captureBgContainer.visibility = View.GONE
        delayTimeContainer.visibility = View.GONE
        Dexter.withActivity(this)
            .withPermission(
                Manifest.permission.CAMERA
            )
            .withListener(object : PermissionListener {
                // Sets orientation and facing from FilterState before onResume, so the view
                // reopens the camera with the saved settings.
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    if (cameraView != null) {
                        cameraView.setPictureOriention(
                            FilterState.getCameraOrientation(
                                this@ImageCameraActivity
                            ), FilterState.getCameraFacing(this@ImageCameraActivity)
                        )
                        cameraView.onResume()
                    }

                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    Toast.makeText(this@ImageCameraActivity, "Permission denied！", Toast.LENGTH_SHORT).show()
                }

                // The token is never continued or cancelled, so this request ends here with a
                // toast and a settings dialog.
                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) {
                    Toast.makeText(this@ImageCameraActivity, "Permission denied！", Toast.LENGTH_SHORT).show()
                    dialog = ViewUtil.gotoSettingDialog(this@ImageCameraActivity)
                }
            }).check()
    }

    override fun onPause() {
        // Saves the lock list first, then stops the shared CameraInstance before releasing and
        // pausing the view; the camera is reopened only through onResume's permission check.
        super.onPause()
        lockListCopy = PurchaseHelpr.copyLockStrList()
        CameraInstance.getInstance().stopCamera()
        if (cameraView != null) {
            cameraView.release(null)
            cameraView.onPause()
        }
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun onDestroy() {
        // Destroys the screen ad before the activity is torn down.
        ScreenAdHelpr.instance().destoryAd()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Shows a random screen ad and then finishes without calling super.onBackPressed.
        ScreenAdDialogHelpr.instance.showScreenAdRandom(this)
        finish()
    }

    private fun bindButtons() {
        camerasettingButton.setOnClickListener {
            startActivity(Intent(this@ImageCameraActivity, AppConfigsActivity::class.java))
        }

        cameraWanggeButton.setOnClickListener {
            // The button's selected flag is the only grid state; each tap inverts it and matches
            // the tint and grid visibility to the new value.
            if (cameraWanggeButton.isSelected) {
                cameraWanggeButton.isSelected = false
                ViewUtil.changeImageButtonImageColorWithResId(this@ImageCameraActivity, cameraWanggeButton, R.color.white)
                gridlinesview.visibility = View.GONE
            } else {
                cameraWanggeButton.isSelected = true
                ViewUtil.changeImageButtonImageColorWithResId(this@ImageCameraActivity, cameraWanggeButton, R.drawable.abc_scrubber_control_off_mtrl_alpha)
                gridlinesview.visibility = View.VISIBLE
            }
        }

        cameraPreviewButton.setOnClickListener {
            toggleAspectRatio()
        }

        cameraflashButton.setOnClickListener {
            flashOn = !flashOn
            updateFlashIcon()
        }

        cameraswitchButton.setOnClickListener {
            if (cameraView != null) cameraView.switchCamera()
        }

        // The album picker opens only after storage permission is granted; a denial or a rationale
        // prompt offers the settings dialog instead.
        gallerybutton.setOnClickListener {
            Dexter.withActivity(this@ImageCameraActivity)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        openAlbumPicker()
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                        dialog = ViewUtil.gotoSettingDialog(this@ImageCameraActivity)
                        Toast.makeText(this@ImageCameraActivity, "Permission Denied!", Toast.LENGTH_SHORT).show()
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest,
                        token: PermissionToken
                    ) {
                        dialog = ViewUtil.gotoSettingDialog(this@ImageCameraActivity)
                    }
                })
                .check()
        }

        capturebutton.setOnClickListener {
            // Every capture goes through startCountdown, which takes the photo at once when the
            // delay is 0.
            startCountdown()
        }

        cameradelaytimeButton.setOnClickListener {
            cycleDelayTime()
        }

        cameralibbutton.setOnClickListener {
            // The list's current visibility decides the direction of the toggle, so the button
            // tint follows whatever state the list is in.
            if (filterlistview2.visibility == View.VISIBLE) {
                ViewUtil.changeImageViewImageColorWithResId(this@ImageCameraActivity, cameralibbutton, R.color.white)
                ViewAnimationHelpr.hiddenViewWithAlpha(filterlistview2)
            } else {
                ViewUtil.changeImageViewImageColorWithResId(this@ImageCameraActivity, cameralibbutton, R.drawable.abc_scrubber_control_off_mtrl_alpha)
                ViewAnimationHelpr.showViewWithAlpha(filterlistview2)
            }
        }
    }

    /**
     * Applies flashOn both to the camera view and to the button icon, so the two stay in step.
     */
    private fun updateFlashIcon() {
        if (flashOn) {
            cameraView.setFlashLightMode("")
            cameraflashButton.setImageResource(R.drawable.flash_on)
        } else {
            cameraView.setFlashLightMode("off")
            cameraflashButton.setImageResource(R.drawable.flash_off)
        }
    }

    /**
     * Cycles 0, 3, 10, then back to 0; any other value would match no branch and stay unchanged.
     */
    private fun cycleDelayTime() {
        if (delaySeconds == 0) {
            delaySeconds = 3
            cameradelaytimeButton.setImageResource(R.drawable.timer_3)
        } else if (delaySeconds == 3) {
            delaySeconds = 10
            cameradelaytimeButton.setImageResource(R.drawable.timer_10)
        } else if (delaySeconds == 10) {
            delaySeconds = 0
            cameradelaytimeButton.setImageResource(R.drawable.timer_0)
        }
    }

    private fun startCountdown() {
        // The label is shown empty at once, so the space is taken before the first tick writes a
        // number.
        delayTimeContainer.text = ""
        delayTimeContainer.visibility = View.VISIBLE
        if (delaySeconds == 0) {
            delayTimeContainer.text = ""
            takePhoto()
        } else {
            object : CountDownTimer((delaySeconds * 1000).toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Rounds the remaining time up for display: with a 3 second delay, ticks near
                    // 2995, 1995 and 995 ms show 3, 2 and 1.
                    delayTimeContainer.text = ((millisUntilFinished / 1000) + 1).toString()
                }

                override fun onFinish() {
                    delayTimeContainer.visibility = View.GONE
                    takePhoto()
                }
            }.start()
        }
    }

    /**
     * The front camera gets an empty shutter callback and the back camera gets null. The capture
     * overlay is brought to the front while the picture is taken.
     */
    private fun takePhoto() {
        if (cameraView != null) {
            val shutterCallback: Camera.ShutterCallback? =
                if (FilterState.isFrontCamera(this)) Camera.ShutterCallback { } else null
            captureBgContainer.visibility = View.VISIBLE
            captureBgContainer.bringToFront()
            cameraView.takePicture(object : CameraGLSurfaceViewOld.TakePictureCallback {
                override fun takePictureOK(bitmap: Bitmap?) {
                    // A null bitmap skips the edit screen, but the preview is still stopped and
                    // the countdown label hidden.
                    if (bitmap != null) {
                        openImageHandle(bitmap)
                    }
                    cameraView.stopPreview()
                    delayTimeContainer.visibility = View.GONE
                }
            }, shutterCallback, "", 1.0f, FilterState.shouldFlipImage(this))
        }
    }

    /**
     * Uses a dark album theme, then takes a single image, decodes it at the preview size and hands
     * it on with a copy of the filter chain.
     */
    private fun openAlbumPicker() {
        val widget = Widget.newDarkBuilder(this)
            .title("ALBUM")
            .statusBarColor(Color.BLACK)
            .toolBarColor(Color.BLACK)
            .navigationBarColor(Color.BLACK)
            .mediaItemCheckSelector(resources.getColor(R.color.white), resources.getColor(R.drawable.abc_scrubber_control_off_mtrl_alpha))
            .bucketItemCheckSelector(
                resources.getColor(R.color.white),
                resources.getColor(R.drawable.abc_scrubber_control_off_mtrl_alpha)
            )
            .buttonStyle(
                Widget.ButtonStyle
                    .newDarkBuilder(this)
                    .setButtonSelector(Color.WHITE, Color.WHITE)
                    .build()
            )
            .build()

        AlbumFactory.image(this)
            .multipleChoice()
            .setWidget(widget)
            .setMultipleChoice(false)
            .setSelectCount(4)
            .setCallback(object : AlbumCallback<ArrayList<AlbumFile>, AlbumActivity> {
                override fun onResult(images: ArrayList<AlbumFile>, albumActivity: AlbumActivity) {
                    // Only the first returned file is used; an empty result leaves the picker open
                    // and does nothing.
                    if (images.size > 0) {
                        val pickedPath = images[0].path
                        val previewSize = FilterState.getPreviewSize(this@ImageCameraActivity)
                        FilterState.sharedBitmap =
                            NewBitmapUtils.decodeSampledBitmapFromFile(pickedPath, previewSize, previewSize)
                        val filterGroupCopy = FilterGroup()
                        filterGroupCopy.copyFrom(filterChain)
                        FilterState.sharedFilterGroup = filterGroupCopy
                        launchIntent(Intent(this@ImageCameraActivity, ImageHandleActivity::class.java))
                        // The picker is finished after the edit screen is launched, so going back
                        // from editing returns here.
                        albumActivity.finish()
                    }


                }
            })
            .setCancelListener(EmptyStringCallback)
            .start()
    }

    /**
     * Stores the bitmap and a fresh FilterGroup copied from filterChain in FilterState, where the
     * next screen picks them up, then launches ImageHandleActivity.
     */
    private fun openImageHandle(bitmap: Bitmap?) {
        val filterGroupCopy = FilterGroup()
        filterGroupCopy.copyFrom(filterChain)
        FilterState.sharedBitmap = bitmap
        FilterState.sharedFilterGroup = filterGroupCopy
        launchIntent(Intent(this@ImageCameraActivity, ImageHandleActivity::class.java))
    }


    /**
     * CenterLinearManager lays the filters out horizontally, and the adapter receives its
     * thumbnail source before it is attached.
     */
    private fun setupFilterList() {
        val layoutManager =
            CenterLinearManager(this, RecyclerView.HORIZONTAL, false)
        filterlistview2.layoutManager = layoutManager
        filterAdapter =
            FilterListAdapter(FilterRepository.getFilterList())
        filterAdapter?.setPreviewBitmap(previewBitmap)
        filterlistview2.adapter = filterAdapter
        filterAdapter?.setItemListener(this)
    }

    override fun onItemClick(info: FilterInfo, index: Int) {
        currentFilterInfo = info
        // The filter is applied to the preview right away, even when it is locked; the lock only
        // controls the overlay below.
        onBillingReady()
        val hasUnlocked: Boolean
        // A paid filter is flagged as locked only when PurchaseHelpr reports it is not yet
        // unlocked for its id and type id. Free filters are always added unflagged.
        if (info.requiresPurchase) {
            val purchaseid = info.id
            val filtertype = info.filterType
            val ids = filtertype.id
            hasUnlocked = PurchaseHelpr.getUnlockStateWithId(this@ImageCameraActivity, purchaseid, ids)
            if (!hasUnlocked) {
                PurchaseHelpr.addLockStrList(info, true)
            } else {
                PurchaseHelpr.addLockStrList(info, false)
            }
        } else {
            PurchaseHelpr.addLockStrList(info, false)
        }
        // PurchaseHelpr's combined list decides the overlay, so the purchase view and lockView are
        // shown or hidden together.
        if (PurchaseHelpr.needLockCurrentFilter()) {
            apppurchaseview.showAppPurchaseView(PurchaseHelpr.getNearStrList())
            lockView.visibility = View.VISIBLE
        } else {
            apppurchaseview.hideAppPurchaseView()
            lockView.visibility = View.GONE
        }
    }

    override fun onListRefreshed() {

    }

    /**
     * Merges the current item into filterChain according to its subclass and pushes the new config
     * to the camera. Light leak strength is reset to 0.7 and lookup strength to 1.0. Mask,
     * gradient and 3D keep any earlier non-zero strength and raise a strength of 0 to 0.5.
     */
    override fun onBillingReady() {
        val lightLeakFilterInfo: FilterInfo? = currentFilterInfo
        when (lightLeakFilterInfo) {
            is LightLeakFilterInfo -> {
                filterChain.setLeakConfig(lightLeakFilterInfo.config)
                filterChain.getSeekConfig(FilterType.LightLeak).value =
                    0.7f
                cameraView.setFilterWithConfig(filterChain.getConfig())

            }
            is DustFilterInfo -> {
                filterChain.setDustConfig(lightLeakFilterInfo.config)
                cameraView.setFilterWithConfig(filterChain.getConfig())

            }
            is LookupFilterInfo -> {
                filterChain.setLookupConfig(lightLeakFilterInfo.config)
                filterChain.getSeekConfig(FilterType.FILTER_LOOKUP).value = 1.0f
                cameraView.setFilterWithConfig(filterChain.getConfig())

            }
            is MaskFilterInfo -> {
                filterChain.setMask(lightLeakFilterInfo.config)
                cameraView.setFilterWithConfig(filterChain.getConfig())
                val seekconfig = filterChain.getSeekConfig(FilterType.MASKILTER)
                if (seekconfig.value == 0f) {
                    seekconfig.value = 0.5f
                }
            }
            is GradientFilterInfo -> {
                filterChain.setGradient(lightLeakFilterInfo.config)
                val seekconfig = filterChain.getSeekConfig(FilterType.Gradient)
                if (seekconfig.value == 0f) {
                    seekconfig.value = 0.5f
                }
                cameraView.setFilterWithConfig(filterChain.getConfig())
            }
            is ColorBlendFilterInfo -> {
                val red = lightLeakFilterInfo.red
                val g = lightLeakFilterInfo.green
                val b = lightLeakFilterInfo.blue
                // Color blend takes its three channel values and an invert flag from the item and
                // always sets its strength to 1.0.
                filterChain.setColorBlendValues(red, g, b)
                if (lightLeakFilterInfo.invert) {
                    filterChain.setColorBlendInvert(false)
                } else {
                    filterChain.setColorBlendInvert(true)
                }
                filterChain.getSeekConfig(FilterType.ColorBlend).value =
                    1.0f

                cameraView.setFilterWithConfig(filterChain.getConfig())
            }
            is ThreeDFilterInfo -> {
                // Unlike the other branches, the 3D branch passes the whole item to filterChain
                // rather than a config field.
                filterChain.setThreeD(lightLeakFilterInfo)
                val configseek = filterChain.getSeekConfig(FilterType.ThreeD_Effect)
                if (configseek.value == 0f) {
                    configseek.value = 0.5f
                }
                cameraView.setFilterWithConfig(filterChain.getConfig())

            }
        }
    }

    /**
     * Sizes the camera view to the container width with a 3:4 height: a 1080 pixel container gives
     * a 1440 pixel view. The grid is bounded to the same rectangle.
     */
    private fun updatePreviewLayout() {
        val screenWidth = cameraPreviewContainer.width
        val previewSize = FilterState.getPreviewSize(this)
        // Prefers a picture size 0.75 by 1 of the preview size: 1600 gives 1200 x 1600.
        cameraView.setPreferPictureSize((previewSize * 0.75f).toInt(), previewSize)
        val aspectRatio = 0.75f
        val cameraWidth = (screenWidth - 0).toFloat()
        val cameraHeight = (cameraWidth / aspectRatio).toInt()
        val cameraLayoutParams =
            cameraView.getLayoutParams() as FrameLayout.LayoutParams
        cameraLayoutParams.topMargin = 0
        cameraLayoutParams.gravity = Gravity.TOP
        cameraLayoutParams.width = (cameraWidth).toInt()
        cameraLayoutParams.height = cameraHeight
        cameraLayoutParams.setMargins(0, 0, 0, 0)
        cameraView.requestLayout()
        gridlinesview.setDrawBounds(RectF(0.0f, 0.0f, cameraWidth, cameraHeight.toFloat()))
    }

    /**
     * Flips between 0.75 and 1.0 and then applies the matching layout.
     */
    private fun toggleAspectRatio() {
        aspectRatio = if (aspectRatio == 0.75f) {
            1.0f
        } else {
            0.75f
        }
        applyAspectRatio()
    }

    /**
     * In 3:4 mode the grid spans the screen width and 4/3 of it in height. Square mode offsets the
     * picture by 45 dp: on a 1080 pixel screen at 3 pixels per dp, the grid spans y from 135 to
     * 1215.
     */
    private fun applyAspectRatio() {
        val screenWidth: Float = ScreenUtil.metrics(this).widthPixels.toFloat()
        val screenHeight: Float = screenWidth * 4 / 3.0f
        val tempContainerLayoutParams =
            tempContainer.getLayoutParams() as ConstraintLayout.LayoutParams
        if (aspectRatio != 1.0f) {
            cameraPreviewButton.setImageResource(R.drawable.icon_threefour)
            cameraView.setIsSquarePicture(false, 0)
            gridlinesview.setDrawBounds(RectF(0.0f, 0.0f, screenWidth, screenHeight))
            setBarColor(Color.WHITE)
        } else {
            cameraPreviewButton.setImageResource(R.drawable.icon_oneone)
            val dpToPx = ScreenUtil.dpToPx(this, 45.0f)
            cameraView.setIsSquarePicture(true, dpToPx)
            gridlinesview.setDrawBounds(
                RectF(
                    0.0f,
                    dpToPx.toFloat(),
                    screenWidth,
                    dpToPx.toFloat() + screenWidth
                )
            )
            setBarColor(Color.BLACK)
        }
        // The transition must begin before the constraint set is applied so that the change is
        // animated.
        TransitionManager.beginDelayedTransition(this.constraintLayout)
        if (aspectRatio == 1.0f) {
            squareConstraints.applyTo(this.constraintLayout)
        } else {
            fullConstraints.applyTo(this.constraintLayout)
        }
    }

    private fun setBarColor(color: Int) {
    }

    /**
     * Receives the picker's cancel value and ignores it.
     */
    object EmptyStringCallback : ValueCallback<String> {
        override fun onValue(result: String) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to the purchase view, after the base class has handled
        // it.
        apppurchaseview.onActivityResult(requestCode, resultCode, data);
    }
}
