// Stand-in for the Play Billing BillingClient (the mix of 3.x and 4.x calls the app makes). It
// answers "not purchased": connecting succeeds, purchase queries come back empty, product queries
// return every requested id with a placeholder price, and a purchase flow ends in USER_CANCELED.
// A test can own a product through addTestPurchase: queries then return it and a purchase flow for
// it succeeds. Every listener is called on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    private static final String PRICE_INAPP = "$19.99";
    private static final String PRICE_SUBS = "$4.99";

    /** Test purchases keyed by token, each with its product type; shared by every client. */
    private static final Map<String, OwnedPurchase> OWNED = new LinkedHashMap<>();
    private static int nextPurchaseNumber = 1;

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * For tests: records that the user owns sku (of skuType, SkuType.INAPP or SkuType.SUBS) and
     * returns the purchase. Queries of that type return it, and a purchase flow for sku succeeds
     * with it.
     */
    public static Purchase addTestPurchase(Context context, String sku, String skuType, boolean acknowledged) {
        synchronized (OWNED) {
            int number = nextPurchaseNumber++;
            Purchase purchase = new Purchase(
                    "GPA.TEST-" + number,
                    context.getPackageName(),
                    sku,
                    "test-token-" + number,
                    System.currentTimeMillis(),
                    acknowledged);
            OWNED.put(purchase.getPurchaseToken(), new OwnedPurchase(purchase, skuType));
            return purchase;
        }
    }

    /** For tests: forgets every purchase added with addTestPurchase. */
    public static void clearTestPurchases() {
        synchronized (OWNED) {
            OWNED.clear();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        onMain(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            onMain(() -> listener.onSkuDetailsResponse(
                    new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        String type = params.type();
        String price = SkuType.SUBS.equals(type) ? PRICE_SUBS : PRICE_INAPP;
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus()) {
            details.add(new SkuDetails(sku, type, price));
        }
        onMain(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    /** The owned test purchases of skuType; an empty list when there are none. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(
                    new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null);
        }
        List<Purchase> result = new ArrayList<>();
        synchronized (OWNED) {
            for (OwnedPurchase owned : OWNED.values()) {
                if (owned.type.equals(skuType)) {
                    result.add(owned.purchase);
                }
            }
        }
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), result);
    }

    /**
     * Succeeds only for a product a test owns through addTestPurchase; otherwise the user "backs
     * out" and both the returned result and the purchases listener get USER_CANCELED.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        SkuDetails skuDetails = params.skuDetails();
        if (skuDetails == null) {
            return new BillingResult(BillingResponseCode.DEVELOPER_ERROR);
        }
        Purchase bought = null;
        synchronized (OWNED) {
            for (OwnedPurchase owned : OWNED.values()) {
                if (owned.purchase.getSku().equals(skuDetails.getSku())) {
                    bought = owned.purchase;
                    break;
                }
            }
        }
        if (bought == null) {
            notifyPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            return new BillingResult(BillingResponseCode.USER_CANCELED);
        }
        List<Purchase> purchases = new ArrayList<>(Collections.singletonList(bought));
        notifyPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases);
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int code;
        if (!ready) {
            code = BillingResponseCode.SERVICE_DISCONNECTED;
        } else {
            synchronized (OWNED) {
                OwnedPurchase owned = OWNED.get(params.purchaseToken());
                if (owned == null) {
                    code = BillingResponseCode.ITEM_NOT_OWNED;
                } else {
                    OWNED.put(params.purchaseToken(), new OwnedPurchase(owned.purchase.acknowledgedCopy(), owned.type));
                    code = BillingResponseCode.OK;
                }
            }
        }
        BillingResult result = new BillingResult(code);
        onMain(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        int code;
        if (!ready) {
            code = BillingResponseCode.SERVICE_DISCONNECTED;
        } else {
            synchronized (OWNED) {
                code = OWNED.remove(params.purchaseToken()) == null
                        ? BillingResponseCode.ITEM_NOT_OWNED
                        : BillingResponseCode.OK;
            }
        }
        BillingResult result = new BillingResult(code);
        onMain(() -> listener.onConsumeResponse(result, params.purchaseToken()));
    }

    private void notifyPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        PurchasesUpdatedListener listener = purchasesUpdatedListener;
        if (listener != null) {
            onMain(() -> listener.onPurchasesUpdated(result, purchases));
        }
    }

    private static void onMain(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    private static final class OwnedPurchase {
        final Purchase purchase;
        final String type;

        OwnedPurchase(Purchase purchase, String type) {
            this.purchase = purchase;
            this.type = type;
        }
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
}
