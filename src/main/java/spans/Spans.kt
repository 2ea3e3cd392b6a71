package spans

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import kotlin.reflect.KClass

/**
 * Returns a copy in which every span of [type] is replaced by the span [factory] makes from it,
 * over the same range and with the same flags.
 */
fun <T : Any> Spanned.replaceSpans(type: KClass<T>, factory: (T) -> Any): Spannable {
    val result = SpannableString(this)
    for (span in result.getSpans(0, result.length, type.java)) {
        val start = result.getSpanStart(span)
        val end = result.getSpanEnd(span)
        val flags = result.getSpanFlags(span)
        result.removeSpan(span)
        result.setSpan(factory(span), start, end, flags)
    }
    return result
}
