package com.prinero.koreandictionary.utils.google.billing

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * One billing result as posted to observers: the purchases it carries, the SKU the user just
 * bought (skuUpdated) and whether it comes from a sync of earlier purchases (isAsync).
 */
class PurchaseInfo(
    val purchases: List<Purchase>?,
    val billingResult: BillingResult? = null,
    val skuUpdated: String? = null,
    val isAsync: Boolean = false,
    val billingFlowParams: BillingFlowParams? = null
) {
    /**
     * The purchases of sku; an empty sku gives none.
     */
    fun getPurchaseSate(sku: String): List<Purchase> =
        purchases?.filter { sku.isNotEmpty() && it.skus.contains(sku) } ?: listOf()
}
