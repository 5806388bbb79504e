/*
 * Robolectric tests of the camera screen, each opened as a user would reach it, from the home
 * screen's camera button. The click and pick helpers tap a view and then run the main looper
 * briefly, so work posted by the tap is done before the assertions. Results are read from the
 * CameraGLSurfaceViewOld's filter config and flags, from CameraInstance, and from the static
 * FilterState fields that hand a captured picture and its filter chain to ImageHandleActivity. The
 * tests cover the filter catalogue, lock overlays, top-bar toggles, capture, the countdown timer,
 * gallery picking and a denied storage permission.
 */
package com.pelbezo.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.DexterActivity;
import com.nostalgic.flyingouter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.wysaid.camera.CameraInstance;
import org.wysaid.view.CameraGLSurfaceViewOld;

import java.time.Duration;

import unnamed.FilterRepository;
import unnamed.FilterState;

@RunWith(RobolectricTestRunner.class)
public class ImageCameraActivityTest {
    private ImageCameraActivity camera;
    private CameraGLSurfaceViewOld cameraView;

    /** Opens the camera from the home screen's camera button, with the camera permission granted. */
    @Before
    public void open() throws Exception {
        // Storage is marked mounted before any activity is built, so storage checks made during
        // setup see it as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.maincamerabutton).performClick();
        // The camera is built from the intent MainActivity actually started, so any extras
        // MainActivity adds reach it.
        camera = Robolectric.buildActivity(ImageCameraActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // 300 ms of looper time lets delayed setup work, such as opening the camera and loading
        // thumbnails, finish before views are read.
        MainActivityTest.idle(300);
        cameraView = camera.findViewById(R.id.cameraView);
    }

    /**
     * Taps the view, then advances the main looper 50 ms so handlers posted by the click run
     * before the caller asserts.
     */
    private void click(int id) {
        camera.findViewById(id).performClick();
        MainActivityTest.idle(50);
    }

    private int icon(int id) {
        // Returns the resource id the button's current drawable was inflated from, so tests can
        // compare it with R.drawable ids.
        return shadowOf(((ImageView) camera.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void pick(int position) {
        RecyclerView list = camera.findViewById(R.id.filterlistview2);
        // Scrolls first so the item at that position is bound. findViewHolderForAdapterPosition
        // returns null for an unbound position, and the click would then throw a
        // NullPointerException.
        list.scrollToPosition(position);
        MainActivityTest.idle(50);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void previewStartsWithTheCatalogue() {
        assertTrue(CameraInstance.getInstance().isCameraOpened());
        assertEquals(FilterState.getCameraOrientation(camera), cameraView.getPictureOrientation());
        RecyclerView list = camera.findViewById(R.id.filterlistview2);
        assertEquals(FilterRepository.getFilterList().size(), list.getAdapter().getItemCount());
        // The second item's thumbnail already has a drawable after the 300 ms idle in open.
        assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.filter_thumb)).getDrawable());
        // An empty config means the preview starts with no filter applied.
        assertEquals("", cameraView.getFilterConfig());
    }

    @Test
    public void eachKindOfFilterChangesTheConfig() {
        pick(1);
        // Position 1 yields a single Kodak LUT at full strength and leaves the lock overlay
        // hidden.
        assertEquals("@adjust lut lookup/kodak.png 1.00", cameraView.getFilterConfig());
        assertEquals(View.GONE, camera.findViewById(R.id.lockView).getVisibility());
        pick(3);
        // Position 3 is locked: picking it shows both the lock overlay and the purchase view.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.lockView).getVisibility());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.apppurchaseview).getVisibility());
        pick(2);
        // Picking the free position 2 after the locked one hides the lock again, so the lock
        // follows the current pick.
        assertEquals(View.GONE, camera.findViewById(R.id.lockView).getVisibility());
        pick(5);
        // contains, not equals, because picks at positions 4, 5, 8 and 9 add a blend step to the
        // config rather than replacing it outright.
        assertTrue(cameraView.getFilterConfig().contains("@blend screen dust/dust1.png 1.00"));
        pick(8);
        assertTrue(cameraView.getFilterConfig().contains("@blend difference 1.00 0.60 0.30 1.00"));
        pick(9);
        assertTrue(cameraView.getFilterConfig().contains("@blend color 0.30 0.50 1.00 1.00"));
        pick(4);
        // The leak blend at position 4 is at 0.70 strength, and that item is locked.
        assertTrue(cameraView.getFilterConfig().contains("@blend screen leak/leak1.png 0.70"));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.lockView).getVisibility());
    }

