/*
 * Reports whether this app's own process is in the foreground. It finds the running process whose
 * name equals the package name and compares its importance with the foreground level.
 */
package app

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context

class ForegroundChecker(private val context: Context) {
    private fun findCurrentProcess(context: Context): RunningAppProcessInfo? =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .runningAppProcesses
            ?.firstOrNull { it.processName == context.packageName }

    fun isAppInForeground(): Boolean =
        findCurrentProcess(context)
            ?.importance
            ?.let {
                // Only an exact IMPORTANCE_FOREGROUND counts. A missing process list, no matching
                // process or any lower importance gives false.
                it == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
            ?: false
}
