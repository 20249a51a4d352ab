/*
 * Passes the app-wide purchases repository's billing data and calls to premium screens:
 * connection, SKU details, purchase results and buying. The repository is read once at
 * construction; if it is missing, members yield null or do nothing, and the SKU list falls back to
 * an empty LiveData.
 */
package com.prinero.koreandictionary.ui.premium

import android.app.Activity
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.prinero.koreandictionary.MyApp
import com.prinero.koreandictionary.utils.google.billing.PurchaseInfo

class PurchasesVM(application: Application) : AndroidViewModel(application) {
    var billingRepository: PurchasesRepository? = null

    init {
        billingRepository = MyApp.instance?.purchasesRepository
    }

    /**
     * Initialized after init, so it sees the repository; placed above init it would stay null.
     */
    val acknowledgePurchases: MutableLiveData<PurchaseInfo>? = billingRepository?.purchases

    val skuListLiveData: LiveData<Map<String, SkuDetails>> get() = billingRepository?.skuLiveData ?: MutableLiveData()

    fun buyPremium(activity: Activity, skuDetails: SkuDetails) {
        billingRepository?.buyPremium(activity, skuDetails)
    }

    val resultData: MutableLiveData<Purchase?>? get() = billingRepository?.resultFlow

    fun connectServer() = billingRepository?.connectServer()
}
