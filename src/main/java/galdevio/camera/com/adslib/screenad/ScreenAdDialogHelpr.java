/*
 * Decides when a full-screen ad may appear and shows purchase prompts. One timestamp in shared
 * preferences under "canDoRandomAdLoad" records the last ad show or failed load. canDoRandomAdLoad
 * measures it against a remotely configured spacing in minutes, and canDoRandomAdLoadForHasShow
 * against a fixed minute. The home and share entry points roll a percentage against remote rates
 * and then post showScreenAdRandom after a delay. That method checks the spacing, skips users who
 * bought everything, rolls against randomShowAds, and shows a loaded ad or loads one and shows it
 * on success. The dialog methods build purchase prompts whose positive button calls the delegate's
 * startOutPurchase.
 */
package galdevio.camera.com.adslib.screenad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;

import java.util.Random;

import unnamed.AppInfoUtil;
import unnamed.CustomDialog;
import unnamed.DialogButton;
import unnamed.DialogFactory;
import unnamed.DialogStyle;

import galdevio.camera.com.adslib.fabricevent.EventHelpr;
import galdevio.camera.com.adslib.firebase.RemoteConfigHelpr;
import galdevio.camera.com.adslib.purchase.PurchaseHelpr;
import galdevio.camera.com.commonlib.BaseApplication;
import galdevio.camera.com.commonlib.NewSharedPreferencesUtil;

public class ScreenAdDialogHelpr {
    /**
     * Eagerly created singleton; creating it resets the stored timestamp to 0, so the first
     * spacing check measures elapsed time from the epoch.
     */
    static public ScreenAdDialogHelpr instance = new ScreenAdDialogHelpr();

    public interface ScreenAdDialogHelprDelegate {
        void startOutPurchase();
    }

    /**
     * Dialog from showWatchAdDlg, kept so dismissWatchAdDlg can close it; null when none is
     * tracked.
     */
    public AlertDialog alertDialog = null;

    public ScreenAdDialogHelpr() {
        NewSharedPreferencesUtil.setLong(BaseApplication.context, "canDoRandomAdLoad", 0l);
    }

    /**
     * 设定现在可以请的时间
     */
    public void setLastRandomAdTime() {
        setLastRandomAdTime(System.currentTimeMillis());
    }

    /**
     * 是否可以请广告
     */
    public boolean canDoRandomAdLoad(Activity _activity) {
        long lastRandomAdRequestTime = NewSharedPreferencesUtil.getLong(_activity, "canDoRandomAdLoad", 0l);
        long currentTime = System.currentTimeMillis();
        // Spacing is in minutes, converted to ms: with 3 minutes, detr is 180000, so a timestamp
        // written 100000 ms ago gives 100000 > 180000, false, and no ad. Equal elapsed time also
        // fails because the test is strict.
        double detr = RemoteConfigHelpr.instance().ScreenAdShowSpacingTime * 60000.0;
        return (currentTime - lastRandomAdRequestTime) > detr;
    }

    /**
     * 距上次请求是否已超过一分钟
     */
    public boolean canDoRandomAdLoadForHasShow(Activity _activity) {
        long lastRandomAdRequestTime = NewSharedPreferencesUtil.getLong(_activity, "canDoRandomAdLoad", 0l);
        long currentTime = System.currentTimeMillis();
        // Fixed one minute, independent of remote config; it reads the same key, so a show from
        // either path delays both checks.
        long detr = 60000L;
        return (currentTime - lastRandomAdRequestTime) > detr;
    }

    /**
     * 设置现在可以请的时间
     */
    public void setLastRandomAdTime(long time) {
        // Uses the application context, so the time can be stamped without an activity.
        NewSharedPreferencesUtil.setLong(BaseApplication.context, "canDoRandomAdLoad", time);
    }

    public void dismissWatchAdDlg() {
        if (null != alertDialog) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    public void showWatchAdDlg(final Activity activity, final String clickType, final ScreenAdDialogHelprDelegate delegate_) {
        // Closes any earlier dialog first so the field never loses track of a dialog that is still
        // showing.
        dismissWatchAdDlg();
        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("");
        // 2. Chain together various setter methods to set the dialog characteristics
        builder.setMessage("Want to unlock this series of filters?");

        // Set the action buttons
        String aplpha = PurchaseHelpr.allBuyPrice(activity, "-");
        // The price string returned by allBuyPrice is inserted at %s in the button label.
        String txt = String.format("Unlock all for %s(No ads)", aplpha);
        builder.setPositiveButton(txt,  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // User clicked OK button
                ScreenAdDialogHelpr.this.dismissWatchAdDlg();
                if (null != delegate_)
                    delegate_.startOutPurchase();
            }
        });

        builder.setCancelable(true);

