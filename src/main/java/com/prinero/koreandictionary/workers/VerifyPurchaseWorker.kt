/*
 * Schedules and runs a background job that sends a Google Play purchase to a server for
 * verification and stores the resulting premium state in preferences. startScheduleVerifyPurchase
 * converts the Purchase to JSON with Gson, puts it in the work input and enqueues the job so that
 * it runs only with a network connection. When the job runs, doWork rebuilds the purchase and
 * verifyReception posts its token, package, product ID and device ID, using the token as the
 * Authorization header. result then parses the reply into VerifyPurchase and, on every path,
 * writes the premium flags through hasPremium or notPremium.
 */
package com.prinero.koreandictionary.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.exts.getDeviceId
import com.prinero.koreandictionary.utils.MyLogger
import com.prinero.koreandictionary.utils.PreferencesHelper
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

class VerifyPurchaseWorker(private val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    companion object {
        private const val WORK_NAME = "VERIFY_PURCHASE"
        const val ARGUMENT_TOKEN_ID = "ARGUMENT_TOKEN_ID"
        const val ARGUMENT_PURCHASES = "ARGUMENT_PURCHASES"

        /**
         * Uses unique work named after the order ID with REPLACE, so calling this again for the
         * same order swaps in the new request instead of queueing a second one. The returned UUID
         * can be used to observe the request's state.
         */
        fun startScheduleVerifyPurchase(
            context: Context,
            tokenId: String,
            purchase: Purchase
        ): UUID {
            val inputData = Data.Builder()
                .putString(ARGUMENT_TOKEN_ID, tokenId)
                .putString(ARGUMENT_PURCHASES, Gson().toJson(purchase))
                .build()
            val constraints =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val verifyWorker = OneTimeWorkRequest.Builder(VerifyPurchaseWorker::class.java)
                .setInputData(inputData)
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(
                "${WORK_NAME}_${purchase.orderId}",
                ExistingWorkPolicy.REPLACE, verifyWorker
            )
            return verifyWorker.id
        }
    }

    /**
     * Used by hasPremium and notPremium, while doWork builds its own local instance to read the
     * fallback token.
     */
    val preferencesHelper = PreferencesHelper(applicationContext)

    /**
     * Gson model of the server reply, where each field is mapped to the JSON key given in its
     * SerializedName.
     */
    class VerifyPurchase {
        @Expose
        @SerializedName("msg")
        var message: String? = null

        @Expose
        @SerializedName("status")
        var status: Int? = null

        @Expose
        @SerializedName("data")
        var data: Data? = null

        inner class Data {
            @SerializedName("is_premium")
            @Expose
            var isPremium: Int? = null

            @SerializedName("premium_expired")
            @Expose
            var premiumExpired: Long = -1
        }
    }

    override suspend fun doWork(): Result {
        val preferencesHelper = PreferencesHelper(applicationContext)
        // If the input data has no token, the token stored in preferences as minderToken is used.
        val tokenId = inputData.getString(ARGUMENT_TOKEN_ID) ?: preferencesHelper.minderToken
        val purchaseSerialized = inputData.getString(ARGUMENT_PURCHASES) ?: ""
        return verifyReception(
            Gson().fromJson(
                purchaseSerialized,
                object : TypeToken<Purchase>() {}.type
            ), tokenId
        )
    }

    private fun verifyReception(purchase: Purchase, tokenId: String): Result {
        val client = MyLogger.getLogging()
        // Reads productId from the purchase's raw JSON. It falls back to an empty string if the
        // key is absent or the JSON cannot be parsed.
        val productId = try {
            val obj = JSONObject(purchase.originalJson)
            if (obj.has("productId")) obj.getString("productId") else ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val body = """{"purchaseToken":"${purchase.purchaseToken}",
                "packageName":"${purchase.packageName}",
                "productId":"$productId",
                "device_id": "${context.getDeviceId()}"
               }""".trimIndent()
        val request = Request.Builder().url("https://api.app.example/api/verify-purcharse")
            .method("POST", body.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
            .addHeader("Authorization", tokenId)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .build()
        // The call is synchronous and blocks until the server answers. Exceptions from execute are
        // not caught in this method.
        val response = client.newCall(request).execute()

        // Clears the stored SKU marker when it matches the first SKU of this purchase.
        if (purchase.skus.get(0) == preferencesHelper.skuPurchasesUpdated) {
            preferencesHelper.skuPurchasesUpdated = ""
        }
        return result(response, Data.Builder())
    }

    /**
     * Maps the reply to a WorkManager Result. Status 200 gives success whether or not the user is
     * premium, while a missing body, any other status or a parse error gives failure. Only status
     * 200 with is_premium 1 keeps premium on. For example, {"status":200,"data":{"is_premium":0}}
     * clears premium but still returns success.
     */
    fun result(response: Response, data: Data.Builder): Result {
        if (response.body == null) {
            notPremium()
            return Result.failure(data.build())
        }
        try {
            val result =
                Gson().fromJson<VerifyPurchase>(response.body!!.string(), VerifyPurchase::class.java)
            return when (result.status) {
                200 -> {
                    if (result.data == null) {
                        notPremium()
                        Result.success(data.build())
                    } else {
                        if (result.data!!.isPremium == 1) {
                            hasPremium(result)
                            Result.success(data.build())
                        } else {
                            notPremium()
                            Result.success(data.build())
                        }
                    }
                }
                else -> {
                    notPremium()
                    Result.failure(data.build())
                }
            }
        } catch (e: Exception) {
            notPremium()
            return Result.failure(data.build())
        }
    }

    private fun hasPremium(verifyPurchase: VerifyPurchase) {
        // result calls this only when isPremium is 1, so this line always stores true.
        preferencesHelper.isPremium = verifyPurchase.data!!.isPremium == 1
        preferencesHelper.premiumExpiredDate = verifyPurchase.data!!.premiumExpired
        preferencesHelper.isNotAsyncPremium = false
    }

    /**
     * Resets premium to off, sets the expiry date to 0 and also clears isNotAsyncPremium.
     */
    private fun notPremium() {
        preferencesHelper.isPremium = false
        preferencesHelper.premiumExpiredDate = 0L
        preferencesHelper.isNotAsyncPremium = false
    }
}
