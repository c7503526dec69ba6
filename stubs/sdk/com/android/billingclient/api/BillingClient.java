// Stand-in for Google Play Billing Library 3.x (com.android.billingclient:billing), BillingClient.
// The real client binds to the Play Store, which does not exist here. This one connects at once,
// lists the three subscription products of CATALOG, and answers UNPAID: a purchase flow ends with
// USER_CANCELED and no purchase.
// Test hook: testPaid. Only test code may set it (the app never does); while it is true a purchase
// flow ends with OK and one Purchase of the chosen product. Default false (unpaid).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    /** Test hook, for test code only: true makes the purchase flow end with a purchase. */
    public static volatile boolean testPaid = false;

    /** The products the store offers: product id, title, price, price in micros. */
    private static final String[][] CATALOG = {
            {"1basic", "Basic (Invoices)", "$4.99", "4990000"},
            {"1weekly", "Weekly (Invoices)", "$1.99", "1990000"},
            {"1premium", "Premium (Invoices)", "$59.99", "59990000"},
    };

    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SkuType {
        String SUBS = "subs";
    }

    private final Context context;
    private final PurchasesUpdatedListener listener;
    // Play Billing calls every listener on the main thread.
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        if (SkuType.SUBS.equals(params.getSkuType())) {
            for (String[] product : CATALOG) {
                if (params.getSkusList().contains(product[0])) {
                    found.add(SkuDetails.of(product[0], product[1], product[2], Long.parseLong(product[3])));
                }
            }
        }
        main.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    /** The flow "opens" (OK); its outcome arrives in the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (testPaid) {
            Purchase purchase = Purchase.of(context.getPackageName(), params.skuDetails.getSku(), System.currentTimeMillis());
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
                    new ArrayList<>(Collections.singletonList(purchase))));
        } else {
            main.post(() -> listener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, "")));
    }
}
