package galdevio.camera.com.adslib.dialog;

import android.app.Activity;

import com.lxj.xpopup.XPopup;

import unnamed.AppInfoUtil;

import galdevio.camera.com.adslib.firebase.RemoteConfigHelpr;
import galdevio.camera.com.commonlib.AppConstant;
import galdevio.camera.com.commonlib.NewSharedPreferencesUtil;

public final class NormalDialogHelpr {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {}

        /**
         * Shows the update log at most once per version name: returns false if the flag under that
         * key is already set, otherwise shows the dialog and returns true.
         */
        public final boolean showUpdateLogDlg(Activity activity) {
            String localSaveKey = AppInfoUtil.getVersionName(activity) + "updatelog";
            if (NewSharedPreferencesUtil.getBoolean(activity, localSaveKey, false)) return false;

            String updateLogStr = "";
            // Non-empty remote text always wins; the built-in text is only a fallback and is
            // chosen by the package name.
            if (RemoteConfigHelpr.instance().localUpdateLogStr != null && RemoteConfigHelpr.instance().localUpdateLogStr.length() > 0) {
                updateLogStr = RemoteConfigHelpr.instance().localUpdateLogStr;
            } else {
                if (activity.getPackageName().equals(AppConstant.KODAKFILM_APP)) {
                    updateLogStr = "- Bug fixed.\n- The interface has been adjusted to become more user-friendly.";
                } else {
                    updateLogStr = "- Bug fixed.";
                }
            }

            // The flag is stored before the dialog is shown, so a failure while showing still
            // counts as shown.
            NewSharedPreferencesUtil.setBoolean(activity, localSaveKey, true);
            new XPopup.Builder(activity).asConfirm("Update Log", updateLogStr, "", "I GET IT.", null, null, true).show();

            return true;
        }
    }
}