    @Test
    public void topButtonsToggleGridRatioFlashCameraAndTimer() {
        // The grid button toggles the grid lines: the first click shows them and the second sets
        // them GONE.
        click(R.id.cameraWanggeButton);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.gridlinesview).getVisibility());
        click(R.id.cameraWanggeButton);
        assertEquals(View.GONE, camera.findViewById(R.id.gridlinesview).getVisibility());

        // The ratio button switches to a square picture with the one-to-one icon and hides the top
        // background. A second click returns to the three-by-four icon.
        click(R.id.cameraPreviewButton);
        assertTrue(cameraView.isSquarePicture());
        assertEquals(R.drawable.icon_oneone, icon(R.id.cameraPreviewButton));
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.topbgview).getVisibility());
        click(R.id.cameraPreviewButton);
        assertFalse(cameraView.isSquarePicture());
        assertEquals(R.drawable.icon_threefour, icon(R.id.cameraPreviewButton));

        click(R.id.cameraflashButton);
        // The first flash click leaves an empty mode string while showing the flash_on icon. The
        // second click sets the mode to "off".
        assertEquals("", cameraView.getFlashLightMode());
        assertEquals(R.drawable.flash_on, icon(R.id.cameraflashButton));
        click(R.id.cameraflashButton);
        assertEquals("off", cameraView.getFlashLightMode());

        click(R.id.cameraswitchButton);
        // After the switch button, CameraInstance reports facing 1.
        assertEquals(1, CameraInstance.getInstance().getFacing());

        // Each timer click moves to the next icon in this order and wraps back to timer_0 after
        // timer_10.
        int[] icons = {R.drawable.timer_3, R.drawable.timer_10, R.drawable.timer_0};
        for (int expected : icons) {
            click(R.id.cameradelaytimeButton);
            assertEquals(expected, icon(R.id.cameradelaytimeButton));
        }
    }

    @Test
    public void captureHandsThePictureToTheEditor() {
        pick(1);
        click(R.id.capturebutton);
        Intent editor = shadowOf(camera).getNextStartedActivity();
        assertEquals(ImageHandleActivity.class.getName(), editor.getComponent().getClassName());
        // The captured bitmap is left in FilterState.sharedBitmap with height 1280 for the editor
        // to pick up.
        assertEquals(1280, FilterState.sharedBitmap.getHeight());
        // The chain chosen in the camera travels to the editor through
        // FilterState.sharedFilterGroup, with the same config that pick(1) produced.
        assertEquals("@adjust lut lookup/kodak.png 1.00", FilterState.sharedFilterGroup.getConfig());
    }

    @Test
    public void timerCountsDownBeforeTheCapture() {
        // One timer click selects timer_3, the first step of the cycle above.
        click(R.id.cameradelaytimeButton);
        // Clicks directly rather than through click, because click's 50 ms idle would run past the
        // moment the first digit appears.
        camera.findViewById(R.id.capturebutton).performClick();
        TextView countdown = camera.findViewById(R.id.delayTimeContainer);
        StringBuilder seen = new StringBuilder();
        // Each pass advances the clock 5 ms and runs due tasks to read the digit now shown, then
        // idles the other 995 ms of that second. Three passes cover the three seconds and collect
        // "321".
        for (int i = 0; i < 3; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            MainActivityTest.idle(0);
            seen.append(countdown.getText());
            MainActivityTest.idle(995);
        }
        assertEquals("321", seen.toString());
        // A further 500 ms lets the capture that follows the countdown run and start the editor.
        MainActivityTest.idle(500);
        assertEquals(ImageHandleActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryPickGoesToTheEditor() throws Exception {
        // With storage granted, the gallery button opens the album picker directly instead of
        // Dexter's permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.gallerybutton);
        MainActivityTest.pickPhoto(camera, shadowOf(camera).getNextStartedActivity());
        assertEquals(ImageHandleActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        // Width 64 is the photo that pickPhoto wrote, now held in FilterState for the editor.
        assertEquals(64, FilterState.sharedBitmap.getWidth());
        // Passes when the gallery path from the camera leaves a filter chain for the editor; the
        // home screen's path leaves it null.
        assertNotSame(null, FilterState.sharedFilterGroup);
    }

    @Test
    public void deniedGalleryShowsSettingsAndBackFinishes() {
        // Without the storage permission, the click starts Dexter's permission activity.
        click(R.id.gallerybutton);
        DexterActivity permissions = Robolectric.buildActivity(DexterActivity.class, shadowOf(camera).getNextStartedActivity()).setup().get();
        // Feeding a denial into Dexter's activity makes the camera show the "Permission Denied!"
        // alert.
        permissions.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        MainActivityTest.idle(50);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Permission Denied!", shadowOf(dialog).getTitle().toString());

        click(R.id.camerasettingButton);
        assertEquals(AppConfigsActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        // Back finishes the camera screen.
        camera.onBackPressed();
        assertTrue(camera.isFinishing());
    }
}
