/*
 * Exercises the single-photo collage editor under Robolectric. Setup launches it from a bare
 * activity with a solid blue 40x30 bitmap and replays the started intent through a controller that
 * is kept for configuration changes. Filters render off the main thread, so await polls a
 * condition, alternately sleeping real time and advancing the main looper, and fails if it never
 * holds. tool opens a bottom-bar panel, and slide moves a SeekBar as a user drag would. Tests
 * compare the photo by identity with what the handle view shows, to tell when a render has
 * replaced it.
 */
package com.zaltevan.activity.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostalgic.flyingouter.R;
import com.pelbezo.kunicam.TestDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.FilterType;

@RunWith(RobolectricTestRunner.class)
public class CollageComposeSingleActivityTest {
    /**
     * Kept so tests can check by identity whether the handle view still shows this bitmap or a
     * rendered one.
     */
    private Bitmap photo;
    private CollageComposeSingleActivity collage;
    /**
     * Kept so a rotation can be pushed through the same activity's lifecycle.
     */
    private ActivityController<CollageComposeSingleActivity> controller;

    /** Opens the collage the way the home screen does, with a 40x30 photo, and lays it out. */
    @Before
    public void launch() throws Exception {
        TestDevice.deviceStorage();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        CollageComposeSingleActivity.launch(home, photo, null, false);
        Intent intent = shadowOf(home).getNextStartedActivity();
        controller = Robolectric.buildActivity(CollageComposeSingleActivity.class, intent).setup();
        collage = controller.get();
        // 100 ms lets the layout and work posted during setup run before the tests look at sizes.
        idle(100);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Up to 200 rounds of 10 ms real sleep plus 10 ms of looper time, about 2 s each. The worker
     * thread needs real time, and its results are delivered through the main looper.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        // Checked once more so a timeout fails the test instead of letting it continue on a stale
        // state.
        assertTrue(condition.getAsBoolean());
    }

    private void tool(int id) {
        collage.bottomView.findViewById(id).performClick();
        // 400 ms lets the panel's show animation finish before its views are clicked.
        idle(400);
    }

    private static void slide(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // setProgress alone does not report a user change, so the listener is also called with
        // fromUser true, as a drag would.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    @Test
    public void previewFollowsTheRatio() throws Exception {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) collage.containerView.getLayoutParams();
        // The container starts square with a positive size.
        assertEquals(params.width, params.height);
        assertTrue(params.width > 0);
        // Before any filter, the handle view holds the original 40-wide photo.
        assertEquals(40, collage.handleView.getSrcBitmap().getWidth());
        await(() -> collage.previewImage.getDrawable() != null);

        tool(R.id.layout_tv);
        assertEquals(View.VISIBLE, collage.shapeView.getVisibility());
        // The 3:4 choice makes width three quarters of height: a height of 640 gives 480. The
        // delta of 1 allows for integer rounding.
        collage.shapeView.ratio34View.performClick();
        params = (FrameLayout.LayoutParams) collage.containerView.getLayoutParams();
        assertEquals(3 * params.height / 4, params.width, 1);
        collage.shapeView.downView.performClick();
        // 600 ms covers the hide animation of the shape panel.
        idle(600);
        assertEquals(View.GONE, collage.shapeView.getVisibility());
    }

    @Test
    public void backgroundPanelSetsColourImageOrPhoto() throws Exception {
        tool(R.id.bg_tv);
        ViewGroup colors = (ViewGroup) collage.bgView.colorListView.getChildAt(0);
        ViewGroup images = (ViewGroup) collage.bgView.imageListView.getChildAt(0);
        // Seven colour swatches and three image backgrounds are offered.
        assertEquals(7, colors.getChildCount());
        assertEquals(3, images.getChildCount());
        colors.getChildAt(3).performClick();
        // The fourth swatch sets a plain colour drawable with that exact value as the preview
        // background.
        assertEquals(0xFFE57373, ((ColorDrawable) collage.previewImage.getBackground()).getColor());
        images.getChildAt(1).performClick();
        // The second image is set as a bitmap background with a tile mode, so it repeats.
        assertTrue(((BitmapDrawable) collage.previewImage.getBackground()).getTileModeX() != null);
        // The first image triggers a render and stays unlocked. The third is locked, and its
        // purchase panel appears once 600 ms have passed.
        images.getChildAt(0).performClick();
        await(() -> collage.previewImage.getDrawable() != null);
        assertEquals(View.GONE, collage.purchaseView.getVisibility());
        images.getChildAt(2).performClick();
        idle(600);
        assertEquals(View.VISIBLE, collage.purchaseView.getVisibility());
    }

