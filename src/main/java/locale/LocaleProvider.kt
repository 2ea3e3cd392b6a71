package locale

import android.content.Context
import java.util.Locale

/** The locale used to format numbers and text shown to the user. */
object LocaleProvider {
    fun getLocale(context: Context): Locale = localization.LocaleProvider.locale(context)
}
