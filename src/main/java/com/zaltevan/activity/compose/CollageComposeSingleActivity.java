/*
 * Runs a photo editor for one picture. launch hands it a bitmap and an optional FilterGroup
 * through static fields. The photo is laid out in a container sized to the chosen aspect ratio,
 * over a blurred or framed background. Taps on the bottom bar show one tool panel at a time: the
 * panel slides in while animatePanel lifts and shrinks the preview. Filter choices are stored in
 * editState and filterIntensity, and renderFilters applies them on a worker thread, folding
 * requests that arrive mid-render into one follow-up render. The preview is built only after the
 * first global layout gives the outer container a size. Saving draws the container into a bitmap
 * and shares the file.
 */
package com.zaltevan.activity.compose;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltevan.activity.commonview.HandleBmpView;
import com.zaltevan.activity.commonview.MagFilterHandleContainerView;
import com.zaltevan.activity.commonview.TCollageAdjustContainerView;
import com.zaltevan.activity.commonview.TCollageBGView;
import com.zaltevan.activity.commonview.TCollageBottomViewForSingle;
import com.zaltevan.activity.commonview.TCollageDrawView;
import com.zaltevan.activity.commonview.TCollageEffectsView;
import com.zaltevan.activity.commonview.TCollageShapeView;
import com.raed.drawingview.DrawingView;
import com.nostalgic.flyingouter.R;

import java.io.File;
import java.util.ArrayList;

import org.wysaid.nativePort.CGENativeLibrary;

import unnamed.FilterResourceManager;
import unnamed.CollageHost;
import unnamed.FilterInfo;
import unnamed.BitmapUtils;
import unnamed.ScreenUtil;
import unnamed.FilterGroup;
import unnamed.ShareUtils;
import unnamed.FrameInfo;
import unnamed.RatioType;
import unnamed.LookupFilterInfo;
import unnamed.IntSize;
import unnamed.StatusBarUtils;
import unnamed.DrawableUtils;
import unnamed.FilterType;

import galdevio.camera.com.adslib.purchase.AppPurchaseView;
import galdevio.camera.com.adslib.purchase.PurchaseHelpr;
import galdevio.camera.com.commonlib.FiveStarDialogHelpr;
import galdevio.camera.com.commonlib.SavePhotoUtil;
import galdevio.camera.com.commonlib.ViewAnimationHelpr;

/**
 * CollageComposeSingleActivity - Photo collage editor with adjustments and filters (single image)
 */
