/*
 * Robolectric tests of the photo editor. The editor is opened either from the home screen with the
 * 64x48 photo that pickPhoto writes, or from a camera capture that hands a bitmap and filter chain
 * through FilterState. start builds the editor and waits, in both real time and looper time, until
 * its ImageGLSurfaceView holds a bitmap. tab and pick then switch panels and tap list items,
 * idling the looper after each tap. Assertions read the GL view's filter config, the purchase
 * view, the save button's selected state, toasts and the next started activity. Together they
 * check how filter locks pass between camera and editor, and how saving to DCIM/galdevio leads to
 * sharing.
 */
package com.pelbezo.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostalgic.flyingouter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.wysaid.view.ImageGLSurfaceView;

import java.io.File;
import java.util.function.BooleanSupplier;

import galdevio.camera.com.adslib.firebase.RemoteConfigHelpr;
import galdevio.camera.com.adslib.purchase.PurchaseHelpr;
import galdevio.camera.com.commonlib.view.TypeBtnRecylerView;
import unnamed.FilterRepository;
import unnamed.FilterState;

@RunWith(RobolectricTestRunner.class)
public class ImageHandleActivityTest {
    private ImageHandleActivity editor;
    private ImageGLSurfaceView glView;

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 300 times, each sleeping 10 ms of real time and running 10 ms of looper
        // time, so it gives up after roughly 3 s. Both are needed because the awaited work mixes
        // background threads with posted callbacks.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            MainActivityTest.idle(10);
        }
        // The final check turns a timeout into a test failure rather than letting the test go on
        // with missing state.
        assertTrue(condition.getAsBoolean());
    }

    /** Home -> picker (a 64x48 photo of ours) -> editor, then waits for the photo to load. */
    private void openFromHome() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With storage granted, the add button goes straight to the album picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.mainaddbutton).performClick();
        MainActivityTest.pickPhoto(home, shadowOf(home).getNextStartedActivity());
        start(shadowOf(home).getNextStartedActivity());
    }

    private void start(Intent intent) throws Exception {
        // setup runs create, start, postCreate, resume and visible, so the editor begins loading
        // its photo at once.
        editor = Robolectric.buildActivity(ImageHandleActivity.class, intent).setup().get();
        glView = editor.findViewById(R.id.imageFilterGlView);
        await(() -> glView.getBitmap() != null);
        // The extra 300 ms lets list thumbnails and posted filter work settle after the bitmap
        // arrives.
        MainActivityTest.idle(300);
    }

    private void pick(int listId, int position) {
        // Delegates to the static overload below, which also serves for the camera's list.
        pick(editor, listId, position);
    }

    private static void pick(android.app.Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Scrolling binds the target position; without it findViewHolderForAdapterPosition can
        // return null for an item off screen.
        list.scrollToPosition(position);
        MainActivityTest.idle(50);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // 300 ms after the tap lets the editor's posted filter update land before the config is
        // read.
        MainActivityTest.idle(300);
    }

    private void tab(int id) {
        editor.findViewById(id).performClick();
        MainActivityTest.idle(300);
    }

    @Test
    public void loadsThePhotoAndSavesTheThumbnail() throws Exception {
        openFromHome();
        // Width 64 shows the GL view received the picked photo.
        assertEquals(64, glView.getBitmap().getWidth());
        assertNotNull(((ImageView) editor.findViewById(R.id.originImageView)).getDrawable());
        // Item 1's thumbnail path switches to a tempicon.jpg written from the loaded photo. This
        // happens asynchronously, so it is awaited.
        await(() -> FilterRepository.getFilterList().get(1).thumbPath.endsWith("tempicon.jpg"));
        assertTrue(new File(FilterRepository.getFilterList().get(1).thumbPath).isFile());
    }

    @Test
    public void cameraChainIsAppliedOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ImageCameraActivity camera = Robolectric.buildActivity(ImageCameraActivity.class).setup().get();
        MainActivityTest.idle(300);
        RecyclerView list = camera.findViewById(R.id.filterlistview2);
        // With no scrolling, the third child is adapter position 2, whose Fuji LUT appears in the
        // expected config below.
        list.getChildAt(2).performClick();
        camera.findViewById(R.id.capturebutton).performClick();
        MainActivityTest.idle(50);
        // Only create() runs here, so the next line picks a filter while the photo has not loaded
        // yet.
        ActivityController<ImageHandleActivity> controller =
                Robolectric.buildActivity(ImageHandleActivity.class, shadowOf(camera).getNextStartedActivity()).create();
        // A pick made before the photo has loaded is kept with the handed-over chain.
        controller.get().onItemClick(FilterRepository.getDustList().get(0), 0);
        // The rest of the lifecycle runs in the usual order; postCreate must come before resume.
        editor = controller.start().postCreate(null).resume().visible().get();
        glView = editor.findViewById(R.id.imageFilterGlView);
        await(() -> glView.getBitmap() != null);
        MainActivityTest.idle(300);
        // The Fuji LUT appears exactly once, followed by the early dust pick, so the handed-over
        // chain is applied only once.
        assertEquals("@adjust lut lookup/fuji.png 1.00 @blend screen dust/dust1.png 1.00", glView.getFilterConfig());
        // The editor clears the shared chain after taking it, so a later open from home starts
        // without it.
        assertNull(FilterState.sharedFilterGroup);
    }

    /** Camera Lomo (locked) -> capture: the editor keeps the lock; a new chain starts unlocked. */
    @Test
    public void locksFollowTheChainBeingEdited() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ImageCameraActivity camera = Robolectric.buildActivity(ImageCameraActivity.class).setup().get();
        MainActivityTest.idle(300);
        // Position 3 is the locked filter, so the captured chain carries a lock into the editor.
        pick(camera, R.id.filterlistview2, 3);
        camera.findViewById(R.id.capturebutton).performClick();
        MainActivityTest.idle(50);
        start(shadowOf(camera).getNextStartedActivity());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.apppurchaseview).getVisibility());
        // Saving with a locked chain only shows the unlock toast: no share screen starts and no
        // DCIM/galdevio folder is created.
        editor.findViewById(R.id.savebutton).performClick();
        MainActivityTest.idle(50);
        assertEquals("Please Unlock Filters~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "galdevio").exists());

        // A second editor opened from home starts from a fresh, unlocked chain.
        openFromHome();
        tab(R.id.dustbutton2Container);
        pick(R.id.imagedustlistview2, 0);
        assertEquals(View.GONE, editor.findViewById(R.id.apppurchaseview).getVisibility());
        // A free dust pick leaves the save button unselected; a locked chain selects it.
        assertFalse(editor.findViewById(R.id.savebutton).isSelected());
        tab(R.id.filterButton2Container);
        // This editor picks the locked filter at position 3 just before a new camera is built.
        pick(R.id.filterlistview2, 3);

        camera = Robolectric.buildActivity(ImageCameraActivity.class).setup().get();
        MainActivityTest.idle(300);
        pick(camera, R.id.filterlistview2, 5);
        // The new camera shows no lock for the free position 5, although the editor last picked a
        // locked filter.
        assertEquals(View.GONE, camera.findViewById(R.id.lockView).getVisibility());
    }

    /** Camera Lomo -> editor Kodak -> back -> shoot: locked again; camera Kodak -> editor Flare -> back -> shoot: free. */
    @Test
    public void cameraGetsItsLocksBackWhenTheEditorCloses() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<ImageCameraActivity> camera = Robolectric.buildActivity(ImageCameraActivity.class).setup();
        MainActivityTest.idle(300);
        pick(camera.get(), R.id.filterlistview2, 3);
        shoot(camera);
        // The editor replaces the camera's Lomo with the free Kodak at position 1, then goes back.
        pick(R.id.filterlistview2, 1);
        editor.onBackPressed();
        // shoot paused the camera, so resuming it mirrors returning from the editor before the
        // next capture.
        camera.resume();
        shoot(camera);
        // The second capture carries the camera's own locked Lomo again, so the editor's Kodak
        // pick did not clear the camera's lock.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.apppurchaseview).getVisibility());
        editor.findViewById(R.id.savebutton).performClick();
        assertEquals("Please Unlock Filters~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        camera = Robolectric.buildActivity(ImageCameraActivity.class).setup();
        MainActivityTest.idle(300);
        pick(camera.get(), R.id.filterlistview2, 1);
        shoot(camera);
        tab(R.id.leakButton2Container);
        ((TypeBtnRecylerView) editor.findViewById(R.id.leaklistviewContainer)).recyclerView.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.apppurchaseview).getVisibility());
        editor.onBackPressed();
        camera.resume();
        shoot(camera);
        // After going back and shooting again, the camera's free Kodak chain arrives unlocked.
        // Saving then proceeds to PhotoShareActivity.
        assertEquals(View.GONE, editor.findViewById(R.id.apppurchaseview).getVisibility());
        editor.findViewById(R.id.savebutton).performClick();
        MainActivityTest.idle(50);
        assertEquals(PhotoShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    private void shoot(ActivityController<ImageCameraActivity> camera) throws Exception {
        // Captures, idles 50 ms for the editor intent, and pauses the camera as it would be behind
        // the editor. start then replaces the editor field with the new editor.
        camera.get().findViewById(R.id.capturebutton).performClick();
        MainActivityTest.idle(50);
        camera.pause();
        start(shadowOf(camera.get()).getNextStartedActivity());
    }

    @Test
    public void tabsListsAndSlider() throws Exception {
        openFromHome();
        pick(R.id.filterlistview2, 1);
        assertEquals("@adjust lut lookup/kodak.png 1.00", glView.getFilterConfig());

        tab(R.id.leakButton2Container);
        TypeBtnRecylerView leaks = editor.findViewById(R.id.leaklistviewContainer);
        assertEquals(View.VISIBLE, leaks.getVisibility());
        // Opening a tab shows its list and hides the filter list, so only one panel is visible at
        // a time.
        assertEquals(View.GONE, editor.findViewById(R.id.filterlistview2).getVisibility());
        int accent = editor.getResources().getColor(R.drawable.abc_scrubber_control_off_mtrl_alpha);
        // The selected tab's ImageButton is tinted with that colour in SRC_ATOP mode.
        assertEquals(new PorterDuffColorFilter(accent, PorterDuff.Mode.SRC_ATOP),
                ((ImageButton) editor.findViewById(R.id.leakButton2)).getColorFilter());
        // The second leak item blends leak2.png, in screen mode by default.
        leaks.recyclerView.getChildAt(1).performClick();
        assertTrue(glView.getFilterConfig().contains("@blend screen leak/leak2.png"));
        // The type button steps the blend mode; one click from screen gives Lighten, and the
        // config's blend word changes to match.
        leaks.typeButton.performClick();
        assertEquals("Lighten", leaks.typeButton.getText().toString());
        assertTrue(glView.getFilterConfig().contains("@blend lighten leak/leak2.png"));

        tab(R.id.dustbutton2Container);
        pick(R.id.imagedustlistview2, 0);
        assertTrue(glView.getFilterConfig().contains("@blend screen dust/dust1.png"));

        tab(R.id.adjustButton2Container);
        // Adjust position 0 is brightness, and picking it shows the slider.
        pick(R.id.adjustlistview2, 0);
        View slider = editor.findViewById(R.id.filterSeekBar);
        assertEquals(View.VISIBLE, slider.getVisibility());
        long t = SystemClock.uptimeMillis();
        // A down event at x equal to the slider's width lands on its right end, which sets
        // brightness to 1.00 in both the config and the value label.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, slider.getWidth(), 5, 0));
        assertTrue(glView.getFilterConfig().endsWith("@adjust brightness 1.00"));
        assertEquals("1.00", ((TextView) editor.findViewById(R.id.showProgressTextView)).getText().toString());
    }

    @Test
    public void holdingShowsTheOriginal() throws Exception {
        openFromHome();
        View origin = editor.findViewById(R.id.originImageView);
        ViewGroup parent = (ViewGroup) origin.getParent();
        long t = SystemClock.uptimeMillis();
        origin.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Pressing moves the original image after the GL view in its parent, so it is drawn on top
        // and the unfiltered photo shows.
        assertTrue(parent.indexOfChild(origin) > parent.indexOfChild(glView));
        origin.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, 5, 5, 0));
        // Releasing puts the GL view back on top, hiding the original again.
        assertTrue(parent.indexOfChild(glView) > parent.indexOfChild(origin));
    }

    @Test
    public void lockedFilterBlocksSaveAndFreeFilterSavesAndShares() throws Exception {
        openFromHome();
        pick(R.id.filterlistview2, 3);
        // A locked pick selects the save button and shows the purchase view.
        assertTrue(editor.findViewById(R.id.savebutton).isSelected());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.apppurchaseview).getVisibility());
        editor.findViewById(R.id.savebutton).performClick();
        assertEquals("Please Unlock Filters~", ShadowToast.getTextOfLatestToast());

        pick(R.id.filterlistview2, 2);
        assertFalse(editor.findViewById(R.id.savebutton).isSelected());
        // A plain file is put where the galdevio save folder would go. The save below then fails
        // with a toast and opens no share screen.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "galdevio");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        editor.findViewById(R.id.savebutton).performClick();
        MainActivityTest.idle(50);
        assertEquals("Save failed!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        // Removing the file lets the next save create the folder and succeed.
        assertTrue(folder.delete());

        editor.findViewById(R.id.savebutton).performClick();
        MainActivityTest.idle(50);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        // The share intent carries the saved image's Uri as a string; its path must be an existing
        // file.
        String saved = share.getStringExtra("PhotoShareActivity_ToShareImageUri");
        assertTrue(new File(android.net.Uri.parse(saved).getPath()).isFile());
    }

    @Test
    public void bannerUnlockAndBack() throws Exception {
        // The banner flag sits on a shared singleton and outlives this test, so it is set back to
        // false at the end.
        RemoteConfigHelpr.instance().needShowBanner = true;
        openFromHome();
        ViewGroup banner = editor.findViewById(R.id.bannerAdContainer);
        // The banner container's first child is a TextView reading "Ad".
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());

        editor.findViewById(R.id.unlockallbutton).performClick();
        // Unlock all starts no completed purchase in the test, so nothing becomes bought.
        assertFalse(PurchaseHelpr.hasAllBuy(editor));
        editor.progressDialog.show();
        // With the progress dialog showing, the first back only dismisses it. The second back
        // finishes the editor.
        editor.onBackPressed();
        assertFalse(editor.progressDialog.isShowing());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        RemoteConfigHelpr.instance().needShowBanner = false;
    }
}
