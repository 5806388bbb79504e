// Stand-in for the ad SDK bridge (ad services are not rebuilt): a plain placeholder ad. A load
// with a unit id succeeds (reported on the main thread); a full-screen ad shows as a dialog
// reading "Ad" and, when closed, reports a finished reward (reward kind) and the dismissal; a
// banner or native ad is a view reading "Ad".
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import galdevio.camera.com.adslib.AdType;
import galdevio.camera.com.adslib.sharebridge.AdStyleType;
import galdevio.camera.com.adslib.sharebridge.AdsListener;
import galdevio.camera.com.adslib.sharebridge.AdsShareBaseHelper;

public class AdsShareHelpr extends AdsShareBaseHelper {
    private final Handler main = new Handler(Looper.getMainLooper());
    private Activity activity;
    private AdStyleType style;
    private AdsListener listener;
    private boolean loaded;
    private Dialog shown;

    @Override
    public void initAd(AdType type, Context context) {
        Log.i("AdsShareHelpr", "initialised " + type);
    }

    @Override
    public void createAd(Activity activity, AdStyleType adStyleType) {
        this.activity = activity;
        this.style = adStyleType;
    }

    @Override
    public void setAdsListener(AdsListener adsListener) {
        this.listener = adsListener;
    }

    @Override
    public boolean getAdLoadedState() {
        return loaded;
    }

    @Override
    public void loadAd(Activity activity) {
        final boolean ok = adUnitId != null && !adUnitId.isEmpty();
        loaded = ok;
        main.post(() -> {
            if (listener != null) {
                if (ok) listener.adLoadedSuccess();
                else listener.adLoadedFailed();
            }
        });
    }

    private TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
        return view;
    }

    @Override
    public void showAd(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        shown = new Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        shown.setContentView(placeholder(activity));
        shown.setOnDismissListener(d -> {
            shown = null;
            if (listener != null) {
                if (style == AdStyleType.AppLovinAdwardAd) listener.adRewardFinish();
                listener.adDismiss();
            }
        });
        shown.show();
        if (listener != null) listener.adDisplayed();
    }

    @Override
    public View getBannerAdView(AdStyleType adStyleType) {
        if (!loaded || activity == null) {
            return null;
        }
        if (listener != null) listener.adDisplayed();
        return placeholder(activity);
    }

    @Override
    public void destoryAd() {
        loaded = false;
        if (shown != null) {
            shown.setOnDismissListener(null);
            shown.dismiss();
            shown = null;
        }
    }

    @Override
    public void pauseAd() {
    }

    @Override
    public void resumeAd() {
    }
}