    @Test
    public void effectSlidersShapeThePhoto() throws Exception {
        tool(R.id.effects_tv);
        slide(collage.effectsView.cornerSlider.seekBar, 50);
        // Only these points are pinned: corner 50 gives a radius of 20, and edge 100 gives a
        // border of 30.
        assertEquals(20f, collage.handleView.cornerRadius, 0);
        slide(collage.effectsView.edgeSlider.seekBar, 100);
        assertEquals(30f, collage.handleView.borderRadius, 0);
        SeekBar space = collage.effectsView.spaceSlider.seekBar;
        slide(space, 20);
        // The space value takes effect on stop-tracking: progress 20 gives a shadow radius of 6.
        // The border stays at 30, so space does not reset the edge setting.
        shadowOf(space).getOnSeekBarChangeListener().onStopTrackingTouch(space);
        assertEquals(6f, collage.handleView.shadowRadius, 0);
        assertEquals(30f, collage.handleView.borderRadius, 0);
    }

    @Test
    public void filterPanelAppliesLookupsAndTransforms() throws Exception {
        tool(R.id.filter_tv);
        assertEquals(View.VISIBLE, collage.filterView.getVisibility());
        RecyclerView list = collage.filterView.findViewById(R.id.filter_list);
        list.getChildAt(1).performClick();
        // The first list item puts a kodak lookup at the start of the config. The await waits
        // until a render has replaced the photo and finished.
        assertTrue(collage.editState.getConfig().startsWith("@adjust lut lookup/kodak.png"));
        await(() -> collage.handleView.getSrcBitmap() != photo && !collage.rendering);

        Bitmap before = collage.handleView.getSrcBitmap();
        // Progress 40 maps to an intensity of 0.4, which starts another render that must replace
        // the previous result.
        slide(collage.filterView.findViewById(R.id.filter_intensity), 40);
        assertEquals(0.4f, collage.filterIntensity, 0.001f);
        await(() -> collage.handleView.getSrcBitmap() != before && !collage.rendering);

        collage.filterView.findViewById(R.id.filter_rotate).performClick();
        // Rotation swaps the sides at once, without a wait: 40x30 becomes 30 wide.
        assertEquals(30, collage.handleView.getSrcBitmap().getWidth());
        collage.filterView.findViewById(R.id.filter_flip_h).performClick();
        // Flipping replaces the first stored bitmap instead of keeping the original photo object.
        assertNotSame(photo, collage.bitmaps.get(0));

        // The fourth item is locked; the purchase panel names it.
        list.getChildAt(3).performClick();
        idle(600);
        assertEquals(View.VISIBLE, collage.purchaseView.getVisibility());
        assertEquals("Lomo is locked", ((TextView) collage.purchaseView.getChildAt(0)).getText().toString());
    }

