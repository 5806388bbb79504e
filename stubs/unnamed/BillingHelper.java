// Stand-in for the in-app billing library (billing services are not rebuilt): holds the
// application's public-key listener; a helper bound to a screen starts, gives the inventory and
// takes purchases, which the store here never completes: everything stays unpaid.
package unnamed;

import android.content.Context;
import android.util.Log;

public class BillingHelper {
    public interface PublicKeyListener {
        String getPublicKey();
    }

    public interface PurchaseListener {
        void onPurchased(String sku);

        void onFailed(String sku);
    }

    final Context context;
    final PublicKeyListener keyListener;
    private boolean started;

    public BillingHelper(Context context, PublicKeyListener keyListener) {
        this.context = context;
        this.keyListener = keyListener;
    }

    public void start() {
        started = true;
    }

    public PurchaseInventory getInventory() {
        return new PurchaseInventory();
    }

    /** Asks the store to buy the item; there is no store here, so the purchase fails. */
    public void purchase(String sku, PurchaseListener listener) {
        Log.i("BillingHelper", "purchase " + sku + (started ? "" : " (not started)") + ": store unavailable");
        listener.onFailed(sku);
    }
}
