package app.eventsource

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.events2.AsyncProcessor
import app.events2.Event
import app.events2.ParametersSource
import fragment.host.FragmentHostConfig

/**
 * Processor of [app.misc.NoOpAction], the force-upgrade dialog's Upgrade: it opens this app's
 * store page (the web page where no store app answers).
 */
class SimpleEventSource : AsyncProcessor {
    override fun process(event: Event, result: ParametersSource) {
        val host = (result as FragmentHostConfig).host
        try {
            host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${host.packageName}")))
        } catch (e: ActivityNotFoundException) {
            host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${host.packageName}")))
        }
    }
}
