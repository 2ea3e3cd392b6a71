/*
 * Turns typed text into a URL. Checks run in order: a valid URL is kept as is, a bare hostname
 * gets an https prefix, and anything else becomes an encoded Google search query.
 */
package app.search

import android.net.Uri
import android.webkit.URLUtil
import app.util.isValidHostname

/**
 * Implementing (String) -> String lets an instance be passed wherever a plain string mapper is
 * expected.
 */
class SearchUrlResolver(
    private val isValid: (String) -> Boolean = URLUtil::isValidUrl,
    private val encoder: (String) -> String = Uri::encode,
) : (String) -> String {

    override fun invoke(input: String): String = resolve(input)

    fun resolve(input: String): String = when {
        isValid(input) -> input
        isValidHostname(input) -> toHttpsUrl(input)
        else -> searchUrl(input)
    }

    private fun toHttpsUrl(input: String) = "https://$input"

    private fun searchUrl(input: String) = "https://google.com/search?q=" + encoder(input)

    companion object
}
