package app.serial.locale

import app.base.AppLocale
import app.json.quote
import app.json.unquote
import condition.ValueTokenizer
import kotlinx.serialization.serializer
import locale.LocaleTag

// The tag is written inside "Locale(...)" without the quotes of its JSON string form.
val localeTokenizer = ValueTokenizer(
    prefix = "Locale(",
    suffix = ")",
    formatter = { ctx, value ->
        ctx.encodeToString(
            ctx.serializersModule.serializer<LocaleTag>(),
            (value as AppLocale).locale
        ).unquote()
    },
    parser = { ctx, value ->
        AppLocale(
            ctx.decodeFromString(
                ctx.serializersModule.serializer<LocaleTag>(),
                value.quote()
            )
        )
    }
)
