/*
 * Shares the app's store link through the Android chooser. It builds a plain-text ACTION_SEND
 * intent with the app label as subject and a formatted message holding the link, wraps it in a
 * chooser titled with the label, and starts it from the host. Both AsyncProcessor entry points
 * cast their arguments and hand off to shareContent.
 */
package app.share

import android.content.Intent
import app.PackageInfoReader
import app.events2.AsyncProcessor
import app.events2.Event
import app.events2.ParametersSource
import app.resources2.ResourceProvider
import app.share.events.ShareEvent
import app.share.strings.ShareStrings
import fragment.host.FragmentHostConfig

class ShareAction(
    private val appConfig: PackageInfoReader,
    private val stringProvider: ResourceProvider
) : AsyncProcessor {

    fun shareContent(event: ShareEvent, hostConfig: FragmentHostConfig) {
        // The link is built from the package name; for example, package a.b gives
        // ...details?id=a.b.
        val applicationUrl = "https://play.google.com/store/apps/details?id=${appConfig.packageName}"

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, appConfig.appLabel)
            putExtra(Intent.EXTRA_TEXT, stringProvider.getFormattedString(ShareStrings.SHARE_TEXT, applicationUrl))
        }

        val chooser = Intent.createChooser(
            intent,
            stringProvider.getFormattedString(ShareStrings.SHARE_TITLE, appConfig.appLabel)
        )

        // Android requires this flag when startActivity is called from a Context that is not an
        // Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        hostConfig.host.startActivity(chooser)
    }

    companion object {}

    override fun process(event: Event, params: ParametersSource) {
        shareContent(event = event as ShareEvent, hostConfig = params as FragmentHostConfig)
    }

    /**
     * This returns shareContent's Unit, and an argument of any other type throws
     * ClassCastException from the cast.
     */
    override fun invoke(event: Any?, params: Any?): Any? {
        return shareContent(event = event as ShareEvent, hostConfig = params as FragmentHostConfig)
    }
}
