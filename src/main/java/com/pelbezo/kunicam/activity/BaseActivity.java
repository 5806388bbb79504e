/*
 * unlockAll and queryPurchases start the same purchase. The billing helper is built and started
 * once per activity and then reused, and a progress dialog covers the screen until the listener
 * answers. Success stores the all-bought flag before hiding the dialog and calling onBillingReady,
 * so a subclass overriding it already sees the new flag. Failure only hides the dialog.
 */
package com.pelbezo.kunicam.activity;

import android.app.ProgressDialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import galdevio.camera.com.adslib.purchase.PurchaseHelpr;
import galdevio.camera.com.commonlib.BaseApplication;
import unnamed.BillingHelper;
import unnamed.BillingHelperFactory;

/**
 * The app's screens: starting another screen, and buying everything ("alllock") through billing
 * behind a progress dialog; a completed purchase is stored and onBillingReady runs.
 */
public class BaseActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;
    private BillingHelper billingHelper;

    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    public void unlockAll() {
        queryPurchases();
    }

    public void queryPurchases() {
        if (billingHelper == null) {
            billingHelper = BillingHelperFactory.create(this, BaseApplication.get().getBilling());
            billingHelper.start();
        }
        // Each call replaces progressDialog, so hideProgress only reaches the latest dialog.
        progressDialog = ProgressDialog.show(this, "", "");
        billingHelper.purchase("alllock", new BillingHelper.PurchaseListener() {
            public void onPurchased(String sku) {
                PurchaseHelpr.setHasAllBuy(BaseActivity.this, true);
                hideProgress();
                onBillingReady();
            }

            public void onFailed(String sku) {
                hideProgress();
            }
        });
    }

    /** Runs when the purchase state may have changed; screens re-apply their selection. */
    public void onBillingReady() {
    }

    /**
     * Checks for null and for showing, so it may be called before any dialog exists, or twice.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
