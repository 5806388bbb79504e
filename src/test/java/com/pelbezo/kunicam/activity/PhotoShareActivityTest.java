/*
 * Drives the photo share screen under Robolectric the way the editor's save does. Setup writes a
 * real JPEG into the public DCIM folder and calls the screen's static starter from a bare
 * activity. It then rebuilds the recorded intent as a live activity and keeps the share strip. The
 * slot and tap helpers walk the strip's nested view groups to one target. Each tap idles so the
 * click's posted work runs before anything is asserted. The tests cover the entrance timing, label
 * order per locale, the intent each target starts, the home, back, gift and pro buttons, and the
 * rate dialog that follows repeated shares.
 */
package com.pelbezo.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostalgic.flyingouter.R;
import com.pelbezo.kunicam.TestDevice;
import com.zaltevan.activity.commonview.ShareHorizentalScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import galdevio.camera.com.commonlib.FiveStarDialogHelpr;
import unnamed.FilterState;

@RunWith(RobolectricTestRunner.class)
public class PhotoShareActivityTest {
    /**
     * Bare activity standing in for the editor; its shadow records the intent the share screen is
     * started with.
     */
    private Activity editor;
    private PhotoShareActivity share;
    private ShareHorizentalScrollView strip;

    /** Opens the share screen as the editor's save does, with a 50x40 photo of ours. */
    @Before
    public void open() throws Exception {
        // Storage is prepared before any Environment path is read, because the photo goes under
        // the public DCIM directory.
        TestDevice.deviceStorage();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The directory may not exist yet on a fresh test device, and FileOutputStream fails
        // without it; the boolean result is ignored because an existing directory is fine.
        dcim.mkdirs();
        File photo = new File(dcim, "saved.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 50x40 bitmap compressed at quality 90 gives a real JPEG file, so the screen
            // has an image to decode for its preview.
            Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        editor = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoShareActivity.startShareActivity(editor, photo);
        // getNextStartedActivity pops the intent the starter sent, so the screen is built with
        // exactly the extras the starter put in.
        share = Robolectric.buildActivity(PhotoShareActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        strip = share.findViewById(R.id.tShareScrollView1);
    }

    /**
     * The strip's first child wraps a group whose first child is the row of targets; i is the
     * position in that row, in the order checked by stripFollowsTheLanguage (0 is More).
     */
    private View slot(int i) {
        return ((ViewGroup) ((ViewGroup) strip.getChildAt(0)).getChildAt(0)).getChildAt(i);
    }

    /**
     * The clickable view is the first child of the slot's first child; after the click, 50 ms are
     * idled through MainActivityTest.idle so the handler's posted work has run.
     */
    private void tap(int i) {
        ((ViewGroup) ((ViewGroup) slot(i)).getChildAt(0)).getChildAt(0).performClick();
        MainActivityTest.idle(50);
    }

    @Test
    public void previewThenEntrance() {
        // Before any idling, the preview already has a drawable, the cover is up and the pro
        // button is still hidden.
        assertNotNull(((ImageView) share.findViewById(R.id.share_preview_start)).getDrawable());
        assertEquals(View.VISIBLE, share.findViewById(R.id.cover_view).getVisibility());
        assertEquals(View.GONE, share.proButton.getVisibility());
        // After 1700 ms the entrance has finished: the cover is gone and both buttons show. The
        // shared URI carries the provider authority, not a file path.
        MainActivityTest.idle(1700);
        assertEquals(View.GONE, share.findViewById(R.id.cover_view).getVisibility());
        assertEquals(View.VISIBLE, share.proButton.getVisibility());
        assertEquals(View.VISIBLE, share.adButton.getVisibility());
        assertEquals("com.camerafilter.greenanalog.lomo.retro.filmfilter.provider", share.imageUri.getAuthority());
    }

    @Test
    public void stripFollowsTheLanguage() {
        StringBuilder english = new StringBuilder();
        // Each of the first eight labels is followed by a comma, so the expected string ends with
        // one.
        for (int i = 0; i < 8; i++) english.append(((TextView) ((ViewGroup) slot(i)).getChildAt(1)).getText()).append(',');
        assertEquals("More,Messenger,Facebook,Instagram,Twitter,WhatsApp,Moments,Weibo,", english.toString());
        // The default locale is read only when a strip is built, so a new strip is made rather
        // than reading the existing one. Its second slot holds a label other than the English
        // Messenger, so locale changes the order as well as the text.
        Locale.setDefault(Locale.CHINESE);
        ShareHorizentalScrollView chinese = new ShareHorizentalScrollView(share);
        ViewGroup row = (ViewGroup) ((ViewGroup) chinese.getChildAt(0)).getChildAt(0);
        assertEquals("朋友圈", ((TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(1)).getText().toString());
        // Restores the US locale so later tests see English labels; an earlier failed assertion
        // skips this line.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void targetsShareTheImage() {
        // Slot 0 starts a chooser; the actual send intent sits inside it under EXTRA_INTENT.
        tap(0);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(share.imageUri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The tapped target's icon stays selected until another target is tapped, as the next
        // check shows.
        assertTrue(slot(0).findViewById(R.id.shareImage1).isSelected());

        // No Instagram package is installed in the shadow package manager, so the tap shows a
        // toast instead of starting anything.
        tap(3);
        assertEquals(share.getString(R.string.shareInstagramNotInstall), ShadowToast.getTextOfLatestToast());
        assertFalse(slot(0).findViewById(R.id.shareImage1).isSelected());

        // Registering the package with the shadow PackageManager makes the Twitter tap send
        // straight to that package, with no progress dialog created.
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        shadowOf(share.getPackageManager()).installPackage(twitter);
        tap(4);
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.twitter.android", sent.getPackage());
        assertEquals(share.imageUri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertNull(share.shareProgressDialog);

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(share.getPackageManager()).installPackage(whatsApp);
        tap(5);
        sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(share.imageUri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backHomeGiftAndPro() {
        // The ad button starts the gift animation; Back while it runs cancels the animation
        // instead of closing the screen.
        share.findViewById(R.id.adlayoutbutton).performClick();
        assertTrue(share.giftAdHelper.hasRunGiftAdsAnim());
        share.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(share.giftAdHelper.hasRunGiftAdsAnim());
        assertFalse(share.isFinishing());

        share.findViewById(R.id.probutton).performClick();
        assertFalse(share.progressDialog.isShowing());

        // A bitmap is placed here only so the home button can be seen clearing it.
        FilterState.sharedBitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        share.findViewById(R.id.btn_home).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // assertEquals on the whole flag word also proves that no flag other than CLEAR_TOP is
        // set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertNull(FilterState.sharedBitmap);
        assertTrue(share.isFinishing());
    }

    @Test
    public void backButtonFinishesAndRateDialogFollowsShares() {
        share.findViewById(R.id.btn_cancel).performClick();
        assertTrue(share.isFinishing());
        // The share-picture count read back at this point is 2.
        assertEquals(2, FiveStarDialogHelpr.Companion.getSharePicNum(share));
        // Baseline of shown dialogs; three more openings with the same intent must add exactly
        // one, the rate dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        for (int i = 0; i < 3; i++) {
            Robolectric.buildActivity(PhotoShareActivity.class, share.getIntent()).setup();
        }
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }
}