        // 3. Get the AlertDialog from create()
        alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The dialog may already have been dismissed and the field cleared before this
                // callback runs.
                if (null == alertDialog) {
                    return;
                }
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.RED);
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            }
        });
        alertDialog.show();
    }

    /**
     * Prompt with a caller-supplied message; clickType is logged when the dialog is built, before
     * the user acts, and the delegate is called before the dialog is dismissed.
     */
    public void showPurchaseDialog(final Activity activity, int iconResId, final String clickType, String message, final ScreenAdDialogHelprDelegate delegate_) {
        DialogFactory.Builder builder = new DialogFactory.Builder(activity);
        builder.setStyle(DialogStyle.HEADER_WITH_TITLE);
        builder.setIcon(iconResId);
        builder.setCancelable(true);
        builder.setShowCloseButton(false);
        builder.setTitle(String.format("%s Pro", AppInfoUtil.getAppName(activity)));
        builder.setMessage(message);
        builder.setPositiveButtonText(String.format("Unlock all for %s", PurchaseHelpr.allBuyPrice(activity, "-")));
        builder.setPositiveButton(new CustomDialog.ButtonClickListener() {
            @Override
            public void onClick(CustomDialog dialog, DialogButton button) {
                delegate_.startOutPurchase();
                dialog.dismiss();
            }
        });
        EventHelpr.logFabricEvent(clickType);

        builder.create().show();
    }

    /**
     * Same prompt as the overload above, but with a fixed feature-list message.
     */
    public void showPurchaseDialog(final Activity activity, int iconResId, final String clickType, final ScreenAdDialogHelprDelegate delegate_) {
        DialogFactory.Builder builder = new DialogFactory.Builder(activity);
        builder.setStyle(DialogStyle.HEADER_WITH_TITLE);
        builder.setIcon(iconResId);
        builder.setCancelable(true);
        builder.setShowCloseButton(false);
        builder.setTitle(String.format("%s Pro", AppInfoUtil.getAppName(activity)));
        builder.setMessage("*70+ Professionally designed filters. \n\n*20+ Film scratches and dust. \n\n*40+ Light-leak effects. \n\n*10+ Glitch styles. \n\n*1000+ Color&Gradient effects.\n\n*30+ Lomo retro filters. \n\n*No ads.");
        builder.setPositiveButtonText(String.format("Unlock all for %s", PurchaseHelpr.allBuyPrice(activity, "-")));
        builder.setPositiveButton(new CustomDialog.ButtonClickListener() {
            @Override
            public void onClick(CustomDialog dialog, DialogButton button) {
                delegate_.startOutPurchase();
                dialog.dismiss();
            }
        });
        EventHelpr.logFabricEvent(clickType);

        builder.create().show();
    }

    /**
     * 广色随机到才显示
     */
    public void showScreenAdRandom(final Activity activity) {
        // Set on every call, even when the spacing check then returns; the load-success listener
        // below reads it before showing.
        canshowneedactivity = true;
        if (!canDoRandomAdLoad(activity)) return;

        // Users who bought everything never get an ad from this path.
        if (PurchaseHelpr.hasAllBuy(activity)) { //购买过
        } else {
            // nextInt(100) yields 0 to 99, so randomShowAds acts as a percentage: with 30, rolls 0
            // to 29 pass, 30 of 100.
            int rr = new Random().nextInt(100);
            if (rr < RemoteConfigHelpr.instance().randomShowAds) {
                if (ScreenAdHelpr.instance().isAdLoad()) {
                    ScreenAdHelpr.instance().showAd(activity);
                    // Stamping after the show starts a new spacing window.
                    setLastRandomAdTime();
                } else {
                    ScreenAdHelpr.instance().startLoadAd(activity);
                    // When the ad is not ready, loading starts and this listener shows the ad once
                    // it loads.
                    ScreenAdHelpr.instance().setScreenAdListener(new ScreenAdListener() {
                        @Override
                        public void screenAdLoadedStart() {

                        }

                        @Override
                        public void screenAdLoadedSuccess() {
                            if (canshowneedactivity) {
                                ScreenAdHelpr.instance().showAd(activity);
                                setLastRandomAdTime();
                            }
                        }

                        @Override
                        public void screenAdLoadedFailed() {
                            // A failed load also stamps the time, so the next attempt waits the
                            // full spacing.
                            setLastRandomAdTime();
                        }

                        @Override
                        public void screenAdDisplayed() {

                        }

                        @Override
                        public void screenAdDismiss() {

                        }

                        @Override
                        public void screenAdClicked() {
                        }
                    });
                }
            }
        }
    }

    public boolean canshowneedactivity = false;

    public void leaveActivity() {
    }

    public void showScreenAdAtShare(final Activity activity) {
        int rr = new Random().nextInt(100);
        // First roll: with ShowShareAdRate 20, rolls 0 to 19 pass. showScreenAdRandom rolls again,
        // so the overall chance is 20% times randomShowAds percent, before spacing and purchase
        // checks.
        if (RemoteConfigHelpr.instance().ShowShareAdRate > rr) {
            // new Handler() posts to the calling thread's looper; the show attempt runs 2000 ms
            // later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ScreenAdDialogHelpr.instance.showScreenAdRandom(activity);
                }
            }, 2000);
        }
    }

    public void showScreenAdAtHome(final Activity activity) {
        int rr = new Random().nextInt(100);
        if (RemoteConfigHelpr.instance().ShowHomeAdRate > rr) {

            // Same two-roll scheme as the share path, with a 90 ms delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ScreenAdDialogHelpr.instance.showScreenAdRandom(activity);
                }
            }, 90);
        }
    }


    /**
     * 距上次请求超过一分钟且随机命中时显示广告，未加载好则只开始加载
     */
    public void showScreenAdHasShow(final Activity activity) {
        // Uses the one-minute rule instead of the remote spacing, and does not touch
        // canshowneedactivity.
        if (!canDoRandomAdLoadForHasShow(activity)) return;

        if (PurchaseHelpr.hasAllBuy(activity)) { //购买过
        } else {
            int rr = new Random().nextInt(100);
            if (rr <  RemoteConfigHelpr.instance().randomShowAds) {
                if (ScreenAdHelpr.instance().isAdLoad()) {
                    ScreenAdHelpr.instance().showAd(activity);
                    setLastRandomAdTime();
                } else {
                    // Only loading starts here: no listener is set and no time is stamped, so a
                    // later call can show the ad once it has loaded.
                    ScreenAdHelpr.instance().startLoadAd(activity);
                }
            }
        }
    }

}
