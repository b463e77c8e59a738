// Stand-in for Play Billing (see BillingClient): a bought product, read from the store's JSON.
// The stand-in never makes one; only a test hands one to a PurchasesUpdatedListener.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final JSONObject purchase;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.purchase = new JSONObject(jsonPurchaseInfo);
    }

    public String getOrderId() {
        return purchase.optString("orderId");
    }

    public String getSku() {
        return purchase.optString("productId");
    }

    public long getPurchaseTime() {
        return purchase.optLong("purchaseTime");
    }

    public String getPurchaseToken() {
        return purchase.optString("purchaseToken");
    }
}
