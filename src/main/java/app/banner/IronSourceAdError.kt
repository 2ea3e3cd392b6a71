/*
 * An ad failure as an exception, keeping the numeric code beside its message.
 */
package app.banner

data class IronSourceAdError(
    val code: Int,
    override val message: String
) : Exception(message)
