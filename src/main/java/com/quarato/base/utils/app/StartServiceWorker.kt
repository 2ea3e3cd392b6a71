/*
 * Starts an Android service named in the work's input data. doWork reads the class name and the
 * optional action, loads the class by reflection, then starts the service and reports success.
 */
package com.quarato.base.utils.app

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartServiceWorker(
  val context: Context,
  private val workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters) {

  override suspend fun doWork(): Result {
    val serviceClassName: String? = workerParameters.inputData.getString("serviceClassName")
    val serviceAction: String? = workerParameters.inputData.getString("serviceAction")
    val serviceClass: Class<*> = Class.forName(serviceClassName)

    // The intent is built and startService is called on the main dispatcher. The action is set
    // only if the input supplied one.
    val component: ComponentName? = withContext(Dispatchers.Main) {
      val intent = Intent(context, serviceClass).apply {
        if (serviceAction != null) {
          action = serviceAction
        }
      }
      context.startService(intent)
    }

    return Result.success()
  }
}
