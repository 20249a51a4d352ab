package com.prinero.koreandictionary.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.prinero.koreandictionary.utils.NotificationHelper

/**
 * Shows the notification whose "title" and "message" it is given.
 */
class ReminderWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val title = inputData.getString("title") ?: return Result.failure()
        val message = inputData.getString("message") ?: ""
        NotificationHelper(applicationContext).createNotification(title, message)
        return Result.success()
    }
}
