/*
 * Reads the running package's version from the PackageManager and wraps it in an AppItem, whose
 * version() prefers the version name and falls back to the numeric code.
 */
package deviceinfo

import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import app.util.AppContextHolder

/** Version of the running app, as the debug report shows it. */
object AppInfo {

    class AppItem(private val versionCode: Long, private val versionName: String?) {
        fun version(): String = versionName ?: versionCode.toString()

        fun versionCode(): Long = versionCode
    }

    fun appItem(): AppItem {
        val context = AppContextHolder.context
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            AppItem(PackageInfoCompat.getLongVersionCode(info), info.versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package lookup fails, the item has code 0 and no name, so version() gives
            // "0".
            AppItem(0, null)
        }
    }
}
