/*
 * Immutable bookmark entry pairing a title and URL with an icon resource.
 */
package app.browser2

data class Bookmark(
  val title: String,
  val url: String,
  val iconResId: Int,
)
