/*
 * Lets the user apply a stack of filters to a photo that arrives through FilterState, then save
 * the result and share it. Once the GL surface exists, a background thread loads the bitmap and
 * filterGroup's config into the ImageGLSurfaceView. The UI thread sizes the view to the photo's
 * aspect ratio and, on the first load, writes a small thumbnail for the filter list. Four tabs
 * each show one picker list. Any pick goes through onItemClick, which records lock state with
 * PurchaseHelpr and then calls onBillingReady to feed the chosen config into filterGroup. The seek
 * bar edits the value for currentFilterType, and saving reads the rendered bitmap back before
 * opening PhotoShareActivity.
 */
package com.pelbezo.kunicam.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import galdevio.camera.com.commonlib.CenterLinearManager

import io.supercharge.shimmerlayout.ShimmerLayout

import java.io.File
import java.text.DecimalFormat

import org.wysaid.view.ImageGLSurfaceView

import unnamed.FilterResourceManager

import galdevio.camera.com.adslib.R
import galdevio.camera.com.adslib.bannerad.BannerHelpr
import galdevio.camera.com.adslib.fabricevent.EventHelpr
import galdevio.camera.com.adslib.firebase.RemoteConfigHelpr
import galdevio.camera.com.adslib.giftad.GiftAdHelpr
import galdevio.camera.com.adslib.purchase.AppPurchaseView
import galdevio.camera.com.adslib.purchase.PurchaseHelpr
import galdevio.camera.com.commonlib.ViewUtil
import galdevio.camera.com.commonlib.SavePhotoUtil
import galdevio.camera.com.commonlib.TwoLineSeekBar
import galdevio.camera.com.commonlib.ViewAnimationHelpr
import galdevio.camera.com.commonlib.view.TypeBtnRecylerView

/**
 * Serves as the item listener for all four picker adapters, so taps in the filter, adjust, leak
 * and dust lists all end up in onItemClick.
 */
class ImageHandleActivity : BaseActivity(), unnamed.FilterItemListener {
    /**
     * Adapters are kept as fields so that saveThumbnail can later push updated data into
     * filterAdapter; the leak and dust lists share ThumbnailListAdapter.
     */
    private var filterAdapter: unnamed.FilterListAdapter? = null
    private var adjustAdapter: unnamed.AdjustListAdapter? = null
    private var leakAdapter: unnamed.ThumbnailListAdapter? = null
    private var dustAdapter: unnamed.ThumbnailListAdapter? = null


    private var giftAdHelper: GiftAdHelpr? = null

    private var waitingDialog: android.app.AlertDialog? = null

    /**
     * Holds the last item picked in any list; onBillingReady dispatches on its runtime type, so
     * nothing is applied while it is still null.
     */
    private var currentFilterInfo: unnamed.FilterInfo? = null

    /**
     * Sets the type that the seek bar edits. Tab clicks set it to lookup, leak or grain, and the
     * adjust tab restores lastFilterType; it starts as lookup to match the filter tab that
     * initDefaultTab preselects.
     */
    private var currentFilterType = unnamed.FilterType.FILTER_LOOKUP
    /**
     * Holds the latest seek bar position; it is read back only for POLARFILTER when filterGroup
     * has no seek config for that type.
     */
    private var seekValue = 1.0f
    /**
     * Holds the type of the last adjust item picked. It stays FILTER_NONE until then, and that
     * keeps updateSeekBar from fading the bar in.
     */
    private var lastFilterType = unnamed.FilterType.FILTER_NONE

    /**
     * A chain handed over through FilterState is taken at once, so picks made before the photo has
     * loaded go into it.
     */
    private var filterGroup = unnamed.FilterState.sharedFilterGroup ?: unnamed.FilterGroup()

    /**
     * Makes saveThumbnail run only on the first load with a bitmap, even if surfaceCreated fires
     * again and reloads the image.
     */
    private var isFirstLoad = true

    private fun initFilterList() {
        val linearManger = CenterLinearManager(this, OrientationHelper.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.filterlistview2)?.layoutManager = linearManger
        // The list comes from FilterRepository.getFilterList(); saveThumbnail later sets thumbPath
        // on every entry and hands the list back through updateData.
        filterAdapter = unnamed.FilterListAdapter(unnamed.FilterRepository.getFilterList())
        findViewById<RecyclerView>(R.id.filterlistview2)?.adapter = filterAdapter
        filterAdapter?.setItemListener(this)
    }

