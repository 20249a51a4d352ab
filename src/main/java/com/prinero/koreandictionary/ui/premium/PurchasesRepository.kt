/*
 * Connects to Google Play Billing for the whole app process, restores owned purchases, loads
 * product details and acknowledges new purchases, storing premium status in preferences. The
 * process lifecycle calls onCreate, which builds a client wired to purchaseListener and starts the
 * connection. A successful setup sets isReady, then runs restorePurchase and, once that is done,
 * querySkuDetails. Results go out through three LiveData fields: purchases, skuLiveData and
 * resultFlow. restorePurchase and querySkuDetails do nothing before setup succeeds, and premium is
 * granted only after restorePurchase has set signatureAvailable.
 */
package com.prinero.koreandictionary.ui.premium

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState.PURCHASED
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchasesAsync
import com.google.gson.Gson
import com.prinero.koreandictionary.utils.MyLogger
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.prinero.koreandictionary.utils.event.Event
import com.prinero.koreandictionary.utils.google.billing.PurchaseInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Constructing an instance is enough to start billing, because init registers it with the process
 * lifecycle.
 */
class PurchasesRepository(private val context: Context) : LifecycleObserver {
    companion object {
        /**
         * These four SKUs are queried as INAPP products in querySkuDetails and restorePurchase.
         */
        val IN_APP_SKUS = listOf(
            SKU_PREMIUM,
            SKU_PREMIUM10,
            SKU_PREMIUM30,
            SKU_PREMIUM50,
        )

        /**
         * These seven SKUs are queried as SUBS products; with the four in-app SKUs they set the
         * count of 11 that querySkuDetails needs before it publishes.
         */
        val SUBS_SKUS = listOf(
            SKU_1YEAR_FREE_TRIAL_3,
            SKU_1YEAR,
            SKU_1YEAR10,
            SKU_1YEAR30,
            SKU_1YEAR50,
            SKU_3MONTHS,
            SKU_3MONTHS10,
        )

        const val SKU_PREMIUM = "com.prinero.koreandictionary.premium.forever"
        const val SKU_PREMIUM10 = "com.prinero.koreandictionary.premium.forever10"
        const val SKU_PREMIUM30 = "com.prinero.koreandictionary.premium.forever30"
        const val SKU_PREMIUM50 = "com.prinero.koreandictionary.premium.forever50"
        const val SKU_1YEAR_FREE_TRIAL_3 = "com.prinero.koreandictionary.premium.1yearfree3day"
        const val SKU_1YEAR = "com.prinero.koreandictionary.premium.1year"
        const val SKU_1YEAR10 = "com.prinero.koreandictionary.premium.1year10"
        const val SKU_1YEAR30 = "com.prinero.koreandictionary.premium.1year30"
        const val SKU_1YEAR50 = "com.prinero.koreandictionary.premium.1year50"
        const val SKU_3MONTHS = "com.prinero.koreandictionary.premium.3month"
        const val SKU_3MONTHS10 = "com.prinero.koreandictionary.premium.3month10"

        fun initialize(context: Context) = PurchasesRepository(context)
    }

    /**
     * Runs billing work on IO threads; onDestroy cancels it, after which new launches here are
     * cancelled at once.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Set true only by a successful onBillingSetupFinished.
     */
    private var isReady: Boolean = false
    val skuLiveData: MutableLiveData<Map<String, SkuDetails>> = MutableLiveData()

    /**
     * Keyed by each purchase's first SKU, so a later purchase of the same SKU replaces the earlier
     * entry.
     */
    var acknowledgePurchasesList = mutableMapOf<String, Purchase>()
    /**
     * Holds the SKU being bought between buyPremium and the next successful purchase update, and
     * is copied into each PurchaseInfo.
     */
    var skuUpdated: String? = null

    /**
     * Set on the main thread by activePremium: null when the stored minder token is empty,
     * otherwise the granted purchase.
     */
    val resultFlow: MutableLiveData<Purchase?> by lazy {
        MutableLiveData()
    }
    private var billingClient: BillingClient? = null
    /**
     * On OK with purchases, only the first one goes through handlePurchase, but the whole list is
     * still posted. Any other result, including a null list, is posted too, with isSync false.
     */
    private val purchaseListener = PurchasesUpdatedListener { billingResult, purchaseList ->
        if (billingResult.responseCode == OK && !purchaseList.isNullOrEmpty()) {
            skuUpdated = null
            EventBus.getDefault().post(Event(Event.StateChange.BUY_PREMIUM))
            handlePurchase(purchaseList.first())
            processPurchases(purchaseList, billingResult, false)
        } else {
            if (billingResult.responseCode == BillingResponseCode.ITEM_ALREADY_OWNED) {
                EventBus.getDefault().post(Event(Event.StateChange.ITEM_ALREADY_OWNED))
            }
            processPurchases(purchaseList, billingResult, false)
        }
    }

