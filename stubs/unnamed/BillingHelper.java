// Stand-in for the in-app billing library (billing services are not rebuilt): holds the
// application's public-key listener.
package unnamed;

import android.content.Context;

public class BillingHelper {
    public interface PublicKeyListener {
        String getPublicKey();
    }

    final Context context;
    final PublicKeyListener keyListener;

    public BillingHelper(Context context, PublicKeyListener keyListener) {
        this.context = context;
        this.keyListener = keyListener;
    }
}
