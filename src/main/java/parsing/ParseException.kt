package parsing

import kotlinx.serialization.SerializationException

/**
 * Text of the dynamic content that could not be read as the value it names (e.g. "abcdp").
 */
class ParseException(message: String, cause: Throwable? = null) : SerializationException(message, cause)
