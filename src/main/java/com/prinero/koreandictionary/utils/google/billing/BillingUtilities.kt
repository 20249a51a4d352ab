package com.prinero.koreandictionary.utils.google.billing

import com.android.billingclient.api.Purchase

/**
 * Returns the Purchase for a given SKU
 * if the user owns it.
 */
fun purchaseForSku(purchases: List<Purchase>?, sku: String): Purchase? =
    purchases?.firstOrNull { it.sku == sku }

/**
 * Returns true if a completed (not pending) purchase exists for the given SKU.
 */
fun deviceHasGooglePlaySubscription(purchases: List<Purchase>?, sku: String): Boolean {
    // A null list, or a matching purchase that is pending or in any state other than PURCHASED,
    // gives false.
    return purchases?.any {
        it.sku == sku && it.purchaseState == Purchase.PurchaseState.PURCHASED
    } == true
}
