package navresults

import android.os.Bundle

/**
 * Takes the result bundle a screen hands back.
 */
fun interface BundleConsumer {
    fun accept(bundle: Bundle)
}
