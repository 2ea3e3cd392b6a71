/*
 * Treats a null, empty or about:blank URL as a blank page so back navigation can stop before such
 * entries, and adds a hostname pattern check.
 */
@file:JvmName("WebViewUtilsKt")

package app.util

import android.webkit.WebView
import java.util.regex.Pattern

fun WebView.clearToBlank() {
    loadUrl("about:blank")
    clearHistory()
}

fun WebView.isBlankPage(): Boolean = url.isBlankUrl()

fun WebView.isNotBlankPage() = !isBlankPage()

fun WebView.canGoBackFromContent(): Boolean = canGoBack() && !canGoBackPastBlank()

fun WebView.canGoBackPastBlank(): Boolean {
    val history = copyBackForwardList()
    // A blank page either just behind the current entry or at it makes going back count as leaving
    // content.
    if (history.getItemAtIndex(history.currentIndex - 1).url.isBlankUrl()) return true
    if (history.getItemAtIndex(history.currentIndex).url.isBlankUrl()) return true
    return false
}

fun String?.isBlankUrl() = isNullOrEmpty() || this == "about:blank"

val String.isValidHostname get() =
    Pattern.compile("^((?!-)[A-Za-z0-9-]{1,63}(?<!-)\\.)+[A-Za-z]{2,6}").matcher(this).matches()
