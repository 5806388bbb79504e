/*
 * The bar builds its own children and starts hidden. The show and hide methods set the lock text
 * and toggle the bar, either directly or through ViewAnimationHelpr's slide animations. The buy
 * button creates and starts a billing helper on first use, then asks for the purchase. Success
 * stores the all-bought flag and hides the bar; failure leaves the bar shown.
 */
package galdevio.camera.com.adslib.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import galdevio.camera.com.commonlib.BaseApplication;
import galdevio.camera.com.commonlib.ViewAnimationHelpr;
import unnamed.BillingHelper;
import unnamed.BillingHelperFactory;

/**
 * The unlock bar: names the locked item and offers to buy everything ("alllock") through billing.
 */
public class AppPurchaseView extends LinearLayout {
    private final TextView lockText;
    private final Button buyButton;
    private BillingHelper billingHelper;

    public AppPurchaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(0x21, 0x21, 0x21));
        lockText = new TextView(context);
        lockText.setTextColor(Color.WHITE);
        // Width 0 with weight 1 lets the text take all the space the button leaves.
        addView(lockText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buyButton = new Button(context);
        // Trimmed, so an empty price gives "Unlock all" without a trailing space.
        buyButton.setText(String.format("Unlock all %s", PurchaseHelpr.allBuyPrice(context, "")).trim());
        buyButton.setOnClickListener(v -> buyAll());
        addView(buyButton);
        setVisibility(GONE);
    }

    private void buyAll() {
        if (billingHelper == null) {
            // The view's context must be an Activity, or the cast throws.
            billingHelper = BillingHelperFactory.create((Activity) getContext(), BaseApplication.get().getBilling());
            billingHelper.start();
        }
        billingHelper.purchase("alllock", new BillingHelper.PurchaseListener() {
            public void onPurchased(String sku) {
                PurchaseHelpr.setHasAllBuy(getContext(), true);
                hideAppPurchaseView();
            }

            public void onFailed(String sku) {
            }
        });
    }

    private void setLockText(String lockStr) {
        lockText.setText(String.format("%s is locked", lockStr));
    }

    public void showAppPurchaseView(String lockStr) {
        setLockText(lockStr);
        // Raises the bar above its siblings so that it is drawn on top.
        bringToFront();
        setVisibility(VISIBLE);
    }

    public void hideAppPurchaseView() {
        setVisibility(GONE);
    }

    public void showAppPurchaseViewToptoBottom(String lockStr) {
        setLockText(lockStr);
        ViewAnimationHelpr.showViewFromTop(this, 0);
    }

    public void hideAppPurchaseViewToptoBottom() {
        ViewAnimationHelpr.hiddenViewToBottom(this, 0);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
        // Drops the helper, so the next buy builds and starts a new one.
        billingHelper = null;
    }
}
