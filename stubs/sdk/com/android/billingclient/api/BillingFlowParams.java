// Stand-in for Google Play Billing Library 3.x, BillingFlowParams (see BillingClient).
package com.android.billingclient.api;

public class BillingFlowParams {
    SkuDetails skuDetails;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        /**
         * Gives back the same object on every call, unlike the library's build(), which makes a
         * new one.
         */
        public BillingFlowParams build() {
            return params;
        }
    }
}
