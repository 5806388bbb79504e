/*
 * Serves as the app's home screen. Its buttons open the settings screen or the camera, or they
 * check storage permission and open an image picker. The first picked photo is decoded off the
 * main thread and goes either to the single-collage editor or, through shared FilterState fields,
 * to the image editing screen. The singleCollage flag, set by the collage button that was tapped,
 * chooses between the two. showScreenAdOnResume is raised when leaving for the camera or an editor
 * and used once in onResume. Native ads are shown or loaded on each resume, the shimmer and camera
 * view pause with the activity, and the ad managers are torn down in onDestroy.
 */
package com.pelbezo.kunicam.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.zaltevan.activity.compose.CollageComposeSingleActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.thuytrinh.android.collageviews.Round;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.nostalgic.flyingouter.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.wysaid.camera.CameraInstance;
import org.wysaid.view.CameraGLSurfaceViewOld;

import unnamed.AlbumCallback;
import unnamed.AlbumFactory;
import unnamed.FilterResourceManager;
import unnamed.FilterState;

import galdevio.camera.com.adslib.bannerad.BannerHelpr;
import galdevio.camera.com.adslib.locads.LocalConfig;
import galdevio.camera.com.adslib.nativead.NativeAdLibManager;
import galdevio.camera.com.adslib.nativead.NativeAdLoadImp;
import galdevio.camera.com.adslib.nativead.NativeAdView;
import galdevio.camera.com.adslib.purchase.PurchaseHelpr;
import galdevio.camera.com.adslib.rewardads.AdwardLibManager;
import galdevio.camera.com.adslib.screenad.ScreenAdDialogHelpr;
import galdevio.camera.com.adslib.screenad.ScreenAdHelpr;
import galdevio.camera.com.commonlib.FiveStarDialogHelpr;
import galdevio.camera.com.commonlib.NewBitmapUtils;
import galdevio.camera.com.commonlib.ViewUtil;

public final class MainActivity extends BaseActivity {
    /**
     * Created lazily by findCachedViewById and maps layout ids to views. A lookup that finds
     * nothing stores null, so that id is searched again on every later call.
     */
    public HashMap<Integer, View> viewCache;
    /**
     * Replaced each time a permission callback opens a new settings dialog, and dismissed in
     * onPause if it is still showing.
     */
    public AlertDialog  settingDialog;
    /**
     * One-shot flag. It is set when leaving for the camera or after a photo is picked, and cleared
     * in onResume just before a random screen ad is shown.
     */
    public boolean  showScreenAdOnResume;
    /**
     * True sends the picked photo to the single-collage editor and false sends it to the image
     * editing screen. It is read on the decoding thread, so the last button tapped before decoding
     * runs wins.
     */
    public boolean  singleCollage;

    public final void setShowScreenAd(boolean showScreenAd) {
        this.showScreenAdOnResume = showScreenAd;
    }

