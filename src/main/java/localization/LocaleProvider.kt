package localization

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/** The locale the app's resources use: the first locale of the configuration. */
object LocaleProvider {
    fun locale(context: Context): Locale =
        ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
}
