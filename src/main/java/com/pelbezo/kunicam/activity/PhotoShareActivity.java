/*
 * Shows a finished photo for sharing. onCreate reads a file URI string from an intent extra and
 * loads a transformed preview bitmap from it. loadShareImage turns the same string into the Uri
 * kept in imageUri. After a 1200 ms delay, the cover fades, the thumbnail and OK icon are scaled
 * and moved onto their target views, and animateEntrance reveals the share row, the slide-up
 * container and, unless everything was bought, the pro and ad buttons. Taps on the share row
 * arrive in onItemClick, which passes imageUri and shareTag to ShareUtils by item tag. The cancel
 * button and back key finish the screen, while the home button releases filter state and returns
 * to MainActivity.
 */
package com.pelbezo.kunicam.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.zaltevan.activity.commonview.ShareHorizentalScrollView;
import com.nostalgic.flyingouter.R;

import java.io.File;
import java.net.URI;

import unnamed.AppUtils;
import unnamed.BitmapUtils;
import unnamed.FilterState;
import unnamed.FilterResourceManager;
import unnamed.ShareUtils;

import galdevio.camera.com.adslib.giftad.GiftAdHelpr;
import galdevio.camera.com.adslib.nativead.NativeAdLibManager;
import galdevio.camera.com.adslib.purchase.PurchaseHelpr;
import galdevio.camera.com.adslib.screenad.ScreenAdDialogHelpr;
import galdevio.camera.com.commonlib.FiveStarDialogHelpr;

/**
 * Implements the scroll view's item listener, so each tapped share target is routed to
 * onItemClick.
 */
public class PhotoShareActivity extends BaseActivity implements ShareHorizentalScrollView.ShareItemListener {

    /**
     * These two flags pick the branch navigateOnExit takes; closeRequested is tested first, so it
     * wins if both are set.
     */
    public boolean closeRequested = false;
    public boolean homeRequested = false;
    /**
     * Checked by both button handlers; while false, taps on cancel and home are ignored.
     */
    public boolean clickEnabled = true;
    public FrameLayout backBtnLayout, nextBtnLayout, shareBtnsLayout, tipsLayout;

    public ImageView coverView;  // الغطاء
    public ImageView okIcon;     // الصورة التي ستتحرك

    /**
     * startPreviewView is animated onto previewView, and okIcon onto okEndView; the end views only
     * supply the target size and position.
     */
    public ImageView startPreviewView; // عنصر البداية (الشكل المصغر)
    public ImageView previewView;      // عنصر النهاية
    public ImageView okEndView;        // عنصر النهاية لأيقونة okIcon

    public TextView shareFromText;
    /**
     * Optional tag from the share_tag extra, left null when absent or empty, and forwarded to most
     * ShareUtils calls.
     */
    public String shareTag;
    /**
     * Built by loadShareImage: a FileProvider content Uri on API 24 and up, a file Uri below;
     * stays null if the extra is missing.
     */
    public Uri imageUri;

    public LinearLayout recyclerContainer;

    /**
     * One dialog shared by all share branches; showProgressDialog and dismissProgressDialog keep
     * at most one showing.
     */
    public ProgressDialog shareProgressDialog;

    /**
     * Returns early when a dialog is already up, so back-to-back share taps do not stack dialogs,
     * and skips showing on a finishing activity.
     */
    public final void showProgressDialog (){
        if (shareProgressDialog != null && shareProgressDialog.isShowing()){
            return;
        }
        if (isFinishing() == false) {
            // Failures while showing are swallowed, leaving shareProgressDialog as it was.
            try {
                shareProgressDialog = ProgressDialog.show(this, "", "");
            } catch (Exception e){

            }

        }
    }

    public ShareHorizentalScrollView shareScrollView;