    // Looks up a view by id once and caches it for later calls.
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity here; the rating helper's confirm dialog is shown
        // instead.
        FiveStarDialogHelpr.Companion.showComfirmDlgAtBackpressed(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Round.a(this);
        setContentView(R.layout.activity_main);
        findCachedViewById(R.id.mainsettingbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity.this.launchIntent(new Intent(MainActivity.this, AppConfigsActivity.class));
            }
        });
        findCachedViewById(R.id.maincamerabutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity.this.launchIntent(new Intent(MainActivity.this, ImageCameraActivity.class));
                // The flag makes the screen ad appear once the user comes back from the camera.
                MainActivity.this.setShowScreenAd(true);
            }
        });
        findCachedViewById(R.id.mainaddbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Both collage buttons share the same permission and album flow; only this flag
                // differs.
                MainActivity.this.singleCollage = false;
                MainActivity.this.requestStoragePermission();
            }
        });
        findCachedViewById(R.id.singlecollagebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity.this.singleCollage = true;
                MainActivity.this.requestStoragePermission();
            }
        });
        findCachedViewById(R.id.unlockallbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity.this.unlockAll();
            }
        });
        // When everything has already been bought, the unlock button's shimmer container is
        // hidden.
        if (PurchaseHelpr.hasAllBuy(this)) {
            findCachedViewById(R.id.shimmer_unlockall).setVisibility(View.GONE);
        }
        LocalConfig.instance().handleConfigViewForCardView(this, (FrameLayout) findCachedViewById(R.id.adsbuttoncontainer), (ImageView) findCachedViewById(R.id.adsimageview), null);
        NativeAdLibManager.getInstance().init(this);
        // The listener places each ad into nativeadcontainer as soon as it finishes loading, which
        // completes the load started by showOrLoadNativeAd.
        NativeAdLibManager.getInstance().setNativeAdListener(new NativeAdLoadImp() {
            @Override
            public PointF getViewAdSize() {
                // Returns a zero-size point, so no ad size is requested.
                return new PointF();
            }

            @Override
            public void onViewAdLoaded(NativeAdView view) {
                NativeAdLibManager.getInstance().showAd((FrameLayout) MainActivity.this.findCachedViewById(R.id.nativeadcontainer));
            }

            // Opening an ad empties the container; the next onResume then shows or reloads one
            // through showOrLoadNativeAd.
            @Override
            public void onViewAdOpened(NativeAdView view) {
                ((FrameLayout) MainActivity.this.findCachedViewById(R.id.nativeadcontainer)).removeAllViews();
            }

            @Override
            public void onViewAdClicked(NativeAdView view) {
            }

            @Override
            public void onViewAdClosed(NativeAdView view) {
            }

            @Override
            public void onViewAdFailedToLoad(String s, NativeAdView view) {
            }
        });
        FiveStarDialogHelpr.Companion.showFiveStarDialog(this, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BannerHelpr.instance().destoryAds();
        ScreenAdHelpr.instance().destoryAd();
        NativeAdLibManager.getInstance().destoryAd();
        AdwardLibManager.getInstance().destoryAd();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((ShimmerLayout) findCachedViewById(R.id.shimmer_unlockall)).stopShimmerAnimation();
        // The camera is stopped first. Then the GL view is released and paused, if the layout has
        // one.
        CameraInstance.getInstance().stopCamera();
        // If the layout has no cameraView, findCachedViewById returns null and this block is
        // skipped.
        if (findCachedViewById(R.id.cameraView) != null) {
            ((CameraGLSurfaceViewOld) findCachedViewById(R.id.cameraView)).release(null);
            ((CameraGLSurfaceViewOld) findCachedViewById(R.id.cameraView)).onPause();
        }
        if (this.settingDialog != null && this.settingDialog.isShowing()) {
            this.settingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ShimmerLayout) findCachedViewById(R.id.shimmer_unlockall)).startShimmerAnimation();
        showOrLoadNativeAd();
        // The flag is cleared before the ad is shown, so later resumes show no further ad until
        // the flag is set again.
        if (this.showScreenAdOnResume) {
            this.showScreenAdOnResume = false;
            ScreenAdDialogHelpr.instance.showScreenAdRandom(this);
        }
    }

    /**
     * Builds a black picker theme, then opens a multi-select image picker with the camera
     * disabled. Its result is handled on a new thread.
     */
    public final void openAlbum() {

        Widget widget = Widget.newDarkBuilder(this)
                .title(this.getResources().getString(R.string.ALBUM))
                .statusBarColor(Color.BLACK)
                .toolBarColor(Color.BLACK)
                .navigationBarColor(Color.BLACK)
                .mediaItemCheckSelector(getResources().getColor(galdevio.camera.com.adslib.R.color.white), getResources().getColor(com.facebook.R.drawable.abc_scrubber_control_off_mtrl_alpha))
                .bucketItemCheckSelector(getResources().getColor(galdevio.camera.com.adslib.R.color.white), getResources().getColor(com.facebook.R.drawable.abc_scrubber_control_off_mtrl_alpha))
                .buttonStyle(Widget.ButtonStyle.newDarkBuilder(this).setButtonSelector(Color.BLACK, Color.BLACK).build()).build();

        // Up to four images can be selected, but only the first file's path is decoded below.
        AlbumFactory.image(this).multipleChoice()
                .setWidget(widget)
                .setMultipleChoice(true)
                .setSelectCount(4)
                .setCameraEnabled(false)
                .setCallback(new AlbumCallback<ArrayList<AlbumFile>, AlbumActivity>() {
                    @Override
                    public final void onResult(final ArrayList<AlbumFile> arrayList, final AlbumActivity albumActivity) {
                        // An empty selection does nothing, and the picker stays open.
                        if (arrayList.size() > 0) {
                            final String path = arrayList.get(0).getPath();
                            // The target size is read on the UI thread and used for both width and
                            // height, so the photo is sampled against a square bound.
                            final int size = FilterState.getTargetSize(MainActivity.this);
                            // Decoding runs on a worker thread, and each screen launch is posted
                            // back with runOnUiThread.
                            new Thread(new Runnable() {
                                @Override
                                public final void run() {
                                    MainActivity.this.setShowScreenAd(true);
                                    // Filter resources are released before the new bitmap is
                                    // decoded.
                                    FilterResourceManager.getInstance().release();
                                    final Bitmap bitmap = NewBitmapUtils.decodeSampledBitmapFromFile(path, size, size);
                                    // In single-collage mode the bitmap is passed straight to
                                    // launch and the thread returns early, so FilterState is left
                                    // unchanged.
                                    if (MainActivity.this.singleCollage) {
                                        MainActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public final void run() {
                                                CollageComposeSingleActivity.initialFlag = false;
                                                CollageComposeSingleActivity.launch(MainActivity.this, bitmap, null, false);
                                                // The picker is finished only after the next screen
                                                // has been started.
                                                albumActivity.finish();
                                            }
                                        });
                                        return;
                                    }
                                    // ImageHandleActivity gets the image through these static
                                    // fields, because the intent carries no extras. Clearing the
                                    // filter group means no earlier filter group is handed over.
                                    FilterState.sharedBitmap = bitmap;
                                    FilterState.sharedFilterGroup = null;
                                    MainActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public final void run() {
                                            MainActivity.this.launchIntent(new Intent(MainActivity.this, ImageHandleActivity.class));
                                            albumActivity.finish();
                                        }
                                    });
                                }
                            }).start();
                        }
                    }
                }).setCancelListener(NoOpStringCallback.INSTANCE).start();

    }

    /**
     * A ready ad is shown at once. Otherwise a load starts, and onViewAdLoaded places the ad
     * later.
     */
    public final void showOrLoadNativeAd() {
        if (NativeAdLibManager.getInstance().isAdLoaded()) {
            NativeAdLibManager.getInstance().showAd((FrameLayout) findCachedViewById(R.id.nativeadcontainer));
        } else {
            NativeAdLibManager.getInstance().loadAd(this);
        }
    }

    /**
     * The album opens only when this permission is granted. Both a denial and a rationale request
     * open the settings dialog and keep it in settingDialog, so onPause can close it; after the
     * rationale the system asks again.
     */
    public final void requestStoragePermission() {
        Dexter.withActivity(this).withPermission("android.permission.WRITE_EXTERNAL_STORAGE").withListener(new PermissionListener() {
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                MainActivity.this.settingDialog = ViewUtil.gotoSettingDialog(MainActivity.this);
                // Only a denial shows this toast; the rationale path opens the dialog without one.
                Toast.makeText(MainActivity.this, "Permission Denied!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                MainActivity.this.openAlbum();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                MainActivity.this.settingDialog = ViewUtil.gotoSettingDialog(MainActivity.this);
                token.continuePermissionRequest();
            }
        }).check();
    }
}
