package formatting

import java.text.DateFormat
import java.util.Date

/**
 * The expiry date in the default locale's medium date style.
 */
class DefaultExpiryFormatter : ExpiryFormatter {
    override fun format(time: Long): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(time))
}
