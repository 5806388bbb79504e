/*
 * Decides when to ask the user for a rating and routes the answer to a store prompt or a feedback
 * email. The shared Companion instance keeps share and app-open counters and their limits in
 * MaterialPreferences storage. showFiveStarDialog checks these counters on each call and raises
 * the limit every time it shows the rating dialog. A rating of 4 or more leads to the Google Play
 * prompt, and lower or negative ratings lead to the mail prompt. An unrelated exit confirmation
 * dialog also lives here.
 */
package galdevio.camera.com.commonlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.yarolegovich.mp.io.MaterialPreferences;

import unnamed.NegativeReviewListener;
import unnamed.RateDialog;
import unnamed.ReviewListener;

public final class FiveStarDialogHelpr {


    /**
     * Single shared instance through which callers reach every helper, as in
     * FiveStarDialogHelpr.Companion.showFiveStarDialog(activity, false).
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        final void sendEmail(final Activity mActivity) {
            // Opens a chooser over apps handling ACTION_SEND, with a subject that includes the
            // calling app's package name and an empty body.
            Intent email = new Intent(android.content.Intent.ACTION_SEND);
            email.setType("text/email");
            email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            email.putExtra(android.content.Intent.EXTRA_SUBJECT, "App Report (" + mActivity.getPackageName() + ")");
            email.putExtra(android.content.Intent.EXTRA_TEXT, "");
            mActivity.startActivity(Intent.createChooser(email, "Send mail..."));
        }

        public final boolean hasGiveUsFiveStar(Context context) {
            // Reads false until setHasGiveUsFiveStar has stored true, and after that
            // showFiveStarDialog returns false on every call without touching the counters.
            return MaterialPreferences.getStorageModule(context).getBoolean("hasGiveUsFiveStar", false);
        }

        public final void setHasGiveUsFiveStar(Context context) {
            MaterialPreferences.getStorageModule(context).saveBoolean("hasGiveUsFiveStar", true);
        }

        public final int getSharePicNum(Context context) {
            // Defaults to 1 when nothing is stored, while clearSharePicNum writes 0, so the first
            // cycle counts from 1 and later cycles from 0; the open-app count works the same way.
            return MaterialPreferences.getStorageModule(context).getInt("sharePicNum", 1);
        }

        public final void addSharePicNum(Context context) {
            // Read, increment and write without locking, so each call adds 1 to the stored value,
            // or turns the default 1 into 2.
            int num = getSharePicNum(context) + 1;
            MaterialPreferences.getStorageModule(context).saveInt("sharePicNum", num);
        }

        public final void clearSharePicNum(Context context) {
            MaterialPreferences.getStorageModule(context).saveInt("sharePicNum", 0);
        }


        public final int getOpenAppNum(Context context) {
            return MaterialPreferences.getStorageModule(context).getInt("OpenAppNum", 1);
        }

        public final void addOpenAppNum(Context context) {
            int num = getOpenAppNum(context) + 1;
            MaterialPreferences.getStorageModule(context).saveInt("OpenAppNum", num);
        }

        public final void clearOpenAppNum(Context context) {
            MaterialPreferences.getStorageModule(context).saveInt("OpenAppNum", 0);
        }

        public final int getMaxSharePictureNum(Context context) {
            // The share limit starts at 4 and grows by 3 each time the share path shows the
            // dialog.
            return MaterialPreferences.getStorageModule(context).getInt("MaxSharePictureNum", 4);
        }

        public final void addMaxSharePictureNum(Context context) {
            int num = getMaxSharePictureNum(context) + 3;
            MaterialPreferences.getStorageModule(context).saveInt("MaxSharePictureNum", num);
        }

        public final int getMaxOpenAppNum(Context context) {
            // The open-app limit also starts at 4 and grows by 3 each time the open path shows the
            // dialog.
            return MaterialPreferences.getStorageModule(context).getInt("MaxOpenAppNum", 4);
        }

        public final void addMaxOpenAppNum(Context context) {
            int num = getMaxOpenAppNum(context) + 3;
            MaterialPreferences.getStorageModule(context).saveInt("MaxOpenAppNum", num);
        }

        //返回true表示弹起了5星弹窗
        public final boolean showFiveStarDialog(final Activity activity, boolean isShareDlg) {
            if (hasGiveUsFiveStar(activity)) {
                return false;
            }

            if (isShareDlg) {
                //判断分享的次数
                if (getSharePicNum(activity) < getMaxSharePictureNum(activity)) {
                    addSharePicNum(activity);
                    return false;
                } else {
                    addMaxSharePictureNum(activity);
                    clearSharePicNum(activity);
                }

            } else {
                //判断打开的次数
                if (getOpenAppNum(activity) < getMaxOpenAppNum(activity)) {
                    addOpenAppNum(activity);
                    return false;
                } else {
                    addMaxOpenAppNum(activity);
                    clearOpenAppNum(activity);
                }
            }

            // Reached only after the limit was raised and the counter cleared, so the next prompt
            // needs more events even if the user ignores this one.
            RateDialog rateDialog = new RateDialog(activity, "feedback@mail.example");
            rateDialog.setMessage(activity.getString(R.string.dlg_fivestar_content));
            rateDialog.setTitle("");
            rateDialog.setCancelable(false);
            rateDialog.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            rateDialog.setTextColor(activity.getResources().getColor(R.color.ios7_gray));
            rateDialog.setButtonColor(activity.getResources().getColor(R.color.google_color));

           rateDialog.setNegativeReviewListener(new NegativeReviewListener() {
               @Override
               public final void onNegativeReview(int i) {
                   // A negative review leads to the mail prompt.
                   Companion.showSendEmailDlg(activity);

               }
           });


           rateDialog.setReviewListener(new ReviewListener() {
               @Override
               public void onReview(int i) {
                   //good
                   if (i >= 4) {
                       Companion.showGotoGoogleFiveStarDlg(activity);
                   } else {
                       Companion.showSendEmailDlg(activity);
                   }
               }
           });

            rateDialog.show();

            // True tells the caller that the rating dialog was shown on this call.
            return true;
        }

        /**
         * Builds a confirm popup with the custom fivestar layout, whose confirm button opens this
         * app's store page through GoogleplayHelpr.
         */
        public final void showGotoGoogleFiveStarDlg(final Activity activity) {
            XPopup.Builder dialogBuilder = new XPopup.Builder(activity);

            dialogBuilder.setPopupCallback(new XPopupCallback() {
                public void onShow() {
                    Log.e("tag", "onShow");
                }

                public boolean onBackPressed() {
                    return true;
                }

                public void onDismiss() {
                    Log.e("tag", "onDismiss");
                }

                public void onCreated() {
                }
            });
            dialogBuilder.asConfirm("", activity.getResources().getString(R.string.lib_new_five_stars_rate_us),
                    activity.getResources().getString(R.string.lib_cancel),
                    activity.getResources().getString(R.string.lib_rate_on_google),
                    new OnConfirmListener() {
                        public final void onConfirm() {
                            GoogleplayHelpr.openApp(activity.getPackageName(), activity);
                        }
                    }, null, false
            ).bindLayout(R.layout.view_fivestar_custom).show();
        }