public class CollageComposeSingleActivity extends AppCompatActivity
        implements TCollageBottomViewForSingle.ToolClickListener,
        TCollageShapeView.ShapeRatioListener,
        TCollageEffectsView.EffectListener,
        TCollageBGView.BgSelectionListener,
        TCollageDrawView.DrawViewListener,
        MagFilterHandleContainerView.FilterListener,
        CollageHost
{
    // --- Static state ---
    public static boolean lightStatusBar = true;
    /**
     * Set by launch(), then consumed and cleared in onCreate. Also cleared in onDestroy, except on a
     * configuration change, which sets it to the photo for the next instance.
     */
    public static Bitmap pendingBitmap;
    /**
     * Filter settings handed over by launch together with pendingBitmap. onCreate copies them into
     * editState and then sets this field back to null.
     */
    public static FilterGroup pendingState;
    public static boolean initialFlag = true;

    // --- Instance fields ---
    public int viewWidth;
    /**
     * viewWidth and viewHeight hold the measured size of maxContainer. Both stay zero until the
     * first global layout, and rebuildPreview does nothing while either is zero.
     */
    public int viewHeight;
    /**
     * Holds the photo at index 0. Flip and rotate replace that entry in place, renders read every
     * entry, and the preview, thumbnail and save paths only use index 0.
     */
    public ArrayList<Bitmap> bitmaps = null;
    /**
     * The aspect ratio the preview container is fitted to. layoutPreview inverts ratio.getRatio()
     * to get width over height, and Ratio_None uses the photo's own proportions.
     */
    public RatioType ratio = RatioType.Ratio_1_1;
    /**
     * The ratio used only to compute the shrink factor in animatePanel. It is not reassigned
     * anywhere in this class, so the scale does not follow the current ratio.
     */
    public RatioType defaultRatio = RatioType.Ratio_1_1;
    /**
     * Records whether animatePanel last moved the preview into its raised position. rebuildPreview
     * reads it to restore that offset after a relayout.
     */
    public boolean panelOpen = false;
    /**
     * The strength passed to the native filter call. Each render reads it when it filters, so a
     * change made mid-render is picked up by the follow-up render.
     */
    public float filterIntensity = 1.0f;
    /**
     * True while a filter worker thread exists. The UI thread sets it in renderFilters and the
     * worker clears it through setRendering, so it is volatile to be seen across both threads.
     */
    public volatile boolean rendering = false;
    /**
     * Set by every render request and cleared when a worker starts; a worker that finds it set
     * when it ends asks for one more render.
     */
    public volatile boolean renderPending = false;

    // --- Views ---
    public FrameLayout maxContainer;
    public FrameLayout containerView;
    public FrameLayout bottomContainer;
    public TCollageBottomViewForSingle bottomView;
    public TextView progressText;
    public TCollageShapeView shapeView;
    public TCollageEffectsView effectsView;
    public TCollageBGView bgView;
    /**
     * Recreated by every layoutPreview call. Callbacks that run later always use the current
     * instance, because they read this field when they run.
     */
    public HandleBmpView handleView;
    public TCollageDrawView drawView;
    public MagFilterHandleContainerView filterView;
    public TCollageAdjustContainerView adjustView;
    /**
     * The background layer behind handleView. It shows either the blurred thumbnail or the
     * selected frame's color, tile or image.
     */
    public ImageView previewImage;
    public AppPurchaseView purchaseView;
    /**
     * Stays null until the drawing tool is first opened. It is dropped again on every
     * rebuildPreview, so strokes do not survive a ratio change or a relayout.
     */
    public DrawingView drawingView;
    /**
     * The filter settings every render reads through getConfig(). Lookup filter selections write
     * into it, and the host interface exposes it to the panels.
     */
    public FilterGroup editState = new FilterGroup();

    // =====================================================================
    // Static accessors used by the anonymous classes
    // =====================================================================

    public static int getViewWidth(CollageComposeSingleActivity activity) {
        return activity.viewWidth;
    }

    public static int getViewHeight(CollageComposeSingleActivity activity) {
        return activity.viewHeight;
    }

    public static void rebuildPreviewFor(CollageComposeSingleActivity activity) {
        activity.rebuildPreview();
    }

    public static void hideAllPanelsFor(CollageComposeSingleActivity activity) {
        activity.hideAllPanels();
    }

    public static ArrayList<Bitmap> getBitmaps(CollageComposeSingleActivity activity) {
        return activity.bitmaps;
    }

    public static FilterGroup getEditState(CollageComposeSingleActivity activity) {
        return activity.editState;
    }

    public static float getFilterIntensity(CollageComposeSingleActivity activity) {
        return activity.filterIntensity;
    }

    public static int setViewWidth(CollageComposeSingleActivity activity, int width) {
        activity.viewWidth = width;
        return width;
    }

    public static int setViewHeight(CollageComposeSingleActivity activity, int height) {
        activity.viewHeight = height;
        return height;
    }

    /**
     * Called from the render worker after filtering ends, successful or not. Because the field is
     * volatile, the next renderFilters call on the UI thread sees the cleared flag.
     */
    public static boolean setRendering(CollageComposeSingleActivity activity, boolean value) {
        activity.rendering = value;
        return value;
    }

    // =====================================================================
    // Tool panel show/hide handlers
    // =====================================================================

    public final void showFilterPanel() {
        // Hiding first and then making the filter panel visible must come before
        // slideInBottomPanel. getPanelHeight measures whichever panel is visible, and with none
        // visible the slide distance would be 0.
        hideAllPanels();
        filterView.setVisibility(View.VISIBLE);
        slideInBottomPanel();
    }

    /**
     * Slides the bottom container up from one panel height below its resting place over 350 ms. At
     * the same time animatePanel raises and scales the preview by the same duration so the two
     * moves stay in step.
     */
    public final void slideInBottomPanel() {
        bottomContainer.setVisibility(View.VISIBLE);
        TranslateAnimation slideIn = new TranslateAnimation(
                0.0f, 0.0f, getPanelHeight(), 0.0f);
        slideIn.setDuration(350L);
        bottomContainer.startAnimation(slideIn);
        animatePanel(true, 350L);
    }

    public void backBtnClicked(View view) {
        // The back button does not finish the screen here. It only asks FiveStarDialogHelpr to
        // show its confirm dialog, which decides what happens next.
        FiveStarDialogHelpr.Companion.showComfirmDlgAtBackpressed(this);
    }

    // =====================================================================
    // Host accessors
    // =====================================================================

    @Override
    public DrawingView getDrawingView2() {
        // Returns null until the drawing panel has been opened, and again after each
        // rebuildPreview, which discards the drawing view.
        return drawingView;
    }

    @Override
    public FilterGroup getFilterGroup() {
        return editState;
    }

    @Override
    public Object getExtraData() {
        // The host hooks for extra data and a list of groups return null. Only the single
        // FilterGroup from getFilterGroup is offered to the panels.
        return null;
    }

    @Override
    public ArrayList<FilterGroup> getFilterGroups() {
        return null;
    }

    // =====================================================================
    // Activity lifecycle
    // =====================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Failures while styling the status and navigation bars are printed and swallowed, so the
        // screen still opens with default bar colors.
        try {
            StatusBarUtils.setStatusBarColor(this,
                    getResources().getColor(R.color.collage_bgcolor));
            StatusBarUtils.setNavigationBarColor(this,
                    getResources().getColor(R.color.collage_bgcolor));
            StatusBarUtils.setLightStatusBar(this, lightStatusBar);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        setContentView(R.layout.activity_collage_compose_single);

        FrameLayout nav = (FrameLayout) findViewById(R.id.nav_top);
        bottomView = (TCollageBottomViewForSingle) findViewById(R.id.collage_bottom);
        bottomView.setListener(this);

        maxContainer = (FrameLayout) findViewById(R.id.container_max_view);
        containerView = (FrameLayout) findViewById(R.id.container_view);
        bottomContainer = (FrameLayout) findViewById(R.id.container_bottom);
        // The container holding all tool panels starts hidden. It becomes visible only through
        // slideInBottomPanel.
        bottomContainer.setVisibility(View.INVISIBLE);

        shapeView = (TCollageShapeView) findViewById(R.id.collage_shape_view);
        shapeView.setOnItemClickListener(this);

        effectsView = (TCollageEffectsView) findViewById(R.id.collage_effects_view);
        effectsView.setListener(this);

        bgView = (TCollageBGView) findViewById(R.id.collage_bg_view);
        bgView.setListener(this);

        drawView = (TCollageDrawView) findViewById(R.id.collage_drawing_view);
        drawView.setListener(this);

        adjustView = (TCollageAdjustContainerView) findViewById(R.id.collageAdjustView);
        adjustView.setAdjustDelegate(this);

        filterView = (MagFilterHandleContainerView) findViewById(R.id.collage_filter_view);
        // Hides the panel's button for applying a filter to all photos. This screen only ever
        // holds one photo.
        filterView.setFilterAllButtonVisiable(false);
        filterView.setCallback(this);

        progressText = (TextView) findViewById(R.id.showProgressTextView);
        purchaseView = (AppPurchaseView) findViewById(R.id.apppurchaseview);
        // Resets the shared lock list. Entries from an earlier screen must not keep the purchase
        // view showing, and updatePurchaseLock fills the list again as items are picked.
        PurchaseHelpr.clearLockStrList();

        // The photo arrives through the static field set by launch. It is moved into bitmaps and
        // the static is cleared so the bitmap is not kept past this hand-off.
        if (pendingBitmap != null) {
            bitmaps = new ArrayList<Bitmap>();
            bitmaps.add(pendingBitmap);
            pendingBitmap = null;
            // On a fresh instance viewWidth and viewHeight are still zero, so this call returns
            // without work. The real build happens in the layout listener below.
            rebuildPreview();
            if (pendingState != null) {
                // Copies the launch-time filter settings into this screen's own FilterGroup before
                // forcing a render with them. The pending static is cleared afterwards.
                editState.copyFrom(pendingState);
                onRenderRequested(true);
                pendingState = null;
            }
        } else {
            // No photo to show (it went with the process): the screen closes.
            finish();
        }

        final ViewTreeObserver layoutObserver = maxContainer.getViewTreeObserver();
        // Waits for maxContainer to be measured before building the preview. layoutPreview and
        // animatePanel need real sizes.
        layoutObserver.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener stays registered for the whole screen, but once both sizes
                        // are non-zero it returns at once. The preview is therefore built from
                        // layout only until both dimensions are known.
                        if (getViewWidth(CollageComposeSingleActivity.this) != 0
                                && getViewHeight(CollageComposeSingleActivity.this) != 0) {
                            return;
                        }
                        setViewHeight(CollageComposeSingleActivity.this,
                                maxContainer.getHeight());
                        setViewWidth(CollageComposeSingleActivity.this,
                                maxContainer.getWidth());
                        rebuildPreviewFor(CollageComposeSingleActivity.this);
                    }
                });

        // Ensures every panel starts GONE and the bottom container INVISIBLE, whatever the layout
        // file declares.
        hideAllPanels();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards billing results to the purchase view, which owns the purchase flow started from
        // it.
        purchaseView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The purchase view is torn down together with the screen, before the shared filter
        // resources are released below.
        purchaseView.onDestroy();
        // Shared resources are released when this screen is destroyed, and the pending bitmap is
        // dropped. A configuration change hands the photo to the next instance instead.
        FilterResourceManager.getInstance().release();
        pendingBitmap = isChangingConfigurations() && bitmaps != null ? bitmaps.get(0) : null;
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the on-screen back button: a confirm dialog
        // instead of an immediate finish.
        backBtnClicked(null);
    }

    // =====================================================================
    // Layout helpers
    // =====================================================================

    public final int getPanelHeight() {
        // Measures the one panel that is visible, checking them in a fixed order where the first
        // visible one wins. A panel not yet laid out reports 0 and falls back to a fixed dp
        // height; for example, the filter panel before layout gives dpToPx(200). With no panel
        // visible the result is 0.
        int height;
        if (shapeView.getVisibility() == View.VISIBLE) {
            height = shapeView.getHeight();
            if (height == 0) {
                height = ScreenUtil.dpToPx(this, 160.0f);
            }
        } else if (effectsView.getVisibility() == View.VISIBLE) {
            height = effectsView.getHeight();
            if (height == 0) {
                height = ScreenUtil.dpToPx(this, 175.0f);
            }
        } else if (bgView.getVisibility() == View.VISIBLE) {
            height = bgView.getHeight();
            if (height == 0) {
                height = ScreenUtil.dpToPx(this, 175.0f);
            }
        } else if (filterView.getVisibility() == View.VISIBLE) {
            height = filterView.getHeight();
            if (height == 0) {
                height = ScreenUtil.dpToPx(this, 200.0f);
            }
        } else if (drawView.getVisibility() == View.VISIBLE) {
            height = drawView.getHeight();
            if (height == 0) {
                height = ScreenUtil.dpToPx(this, 210.0f);
            }
        } else if (adjustView.getVisibility() == View.VISIBLE) {
            height = adjustView.getHeight();
            if (height == 0) {
                height = ScreenUtil.dpToPx(this, 190.0f);
            }
        } else {
            height = 0;
        }
        return height;
    }

    // =====================================================================
    // Filter rendering
    // =====================================================================

    public final void renderFilters() {
        // The pending flag is set before the busy check, so a request made during a render is
        // never lost. The running worker sees the flag when it ends and schedules one more render.
        renderPending = true;
        if (editState == null || rendering) {
            return;
        }
        // Only one filter thread runs at a time. A request that arrives while rendering leaves
        // renderPending set, and the running thread asks for one more render when it ends.
        rendering = true;
        // Filtering runs off the UI thread because the native call processes full-size bitmaps.
        // Only the result hand-off goes back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Cleared as the worker starts, so only requests made after this point cause a
                // follow-up. Any request made before it is served by this run.
                renderPending = false;
                try {
                    final ArrayList<Bitmap> results = new ArrayList<Bitmap>();
                    for (int i = 0; i < CollageComposeSingleActivity.getBitmaps(CollageComposeSingleActivity.this).size(); ++i) {
                        // Each source is copied into a mutable ARGB_8888 bitmap before filtering,
                        // so the originals in bitmaps stay unfiltered. Repeated renders then never
                        // stack effects.
                        Bitmap result = CGENativeLibrary.cgeFilterImage_MultipleEffects(
                                CollageComposeSingleActivity.getBitmaps(CollageComposeSingleActivity.this).get(i)
                                        .copy(Bitmap.Config.ARGB_8888, true),
                                CollageComposeSingleActivity.getEditState(CollageComposeSingleActivity.this).getConfig(),
                                CollageComposeSingleActivity.getFilterIntensity(CollageComposeSingleActivity.this));
                        results.add(result);
                    }
                    // Only the first result is shown, on the current handleView. The list is
                    // cleared afterwards and the bitmap stays referenced by the view.
                    CollageComposeSingleActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleView.setSrcBitmap(results.get(0));
                            handleView.refresh();
                            results.clear();
                        }
                    });
                } catch (Throwable ignored) {}
                // Runs whether filtering succeeded or threw. A failed render therefore never
                // leaves the flag stuck and blocks all later renders.
                CollageComposeSingleActivity.setRendering(CollageComposeSingleActivity.this, false);
                // The follow-up is posted to the UI thread, so the busy check in renderFilters
                // always runs there and cannot race another worker start.
                if (renderPending) {
                    CollageComposeSingleActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            renderFilters();
                        }
                    });
                }
            }
        }).start();
    }

    // =====================================================================
    // Save and share
    // =====================================================================

    public void saveShareBtnClicked(View view) {
        // The save button and the share button take the same path: snapshot, save and share in one
        // step.
        saveCollageImage();
    }

    public final void hideBottomPanel() {
        // Does nothing if the bottom container is already hidden. This avoids a slide-out
        // animation with no panel behind it.
        if (bottomContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        // The slide distance is measured while the panel is still visible. Hiding only at
        // animation end keeps getPanelHeight from returning 0 here.
        TranslateAnimation slideOut = new TranslateAnimation(
                0.0f, 0.0f, 0.0f, getPanelHeight());
        slideOut.setDuration(350L);
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Panels are hidden only after the slide-out ends, so the panel stays drawn while
                // it moves off screen.
                hideAllPanelsFor(CollageComposeSingleActivity.this);
            }
        });
        bottomContainer.startAnimation(slideOut);
        // Lowers the preview back to its resting position and scale over the same 350 ms as the
        // slide-out.
        animatePanel(false, 350L);
    }

    public final void hideAllPanels() {
        // The bottom container becomes INVISIBLE so it keeps its layout space, while each panel
        // becomes GONE. getPanelHeight then reports no visible panel.
        bottomContainer.setVisibility(View.INVISIBLE);
        shapeView.setVisibility(View.GONE);
        effectsView.setVisibility(View.GONE);
        bgView.setVisibility(View.GONE);
        filterView.setVisibility(View.GONE);
        drawView.setVisibility(View.GONE);
        adjustView.setVisibility(View.GONE);
    }

    public final void hideProgressText() {
        // Fades the progress label out with the helper's alpha animation instead of hiding it at
        // once.
        ViewAnimationHelpr.hiddenViewWithAlpha(progressText);
    }

    public final void saveCollageImage() {
        try {
            // Captures the container at its laid-out size. View.draw paints the content without
            // the translation and scale set by animatePanel. A zero size makes createBitmap throw,
            // which is caught below and told to the user.
            Bitmap snapshot = Bitmap.createBitmap(
                    containerView.getWidth(), containerView.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas drawCanvas = new Canvas(snapshot);
            containerView.draw(drawCanvas);
            // The snapshot is written to a file, the path is passed to SavePhotoUtil.scanPhotos,
            // and the same file is handed to ShareUtils.shareImage.
            File saved = SavePhotoUtil.savePhoto(this, snapshot);
            SavePhotoUtil.scanPhotos(saved.getAbsolutePath(), this);
            ShareUtils.shareImage(this, saved);
        } catch (Throwable t) {
            t.printStackTrace();
            Toast.makeText(this, "Save failed!", Toast.LENGTH_SHORT).show();
        }
    }

    // =====================================================================
    // Preview layout
    // =====================================================================

    public final void rebuildPreview() {
        // Without a photo or a measured container there is nothing to lay out. This covers
        // onCreate before the first layout and a screen closed for lack of a photo.
        if (bitmaps == null || bitmaps.size() == 0
                || viewHeight == 0 || viewWidth == 0) {
            return;
        }
        layoutPreview();
        // layoutPreview resizes the container. If a panel is open, a short 20 ms animatePanel
        // reapplies the raised offset and shrink factor for the new size.
        if (panelOpen) {
            animatePanel(true, 20L);
        }
        // Any drawing view is discarded along with its listener. The next showDrawingPanel creates
        // a fresh one sized to the new container. The parent check allows for a view already
        // detached by removeAllViews.
        if (drawingView != null) {
            ViewGroup parent = (ViewGroup) drawingView.getParent();
            if (parent != null) {
                parent.removeView(drawingView);
            }
            drawingView.setOnDrawListener(null);
            drawingView = null;
        }
        // Forces a render so the filtered image replaces the unfiltered or stale source that
        // layoutPreview put on the new handleView.
        onRenderRequested(true);
    }

    public void layoutPreview() {
        // Keeps whatever handleView was last showing, for example the latest filtered render, so
        // the rebuilt view does not flash back to the raw photo.
        Bitmap savedSrc = (handleView != null) ? handleView.getSrcBitmap() : null;
        // All children are removed, including the old preview image, handle view and any drawing
        // view. The layers are then re-added in order: background first, photo on top.
        containerView.removeAllViews();

        int nativeTopH = ScreenUtil.dpToPx(this, 50.0f);
        int nativeBotH = ScreenUtil.dpToPx(this, 60.0f);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float availW = dm.widthPixels;
        // The available area is the full display width, and the display height minus a 50 dp top
        // bar and a 60 dp bottom bar. It comes from display metrics, not from viewWidth and
        // viewHeight.
        float availH = dm.heightPixels - nativeTopH - nativeBotH;

        float imgW = bitmaps.get(0).getWidth();
        float imgH = bitmaps.get(0).getHeight();
        // targetRatio is width over height, as its use below shows. For Ratio_None the photo's own
        // proportions are used, for example 1200x1600 gives 0.75.
        float targetRatio = (float) 1.0 / ratio.getRatio();
        if (ratio == RatioType.Ratio_None) {
            targetRatio = imgW / imgH;
        }

        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) containerView.getLayoutParams();
        // Fits the container inside the available area. With 1080 by 1800 available and a target
        // of 0.75, 1080/1800 = 0.6 is not greater than 0.75, so width is 1080 and height is 1080 /
        // 0.75 = 1440. A wider area would instead take the full height.
        if (availW / availH > targetRatio) {
            params.height = (int) availH;
            params.width = (int) (params.height * targetRatio);
        } else {
            params.width = (int) availW;
            params.height = (int) (params.width / targetRatio);
        }
        containerView.setLayoutParams(params);
        // The white container color shows through the transparent handle view wherever the photo
        // layer does not cover it.
        containerView.setBackgroundColor(Color.WHITE);

        previewImage = new ImageView(this);
        // The background image fills the whole container, cropping rather than letterboxing,
        // whatever frame or blur it later shows.
        previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(
                params.width, params.height, Gravity.TOP | Gravity.LEFT);
        imgParams.topMargin = 0;
        imgParams.leftMargin = 0;
        previewImage.setVisibility(View.VISIBLE);
        containerView.addView(previewImage, imgParams);

        // A new HandleBmpView each time, so earlier effect radii set through onEffectChanged are
        // lost. They restart at the 10.0 values set below.
        handleView = new HandleBmpView(this);
        if (savedSrc != null) {
            handleView.setSrcBitmap(savedSrc);
        } else {
            handleView.setSrcBitmap(bitmaps.get(0));
            savedSrc = bitmaps.get(0);
        }
        // The thumbnail comes from the unfiltered source, so filters are not applied twice. It is
        // 170 pixels high and keeps the aspect ratio. A 1200x1600 source gives
        // 1200 * 170 / 1600 = 127. The multiplication comes first so integer division does not
        // lose the width.
        int thumbH = 170;
        int thumbW = bitmaps.get(0).getWidth()
                * thumbH / bitmaps.get(0).getHeight();
        Bitmap thumb = BitmapUtils.createBitmapThumbnail(
                bitmaps.get(0), false, thumbH, thumbW);
        // The small thumbnail is passed to the filter and adjust panels. Both get the same
        // unfiltered image.
        setRenderBitmap(thumb);
        handleView.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams handleParams = new FrameLayout.LayoutParams(
                params.width, params.height, Gravity.TOP | Gravity.LEFT);
        handleParams.topMargin = 0;
        handleParams.leftMargin = 0;
        containerView.addView(handleView, handleParams);
        // Starting border, shadow and corner values. The effects panel later replaces them with
        // progress-scaled values.
        handleView.setBorderRadius(10.0f);
        handleView.setShadowRadius(10.0f);
        handleView.setCornerRadius(10.0f);
        handleView.refresh();
        int blurRadius = 60;
        // The background starts as the photo's thumbnail blurred with radius 60. A blur from the
        // small thumbnail is far cheaper than one from the full photo.
        setBlurredPreview(thumb, blurRadius);
    }

    public final void setBlurredPreview(
            final Bitmap originalBitmap, final int radius) {
        // Checks the stored photo, not the bitmap passed in. The blur itself runs on
        // originalBitmap.
        if (bitmaps.get(0) == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // stackBlur runs on a worker thread and returns a new bitmap. Only the ImageView
                // update runs on the UI thread.
                final Bitmap blurred = CollageComposeSingleActivity
                        .stackBlur(originalBitmap, radius);
                CollageComposeSingleActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result, which stackBlur returns for a radius below 1, or a
                        // recycled one, falls back to showing the unblurred full photo.
                        if (blurred == null || blurred.isRecycled()) {
                            // previewImage is read when this runnable runs, so after a relayout
                            // the image goes to the new view, not the one that started the blur.
                            previewImage.setImageBitmap(
                                    CollageComposeSingleActivity.getBitmaps(
                                            CollageComposeSingleActivity.this).get(0));
                        } else {
                            previewImage.setImageBitmap(blurred);
                        }
                    }
                });
            }
        }).start();
    }

    // =====================================================================
    // Panel display handlers
    // =====================================================================

    public final void showDrawingPanel() {
        // The drawing surface is created once, on first use. It gets a white brush, brush index 0,
        // size 0.2 and undo/redo, and covers the whole container above the photo.
        if (drawingView == null) {
            drawingView = new DrawingView(this);
            drawingView.getBrushSettings().setColor(Color.WHITE);
            drawingView.getBrushSettings().setSelectedBrush(0);
            drawingView.getBrushSettings().setSelectedBrushSize(0.2f);
            drawingView.setUndoAndRedoEnable(true);
            FrameLayout.LayoutParams drawParams = new FrameLayout.LayoutParams(
                    containerView.getWidth(), containerView.getHeight());
            containerView.addView(drawingView, drawParams);
            // The drawing panel is synced only after the drawing view exists and is attached, so
            // its controls reflect the new view's brush settings.
            drawView.syncWithDrawingView();
        } else {
            // On later opens the existing view is resized to the container's current size, keeping
            // its strokes.
            FrameLayout.LayoutParams drawParams = new FrameLayout.LayoutParams(
                    containerView.getWidth(), containerView.getHeight());
            drawingView.setLayoutParams(drawParams);
        }
        // hideAllPanels only touches the bottom panels, not the drawing view inside containerView,
        // so the canvas stays on screen.
        hideAllPanels();
        if (drawingView != null) {
            drawingView.setVisibility(View.VISIBLE);
            // Marked selected while its panel is open. onDownClicked clears this when the panel is
            // closed.
            drawingView.setSelected(true);
        }
        drawView.setVisibility(View.VISIBLE);
        slideInBottomPanel();
    }

    /**
     * The adjust panel is reused for every adjustment kind. The type and the tapped label tell it
     * which control to show.
     */
    public final void showAdjustPanel(FilterType adjustType, String label) {
        hideAllPanels();
        adjustView.setAdjustType(adjustType, label);
        adjustView.setVisibility(View.VISIBLE);
        slideInBottomPanel();
    }

    // =====================================================================
    // Listener callbacks
    // =====================================================================

    @Override
    public void onToolClick(String toolName) {
        // Read before hideAllPanels, so a second tap on the filter tool closes its panel.
        boolean filterShown = filterView.getVisibility() == View.VISIBLE;
        hideAllPanels();
        // Labels are resolved from resources on each tap and compared ignoring case with the
        // tapped name. Tool matching therefore follows the current locale's strings.
        String shapeText = getResources().getString(
                R.string.ui_compose_module);
        String bgText = getResources().getString(R.string.ui_collage_bg);
        String effectText = getResources().getString(R.string.effect);
        String filterText = getResources().getString(R.string.filter);
        String drawText = getResources().getString(R.string.draw);
        String contrastText = getResources().getString(R.string.CONTRAST);
        String brightnessText = getResources().getString(R.string.brightness);
        String exposureText = getResources().getString(R.string.EXPOSURE);
        String sharpenText = getResources().getString(R.string.SHARPEN);
        String vignetteText = getResources().getString(R.string.VIGNETTE);
        String shadowHighText = getResources().getString(
                R.string.shadow_highlight);
        String colorBalText = getResources().getString(
                R.string.color_balance);
        String hazeText = getResources().getString(R.string.haze);
        String colorMulText = getResources().getString(
                R.string.color_multiply);
        String whiteBalText = getResources().getString(
                R.string.white_balance);
        String lightLeakText = getResources().getString(
                R.string.LIGHT_LEAK);
        String threeDText = getResources().getString(R.string.THREE_D);
        String dustText = getResources().getString(R.string.DUST);
        String colorText = getResources().getString(R.string.COLOR);

        // The first matching branch wins. A name matching no branch leaves every panel hidden and
        // the preview where it was.
        if (toolName.equalsIgnoreCase(shapeText)) {
            shapeView.setVisibility(View.VISIBLE);
            slideInBottomPanel();
        } else if (toolName.equalsIgnoreCase(bgText)) {
            bgView.loadBgData();
            bgView.setVisibility(View.VISIBLE);
            slideInBottomPanel();
        } else if (toolName.equalsIgnoreCase(effectText)) {
            effectsView.setVisibility(View.VISIBLE);
            slideInBottomPanel();
        } else if (toolName.equalsIgnoreCase(filterText)) {
            if (!filterShown) {
                showFilterPanel();
            } else {
                // hideAllPanels has already hidden the panel; the preview moves back.
                animatePanel(false, 350L);
            }
        } else if (toolName.equalsIgnoreCase(drawText)) {
            showDrawingPanel();
        } else if (toolName.equalsIgnoreCase(contrastText)) {
            showAdjustPanel(FilterType.CONTRAST, toolName);
        } else if (toolName.equalsIgnoreCase(brightnessText)) {
            showAdjustPanel(FilterType.BRIGHTNESS, toolName);
        } else if (toolName.equalsIgnoreCase(exposureText)) {
            showAdjustPanel(FilterType.EXPOSURE, toolName);
        } else if (toolName.equalsIgnoreCase(sharpenText)) {
            showAdjustPanel(FilterType.SHARPEN, toolName);
        } else if (toolName.equalsIgnoreCase(vignetteText)) {
            showAdjustPanel(FilterType.VIGNETTE, toolName);
        } else if (toolName.equalsIgnoreCase("HSL")) {
            showAdjustPanel(FilterType.HSL, toolName);
        } else if (toolName.equalsIgnoreCase("HSV")) {
            showAdjustPanel(FilterType.HSV, toolName);
        } else if (toolName.equalsIgnoreCase(shadowHighText)) {
            showAdjustPanel(FilterType.Shadowhighlight, toolName);
        } else if (toolName.equalsIgnoreCase(colorBalText)) {
            showAdjustPanel(FilterType.COLORBALANCE, toolName);
        } else if (toolName.equalsIgnoreCase(hazeText)) {
            showAdjustPanel(FilterType.HAZE, toolName);
        } else if (toolName.equalsIgnoreCase(colorMulText)) {
            showAdjustPanel(FilterType.COLORM, toolName);
        } else if (toolName.equalsIgnoreCase(whiteBalText)) {
            showAdjustPanel(FilterType.WHITEBALNACE, toolName);
        } else if (toolName.equalsIgnoreCase(lightLeakText)) {
            showAdjustPanel(FilterType.LightLeak, toolName);
        } else if (toolName.equalsIgnoreCase(threeDText)) {
            showAdjustPanel(FilterType.ThreeD_Effect, toolName);
        } else if (toolName.equalsIgnoreCase(dustText)) {
            // The dust label maps to FilterType.Grain and the color label to FilterType.Gradient,
            // so the label text and the filter type differ here.
            showAdjustPanel(FilterType.Grain, toolName);
        } else if (toolName.equalsIgnoreCase(colorText)) {
            showAdjustPanel(FilterType.Gradient, toolName);
        }
    }

    @Override
    public void onDownClicked() {
        // Leaves drawing mode before closing, so touches on the preview stop being taken as
        // strokes once the panel is gone.
        if (drawingView != null) {
            drawingView.setSelected(false);
        }
        hideBottomPanel();
    }

    @Override
    public void onCancelRequested() {
        hideBottomPanel();
    }

    @Override
    public void onRatioChanged(RatioType newRatio, int originalRatio) {
        // An originalRatio of 0 is treated as a close request. Any other value stores the new
        // ratio and rebuilds the layout for it.
        if (originalRatio == 0) {
            hideBottomPanel();
        } else {
            ratio = newRatio;
            rebuildPreview();
        }
    }

    public final float computeScale(float ratioValue) {
        // excess is how far the open panel reaches above the bottom bar. The scale compares the
        // fitted height with and without that space. For a 1080x1600 view, ratio value 1.0 and
        // excess 700: 1080x1080 fits, 1080x900 forces 900x900, so the result is 900/1080 = 0.833.
        int excess = getPanelHeight() - bottomView.getHeight();
        IntSize native1 = fitToRatio(
                new IntSize(viewWidth, viewHeight), ratioValue);
        IntSize native2 = fitToRatio(
                new IntSize(viewWidth, viewHeight - excess), ratioValue);
        return native2.getHeight() * 1.0f / native1.getHeight();
    }

    public void animatePanel(boolean opening, long duration) {
        // Moves the preview up by half the panel's excess over the bottom bar, centering it in the
        // space left, and shrinks it to computeScale's factor. Closing animates back to 0 from
        // wherever the translation currently is.
        int panelH = getPanelHeight();
        int bottomH = bottomView.getHeight();
        float currentY = containerView.getTranslationY();
        panelOpen = opening;
        float targetY = opening
                ? (panelH - bottomH) / 2.0f : 0.0f;
        ValueAnimator animator =
                ValueAnimator.ofFloat(currentY, -targetY);
        // animSpan is the total distance of this move: the target when opening, or the current
        // offset when closing. It turns each animated value into a fraction of the move.
        final float animSpan = (targetY == 0.0f)
                ? Math.abs(currentY) : targetY;
        final float scaleBase =
                computeScale(defaultRatio.getRatio());
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator va) {
                        float val = (Float) va.getAnimatedValue();
                        // Scale goes linearly from 1 at rest to scaleBase at full offset. With a
                        // target of 300 and scaleBase 0.833, the value -150 gives 1 + 0.167 * -150
                        // / 300 = 0.917.
                        float scale = 1.0f
                                + (1.0f - scaleBase) * val / animSpan;
                        containerView.setTranslationY(val);
                        containerView.setScaleX(scale);
                        containerView.setScaleY(scale);
                    }
                });
        animator.setDuration(duration);
        animator.start();
    }

    // =====================================================================
    // EffectListener callback
    // =====================================================================

    @Override
    public void onEffectChanged(float progress,
            TCollageEffectsView.EffectType effectType) {
        // Effect_None closes the panel. The other effects need a handle view to act on and are
        // ignored before the first layout.
        if (effectType == TCollageEffectsView.EffectType.Effect_None) {
            hideBottomPanel();
        } else if (handleView != null) {
            if (effectType == TCollageEffectsView.EffectType.Effect_Corner) {
                // Progress is scaled and cut to an int: corners reach 40, edge and space 30. A
                // progress of 0.37 gives a corner of (int) 14.8 = 14.
                handleView.setCornerRadius((int) (40.0f * progress));
            } else if (effectType == TCollageEffectsView.EffectType.Effect_Edge) {
                handleView.setBorderRadius((int) (30.0f * progress));
            } else if (effectType == TCollageEffectsView.EffectType.Effect_Space) {
                handleView.setShadowRadius((int) (30.0f * progress));
            }
        }
    }

    @Override
    public void onFrameSelected(FrameInfo frameInfo) {
        // A null frame is the close signal from the background panel.
        if (frameInfo == null) {
            hideBottomPanel();
        } else {
            try {
                // A FrameInfo is passed where a FilterInfo is expected, so frames take part in the
                // same purchase-lock list as filters.
                updatePurchaseLock(frameInfo);
                Bitmap frameBitmap = frameInfo.getBitmap();
                // Frames without a bitmap are plain colors: the image is cleared so the background
                // color shows.
                if (frameBitmap == null) {
                    previewImage.setImageBitmap(null);
                    previewImage.setBackgroundColor(frameInfo.getColor());
                } else if (frameInfo.photoBackground) {
                    Bitmap src = bitmaps.get(0);
                    int thumbH = 170;
                    int thumbW = src.getWidth()
                            * thumbH / src.getHeight();
                    Bitmap thumb = BitmapUtils.createBitmapThumbnail(
                            src, false, thumbH, thumbW);
                    int blurR = 60;
                    setBlurredPreview(thumb, blurR);
                } else if (frameInfo.tiled) {
                    previewImage.setImageBitmap(null);
                    BitmapDrawable bitmapDrawable =
                            new BitmapDrawable(getResources(), frameBitmap);
                    bitmapDrawable.setTileModeXY(
                            Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    previewImage.setBackgroundDrawable(bitmapDrawable);
                } else {
                    // Other frames show their bitmap center-cropped over a white background.
                    previewImage.setImageBitmap(null);
                    previewImage.setBackgroundColor(Color.WHITE);
                    previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    previewImage.setImageBitmap(frameBitmap);
                }
            } catch (Throwable ignored) {}
        }
    }

    // =====================================================================
    // Progress text helpers
    // =====================================================================

    public final void showProgressText(String text) {
        progressText.setText(text);
        ViewAnimationHelpr.showViewWithAlpha(progressText);
    }

    // =====================================================================
    // Filter callbacks
    // =====================================================================

    @Override
    public void onFilterLockChecked(FilterInfo info) {
        updatePurchaseLock(info);
    }

    public final void updatePurchaseLock(FilterInfo info) {
        // An item is recorded as locked only if it needs a purchase and PurchaseHelpr reports it
        // not unlocked for its id and filter type id.
        if (info.requiresPurchase
                && !PurchaseHelpr.getUnlockStateWithId(
                this, info.id, info.filterType.id)) {
            PurchaseHelpr.addLockStrList(info, true);
        } else {
            PurchaseHelpr.addLockStrList(info, false);
        }
        // Both branches wait 200 ms before showing or hiding the purchase view. The lock text is
        // read now, so it matches the state at the time of selection.
        if (!PurchaseHelpr.needLockCurrentFilter()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    purchaseView.hideAppPurchaseViewToptoBottom();
                }
            }, 200L);
        } else {
            final String lockStr = PurchaseHelpr.getNearStrList();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    purchaseView.showAppPurchaseViewToptoBottom(lockStr);
                }
            }, 200L);
        }
    }

    @Override
    public void onProgressVisibilityChanged(String text, boolean visible) {
        if (visible) {
            showProgressText(text);
        } else {
            hideProgressText();
        }
    }

    @Override
    public void onFlipToggled(MagFilterHandleContainerView view, boolean isHorizontal) {
        // A flip replaces the stored photo only when the helper returns a bitmap. A null result
        // keeps the previous one.
        if (isHorizontal) {
            Bitmap flipped = DrawableUtils.flipHorizontal(bitmaps.get(0));
            if (flipped != null) {
                bitmaps.set(0, flipped);
            }
        } else {
            Bitmap flipped = DrawableUtils.flipVertical(bitmaps.get(0));
            if (flipped != null) {
                bitmaps.set(0, flipped);
            }
        }
        // The handle view gets the flipped raw photo directly. No render is requested here, so the
        // current filter is not reapplied by this call.
        handleView.setSrcBitmap(bitmaps.get(0));
        handleView.refresh();
    }

    @Override
    public void onRenderRequested(boolean forceRender) {
        // Only forced requests trigger a render. The boolean lets the caller skip rendering.
        if (forceRender) {
            renderFilters();
        }
    }

    @Override
    public void onIntensityChanged(MagFilterHandleContainerView view, float intensity) {
        // The new intensity is stored before the render request, because the worker reads the
        // field while it filters.
        filterIntensity = intensity;
        renderFilters();
    }

    @Override
    public void onFilterSelected(MagFilterHandleContainerView view, FilterInfo info) {
        // Lookup filters clear the lookup name and set the lookup config on editState. Other
        // FilterInfo kinds leave editState unchanged but still re-render.
        if (info instanceof LookupFilterInfo) {
            editState.setLookupName("");
            LookupFilterInfo lookupInfo = (LookupFilterInfo) info;
            editState.setLookupConfig(lookupInfo.config);
        }
        // The render starts before the lock check, so a locked filter is still previewed while the
        // purchase view is shown.
        renderFilters();
        updatePurchaseLock(info);
    }

    @Override
    public void onFilterCloseClicked(MagFilterHandleContainerView view) {
        hideBottomPanel();
    }

    @Override
    public void onFilterPanelShown(MagFilterHandleContainerView view) {
    }

    @Override
    public void onFilterPanelHidden(MagFilterHandleContainerView view) {
    }

    @Override
    public void onRotateClicked(MagFilterHandleContainerView view) {
        // Each tap turns the stored photo 90 degrees. Four taps return it to its start, and the
        // raw result goes straight to the handle view.
        Bitmap rotated = DrawableUtils.rotate(bitmaps.get(0), 90.0f);
        if (rotated != null) {
            bitmaps.set(0, rotated);
        }
        handleView.setSrcBitmap(bitmaps.get(0));
        handleView.refresh();
    }

    // =====================================================================
    // Utility methods
    // =====================================================================

    public final void setRenderBitmap(Bitmap bitmap) {
        // A null bitmap is ignored so the panels keep their last preview image.
        if (bitmap == null) {
            return;
        }
        filterView.setRenderBmp(bitmap);
        adjustView.setRenderBmp(bitmap);
    }

    public static void launch(Context context, Bitmap bitmap,
            FilterGroup filterGroup, boolean isLight) {
        Intent intent = new Intent(context, CollageComposeSingleActivity.class);
        // The bitmap, filter settings and status-bar style are passed through static fields rather
        // than intent extras. onCreate of the started screen reads them.
        pendingBitmap = bitmap;
        lightStatusBar = isLight;
        pendingState = filterGroup;
        // A context that is not an Activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // Stack blur over the RGB channels of a copy of the source; alpha is kept.
    public static Bitmap stackBlur(Bitmap source, int radius) {
        // The copy is made before the radius check. A radius below 1 then returns null, and
        // setBlurredPreview treats that as a failure.
        Bitmap out = source.copy(source.getConfig(), true);
        if (radius < 1) {
            return null;
        }
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        // Logs the pixel buffer size at error level before and after the blur.
        Log.e("pix", w + " " + h + " " + pixels.length);
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        int wm = w - 1;
        int hm = h - 1;
        // div is the window width and divSum the total triangular weight, (radius+1) squared.
        // Radius 60 gives div 121 and divSum 3721, so every channel average stays within 0 to 255.
        int div = radius + radius + 1;
        int[] sumR = new int[w * h];
        int[] sumG = new int[w * h];
        int[] sumB = new int[w * h];
        int[] stackPtrs = new int[Math.max(w, h)];
        int divSum = (div + 1) >> 1;
        divSum *= divSum;
        // An identity table for 0 to 255. The divided sums are already in that range, so it just
        // returns the value.
        int[] lookup = new int[256];
        for (int ri = 0; ri < 256; ri++) {
            lookup[ri] = ri;
        }
        // A ring buffer of div RGB entries holding the pixels inside the current window. The stack
        // pointer marks its center.
        int[][] stack = new int[div][3];
        int radiusPlusOne = radius + 1;
        int yi = 0;
        int yw = 0;

        // Horizontal pass
        for (int y = 0; y < h; y++) {
            // Per row, acc is the weighted window sum. out holds the center and the left half, in
            // holds the right half; subtracting out and adding in moves the weights by one step.
            int accR = 0;
            int accG = 0;
            int accB = 0;
            int outR = 0;
            int outG = 0;
            int outB = 0;
            int inR = 0;
            int inG = 0;
            int inB = 0;
            // Fills the first window around x = 0. Positions left of the image repeat pixel 0, and
            // positions past the right edge are capped at the last column.
            for (int x = -radius; x <= radius; x++) {
                int p = pixels[yi + Math.min(wm, Math.max(x, 0))];
                int[] entry = stack[x + radius];
                entry[0] = (p & 0xFF0000) >> 16;
                entry[1] = (p & 0xFF00) >> 8;
                entry[2] = p & 0xFF;
                // The weight peaks at radius+1 at the center and drops by one per step outward.
                // With radius 2 the weights are 1,2,3,2,1, summing to 9 = divSum.
                int weight = radiusPlusOne - Math.abs(x);
                accR += entry[0] * weight;
                accG += entry[1] * weight;
                accB += entry[2] * weight;
                if (x > 0) {
                    inR += entry[0];
                    inG += entry[1];
                    inB += entry[2];
                } else {
                    outR += entry[0];
                    outG += entry[1];
                    outB += entry[2];
                }
            }
            int stackPointer = radius;
            for (int x = 0; x < w; x++) {
                // Stores the averaged row result in the intermediate sum arrays. Those arrays feed
                // the vertical pass, not the output pixels.
                sumR[yi] = lookup[accR / divSum];
                sumG[yi] = lookup[accG / divSum];
                sumB[yi] = lookup[accB / divSum];
                // Slides the window one pixel right. The left half's sum leaves the total, and the
                // oldest ring entry is dropped from the out sum.
                accR -= outR;
                accG -= outG;
                accB -= outB;
                int[] entry = stack[(stackPointer - radius + div) % div];
                outR -= entry[0];
                outG -= entry[1];
                outB -= entry[2];
                // The clamped source column entering the window is worked out once, on the first
                // row, and reused for every row.
                if (y == 0) {
                    stackPtrs[x] = Math.min(x + radius + 1, wm);
                }
                // The new right-edge pixel replaces the dropped entry in the ring buffer and is
                // added to the in sum and the total.
                int p = pixels[yw + stackPtrs[x]];
                entry[0] = (p & 0xFF0000) >> 16;
                entry[1] = (p & 0xFF00) >> 8;
                entry[2] = p & 0xFF;
                inR += entry[0];
                inG += entry[1];
                inB += entry[2];
                accR += inR;
                accG += inG;
                accB += inB;
                // After the pointer advances, the new center entry moves from the in half to the
                // out half, keeping the two sums split around the center.
                stackPointer = (stackPointer + 1) % div;
                int[] next = stack[stackPointer % div];
                outR += next[0];
                outG += next[1];
                outB += next[2];
                inR -= next[0];
                inG -= next[1];
                inB -= next[2];
                yi++;
            }
            yw += w;
        }

        // Vertical pass
        for (int x = 0; x < w; x++) {
            // The vertical pass blurs the horizontal results column by column. yp starts radius
            // rows above the top and is clamped to row 0 when read.
            int yp = -radius * w;
            int accR = 0;
            int accG = 0;
            int accB = 0;
            int outR = 0;
            int outG = 0;
            int outB = 0;
            int inR = 0;
            int inG = 0;
            int inB = 0;
            for (int y = -radius; y <= radius; y++) {
                int idx = Math.max(0, yp) + x;
                int[] entry = stack[y + radius];
                entry[0] = sumR[idx];
                entry[1] = sumG[idx];
                entry[2] = sumB[idx];
                int weight = radiusPlusOne - Math.abs(y);
                accR += sumR[idx] * weight;
                accG += sumG[idx] * weight;
                accB += sumB[idx] * weight;
                if (y > 0) {
                    inR += entry[0];
                    inG += entry[1];
                    inB += entry[2];
                } else {
                    outR += entry[0];
                    outG += entry[1];
                    outB += entry[2];
                }
                // yp stops advancing at the last row, so window rows past the bottom repeat it.
                if (y < hm) {
                    yp += w;
                }
            }
            int pos = x;
            int stackPointer = radius;
            for (int y = 0; y < h; y++) {
                // Writes the blurred color into the output pixel and keeps its original alpha
                // byte, so transparency is unchanged.
                pixels[pos] = (pixels[pos] & 0xFF000000)
                        | (lookup[accR / divSum] << 16)
                        | (lookup[accG / divSum] << 8)
                        | lookup[accB / divSum];
                accR -= outR;
                accG -= outG;
                accB -= outB;
                int[] entry = stack[(stackPointer - radius + div) % div];
                outR -= entry[0];
                outG -= entry[1];
                outB -= entry[2];
                // The stackPtrs array is reused, now holding each row's clamped entering offset.
                // It is worked out on the first column and reused for all columns.
                if (x == 0) {
                    stackPtrs[y] = Math.min(y + radiusPlusOne, hm) * w;
                }
                int p = stackPtrs[y] + x;
                entry[0] = sumR[p];
                entry[1] = sumG[p];
                entry[2] = sumB[p];
                inR += entry[0];
                inG += entry[1];
                inB += entry[2];
                accR += inR;
                accG += inG;
                accB += inB;
                stackPointer = (stackPointer + 1) % div;
                int[] next = stack[stackPointer];
                outR += next[0];
                outG += next[1];
                outB += next[2];
                inR -= next[0];
                inG -= next[1];
                inB -= next[2];
                pos += w;
            }
        }
        Log.e("pix", w + " " + h + " " + pixels.length);
        // The blurred pixels are written into the mutable copy. The source bitmap passed in is
        // never changed.
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * ratioValue is height over width. The full width is tried first, and if the height exceeds
     * the container, height is capped and width derived. A 1080x900 container with 1.0 gives
     * 900x900; both values are truncated to ints.
     */
    public final IntSize fitToRatio(IntSize container, float ratioValue) {
        int maxWidth = container.getWidth();
        int height = (int) (maxWidth * ratioValue);
        int maxHeightVal = container.getHeight();
        if (height > maxHeightVal) {
            height = maxHeightVal;
            maxWidth = (int) (height / ratioValue);
        }
        return new IntSize(maxWidth, height);
    }
}
