/*
 * Defines value tokenizers that write screen height and width as ScreenHeight(...) and
 * ScreenWidth(...). The text inside the parentheses is converted to and from DpBase with the Json
 * instance given as context.
 */
package app.dynamic.screensize

import app.dynamic.dimension.HeightDp
import app.dynamic.dimension.WidthDp
import app.json.quote
import app.json.unquote
import app.ui.units.DpBase
import condition.ValueTokenizer
import kotlinx.serialization.json.Json

val screenHeight = ValueTokenizer(
    prefix = "ScreenHeight(",
    suffix = ")",
    formatter = { context, value ->
        with(context) { (value as HeightDp).encodeHeight() }
    },
    parser = { context, string ->
        with(context) { string.decodeHeight() }
    },
)

val screenWidth = ValueTokenizer(
    prefix = "ScreenWidth(",
    suffix = ")",
    formatter = { context, value ->
        with(context) { (value as WidthDp).encodeWidth() }
    },
    parser = { context, string ->
        with(context) { string.decodeWidth() }
    }
)

context(context: Json)
private fun HeightDp.encodeHeight(): String {
    // The encoded JSON goes through unquote, and decodeHeight applies quote before parsing, so the
    // two steps mirror each other around DpBase serialization.
    return context.encodeToString<DpBase>(value).unquote()
}

context(context: Json)
private fun String.decodeHeight(): HeightDp {
    val dp = context.decodeFromString<DpBase>(quote())
    return HeightDp(dp)
}

context(context: Json)
private fun WidthDp.encodeWidth(): String {
    return context.encodeToString<DpBase>(value).unquote()
}

context(context: Json)
private fun String.decodeWidth(): WidthDp {
    val dp = context.decodeFromString<DpBase>(quote())
    return WidthDp(dp)
}