    /**
     * The SKU is remembered before the flow starts so that purchaseListener and acknowledgement
     * results can report it; if no client exists yet, nothing launches.
     */
    fun buyPremium(activity: Activity, skuDetails: SkuDetails) {
        skuUpdated = skuDetails.sku
        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        // Launch the billing flow
        billingClient?.launchBillingFlow(activity, params)
    }

    /**
     * Acts only on PURCHASED purchases that are not yet acknowledged; already acknowledged ones
     * are granted through restorePurchase instead.
     */
    private fun handlePurchase(purchase: Purchase?) {
        purchase ?: return
        if (purchase.purchaseState == PURCHASED) {
            if (!purchase.isAcknowledged) {
                // Grant entitlement to the user.
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                scope.launch {
                    billingClient?.acknowledgePurchase(acknowledgePurchaseParams.build()) { billingResult ->
                        when (billingResult.responseCode) {
                            OK -> {
                                // Before restorePurchase has run, a successful acknowledgement
                                // still grants nothing here.
                                if (!signatureAvailable) return@acknowledgePurchase
                                // activePremium sets isPremium only while this flag is true.
                                preferencesHelper.isNotAsyncPremium = true
                                activePremium(purchase)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the purchases that were already acknowledged and records them at once; the rest are
     * acknowledged asynchronously. Example: for [A acknowledged, B not], it returns [A], and B
     * joins acknowledgePurchasesList only if its acknowledgement later returns OK.
     */
    fun acKnowLedgePurchases(purchasesList: List<Purchase>, isSync: Boolean): MutableList<Purchase> {
        val inSyncFailed = mutableListOf<Purchase>()
        purchasesList.forEach { purchase ->
            if (purchase.isAcknowledged) {
                inSyncFailed.add(purchase)
                acknowledgePurchasesList[purchase.skus[0]] = purchase
            } else {
                acknowledgePurchasesList(purchase, isSync)
            }
        }
        return inSyncFailed
    }

    /**
     * On OK it posts a one-item PurchaseInfo and records the purchase; on any other result nothing
     * is posted or recorded.
     */
    fun acknowledgePurchasesList(purchase: Purchase, isSync: Boolean) {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            if (billingResult.responseCode == OK) {
                val purchaseInfo = PurchaseInfo(arrayListOf(purchase), billingResult, skuUpdated, isSync)
                purchases.postValue(purchaseInfo)
                acknowledgePurchasesList[purchase.skus[0]] = purchase
            }
        }
    }

    /**
     * Passing querySkuDetails as onDone means product details load only after restoration
     * finishes. A failed setup posts a PurchaseInfo built from null.
     */
    private val onListenerConnectServer: BillingClientStateListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode ==  OK) {
                isReady = true
                restorePurchase { querySkuDetails() }
            } else purchases.postValue(PurchaseInfo(null))
        }

        override fun onBillingServiceDisconnected() {
        }
    }

    /**
     * postValue lets this run from billing callback threads.
     */
    private fun processPurchases(purchaseList: MutableList<Purchase>?, bill: BillingResult? = null, isSync: Boolean) {
        val purchaseInfo = PurchaseInfo(purchaseList, bill, skuUpdated, isSync)
        purchases.postValue(purchaseInfo)
    }

    /**
     * Driven by ProcessLifecycleOwner, so this runs once per app process.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        connectServer()
    }

    /**
     * Builds a new client on each call, replacing any earlier one.
     */
    fun connectServer() {
        scope.launch {
            billingClient = BillingClient.newBuilder(context)
                .setListener(purchaseListener)
                .enablePendingPurchases()
                .build()
            billingClient?.startConnection(onListenerConnectServer)
        }
    }

    /**
     * Ends the connection only when the client reports ready, then cancels every coroutine this
     * object launched.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (billingClient?.isReady == true) {
            billingClient?.endConnection()
        }
        scope.cancel()
    }

    val purchases = MutableLiveData<PurchaseInfo>()

    /**
     * Stays false until restorePurchase first runs.
     */
    private var signatureAvailable = false

    private val preferencesHelper by lazy { PreferencesHelper(context) }

    /**
     * addObserver brings a new observer up to the lifecycle's current state, so onCreate may run
     * from here; the fields above are already initialized by then.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Rebuilds only when a client already exists; the replacement is built without
     * purchaseListener.
     */
    private fun startConnectionIfDisconnected() {
        if (billingClient == null) return
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases().build()
        billingClient?.startConnection(onListenerConnectServer)
    }

    /**
     * Checks INAPP first, then SUBS; the first PURCHASED purchase found grants premium and ends
     * the search. Example: one acknowledged in-app purchase leads to activePremium and onDone, and
     * SUBS is never queried.
     */
    fun restorePurchase(onDone: (() -> Unit)? = null) {
        if (!isReady) return
        scope.launch {
            // Set before any purchase is handled, so the grants in handlePurchase and
            // activePremium can proceed.
            signatureAvailable = true
            val result1 = billingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP)
            if (result1?.billingResult?.responseCode == OK) {
                val purchases = result1.purchasesList
                for (purchase in purchases) {
                    if (purchase.purchaseState == PURCHASED) {
                        if (!purchase.isAcknowledged) {
                            handlePurchase(purchase)
                        } else {
                            MyLogger.d(Gson().toJson(purchase))
                            activePremium(purchase)
                        }
                        onDone?.invoke()
                        return@launch
                    }
                }
            }
            val result2 = billingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS)
            if (result2?.billingResult?.responseCode == OK) {
                val purchases = result2.purchasesList
                for (purchase in purchases) {
                    if (purchase.purchaseState == PURCHASED) {
                        if (!purchase.isAcknowledged) {
                            handlePurchase(purchase)
                        } else {
                            activePremium(purchase)
                        }
                        onDone?.invoke()
                        return@launch
                    }
                }
            }
            // Reached when neither query returns OK with a PURCHASED purchase; pending-only
            // results also end here.
            preferencesHelper.isPremium = false
            onDone?.invoke()
        }
    }

    /**
     * Switches to Main because resultFlow.value can only be assigned on the main thread. The
     * purchase JSON is stored each time, but isPremium becomes true only when isNotAsyncPremium is
     * already set.
     */
    private fun activePremium(purchase: Purchase?) {
        scope.launch {
            withContext(Dispatchers.Main) {
                if (signatureAvailable && purchase != null) {
                    if (preferencesHelper.isNotAsyncPremium) preferencesHelper.isPremium = true
                    preferencesHelper.purchaseData = Gson().toJson(purchase)
                    if (preferencesHelper.minderToken == "") {
                        resultFlow.value = null
                    } else resultFlow.value = purchase
                }
            }
        }
    }

    /**
     * The SUBS query starts inside the INAPP callback, so both result sets merge into one map. The
     * SUBS query runs even if the INAPP query failed.
     */
    fun querySkuDetails() {
        if (!isReady) return
        scope.launch {
            val skuList: MutableList<String> = ArrayList()
            val skuList2: MutableList<String> = ArrayList()
            val resultSkuDetail = mutableMapOf<String, SkuDetails>()
            skuList.addAll(IN_APP_SKUS)
            skuList2.addAll(SUBS_SKUS)
            val params2 = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build()
            val params = SkuDetailsParams.newBuilder().setSkusList(skuList2).setType(BillingClient.SkuType.SUBS).build()
            billingClient?.querySkuDetailsAsync(params2) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == OK && skuDetailsList != null) {
                    skuDetailsList.forEach {
                        Log.d("check_sku_detail", it.sku)
                        resultSkuDetail[it.sku] = it
                    }
                }
                billingClient?.querySkuDetailsAsync(params) { billingResult2, skuDetailsList2 ->
                    if (billingResult2.responseCode == OK && skuDetailsList2 != null) {
                        skuDetailsList2.forEach {
                            Log.d("check_sku_detail", "2: ${it.sku}")
                            resultSkuDetail[it.sku] = it
                        }
                        // Publishes only when all SKUs came back. Example: 4 in-app plus 7
                        // subscription SKUs means 11 entries are needed; if only 10 return,
                        // skuLiveData keeps its old value.
                        if (resultSkuDetail.size >= IN_APP_SKUS.size + SUBS_SKUS.size)
                            skuLiveData.postValue(resultSkuDetail)
                    }
                }
            }
        }
    }
}
