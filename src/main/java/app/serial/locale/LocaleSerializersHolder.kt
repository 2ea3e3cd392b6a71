package app.serial.locale

/** The locale condition tokenizers under the object name the data module uses. */
object LocaleSerializers {
    /** Reads and writes the locale condition as Locale(<tag>); see [localeTokenizer]. */
    val Serializer get() = localeTokenizer
}
