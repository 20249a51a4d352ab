// Stand-in for the Play Billing Purchase (with both the 3.x getSku and the 4.x getSkus). Only
// tests create purchases, through BillingClient.addTestPurchase.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    private final String orderId;
    private final String packageName;
    private final String sku;
    private final String purchaseToken;
    private final long purchaseTime;
    private final boolean acknowledged;

    Purchase(String orderId, String packageName, String sku, String purchaseToken,
             long purchaseTime, boolean acknowledged) {
        this.orderId = orderId;
        this.packageName = packageName;
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.acknowledged = acknowledged;
    }

    Purchase acknowledgedCopy() {
        return new Purchase(orderId, packageName, sku, purchaseToken, purchaseTime, true);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSku() {
        return sku;
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        skus.add(sku);
        return skus;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** Test purchases are always completed ones. */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /** The purchase as a JSON object; purchaseState 0 means purchased in this form. */
    public String getOriginalJson() {
        try {
            return new JSONObject()
                    .put("orderId", orderId)
                    .put("packageName", packageName)
                    .put("productId", sku)
                    .put("purchaseTime", purchaseTime)
                    .put("purchaseState", 0)
                    .put("purchaseToken", purchaseToken)
                    .put("acknowledged", acknowledged)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Purchase)) return false;
        Purchase that = (Purchase) other;
        return purchaseTime == that.purchaseTime && acknowledged == that.acknowledged
                && Objects.equals(orderId, that.orderId) && Objects.equals(packageName, that.packageName)
                && Objects.equals(sku, that.sku) && Objects.equals(purchaseToken, that.purchaseToken);
    }

    @Override
    public int hashCode() {
        return Objects.hash(orderId, packageName, sku, purchaseToken, purchaseTime, acknowledged);
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + getOriginalJson();
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }

    /** Result of the synchronous 3.x BillingClient.queryPurchases. */
    public static final class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public BillingResult getBillingResult() {
            return billingResult;
        }

        /** Null when the query failed. */
        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
