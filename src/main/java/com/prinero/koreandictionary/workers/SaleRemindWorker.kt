package com.prinero.koreandictionary.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.utils.NotificationHelper
import java.util.concurrent.TimeUnit

/**
 * Tells the user, when a sale starts, that it is on.
 */
class SaleRemindWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        NotificationHelper(applicationContext).createNotification(
            applicationContext.getString(R.string.title_sale_for_user),
            applicationContext.getString(R.string.message_sale_for_user)
        )
        return Result.success()
    }

    companion object {
        /**
         * Shows the sale notification after delayMs. Scheduling again under the same name
         * replaces the reminder still waiting.
         */
        fun startScheduleSaleReminder(context: Context, delayMs: Long, name: String) {
            val request = OneTimeWorkRequest.Builder(SaleRemindWorker::class.java)
                .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
