package app.cache2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlin.coroutines.EmptyCoroutineContext

/** A [SerializedStore] for the states [codecFormat] serializes, [codecContext] giving the JSON format. */
@Suppress("UNCHECKED_CAST")
fun <T> SerializedStore(codecContext: Json, codecFormat: KSerializer<T>): SerializedStore =
    SerializedStore(codecContext, codecFormat as KSerializer<Any>, EmptyCoroutineContext)