        /**
         * Asks whether to send feedback by mail; confirming calls sendEmail with the same
         * activity, and cancelling does nothing further.
         */
        public final void showSendEmailDlg(final Activity activity) {

            XPopup.Builder dialogBuilder = new XPopup.Builder(activity);

            dialogBuilder.setPopupCallback(new XPopupCallback() {
                public void onShow() {
                    Log.e("tag", "onShow");
                }

                @Override
                public boolean onBackPressed() {
                    return true;
                }

                public void onDismiss() {
                    Log.e("tag", "onDismiss");
                }

                public void onCreated() {
                    Log.e("tag", "弹窗创建了");
                }
            });
            dialogBuilder.asConfirm("", activity.getResources().getString(R.string.lib_rate_sendmail_content),
                    activity.getResources().getString(R.string.lib_cancel),
                    activity.getResources().getString(R.string.lib_rate_sendmail),
                    new OnConfirmListener() {
                        public final void onConfirm() {
                            Companion.sendEmail(activity);
                        }
                    }, null, false
            ).show();
        }


        /**
         * Exit confirmation in which OK finishes the given activity and Cancel only dismisses the
         * dialog.
         */
        public final void showComfirmDlgAtBackpressed(final Activity activity) {
            // The message is the localized exit string with a question mark appended.
            String msg = activity.getResources().getString(R.string.exit) + "?";
            String cancel = activity.getResources().getString(R.string.cancel);

            AlertDialog.Builder mCustomFontDialog = new AlertDialog.Builder(activity, R.style.AlertDialog);
            mCustomFontDialog.setTitle("")
                    .setMessage(msg)
                    .setPositiveButton(activity.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            activity.finish();
                        }
                    })
                    .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            mCustomFontDialog.create().show();
        }

        public Companion() {
        }
    }
}
