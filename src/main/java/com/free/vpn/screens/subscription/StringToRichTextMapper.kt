/*
 * Converts an HTML string into styled text and then hands each URLSpan to replaceSpans, with
 * buildSpan making the replacement. The placeholder targets "terms_of_service" and
 * "privacy_policy" become spans that open fixed pages in an in-app activity. Any other link keeps
 * its URL but is drawn without an underline.
 */
package com.free.vpn.screens.subscription

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat
import com.free.base.privacy_policy.PrivacyPolicyInAppActivity
import spans.replaceSpans

/** Parses html text into rich text, replacing its links with custom spans. */
object StringToRichTextMapper : (String) -> CharSequence {

    override fun invoke(value: String): CharSequence = HtmlCompat
        .fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
        .replaceSpans(URLSpan::class) { buildSpan(it) }

    private fun buildSpan(span: URLSpan): URLSpan =
        when (span.url) {
            "terms_of_service" -> PrivacyPolicyUrlSpan("https://app.example/about/tos_android.html")
            "privacy_policy" -> PrivacyPolicyUrlSpan("https://app.example/about/privacy_android.html")
            else -> NoUnderlineURLSpan(span.url)
        }

    class PrivacyPolicyUrlSpan(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            // super applies the link colour and underline first, so the next line removes only the
            // underline and the colour stays.
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }

        /**
         * Replaces the default URLSpan click, which would open the URL outside the app.
         */
        override fun onClick(widget: View) {
            PrivacyPolicyInAppActivity.start(widget.context, url)
        }
    }

    class NoUnderlineURLSpan(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
}
