package app.server4

import android.app.Application
import app.assets.AssetReaderKt
import app.base3.AppSettings
import app.locale2.LocaleRegistry

object ServerPathResolver {
    /** Same as for the Application the context belongs to. */
    fun resolvePath(context: android.content.Context): String =
        resolvePath(context.applicationContext as Application)

    fun resolvePath(application: Application): String {
        val userCountry = AppSettings.getUserCountry()
        val localeConfig = LocaleRegistry.getLocales().firstOrNull { it.code == userCountry }

        val serverDir = when {
            localeConfig != null -> "server_${localeConfig.suffix}"
            else -> "server"
        }
        // The asset folder is only listed when a locale-specific server directory is a candidate
        val assetList = if (localeConfig != null) application.assets.list("server_files") else null
        // Falls back to the plain "server" entry when no locale matched, the asset listing is
        // null, or server_<suffix> is absent from server_files.
        val serverPath = when {
            assetList != null && serverDir in assetList -> serverDir
            else -> "server"
        }
        return AssetReaderKt.readAssetText(application, "server_files/$serverPath")
    }
}
