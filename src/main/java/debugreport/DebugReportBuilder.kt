/*
 * Assembles a plain-text diagnostic block with the app version, device, OS release, country and
 * language codes, and then the subscription status. The status comes from the first purchase list
 * that the subscription flow emits. Each entry starts with its own newline, and the block opens
 * and closes with two newline characters.
 */
package debugreport

import android.content.Context
import android.os.Build
import deviceinfo.AppInfo
import deviceinfo.DeviceInfo
import formatting.ExpiryFormatter
import kotlinx.coroutines.flow.first
import localization.LocaleProvider
import reporting.ConfirmationInteractor
import app.resources2.ResourceProvider
import app.base3.AppSettings
import subscription.getSubscriptionPrice
import rg.SubscriptionFlowSource
import texts.RateDialogStrings

class DebugReportBuilder(
    private val context: Context,
    private val expiryFormatter: ExpiryFormatter,
    private val resourceProvider: ResourceProvider,
    private val subscriptionSource: SubscriptionFlowSource
) : ConfirmationInteractor {

    /**
     * Suspends until subscriptionSource() emits its first list, and first() throws
     * NoSuchElementException if that flow completes without emitting.
     */
    override suspend fun buildReport(): String {
        val message = StringBuilder().apply {
            val appItem = AppInfo.appItem()
            append("\n\n")
            append(resourceProvider.getString(RateDialogStrings.header))
            append("\nVersionCode : ${appItem.versionCode()}")
            append("\nVersionName : ${appItem.version()}")
            append("\nDevice Manufacturer : ${DeviceInfo.manufacturer()}")
            append("\nDevice Brand/Model : ${DeviceInfo.model()}")
            append("\nSystem Version: ${Build.VERSION.RELEASE}")
            // ICC and SCC are read from AppSettings, while LCC and LANG come from the locale that
            // LocaleProvider resolves for the context.
            append("\nICC: ${AppSettings.getCountry2()}")
            append("\nSCC: ${AppSettings.getSimCountry()}")
            append("\nLCC: ${LocaleProvider.locale(context).country}")
            append("\nLANG: ${LocaleProvider.locale(context).language}")
            // Only the first purchase of the first emitted list is reported, and an empty list is
            // treated the same as having no subscription.
            val subscription = subscriptionSource().first().firstOrNull()
            if (subscription != null) {
                append("\nSubscription(Keychain): ")
                append("active")
                append("\nSubscription(Expiry Date): ")
                // The expiry line formats the value from getSubscriptionPrice(subscription)
                // through expiryFormatter, and originalJson is then appended unchanged.
                append(expiryFormatter.format(getSubscriptionPrice(subscription)))
                append("\nSubscription(UserDefaults): ")
                append(subscription.originalJson)
            } else {
                // This branch writes no expiry-date entry, so an inactive report is one entry
                // shorter than an active one.
                append("\nSubscription(Keychain): ")
                append("inactive")
                append("\nSubscription(UserDefaults): ")
                append("inactive")
            }
        }
        message.append("\n\n")
        return message.toString()
    }

    companion object
}
