/*
 * handleConfigView2 asks localAd for the entry to show. localAd reads whatever banner model
 * RemoteConfigHelpr holds at that moment, without waiting for downloadConfig, and the container is
 * hidden whenever there is no entry. handleConfigViewForCardView does exactly the same.
 */
package galdevio.camera.com.adslib.locads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import galdevio.camera.com.adslib.R;
import galdevio.camera.com.adslib.firebase.AdsItemModel;
import galdevio.camera.com.adslib.firebase.RemoteConfigHelpr;
import galdevio.camera.com.adslib.purchase.PurchaseHelpr;
import galdevio.camera.com.commonlib.GoogleplayHelpr;

/**
 * The house ad: the "localad" entry of the remote banner rules, shown in a container that opens
 * the advertised app's store page.
 */
public class LocalConfig {
    private static LocalConfig mInstance;

    public static synchronized LocalConfig instance() {
        if (mInstance == null) {
            mInstance = new LocalConfig();
        }
        return mInstance;
    }

    /** Refreshes the remote config that holds the house ad. */
    public void downloadConfig(Activity activity) {
        RemoteConfigHelpr.instance().fetchData(activity);
    }

    private AdsItemModel.AdOrder localAd(Activity activity) {
        AdsItemModel banner = RemoteConfigHelpr.instance().getBannerModel();
        // There is no house ad without rules or an order list, or once everything is bought.
        if (banner == null || banner.getOrderList() == null || PurchaseHelpr.hasAllBuy(activity)) {
            return null;
        }
        for (AdsItemModel.AdOrder order : banner.getOrderList()) {
            // The first localad entry wins if its clickUrl is set and differs from this app's
            // package name, so the app never advertises itself. Later localad entries are skipped.
            if ("localad".equals(order.name) && order.clickUrl != null && !order.clickUrl.isEmpty()
                    && !order.clickUrl.equals(activity.getPackageName())) {
                return order;
            }
        }
        return null;
    }

    public void handleConfigView2(final Activity activity, FrameLayout container, ImageView imageView, TextView textView) {
        final AdsItemModel.AdOrder ad = localAd(activity);
        if (ad == null) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        // The image is always the bundled placeholder; the entry's imageUrl is not loaded here.
        imageView.setImageResource(R.drawable.localad_placeholder);
        if (textView != null) {
            // textView is optional, and the title falls back to clickUrl when it is missing or
            // empty.
            textView.setText(ad.adTitle == null || ad.adTitle.isEmpty() ? ad.clickUrl : ad.adTitle);
        }
        container.setOnClickListener(v -> GoogleplayHelpr.openApp(ad.clickUrl, activity));
    }

    public void handleConfigViewForCardView(Activity activity, FrameLayout container, ImageView imageView, TextView textView) {
        handleConfigView2(activity, container, imageView, textView);
    }
}
