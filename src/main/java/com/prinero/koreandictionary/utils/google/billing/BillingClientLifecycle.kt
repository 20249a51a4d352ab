/*
 * Wraps one shared Play Billing client and publishes its results as LiveData. Lifecycle events
 * open and close the connection. A successful setup queries product details and owned purchases,
 * which reach observers through skusWithSkuDetails and purchases. Purchases from a billing flow
 * arrive through onPurchasesUpdated, and each purchase acknowledged here is posted to
 * acknowledgePurchases and kept in a map keyed by SKU for later consumption. The flow params from
 * the last launchBillingFlow are attached to every PurchaseInfo posted afterwards.
 */
package com.prinero.koreandictionary.utils.google.billing

import android.app.Activity
import android.app.Application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

/**
 * The constructor is private, so instances come only from getInstance and every caller shares one
 * client, its LiveData and its cached maps.
 */
class BillingClientLifecycle private constructor(
    private val app: Application
) : LifecycleObserver,
    PurchasesUpdatedListener, BillingClientStateListener,
    SkuDetailsResponseListener {

    /**
     * Built in create or startConnectionIfDisconnected; any method that reads it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Copied into each PurchaseInfo so observers can match results to the launched flow; it is
     * cleared when a purchase update is not OK.
     */
    var billingFlowParams: BillingFlowParams? = null

    /**
     * Updated with postValue so billing callbacks on any thread can publish; if several posts land
     * before the main thread runs, observers see only the last.
     */
    val purchases = MutableLiveData<PurchaseInfo?>()
    val acknowledgePurchases = MutableLiveData<PurchaseInfo?>()
    /**
     * Keyed by SKU, so a later purchase of the same SKU replaces the earlier one; insertion order
     * is kept for consumableAllPurchasesAsync.
     */
    var acknowledgePurchasesList: MutableMap<String, Purchase> = LinkedHashMap()
    val skusWithSkuDetails = MutableLiveData<Map<String, SkuDetails>?>()
    /**
     * Collects details from both the subscription and in-app queries into one map.
     */
    var skudetails: MutableMap<String, SkuDetails> = LinkedHashMap()


    /**
     * Builds the client only once and connects only when it is not ready, so repeated ON_CREATE
     * events reuse the existing connection.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        if (!::billingClient.isInitialized) {
            billingClient = BillingClient.newBuilder(app.applicationContext)
                .setListener(this)
                .enablePendingPurchases()
                .build()
        }
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }

    override fun onBillingServiceDisconnected() {

    }

    /**
     * On failure it still posts a PurchaseInfo built from null, so observers waiting on purchases
     * get a value.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            querySkuDetails()
            queryPurchases()
        } else {
            purchases.postValue(PurchaseInfo(null))
        }
    }

    /**
     * Unlike create, this builds a new client whenever the current one is not ready, then
     * reconnects it.
     */
    fun startConnectionIfDisconnected() {
        if (!::billingClient.isInitialized || !billingClient.isReady) {
            billingClient = BillingClient.newBuilder(app.applicationContext)
                .setListener(this)
                .enablePendingPurchases()
                .build()
            billingClient.startConnection(this)
        }
    }

    /**
     * Sends two async queries that both answer through onSkuDetailsResponse, in no fixed order.
     */
    fun querySkuDetails() {
        val params = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.SUBS)
            .setSkusList(SUBS_SKUS)
            .build()
        billingClient.querySkuDetailsAsync(params, this)
        val params1 = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.INAPP)
            .setSkusList(INAPP_SKUS)
            .build()
        billingClient.querySkuDetailsAsync(params1, this)
    }

    override fun onSkuDetailsResponse(
        billingResult: BillingResult, skuDetailsList: List<SkuDetails>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            skuDetailsList.forEach { skudetails[it.sku] = it }
            // There are 4 in-app and 6 subscription SKUs, so the total is 10. If the subscription
            // reply arrives first, the map holds 6 entries, 6 < 10, and nothing is posted. When
            // the in-app reply adds 4 more, the count reaches 10 and the map is posted. If the
            // store returns fewer SKUs, nothing is ever posted.
            if (skudetails.size >= INAPP_SKUS.size + SUBS_SKUS.size) {
                skusWithSkuDetails.postValue(skudetails)
            }
        }
    }

    /**
     * Returns without posting when the client is not ready; otherwise it merges cached in-app
     * purchases followed by subscriptions and posts them with no billing result.
     */
    fun queryPurchases(isSync: Boolean = false) {
        if (!billingClient.isReady) {
            return
        }
        val purchases: MutableList<Purchase> = ArrayList()
        val result = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        result.purchasesList?.let { purchases.addAll(it) }
        val result1 = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
        result1.purchasesList?.let { purchases.addAll(it) }
        processPurchases(
            purchases,
            null,
            isSync
        )
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            processPurchases(purchases, billingResult, false)
        } else {
            // A non-OK result, such as a cancelled flow, drops the stored params so later
            // PurchaseInfo values don't carry them.
            billingFlowParams = null
        }
    }

    /**
     * The isSync flag is passed on as PurchaseInfo's isAsync.
     */
    private fun processPurchases(
        purchasesList: List<Purchase>?,
        bill: BillingResult?,
        isSync: Boolean
    ) {
        val purchaseInfo = PurchaseInfo(
            purchases = purchasesList,
            billingResult = bill,
            billingFlowParams = billingFlowParams,
            isAsync = isSync
        )
        purchases.postValue(purchaseInfo)
    }

    private fun isUnchangedPurchaseList(purchasesList: List<Purchase>?): Boolean {
        if (purchases.value?.purchases == null && purchasesList == null) {
            return true
        } else if (purchases.value!!.purchases!!.size == purchasesList!!.size) {
            purchasesList.forEach { purchase ->
                if (!(purchases.value!!.purchases!!.contains(purchase))) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Returns only the purchases that are already acknowledged and records them by SKU.
     * Unacknowledged ones are sent to acknowledgePurchase and left out of the result; for [A
     * acknowledged, B not], it returns [A], and B shows up later through acknowledgePurchases if
     * its acknowledgement succeeds.
     */
    fun acknowledgePurchases(
        purchasesList: List<Purchase>, isSync: Boolean
    ): List<Purchase> {
        val temPurchaseList: MutableList<Purchase> = ArrayList()
        purchasesList.forEach { purchase ->
            if (purchase.isAcknowledged) {
                temPurchaseList.add(purchase)
                acknowledgePurchasesList[purchase.sku] = purchase
            } else {
                acknowledgePurchase(purchase, isSync)
            }
        }
        return temPurchaseList
    }

    /**
     * Stores the params before launching so the resulting onPurchasesUpdated can attach them; the
     * caller gets the launch response code.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int {
        billingFlowParams = params
        val responseCode = billingClient.launchBillingFlow(activity, params).responseCode
        return responseCode
    }

    fun acknowledgePurchase(
        purchase: Purchase,
        isSync: Boolean
    ) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        // Only an OK result posts a one-purchase PurchaseInfo and records the purchase; any other
        // result leaves both untouched.
        billingClient.acknowledgePurchase(params) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val purchaseInfo = PurchaseInfo(
                    purchases = arrayListOf(purchase),
                    billingResult = billingResult,
                    billingFlowParams = billingFlowParams,
                    isAsync = isSync
                )
                acknowledgePurchases.postValue(purchaseInfo)
                acknowledgePurchasesList[purchase.sku] = purchase
            }
        }
    }

    fun consumablePurchasesAsync(consumables: List<Purchase>) {
        consumables.forEach {
            consumablePurchasesAsync(it)
        }
    }

    /**
     * Consumes every purchase recorded by SKU; the map itself is not cleared here.
     */
    fun consumableAllPurchasesAsync() {
        acknowledgePurchasesList.forEach {
            consumablePurchasesAsync(it.value)
        }
    }

    fun consumablePurchasesAsync(purchase: Purchase) {
        val consumeParams =
            ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient.consumeAsync(consumeParams) { billingResult, s ->
            val responseCode = billingResult.responseCode
        }
    }

    companion object {
        const val SKU_PREMIUM = "com.prinero.koreandictionary.premium.forever"
        const val SKU_PREMIUM10 = "com.prinero.koreandictionary.premium.forever10"
        const val SKU_PREMIUM30 = "com.prinero.koreandictionary.premium.forever30"
        const val SKU_PREMIUM50 = "com.prinero.koreandictionary.premium.forever50"
        const val SKU_1YEAR = "com.prinero.koreandictionary.premium.1year"
        const val SKU_1YEAR10 = "com.prinero.koreandictionary.premium.1year10"
        const val SKU_1YEAR30 = "com.prinero.koreandictionary.premium.1year30"
        const val SKU_1YEAR50 = "com.prinero.koreandictionary.premium.1year50"
        const val SKU_3MONTHS = "com.prinero.koreandictionary.premium.3month"
        const val SKU_3MONTHS10 = "com.prinero.koreandictionary.premium.3month10"

        /**
         * These lists drive both SKU detail queries and the completeness count in
         * onSkuDetailsResponse.
         */
        val INAPP_SKUS = listOf(
            SKU_PREMIUM,
            SKU_PREMIUM10,
            SKU_PREMIUM30,
            SKU_PREMIUM50
        )
        val SUBS_SKUS = listOf(
            SKU_1YEAR,
            SKU_1YEAR10,
            SKU_1YEAR30,
            SKU_1YEAR50,
            SKU_3MONTHS,
            SKU_3MONTHS10
        )

        @Volatile
        private var INSTANCE: BillingClientLifecycle? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second check inside synchronized stops two threads from each creating one. The app
         * passed on the first call is kept, and later arguments are ignored.
         */
        fun getInstance(app: Application): BillingClientLifecycle =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: BillingClientLifecycle(app)
                    .also { INSTANCE = it }
            }
    }
}
