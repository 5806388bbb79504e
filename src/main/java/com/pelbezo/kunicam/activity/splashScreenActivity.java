/*
 * Splash screen that opens MainActivity after one second and finishes itself. A 200 ms task first
 * starts the purchase query, then ad and screen-ad setup. The query loads the alllock in-app item
 * and records, through PurchaseHelpr, whether it is owned and its price, which the share screen
 * reads to decide whether to show its pro and ad buttons.
 */
package com.pelbezo.kunicam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.nostalgic.flyingouter.R;

import java.util.ArrayList;

import unnamed.BillingHelper;
import unnamed.BillingHelperFactory;
import unnamed.PurchaseInventory;
import unnamed.SkuInfo;

import galdevio.camera.com.adslib.AdsNormalHelpr;
import galdevio.camera.com.adslib.locads.LocalConfig;
import galdevio.camera.com.adslib.purchase.PurchaseHelpr;
import galdevio.camera.com.adslib.screenad.ScreenAdHelpr;
import galdevio.camera.com.commonlib.BaseApplication;

public class splashScreenActivity extends BaseActivity{

    /**
     * The helper is created lazily on the first query and reused afterwards; billingClient3 holds
     * the inventory it returns after start.
     */
    public BillingHelper billingHelper = null;
    public PurchaseInventory billingClient3 = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        // Handler().postDelayed是一个Handler类中的方法，用于延迟执行某个任务
        // 第一参数是Runnable对象，表示要执行的任务
        // 第二个参数是延迟执行的时间，单位为毫秒
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //用于启动一个新的 Activity（MainActivity）
                Intent intent = new Intent(splashScreenActivity.this, MainActivity.class);
                //这行代码的作用是启动 MainActivity。
                startActivity(intent);
                // 当你在 Activity 中调用 finish() 时，它会关闭当前的 Activity，就像你按下手机上的“返回”按钮一样。这会导致当前的 Activity 从返回栈中被移除，下次按“返回”时不会回到它
                finish();
            }
        }, 1000);//延迟执行任务的时间为1000毫秒（1秒）

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startQueryPurchases(splashScreenActivity.this);

                //初始化广告
                AdsNormalHelpr.initAdsNormal(splashScreenActivity.this);


                ScreenAdHelpr.instance().initScreenAd(splashScreenActivity.this);




            }
        }, 200);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Requests owned purchases plus SKU details for the single in-app id alllock. Nothing is
     * stored when the result is empty or has no inapp product, so earlier saved values stay; the
     * price is saved only when details exist. Any throwable in the callback is printed rather than
     * propagated.
     */
    public final void queryPurchases2() {
        if (billingHelper == null) {
            billingHelper = BillingHelperFactory.create(this, BaseApplication.get().getBilling());

        }

        // start is called before getInventory on every call, even when the helper already existed.
        billingHelper.start();



        billingClient3 = billingHelper.getInventory();


        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("alllock");


        LocalConfig localConfig = LocalConfig.instance();
        localConfig.downloadConfig(this);

        PurchaseInventory billingClient = billingClient3;

        PurchaseInventory.Request params = PurchaseInventory.Request.create();

        params.withPurchases();

        params.withSkus("inapp", skuList);

        billingClient.load(params, new PurchaseInventory.Callback() {
            @Override public void onLoaded(PurchaseInventory.Products purchases) {
                try {
                    int purchasesSize = purchases.size();

                    if (purchasesSize > 0) {
                        PurchaseInventory.Product product = purchases.get("inapp");
                        if (product != null) {

                            PurchaseHelpr.setHasAllBuy(BaseApplication.context, product.isPurchased("alllock"));

                            SkuInfo details = product.getSku("alllock");
                            if (details!=null){
                                String price = details.price;
                                PurchaseHelpr.setAllBuyPrice(BaseApplication.context, price);
                            }
                        }
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * Static wrapper used by the delayed task; it only forwards to queryPurchases2.
     */
    public static void startQueryPurchases(splashScreenActivity activity) {
        activity.queryPurchases2();
    }

}
