package com.prinero.koreandictionary.workers

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.prinero.koreandictionary.data.network.PrineroClient
import com.prinero.koreandictionary.utils.PreferencesHelper
import java.util.UUID

/**
 * At start, refreshes the signed-in account from the server (init-login) and stores it, premium
 * state included. The output tells whether the account is premium. No network constraint: the
 * splash screen waits for this work to end, and a failed request only ends it as failed.
 */
class InitLoginWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val token = inputData.getString(ARGUMENT_TOKEN)
        if (token.isNullOrEmpty()) return Result.failure()
        val preferencesHelper = PreferencesHelper(applicationContext)
        return try {
            val result = PrineroClient.prineroClient().initLoginSync(token).blockingFirst()
            val account = result.account
            // Any other status (an expired token, say) leaves the stored account as it is.
            if (result.status == 200 && account != null) {
                PreferencesHelper.updateProfile(preferencesHelper, account) {}
            }
            Result.success(
                Data.Builder().putBoolean(ARGUMENT_IS_PREMIUM, preferencesHelper.isPremium).build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
    }

    companion object {
        const val ARGUMENT_TOKEN = "ARGUMENT_TOKEN"
        const val ARGUMENT_IS_PREMIUM = "ARGUMENT_IS_PREMIUM"

        fun startInitLogin(context: Context, token: String): UUID {
            val request = OneTimeWorkRequest.Builder(InitLoginWorker::class.java)
                .setInputData(Data.Builder().putString(ARGUMENT_TOKEN, token).build())
                .build()
            WorkManager.getInstance(context).enqueue(request)
            return request.id
        }
    }
}
