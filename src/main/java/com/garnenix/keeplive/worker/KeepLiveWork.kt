package com.garnenix.keeplive.worker

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * The keep-alive work: WorkManager starts the app's process to run it once its delay is over.
 */
class KeepLiveWork(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        Log.i("KeepLiveWork", "woken for ${tags.joinToString()}")
        return Result.success()
    }
}
