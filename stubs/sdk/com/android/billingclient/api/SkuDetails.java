// Stand-in for Google Play Billing Library 3.x, SkuDetails (see BillingClient).
// As in the real library it wraps the store's JSON (productId, title, price, price_amount_micros).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        json = new JSONObject(jsonSkuDetails);
    }

    static SkuDetails of(String sku, String title, String price, long priceAmountMicros) {
        try {
            return new SkuDetails(new JSONObject().put("productId", sku).put("type", BillingClient.SkuType.SUBS)
                    .put("title", title).put("price", price).put("price_amount_micros", priceAmountMicros)
                    .put("price_currency_code", "USD").toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public long getPriceAmountMicros() {
        return json.optLong("price_amount_micros");
    }
}
