/*
 * A plain FrameLayout; showAd replaces its only child and moves it between containers.
 */
package galdevio.camera.com.adslib.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds the native ad's view from the bridge.
 */
public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }
}
