/*
 * Robolectric tests of the home screen, plus helpers the other activity tests call. idle advances
 * the main looper by a given time. pickPhoto writes a 64x48 PNG into the public Pictures folder
 * and drives the album picker until it finishes. Each test starts from open, which mounts storage,
 * builds MainActivity and runs 300 ms of looper time. Tests then click buttons and check the next
 * started activity, the static bitmaps left for the editor or collage, Dexter's permission flow,
 * ads, the rate and exit dialogs, and the settings that FilterState reads back.
 */
package com.pelbezo.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;

import com.nostalgic.flyingouter.R;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.zaltevan.activity.compose.CollageComposeSingleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import galdevio.camera.com.adslib.locads.LocalConfig;
import galdevio.camera.com.adslib.purchase.PurchaseHelpr;
import galdevio.camera.com.commonlib.FiveStarDialogHelpr;
import unnamed.FilterState;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity home;

    @Before
    public void open() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(300);
    }

    static void idle(long ms) {
        // Runs every main-looper task due within the next ms and moves the clock forward by that
        // much; idle(0) runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Intent next(Activity activity) {
        // Takes the next intent from the activity's started-activity queue, so each call returns a
        // different intent, or null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Puts a 64x48 photo of ours in the Pictures folder and picks it in the album picker. */
    static void pickPhoto(Activity from, Intent albumIntent) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs makes the Pictures folder if the storage root lacks it.
        pictures.mkdirs();
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "mine.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Fails early if the caller's intent is not for the album picker.
        assertEquals(AlbumActivity.class.getName(), albumIntent.getComponent().getClassName());
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, albumIntent).setup().get();
        // Tapping the first grid cell selects the photo.
        album.grid.getChildAt(0).performClick();
        ((android.view.ViewGroup) album.grid.getParent().getParent()).getChildAt(2).performClick();
        // The album returns its result asynchronously, so this polls about 2 s, sleeping 10 ms of
        // real time and idling 10 ms each pass.
        for (int i = 0; i < 200 && !album.isFinishing(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue(album.isFinishing());
    }

    @Test
    public void buttonsOpenSettingsAndCamera() {
        home.findViewById(R.id.mainsettingbutton).performClick();
        assertEquals(AppConfigsActivity.class.getName(), next(home).getComponent().getClassName());
        home.findViewById(R.id.maincamerabutton).performClick();
        assertEquals(ImageCameraActivity.class.getName(), next(home).getComponent().getClassName());
        // Opening the camera sets the flag that shows a full-screen ad when home resumes.
        assertTrue(home.showScreenAdOnResume);
    }

    @Test
    public void pickedPhotoGoesToTheEditor() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.mainaddbutton).performClick();
        pickPhoto(home, next(home));
        assertEquals(ImageHandleActivity.class.getName(), next(home).getComponent().getClassName());
        assertEquals(64, FilterState.sharedBitmap.getWidth());
        // The home path hands over the photo with no filter chain; the camera path hands over a
        // chain as well.
        assertNull(FilterState.sharedFilterGroup);
    }

    @Test
    public void pickedPhotoGoesToTheSingleCollage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.singlecollagebutton).performClick();
        pickPhoto(home, next(home));
        assertEquals(CollageComposeSingleActivity.class.getName(), next(home).getComponent().getClassName());
        // Height 48 is the picked photo, left in CollageComposeSingleActivity.pendingBitmap.
        assertEquals(48, CollageComposeSingleActivity.pendingBitmap.getHeight());
    }

    @Test
    public void deniedStorageShowsTheSettingsDialog() {
        // Without the storage permission, the add button starts Dexter's activity.
        home.findViewById(R.id.mainaddbutton).performClick();
        Intent dexter = next(home);
        Activity permissions = Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class, dexter).setup().get();
        // A denial result makes home show its settingDialog.
        permissions.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle(100);
        assertNotNull(home.settingDialog);
        assertTrue(home.settingDialog.isShowing());
    }

    @Test
    public void afterTheRationaleTheRequestGoesOnAndTheAlbumOpens() {
        org.robolectric.shadows.ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // With the rationale flag set, home shows settingDialog before any result arrives. A grant
        // fed afterwards lets the request go on and opens the album.
        packages.setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        home.findViewById(R.id.mainaddbutton).performClick();
        Activity permissions = Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class, next(home)).setup().get();
        idle(100);
        assertTrue(home.settingDialog.isShowing());
        // The permissions array is the one Dexter last requested, so the result matches the
        // request.
        permissions.onRequestPermissionsResult(42, shadowOf(permissions).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle(100);
        assertEquals(AlbumActivity.class.getName(), next(home).getComponent().getClassName());
        packages.setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
    }

    @Test
    public void unlockAllStaysUnpaid() {
        home.findViewById(R.id.unlockallbutton).performClick();
        // Unlock all leaves no progress dialog showing and buys nothing.
        assertFalse(home.progressDialog.isShowing());
        assertFalse(PurchaseHelpr.hasAllBuy(home));
    }

    @Test
    public void adsFillTheirContainers() {
        // After setup the native ad container holds exactly one child.
        assertEquals(1, ((FrameLayout) home.findViewById(R.id.nativeadcontainer)).getChildCount());
        // After LocalConfig.downloadConfig, a newly built home shows the ads button container with
        // an image.
        LocalConfig.instance().downloadConfig(home);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(android.view.View.VISIBLE, again.findViewById(R.id.adsbuttoncontainer).getVisibility());
        assertNotNull(((android.widget.ImageView) again.findViewById(R.id.adsimageview)).getDrawable());
    }

    @Test
    public void rateDialogOnTheFourthOpenAndExitAsks() {
        // Counts the dialogs shown so far, so the check below counts only dialogs from the three
        // new opens.
        int shown = ShadowDialog.getShownDialogs().size();
        for (int i = 0; i < 3; i++) {
            Robolectric.buildActivity(MainActivity.class).setup();
        }
        // Three more opens make four in all, and exactly one more dialog is shown, the rate
        // dialog.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        // After those opens, the helper reports 7 as the maximum number of opens.
        assertEquals(7, FiveStarDialogHelpr.Companion.getMaxOpenAppNum(home));

        home.onBackPressed();
        // Back shows an exit AlertDialog; its positive button finishes home.
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(home.isFinishing());
    }

    @Test
    public void settingsAreWhatFilterStateReturns() {
        AppConfigsActivity settings = Robolectric.buildActivity(AppConfigsActivity.class).setup().get();
        ((EditText) settings.findViewById(R.id.config_target_size)).setText("1024");
        ((EditText) settings.findViewById(R.id.config_preview_size)).setText("800");
        ((EditText) settings.findViewById(R.id.config_orientation)).setText("270");
        ((Switch) settings.findViewById(R.id.config_front_camera)).setChecked(true);
        ((Switch) settings.findViewById(R.id.config_flip)).setChecked(true);
        // Saving finishes the settings screen. Each typed or switched value is then exactly what
        // the matching FilterState getter returns.
        settings.findViewById(R.id.config_save).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(1024, FilterState.getTargetSize(home));
        assertEquals(800, FilterState.getPreviewSize(home));
        assertEquals(270, FilterState.getCameraOrientation(home));
        assertTrue(FilterState.isFrontCamera(home));
        assertTrue(FilterState.shouldFlipImage(home));
    }
}