    /** The worker is held after it has read the chain; a pick meanwhile is rendered once it ends. */
    @Test
    public void aPickDuringARenderIsRenderedNext() throws Exception {
        tool(R.id.filter_tv);
        await(() -> !collage.rendering);
        CountDownLatch picked = new CountDownLatch(1);
        List<String> rendered = new CopyOnWriteArrayList<>();
        // The main looper's thread tells main-thread calls on the list apart from the render
        // worker's calls.
        Thread main = Looper.getMainLooper().getThread();
        // The list is wrapped so that each worker call to get records the config the worker is
        // reading. Once one render is recorded, the worker's size call waits on the latch for up
        // to 5 s, holding that render open.
        collage.bitmaps = new ArrayList<Bitmap>(collage.bitmaps) {
            @Override
            public Bitmap get(int index) {
                if (Thread.currentThread() != main) {
                    rendered.add(collage.editState.getConfig());
                }
                return super.get(index);
            }

            @Override
            public int size() {
                try {
                    if (Thread.currentThread() != main && rendered.size() == 1) {
                        picked.await(5, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException e) {
                    // size cannot throw a checked exception, so an interrupt is rethrown
                    // unchecked.
                    throw new RuntimeException(e);
                }
                return super.size();
            }
        };
        RecyclerView list = collage.filterView.findViewById(R.id.filter_list);
        list.getChildAt(1).performClick();
        // The first pick has been read by the worker, which is now held.
        await(() -> rendered.size() == 1);
        // A second pick is made while the first render is still open, and only then is the worker
        // released.
        list.getChildAt(2).performClick();
        picked.countDown();
        // A second recorded render with the fuji lookup shows that the pick made meanwhile was
        // rendered after the first one, not dropped.
        await(() -> rendered.size() == 2 && !collage.rendering);
        assertTrue(rendered.get(1).startsWith("@adjust lut lookup/fuji.png"));
    }

    @Test
    public void aRotatedCollageKeepsItsPhotoAndOneWithoutAPhotoCloses() throws Exception {
        Configuration landscape = new Configuration(collage.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A configuration change recreates the activity, so the field is pointed at the new
        // instance.
        collage = controller.configurationChange(landscape).visible().get();
        idle(100);
        // The recreated collage still holds the 40-wide photo, and rotating it works on the new
        // instance.
        assertEquals(40, collage.bitmaps.get(0).getWidth());
        collage.filterView.findViewById(R.id.filter_rotate).performClick();
        assertEquals(30, collage.handleView.getSrcBitmap().getWidth());

        // A collage started without an intent has no photo and finishes at once.
        assertTrue(Robolectric.buildActivity(CollageComposeSingleActivity.class).setup().get().isFinishing());
    }

    @Test
    public void aNewCollageStartsWithNoLocks() throws Exception {
        tool(R.id.filter_tv);
        ((RecyclerView) collage.filterView.findViewById(R.id.filter_list)).getChildAt(3).performClick();
        collage.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs setup again, which replaces both collage and controller with a new session.
        launch();
        tool(R.id.bg_tv);
        ((ViewGroup) collage.bgView.colorListView.getChildAt(0)).getChildAt(3).performClick();
        idle(600);
        // No purchase panel after a plain colour pick, so the lock from the old session did not
        // carry over.
        assertEquals(View.GONE, collage.purchaseView.getVisibility());
    }

    @Test
    public void drawPanelDrawsUndoesAndRedoes() throws Exception {
        tool(R.id.draw_tv);
        // The drawing view exists once the draw panel is open.
        assertNotNull(collage.drawingView);
        collage.drawView.pencilButton.performClick();
        // The pencil selects brush 1, and progress 50 sets the size to 0.5.
        assertEquals(1, collage.drawingView.getBrushSettings().getSelectedBrush());
        slide(collage.drawView.brushSizeSeekBar, 50);
        assertEquals(0.5f, collage.drawingView.getBrushSettings().getSelectedBrushSize(), 0.001f);
        long t = SystemClock.uptimeMillis();
        // Down, move and up share down time t, so they form one stroke, which goes onto the undo
        // stack.
        collage.drawingView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        collage.drawingView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        collage.drawingView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 60, 0));
        assertFalse(collage.drawingView.isUndoStackEmpty());
        assertTrue(collage.drawView.undoView.isEnabled());
        // Undo empties the stack and enables redo. Redo then restores the stroke and disables
        // itself, since nothing is left to redo.
        collage.drawView.undoView.performClick();
        assertTrue(collage.drawingView.isUndoStackEmpty());
        assertTrue(collage.drawView.redoView.isEnabled());
        collage.drawView.redoView.performClick();
        assertFalse(collage.drawingView.isUndoStackEmpty());
        assertFalse(collage.drawView.redoView.isEnabled());
    }

    @Test
    public void adjustToolsSetTheirValue() throws Exception {
        tool(R.id.contrast_tv);
        assertEquals(View.VISIBLE, collage.adjustView.getVisibility());
        assertEquals("Contrast", ((TextView) collage.adjustView.findViewById(R.id.adjust_label)).getText().toString());
        // Progress 150 gives contrast 1.5, shown with two decimals and written into the config as
        // "@adjust contrast 1.50".
        slide(collage.adjustView.findViewById(R.id.adjust_seekbar), 150);
        assertEquals(1.5f, collage.editState.getSeekConfig(FilterType.CONTRAST).value, 0.001f);
        assertEquals("1.50", collage.progressText.getText().toString());
        assertTrue(collage.editState.getConfig().contains("@adjust contrast 1.50"));
        await(() -> collage.handleView.getSrcBitmap() != photo && !collage.rendering);

        // The 3D tool reuses the same adjust panel with its own label.
        tool(R.id.threed_tv);
        assertEquals("3D", ((TextView) collage.adjustView.findViewById(R.id.adjust_label)).getText().toString());
    }

    @Test
    public void saveSharesThePhotoAndBackAsksFirst() throws Exception {
        // A null view is passed where a click would pass the button.
        collage.saveShareBtnClicked(null);
        Intent chooser = shadowOf(collage).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Saving starts a chooser whose stream is a content URI under the provider authority, and
        // leaves exactly one file in DCIM/galdevio.
        assertEquals("com.camerafilter.greenanalog.lomo.retro.filmfilter.provider", stream.getAuthority());
        assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toPath()
                .resolve("galdevio").toFile().list().length);

        // Even after a save, Back asks first through an AlertDialog instead of finishing.
        collage.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(collage.isFinishing());
    }
}
