/*
 * Small extensions over kotlinx.serialization: quoting and unquoting strings, case-insensitive key
 * and type checks on JSON objects, typed encoding and decoding of int lists, string lists and
 * string-to-list maps, and wrapping an element in a one-key object.
 */
@file:JvmName("JsonUtilsKt")

package app.json

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive

// Escapes unescaped double quotes and wraps the result in quotes, unless the string is already quoted
fun String.quote(): String =
  run { if (startsWith('"') && endsWith('"')) this else null }
    ?: "\"${quotePattern.replace(this, "\\\\\"")}\""

fun JsonObject.hasKeyIgnoreCase(
  key: String
): Boolean =
  keys.any { it.equals(key, true) }

/**
 * A missing key gives null and so false, while a value that is not primitive makes jsonPrimitive
 * throw.
 */
fun JsonObject.typeMatches(
  type: String
): Boolean =
  type == get("type")?.jsonPrimitive?.content

/**
 * Removes only the outer pair of quotes, and escapes inside stay as they are.
 */
fun String.unquote(): String =
  run { if (startsWith('"') && endsWith('"')) substring(1, length - 1) else this }

/**
 * Matches a double quote that has no backslash before it, so quote turns a"b into "a\"b".
 */
private val quotePattern = Regex("(?<!\\\\)\"")

fun Json.decodeIntList(
  s: String
): List<Int> =
  decodeFromString<List<Int>>(
    s
  )

fun Json.decodeStringList(
  s: String
): List<String> =
  decodeFromString<List<String>>(
    s
  )

fun Json.decodeStringMap(
  s: String
): Map<String, List<String>> =
  decodeFromString<Map<String, List<String>>>(
    s
  )

fun Json.encodeIntList(
  list: List<Int>
): String =
  encodeToString<List<Int>>(
    list
  )

fun Json.encodeStringList(
  list: List<String>
): String =
  encodeToString<List<String>>(
    list
  )

fun Json.encodeStringMap(
  map: Map<String, List<String>>
): String =
  encodeToString<Map<String, List<String>>>(
    map
  )

fun JsonElement.createMap(
  key: String
): JsonObject =
  buildJsonObject { put(key, this@createMap) }