    private fun initLeakList() {
        val linearManger = CenterLinearManager(this, OrientationHelper.HORIZONTAL, false)
        findViewById<TypeBtnRecylerView>(R.id.leaklistviewContainer)?.recyclerView?.layoutManager = linearManger
        leakAdapter = unnamed.ThumbnailListAdapter(unnamed.FilterRepository.getLeakList())
        findViewById<TypeBtnRecylerView>(R.id.leaklistviewContainer)?.recyclerView?.adapter = leakAdapter
        leakAdapter?.setItemListener(this)

        // The label shows the leak type currently held by filterGroup, which may come from a chain
        // handed over through FilterState.
        findViewById<TypeBtnRecylerView>(R.id.leaklistviewContainer)?.typeButton?.text = filterGroup.getLeakTypeName()
        findViewById<TypeBtnRecylerView>(R.id.leaklistviewContainer)?.typeButton?.setOnClickListener {
            // Toggling changes the group's leak type, so the whole config is pushed to the GL view
            // again; the label is read only after the toggle, so it shows the new type.
            filterGroup.toggleLeakType()
            findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView)?.setFilterWithConfig(filterGroup.getConfig())

            findViewById<TypeBtnRecylerView>(R.id.leaklistviewContainer)?.typeButton?.text = filterGroup.getLeakTypeName()
        }
    }

    private fun initSurfaceCallback() {
        // Loading waits for the GL surface to be created; this callback is registered last in
        // onCreate, after all lists and tabs are set up.
        findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView)?.setSurfaceCreatedCallback(object : ImageGLSurfaceView.OnSurfaceCreatedCallback {
            override fun surfaceCreated() {
                loadBitmapInBackground()
            }
        })
    }

    private fun saveResultPhoto() {
        // The event is logged before the lock check, so a save that gets blocked is logged as
        // well.
        EventHelpr.logFabricEvent("素材使用情况", filterGroup.getFilterName())
        // A locked filter is still selected: ask the user to unlock it first
        if (findViewById<AppPurchaseView>(R.id.apppurchaseview).visibility == View.VISIBLE) {
            Toast.makeText(this, "Please Unlock Filters~", Toast.LENGTH_SHORT).show()
            return
        }
        // The rendered bitmap arrives in a callback and is saved from the UI thread; bmp is passed
        // on to savePhoto unchanged.
        findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView)?.getResultBitmap(object : ImageGLSurfaceView.QueryResultBitmapCallback {
            override fun get(bmp: Bitmap?) {
                runOnUiThread {
                    SavePhotoUtil.savePhoto(this@ImageHandleActivity, bmp, true, null, object : SavePhotoUtil.photoSaveListener {
                        override fun save(isSuccess: Boolean, path: String?) {
                            // When the save fails or no path is reported, a toast is shown and the
                            // screen stays; only a real path opens PhotoShareActivity with that
                            // file.
                            if (!isSuccess || path == null) {
                                Toast.makeText(this@ImageHandleActivity, "Save failed!", Toast.LENGTH_SHORT).show()
                                return
                            }
                            runOnUiThread { PhotoShareActivity.startShareActivity(this@ImageHandleActivity, File(path)) }
                        }
                    })
                }
            }
        })
    }

    private fun loadBitmapInBackground() {
        // The bitmap and the shared group are read on this worker thread, and the GL view calls
        // are made here too; changes to view layout and ImageView go through runOnUiThread.
        val thread = Thread(Runnable {
            val bitmap = unnamed.FilterState.sharedBitmap
            // A group handed over through FilterState (already the local one) is cleared, so it is
            // applied only once.
            if (unnamed.FilterState.sharedFilterGroup != null) {
                filterGroup = unnamed.FilterState.sharedFilterGroup!!
                unnamed.FilterState.sharedFilterGroup = null
            }
            // When no bitmap was handed over, nothing is loaded, the view keeps its layout and no
            // thumbnail is written.
            if (bitmap != null) {
                findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView)?.setImageBitmap(bitmap)
                findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView)?.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_SCALE_TO_FILL)
                // The config is pushed right after the image, so the shown picture carries
                // filterGroup's chain, including one just taken from FilterState.
                findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView)?.setFilterWithConfig(filterGroup.getConfig())

                // The view's ratio is set to the bitmap's size, for example "4000:3000" for a
                // 4000x3000 photo, so ConstraintLayout gives the GL view a 4:3 box.
                runOnUiThread {
                    (findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView)?.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "" + bitmap.width + ":" + bitmap.height

                    // originImageView holds the unfiltered bitmap stretched over the same box; the
                    // touch listener in initClickListeners raises it for a before/after compare.
                    findViewById<ImageView>(R.id.originImageView)?.setImageBitmap(bitmap)
                    findViewById<ImageView>(R.id.originImageView)?.scaleType = ImageView.ScaleType.FIT_XY

                    if (isFirstLoad) {
                        isFirstLoad = false
                        saveThumbnail(bitmap)
                    }
                }
            }
        })
        thread.start()
    }

    private fun updateSeekBar() {
        // A null seek config means filterGroup has no slider for this type, and the else branch
        // handles that case.
        val seekConfig = filterGroup.getSeekConfig(currentFilterType)

        if (seekConfig != null) {
            // The bar is reset, then given min, max, origin and step, and only then its value, so
            // the value is set against the new range.
            findViewById<TwoLineSeekBar>(R.id.filterSeekBar)?.reset()
            findViewById<TwoLineSeekBar>(R.id.filterSeekBar)?.setSeekLength(seekConfig.min, seekConfig.max, seekConfig.origin, seekConfig.step)
            findViewById<TwoLineSeekBar>(R.id.filterSeekBar)?.setValue(seekConfig.value)
            // The bar fades in only when the type matches the last adjust pick. For example, after
            // an adjust pick the lookup tab sets FILTER_LOOKUP, which differs, so the bar's range
            // changes but it does not fade in.
            if (lastFilterType == currentFilterType && lastFilterType != unnamed.FilterType.FILTER_NONE) {
                ViewAnimationHelpr.showViewWithAlpha(findViewById<TwoLineSeekBar>(R.id.filterSeekBar))
            }
        } else {
            // Polar types
            val type = currentFilterType
            // POLARFILTER gets a fixed 0..1 range with step 0.01 and the stored seekValue; other
            // types without a config leave the bar untouched.
            if (type == unnamed.FilterType.POLARFILTER) {
                findViewById<TwoLineSeekBar>(R.id.filterSeekBar)?.reset()
                findViewById<TwoLineSeekBar>(R.id.filterSeekBar)?.setSeekLength(0f, 1f, 0f, 0.01f)
                findViewById<TwoLineSeekBar>(R.id.filterSeekBar)?.setValue(seekValue)
            }
        }
    }

    /**
     * This overrides the listener callback and flips the seek bar's visibility with an alpha fade.
     */
    override fun toggleSeekBar() {
        if (findViewById<TwoLineSeekBar>(R.id.filterSeekBar)?.visibility == View.VISIBLE) {
            ViewAnimationHelpr.hiddenViewWithAlpha(findViewById<TwoLineSeekBar>(R.id.filterSeekBar))
        } else {
            ViewAnimationHelpr.showViewWithAlpha(findViewById<TwoLineSeekBar>(R.id.filterSeekBar))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back first closes a running gift-ad animation, then a showing progress dialog, and each
        // of these uses up the press; only when neither is up does the screen finish.
        if (giftAdHelper?.hasRunGiftAdsAnim() == true) {
            giftAdHelper?.dismissScreenAdWattingAnim(false)
            return
        }
        if (progressDialog?.isShowing == true) {
            hideProgress()
            return
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.nostalgic.flyingouter.R.layout.activity_polarr_image)
        // Listeners and all four lists are built before initDefaultTab, because updateTabSelection
        // shows and hides those lists and updates the seek bar.
        initClickListeners()
        initFilterList()
        initLeakList()
        initAdjustList()
        initDustList()
        initDefaultTab()
        // A new chain starts with nothing locked; a chain handed over keeps its lock, so the bar
        // that saveResultPhoto checks is shown as the pickers show it.
        if (unnamed.FilterState.sharedFilterGroup == null) PurchaseHelpr.clearLockStrList()
        // When the current lock list needs locking, the save button is marked selected and the
        // unlock bar is shown with the nearest list.
        if (PurchaseHelpr.needLockCurrentFilter()) {
            findViewById<Button>(R.id.savebutton).setSelected(true)
            findViewById<AppPurchaseView>(R.id.apppurchaseview).showAppPurchaseView(PurchaseHelpr.getNearStrList())
        }

        initSurfaceCallback()

        // The banner loads only for users who have not bought everything and when remote config
        // asks for it; otherwise its container is set to GONE.
        if (!PurchaseHelpr.hasAllBuy(this) && RemoteConfigHelpr.instance().needShowBanner) {
            BannerHelpr.instance().initAds(this)
            BannerHelpr.instance().loadAds(this, findViewById<FrameLayout>(R.id.bannerAdContainer))
        } else {
            findViewById<FrameLayout>(R.id.bannerAdContainer).visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The filter resource singleton is released once this screen is destroyed.
        FilterResourceManager.getInstance().release()
    }

    override fun onPause() {
        super.onPause()
        // The GL view follows the activity's pause and resume, and the unlock-all shimmer is
        // stopped while paused and restarted in onResume.
        findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView)?.onPause()
        if (waitingDialog?.isShowing == true) waitingDialog?.dismiss()
        findViewById<ShimmerLayout>(R.id.shimmer_unlockall).stopShimmerAnimation()
    }

    override fun onResume() {
        super.onResume()
        findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView)?.onResume()
        findViewById<ShimmerLayout>(R.id.shimmer_unlockall).startShimmerAnimation()
    }

    /**
     * Runs when billing is ready and also straight from onItemClick after every pick. Leak, dust
     * and lookup picks replace their layer in filterGroup and re-render the whole chain. An adjust
     * pick only switches the seek bar to its type, and onSeekChanged applies the value later.
     */
    override fun onBillingReady() {
        super.onBillingReady()

        when (currentFilterInfo) {
            is unnamed.LightLeakFilterInfo -> {
                filterGroup.setLeakConfig((currentFilterInfo as unnamed.LightLeakFilterInfo).config)
                findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView)?.setFilterWithConfig(filterGroup.getConfig())
            }
            is unnamed.NormalFilterInfo -> {
                // lastFilterType is set before currentFilterType copies it, so the two are equal
                // and updateSeekBar fades the bar in, unless the type is FILTER_NONE.
                lastFilterType = (currentFilterInfo as unnamed.NormalFilterInfo).filterType
                currentFilterType = lastFilterType
                updateSeekBar()
            }
            is unnamed.DustFilterInfo -> {
                filterGroup.setDustConfig((currentFilterInfo as unnamed.DustFilterInfo).config)
                findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView)?.setFilterWithConfig(filterGroup.getConfig())
            }
            is unnamed.LookupFilterInfo -> {
                filterGroup.setLookupConfig((currentFilterInfo as unnamed.LookupFilterInfo).config)
                findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView)?.setFilterWithConfig(filterGroup.getConfig())
            }

        }
    }

    private fun initAdjustList() {
        val linearManger = CenterLinearManager(this, OrientationHelper.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.adjustlistview2)?.layoutManager = linearManger
        adjustAdapter = unnamed.AdjustListAdapter(unnamed.FilterRepository.getAdjustList())
        findViewById<RecyclerView>(R.id.adjustlistview2)?.adapter = adjustAdapter
        adjustAdapter?.setItemListener(this)
    }

    private fun initDefaultTab() {
        updateTabSelection(findViewById<FrameLayout>(R.id.filterButton2Container))
    }

    private fun initClickListeners() {
        // The unlock-all button is hidden once everything is bought, but its click listener is
        // still attached.
        if (PurchaseHelpr.hasAllBuy(this)) {
            findViewById<Button>(R.id.unlockallbutton).visibility = View.GONE
        }
        findViewById<Button>(R.id.unlockallbutton)?.setOnClickListener {
            queryPurchases()
        }

        findViewById<Button>(R.id.savebutton)?.setOnClickListener {
            saveResultPhoto()
        }
        findViewById<ImageButton>(R.id.backcapturebutton2)?.setOnClickListener {
            finish()
        }
        findViewById<FrameLayout>(R.id.filterButton2Container)?.setOnClickListener {
            // Each tab sets currentFilterType before calling updateTabSelection, because
            // updateSeekBar inside it reads that type.
            currentFilterType = unnamed.FilterType.FILTER_LOOKUP
            updateTabSelection(findViewById<FrameLayout>(R.id.filterButton2Container))
        }

        findViewById<FrameLayout>(R.id.leakButton2Container)?.setOnClickListener {
            currentFilterType = unnamed.FilterType.LightLeak
            updateTabSelection(findViewById<FrameLayout>(R.id.leakButton2Container))
        }

        findViewById<FrameLayout>(R.id.adjustButton2Container)?.setOnClickListener {
            // The adjust tab has no type of its own; it reuses the last adjust pick's type, which
            // is FILTER_NONE before any pick.
            currentFilterType = lastFilterType
            updateTabSelection(findViewById<FrameLayout>(R.id.adjustButton2Container))
        }

        findViewById<FrameLayout>(R.id.dustbutton2Container)?.setOnClickListener {
            currentFilterType = unnamed.FilterType.Grain
            updateTabSelection(findViewById<FrameLayout>(R.id.dustbutton2Container))
        }

        findViewById<TwoLineSeekBar>(R.id.filterSeekBar)?.setOnSeekChangeListener(object : TwoLineSeekBar.OnSeekChangeListener {
            override fun onSeekChanged(progress: Float, progress2: Float) {
                // seekValue is kept for the POLARFILTER restore, and applySeekValue gets the GL
                // view so the group can re-render. The label shows two decimals, so 0.5 appears as
                // "0.50".
                seekValue = progress
                filterGroup.applySeekValue(progress, currentFilterType, findViewById(R.id.imageFilterGlView))
                val decimalFormat = DecimalFormat("##0.00")
                val progressString = decimalFormat.format(progress.toDouble())

                findViewById<TextView>(R.id.showProgressTextView)?.text = progressString
                ViewAnimationHelpr.showViewWithAlpha(findViewById<TextView>(R.id.showProgressTextView))
            }

            override fun onSeekStopped(progress: Float, progress2: Float) {
                // When the drag ends, the label fades out while the value stays applied.
                ViewAnimationHelpr.hiddenViewWithAlpha(findViewById<TextView>(R.id.showProgressTextView))
            }

            override fun onSeekStart() {}
        })

        findViewById<ImageView>(R.id.originImageView)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // This is a press-and-hold compare: ACTION_DOWN raises the unfiltered image, moves
                // keep it up, and any other action puts the GL view back on top. The seek bar and
                // purchase bar are raised on every event so they stay above both images, and
                // returning true consumes the gesture.
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    findViewById<ImageView>(R.id.originImageView).bringToFront()
                } else if (event?.action != MotionEvent.ACTION_MOVE) {
                    findViewById<ImageGLSurfaceView>(R.id.imageFilterGlView).bringToFront()
                }
                findViewById<TwoLineSeekBar>(R.id.filterSeekBar).bringToFront()
                findViewById<AppPurchaseView>(R.id.apppurchaseview).bringToFront()
                return true
            }

        })
    }

    private fun initDustList() {
        val linearManger = CenterLinearManager(this, OrientationHelper.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.imagedustlistview2)?.layoutManager = linearManger
        dustAdapter = unnamed.ThumbnailListAdapter(unnamed.FilterRepository.getDustList())
        findViewById<RecyclerView>(R.id.imagedustlistview2)?.adapter = dustAdapter
        dustAdapter?.setItemListener(this)
    }

    private fun updateTabSelection(viewTop: FrameLayout?) {
        // The seek bar is updated first, using the type that the tab click has just set. All four
        // icons are then reset to white and only the one whose container matches viewTop by
        // identity is tinted; a null viewTop hides all four lists.
        updateSeekBar()

        ViewUtil.changeImageButtonImageColorWithResId(this, findViewById<ImageButton>(R.id.dustbutton2), R.color.white)
        ViewUtil.changeImageButtonImageColorWithResId(this, findViewById<ImageButton>(R.id.adjustButton2), R.color.white)
        ViewUtil.changeImageButtonImageColorWithResId(this, findViewById<ImageButton>(R.id.filterButton2), R.color.white)
        ViewUtil.changeImageButtonImageColorWithResId(this, findViewById<ImageButton>(R.id.leakButton2), R.color.white)

        if (viewTop === findViewById<FrameLayout>(R.id.dustbutton2Container)) {
            ViewUtil.changeImageButtonImageColorWithResId(this, findViewById<ImageButton>(R.id.dustbutton2), com.facebook.R.drawable.abc_scrubber_control_off_mtrl_alpha)
            ViewAnimationHelpr.showViewWithAlpha(findViewById<RecyclerView>(R.id.imagedustlistview2))
        } else {
            ViewAnimationHelpr.hiddenViewWithAlpha(findViewById<RecyclerView>(R.id.imagedustlistview2))
        }

        if (viewTop === findViewById<FrameLayout>(R.id.adjustButton2Container)) {
            ViewUtil.changeImageButtonImageColorWithResId(this, findViewById<ImageButton>(R.id.adjustButton2), com.facebook.R.drawable.abc_scrubber_control_off_mtrl_alpha)
            ViewAnimationHelpr.showViewWithAlpha(findViewById<RecyclerView>(R.id.adjustlistview2))
        } else {
            ViewAnimationHelpr.hiddenViewWithAlpha(findViewById<RecyclerView>(R.id.adjustlistview2))
        }

        if (viewTop === findViewById<FrameLayout>(R.id.filterButton2Container)) {
            ViewUtil.changeImageButtonImageColorWithResId(this, findViewById<ImageButton>(R.id.filterButton2), com.facebook.R.drawable.abc_scrubber_control_off_mtrl_alpha)
            ViewAnimationHelpr.showViewWithAlpha(findViewById<RecyclerView>(R.id.filterlistview2))
        } else {
            ViewAnimationHelpr.hiddenViewWithAlpha(findViewById<RecyclerView>(R.id.filterlistview2))
        }

        if (viewTop === findViewById<FrameLayout>(R.id.leakButton2Container)) {
            ViewUtil.changeImageButtonImageColorWithResId(this, findViewById<ImageButton>(R.id.leakButton2), com.facebook.R.drawable.abc_scrubber_control_off_mtrl_alpha)
            ViewAnimationHelpr.showViewWithAlpha(findViewById<TypeBtnRecylerView>(R.id.leaklistviewContainer))
        } else {
            ViewAnimationHelpr.hiddenViewWithAlpha(findViewById<TypeBtnRecylerView>(R.id.leaklistviewContainer))
        }
    }

    override fun onItemClick(filterInfo: unnamed.FilterInfo, position: Int) {
        currentFilterInfo = filterInfo

        // An item is recorded as locked only when it requires purchase, not everything is bought,
        // and it has not been unlocked on its own; every other pick is recorded as unlocked.
        if (filterInfo.requiresPurchase && !PurchaseHelpr.hasAllBuy(this)) {
            val filterId = filterInfo.id
            // Unlock state is looked up by the item's id together with the id of its filter type.
            val filterType = (filterInfo.filterType.id)

            if (!PurchaseHelpr.getUnlockStateWithId(this, filterId, filterType)) {
                PurchaseHelpr.addLockStrList(filterInfo, true)
            } else {
                PurchaseHelpr.addLockStrList(filterInfo, false)
            }
        } else {
            PurchaseHelpr.addLockStrList(filterInfo, false)
        }

        // The save button's selected state and the unlock bar follow the whole lock list, and
        // saveResultPhoto blocks saving while the bar is visible.
        if (PurchaseHelpr.needLockCurrentFilter()) {
            findViewById<Button>(R.id.savebutton).setSelected(true)
            findViewById<AppPurchaseView>(R.id.apppurchaseview).showAppPurchaseView(PurchaseHelpr.getNearStrList())
        } else {
            findViewById<Button>(R.id.savebutton).setSelected(false)
            findViewById<AppPurchaseView>(R.id.apppurchaseview).hideAppPurchaseView()
        }

        // The pick is applied only after the lock UI is updated, so a locked filter still previews
        // while saving is blocked.
        onBillingReady()
    }

    private fun saveThumbnail(bitmap: Bitmap) {
        val cacheImageFile = SavePhotoUtil.getCacheImageFile("tempicon.jpg")
        val path = cacheImageFile.path
        // The third argument is 150 and the fourth is width*150/height in integer math; for
        // example, a 4000x3000 photo gives 200, which keeps 4:3 against 150.
        val bitMapSmall = unnamed.BitmapUtils.createBitmapThumbnail(bitmap, false, 150, bitmap.width * 150 / bitmap.height)
        // The save runs async. Its callback switches to the UI thread, sets the reported path as
        // thumbPath on every filter entry, and refreshes filterAdapter.
        SavePhotoUtil.savePhotoAsync(this, bitMapSmall, false, path, object : SavePhotoUtil.photoSaveListener {
            override fun save(isSuccess: Boolean, path: String?) {
                runOnUiThread {
                    val filterList = unnamed.FilterRepository.getFilterList()
                    val size = filterList.size
                    for (i in 0 until size) {
                        filterList[i].thumbPath = path
                    }
                    filterAdapter?.updateData(filterList)
                    filterAdapter?.notifyDataSetChanged()
                }
            }
        })
    }
}
