// Stand-in for Google Play Billing Library 3.x, Purchase (see BillingClient).
// As in the real library it wraps the store's purchase JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        json = new JSONObject(jsonPurchaseInfo);
    }

    static Purchase of(String packageName, String sku, long purchaseTime) {
        try {
            return new Purchase(new JSONObject().put("orderId", "GPA.test-" + purchaseTime)
                    .put("packageName", packageName).put("productId", sku).put("purchaseTime", purchaseTime)
                    .put("purchaseState", 0).put("purchaseToken", "token-" + sku + "-" + purchaseTime)
                    .put("developerPayload", "").toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String getPackageName() {
        return json.optString("packageName");
    }

    public String getSku() {
        return json.optString("productId");
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public String getDeveloperPayload() {
        return json.optString("developerPayload");
    }

    /** 1 = PURCHASED, 2 = PENDING (the store's JSON state 4); as in the real library. */
    public int getPurchaseState() {
        return json.optInt("purchaseState", 1) == 4 ? 2 : 1;
    }
}
