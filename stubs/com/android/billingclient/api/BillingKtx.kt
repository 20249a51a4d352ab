// Stand-in for the Play Billing ktx suspend query queryPurchasesAsync and its PurchasesResult.
package com.android.billingclient.api

data class PurchasesResult(
    val billingResult: BillingResult,
    val purchasesList: List<Purchase>
)

/** Answers at once from the same owned test purchases as queryPurchases. */
suspend fun BillingClient.queryPurchasesAsync(skuType: String): PurchasesResult {
    val result = queryPurchases(skuType)
    return PurchasesResult(result.billingResult, result.purchasesList ?: emptyList())
}
