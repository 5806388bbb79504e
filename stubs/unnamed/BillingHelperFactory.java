// Stand-in for the billing library's factory (billing services are not rebuilt): a helper bound
// to a screen, sharing the application's key listener.
package unnamed;

import android.app.Activity;

public class BillingHelperFactory {
    public static BillingHelper create(Activity activity, BillingHelper appBilling) {
        return new BillingHelper(activity, appBilling.keyListener);
    }
}