    /**
     * Cancel handler: marks a close request so navigateOnExit finishes this screen with a slide
     * transition.
     */
    public void backBtnClicked(View view) {
        if (!clickEnabled) return ;
        closeRequested = true;
        navigateOnExit();

    }

    /**
     * Home handler: marks a home request so navigateOnExit clears filter state and returns to
     * MainActivity.
     */
    public void nextBtnClicked(View view) {
        if (!clickEnabled) return ;
        homeRequested = true;
        navigateOnExit();
    }

    /**
     * Assigned near the end of onCreate; the ad button listener and onKeyDown read it only after
     * onCreate has returned.
     */
    public GiftAdHelpr giftAdHelper;
    public CardView proButton;
    public CardView adButton;
    public FrameLayout adContainer;

    /**
     * Views used by loadShareImage and by the delayed animation task are looked up before those
     * run, and the pro, ad and native ad views start GONE until animateEntrance decides whether to
     * show them.
     */
    @SuppressLint("InlinedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_photo_share);

        backBtnLayout = (FrameLayout)findViewById(R.id.btn_cancel);
        nextBtnLayout = (FrameLayout)findViewById(R.id.btn_home);
        tipsLayout = (FrameLayout)findViewById(R.id.ly_tips);
        backBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backBtnClicked(view);
            }
        });

        nextBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextBtnClicked(view);
            }
        });

        startPreviewView = findViewById(R.id.share_preview_start);
        previewView = findViewById(R.id.iv_preview);
        okEndView = findViewById(R.id.iv_ok_end);
        coverView = findViewById(R.id.cover_view);
        okIcon = findViewById(R.id.ok_icon);
        shareFromText = findViewById(R.id.tv_share_from_PicLayout);

        // Reads the same extra that loadShareImage later parses; a null bitmap leaves the
        // thumbnail empty, but the screen still opens.
        Bitmap mBitmap = BitmapUtils.loadBitmap(getIntent().getStringExtra("PhotoShareActivity_ToShareImageUri"), this);
        if (mBitmap != null) {
            mBitmap = BitmapUtils.transformBitmap(mBitmap, 30);
            startPreviewView.setImageBitmap(mBitmap);
        }

        // Starts invisible because the type 2 transition fades it from 0 to 1 while moving it, so
        // it is never seen at its start position.
        startPreviewView.setAlpha(0f);

        // 2. إعداد الوضع الأولي (أول ما تفتح الأكتيفيتي)
        // أظهر الغطاء واجعل الأيقونة مرئية
        coverView.setVisibility(View.VISIBLE);
        okIcon.setVisibility(View.VISIBLE);

        // 3. بدء المؤثرات بعد تأخير بسيط

        new Handler().postDelayed(new Runnable() { @Override public void run() {

                // A. إخفاء الـ coverView تدريجياً
                if (coverView != null) {
                    runCoverViewAnim(coverView);
                }

                // B. تحريك الأيقونة والمعاينة إلى مواقعها النهائية
                if (okIcon != null && startPreviewView != null) {

                    // These run 1200 ms after onCreate; animateImageTransition reads getWidth and
                    // getX, which are 0 until the views have been laid out.
                    animateImageTransition(startPreviewView, previewView, 2);
                    animateImageTransition(okIcon, okEndView, 1);
                }

                // C. ------------------------------------------------------------------
                //  إضافة مؤثرات الإظهار (Entrance Animations) بتسلسل زمني
                // -------------------------------------------------------------------

                animateEntrance();

            } }, 1200);

        shareBtnsLayout = (FrameLayout)findViewById(R.id.photo_share_btns);
        shareScrollView = (ShareHorizentalScrollView)findViewById(R.id.tShareScrollView1);
        // Registers this activity as the scroll view's listener, so item taps come back through
        // onItemClick.
        shareScrollView.setmCallback(this);
        shareScrollView.setVerticalScrollBarEnabled(false);
        shareScrollView.setHorizontalScrollBarEnabled(false);
        shareScrollView.setOverScrollMode(ShareHorizentalScrollView.OVER_SCROLL_NEVER);
        // Must come after shareBtnsLayout and tipsLayout are found, because loadShareImage toggles
        // their visibility on success.
        loadShareImage();
        recyclerContainer = findViewById(R.id.recylercontainer);


        ScreenAdDialogHelpr.instance.showScreenAdRandom(this);

        proButton = findViewById(R.id.probutton);
        adButton = findViewById(R.id.adlayoutbutton);
        adContainer = findViewById(R.id.adcontainerlayout);
        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryPurchases();
            }
        });

        adButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftAdHelper.showScreenAd();
            }
        });
        giftAdHelper = new GiftAdHelpr(this, R.id.giftadcontianer);

        // A native ad that is already loaded is placed into adContainer now; the container stays
        // hidden until animateEntrance.
        if (NativeAdLibManager.getInstance().isAdLoaded()) {
            NativeAdLibManager.getInstance().showAd(adContainer);
        }

        // Hidden so nothing shows before the delayed entrance; animateEntrance shows all three
        // again only when the full purchase is absent.
        proButton.setVisibility(View.GONE);
        adButton.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);

        FiveStarDialogHelpr.Companion.showFiveStarDialog(this, true);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            {
                // Only the first key-down event acts, and repeats from a held key fall through to
                // the superclass. While the gift ad animation runs, back dismisses it instead of
                // closing the screen.
                if (event.getRepeatCount() == 0) {
                    if (giftAdHelper.hasRunGiftAdsAnim()) {
                        giftAdHelper.dismissScreenAdWattingAnim(true);
                    } else {
                        closeRequested = true;
                        navigateOnExit();
                    }
                    // Returning true consumes the event, so the default back handling does not
                    // also finish the activity.
                    return true;
                }
                break;
            }
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Fades the view from alpha 1 to 0 over 200 ms, then sets it GONE on end so the transparent
     * cover no longer takes space in layout or intercepts touches.
     */
    public void runCoverViewAnim(final View view){
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha",1f,0f).setDuration(200);

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.i("PhotoShare","onAnimationStart: ");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // يضمن إخفاء العرض بعد انتهاء الحركة
                Log.i("PhotoShare","onAnimationEnd: ");
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}
            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        animator.setRepeatCount(0);
        animator.start();
    }

    /**
     * Reads share_tag and the image URI string from the intent. On success it builds imageUri,
     * swaps the tips layout for the share buttons, and stores the raw string in the
     * savephotoImageString preferences under imageString. Any exception while parsing, mapping or
     * saving finishes the activity.
     */
    public final void loadShareImage() {
        // get share_tag
        if (getIntent() != null) {
            String stringTag = getIntent().getStringExtra("share_tag");
            if (stringTag != null && stringTag.length() > 0) {
                shareTag = stringTag;
            }
        }

        // get imageUri
        Intent shareIntent = getIntent();
        if (shareIntent.getStringExtra("PhotoShareActivity_ToShareImageUri") != null){
            String imagePath = shareIntent.getStringExtra("PhotoShareActivity_ToShareImageUri");
            try {
                URI fileURI = new URI(imagePath.replace(" ", "%20"));
                File file = new File(fileURI);
                file.getPath();
                // API 24 and up get a content Uri through the app's FileProvider authority; older
                // versions use a plain file Uri.
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(this, "com.camerafilter.greenanalog.lomo.retro.filmfilter.provider", file);
                } else {
                    imageUri = Uri.fromFile(file);
                }

                shareBtnsLayout.setVisibility(View.VISIBLE);
                tipsLayout.setVisibility(View.GONE);

                //save share image uri to sharedpreference
                SharedPreferences imagepathprefs = getSharedPreferences("savephotoImageString", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = imagepathprefs.edit();
                editor.putString("imageString", imagePath);
                // commit writes synchronously on this thread and returns whether the write
                // succeeded, unlike apply.
                editor.commit();
            }
            catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    /**
     * With neither flag set this does nothing. The close branch finishes with a slide-left/right
     * transition. The home branch drops the shared filter resources and bitmap, starts
     * MainActivity with FLAG_ACTIVITY_CLEAR_TOP so an existing instance comes forward with the
     * activities above it removed, then finishes this one.
     */
    public final void navigateOnExit(){
        if (closeRequested){
            try {
                System.gc();
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            } catch (ActivityNotFoundException e) {
                Log.e("PhotoShare", e.getMessage());
            }
        } else if (homeRequested){
            try {
                System.gc();
                FilterResourceManager.getInstance().release();
                FilterState.sharedBitmap = null;
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } catch (ActivityNotFoundException e) {
                Log.e("PhotoShare", e.getMessage());
            }
        }
    }


    /**
     * Runs from the delayed task. It fades in the caption over 300 ms and the share row over 500
     * ms after a 300 ms delay. recyclerContainer slides from translationY 2000 back to the
     * translation it had before starting, over 600 ms. The button block runs even if a view lookup
     * returned null.
     */
    public final void animateEntrance() {
        if (previewView != null && shareFromText != null && shareScrollView != null && recyclerContainer != null) {

            // 1. Share From PicLayout TextView: Fade In (Duration: 300ms)
            ObjectAnimator.ofFloat(shareFromText, "alpha", 0f, 1f).setDuration(300).start();

            // 2. Share Scroll View: Fade In (Duration: 500ms, Start: 300ms)
            shareScrollView.setAlpha(0f);
            PropertyValuesHolder scrollAlphaHolder = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
            ObjectAnimator scrollAnimator = ObjectAnimator.ofPropertyValuesHolder(shareScrollView, scrollAlphaHolder);
            scrollAnimator.setDuration(500);
            scrollAnimator.setStartDelay(300);
            scrollAnimator.start();

            // 3. RecyclerContainer (Vertical Slide Up) (Duration: 600ms)
            ObjectAnimator containerAnimator = ObjectAnimator.ofFloat(recyclerContainer, "translationY",
                    2000f, recyclerContainer.getTranslationY());
            containerAnimator.setDuration(600);
            containerAnimator.start();
        }

        // Show the pro and ad buttons unless everything was bought
        if (!PurchaseHelpr.hasAllBuy(this)) {
            proButton.setVisibility(View.VISIBLE);
            adButton.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the file as a file: Uri string under the extra key that both onCreate and
     * loadShareImage read; no share_tag is set, so shareTag stays null.
     */
    public static void startShareActivity(Context context, File file) {
        Intent intent = new Intent(context, PhotoShareActivity.class);
        intent.putExtra("PhotoShareActivity_ToShareImageUri", Uri.fromFile(file).toString());
        context.startActivity(intent);
    }

    /**
     * Moves and scales the first view onto the second. The scale is the size ratio, and the target
     * x/y is shifted by half the size difference because scaling pivots on the view's center by
     * default. Example: a 100-wide view heading to a 300-wide target at x=50 scales by 3 and
     * animates x to 50-(100-300)/2=150, so its scaled box spans 50 to 350 like the target. The
     * parameters shadow the fields of the same names.
     */
    public void animateImageTransition(View okIcon, View previewView, int type) {
        // 1. جلب الأبعاد الحقيقية
        float originalWidth = okIcon.getWidth();
        float originalHeight = okIcon.getHeight();
        float targetWidth = previewView.getWidth();
        float targetHeight = previewView.getHeight();

        // 2. حساب معامل التحجيم (Scale Ratio)
        float scaleX = targetWidth / originalWidth;
        float scaleY = targetHeight / originalHeight;


        long animationDuration = 300;
        
        // Scale: من 1.0 إلى scaleX / scaleY
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, scaleX);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, scaleY);

        // Position: من الموقع الحالي إلى موقع preview
        PropertyValuesHolder xStart = PropertyValuesHolder.ofFloat("x", okIcon.getX(), previewView.getX() - (okIcon.getWidth()-previewView.getWidth())/2);
        PropertyValuesHolder yStart = PropertyValuesHolder.ofFloat("y", okIcon.getY(), previewView.getY() - (okIcon.getHeight()-previewView.getHeight())/2);

        // Alpha: ظهور تدريجي
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f);
        
        ObjectAnimator imageAnimator = null;
        // Type 2 also fades alpha from 0 to 1, and type 1 keeps the current alpha; any other type
        // builds no animator, so nothing runs. Both animated types last 300 ms.
        switch (type) {
            case 1:
                imageAnimator = ObjectAnimator.ofPropertyValuesHolder(okIcon, scaleXHolder, scaleYHolder, xStart, yStart);
                break;
            case 2:
                imageAnimator = ObjectAnimator.ofPropertyValuesHolder(okIcon, scaleXHolder, scaleYHolder, xStart, yStart, alphaHolder);
                break;
            default: break;
        }

        if (imageAnimator != null) {
            if (type == 1) {
                imageAnimator.setDuration(animationDuration);
                imageAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {}

                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                });
            }
            if (type == 2) {
                imageAnimator.setDuration(animationDuration);
            }
            imageAnimator.start();
        }
    }

    /**
     * A non-null bitmap is shared directly; with null, imageUri is shared instead, which is the
     * only way onItemClick calls it. The dialog shown first is closed from the share callback.
     */
    public final void shareToInstagram(Bitmap bitmapToShare) {
        showProgressDialog();
        if (bitmapToShare != null) {
            ShareUtils.shareBitmapToInstagram(PhotoShareActivity.this, bitmapToShare, "sync_instagram", null, shareTag, new ShareUtils.ShareCallback() {
                @Override
                public void onShareResult(boolean isSuccess, boolean installed) {
                    dismissProgressDialog();
                }
            });
        } else {
            ShareUtils.shareToInstagram(PhotoShareActivity.this, imageUri, "sync_instagram", null, shareTag, new ShareUtils.ShareCallback() {
                @Override
                public void onShareResult(boolean isSuccess, boolean installed) {
                    dismissProgressDialog();
                }
            });
        }
    }


    /**
     * Does nothing on a finishing activity, and nulls the field after dismissing so the next show
     * creates a fresh dialog; exceptions from dismiss are swallowed.
     */
    public final void dismissProgressDialog(){
        if (isFinishing() == false) {
            try {
                if (shareProgressDialog != null && shareProgressDialog.isShowing()) {
                    shareProgressDialog.dismiss();
                    shareProgressDialog = null;
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Dispatches on the exact tag string (compareTo == 0), so viewTag must be non-null, and an
     * unmatched tag does nothing. Most branches show the progress dialog and rely on the
     * ShareUtils callback to close it; the moment and wechat branches show none, and the more
     * branch opens the system chooser directly.
     */
    @Override
    public void onItemClick(String viewTag, Object extra) {

        if (viewTag.compareTo("sync_facebook") == 0) {
            showProgressDialog();
            ShareUtils.shareToFacebook(PhotoShareActivity.this, imageUri, viewTag, extra, shareTag, new ShareUtils.ShareCallback() {
                @Override
                public void onShareResult(boolean isSuccess, boolean installed) {
                    dismissProgressDialog();
                }
            });
        } else if(viewTag.compareTo("sync_twitter") == 0) {
            showProgressDialog();
            ShareUtils.shareToTwitter(PhotoShareActivity.this, imageUri, viewTag, extra, shareTag, new ShareUtils.ShareCallback() {
                @Override
                public void onShareResult(boolean isSuccess, boolean installed) {
                    dismissProgressDialog();
                }
            });
        } else if(viewTag.compareTo("sync_instagram") == 0) {
            // Stops with a toast when the package is missing, so shareToInstagram never runs and
            // no dialog appears.
            if (AppUtils.isAppInstalled(PhotoShareActivity.this, "com.instagram.android") == false){
                Toast.makeText(this, getString(R.string.shareInstagramNotInstall), Toast.LENGTH_LONG).show();
                return;
            }

            shareToInstagram((Bitmap)null);

        } else if(viewTag.compareTo("sync_tumblr") == 0) {
            showProgressDialog();
            ShareUtils.shareToTumblr(PhotoShareActivity.this, imageUri, viewTag, extra, shareTag, new ShareUtils.ShareCallback() {
                @Override
                public void onShareResult(boolean isSuccess, boolean installed) {
                    dismissProgressDialog();
                }
            });
        } else if(viewTag.compareTo("sync_sina") == 0) {
            showProgressDialog();
            ShareUtils.shareToSina(PhotoShareActivity.this, imageUri, viewTag, extra, shareTag, new ShareUtils.ShareCallback() {
                @Override
                public void onShareResult(boolean isSuccess, boolean installed) {
                    dismissProgressDialog();
                }
            });
        } else if(viewTag.compareTo("sync_qqzone") == 0) {
            showProgressDialog();
            ShareUtils.shareToQzone(PhotoShareActivity.this, imageUri, viewTag, extra, shareTag, new ShareUtils.ShareCallback() {
                @Override
                public void onShareResult(boolean isSuccess, boolean installed) {
                    dismissProgressDialog();
                }
            });
        } else if (viewTag.compareTo("sync_qqweibo") == 0){
            showProgressDialog();
            ShareUtils.shareToQQWeibo(PhotoShareActivity.this, imageUri, viewTag, extra, shareTag, new ShareUtils.ShareCallback() {
                @Override
                public void onShareResult(boolean isSuccess, boolean installed) {
                    dismissProgressDialog();
                }
            });
        } else if (viewTag.compareTo("sync_qq") == 0){
            showProgressDialog();
            ShareUtils.shareToQQ(PhotoShareActivity.this, imageUri, viewTag, extra, shareTag, new ShareUtils.ShareCallback() {
                @Override
                public void onShareResult(boolean isSuccess, boolean installed) {
                    dismissProgressDialog();
                }
            });
        } else if (viewTag.compareTo("sync_moment") == 0) {
            ShareUtils.shareToMoments(PhotoShareActivity.this, imageUri);
        } else if (viewTag.compareTo("sync_wechat") == 0) {
            ShareUtils.shareToWechat(PhotoShareActivity.this, imageUri);
        } else if (viewTag.compareTo("sync_whatsapp") == 0) {
            showProgressDialog();
            ShareUtils.shareToWhatsApp(PhotoShareActivity.this, imageUri, viewTag, extra, new ShareUtils.ShareCallback() {
                @Override
                public void onShareResult(boolean isSuccess, boolean installed) {
                    dismissProgressDialog();
                }
            });
        } else if (viewTag.compareTo("sync_more") == 0) {
            // Generic fallback: an ACTION_SEND chooser with imageUri as the image/jpeg stream and
            // the app name as the subject.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(com.karumi.dexter.R.string.app_name));
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.setType("image/jpeg");
            startActivity(Intent.createChooser(intent, getResources().getText(com.karumi.dexter.R.string.app_name)));
        } else if (viewTag.compareTo("sync_messenger") == 0) {
            showProgressDialog();
            // Unlike the other dialog branches, this call receives neither viewTag, extra nor
            // shareTag.
            ShareUtils.shareToMessenger(PhotoShareActivity.this, imageUri, new ShareUtils.ShareCallback() {
                @Override
                public void onShareResult(boolean isSuccess, boolean installed) {
                    dismissProgressDialog();
                }
            });
        }

    }
}
