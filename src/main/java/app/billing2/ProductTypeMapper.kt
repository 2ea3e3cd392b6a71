/*
 * Converts ProductType values to and from their string forms "inapp" and "subs", singly or as
 * arrays.
 */
package app.billing2

import app.billing4.ProductType

object ProductTypeMapper {

    /**
     * Matching is exact and case-sensitive, so "SUBS" or any other unlisted string throws
     * IllegalArgumentException.
     */
    fun parseProductType(string: String): ProductType {
        return when (string) {
            "inapp" -> ProductType.INAPP
            "subs" -> ProductType.SUBS
            else -> throw IllegalArgumentException("Unsupported product type " + string)
        }
    }

    fun toProductTypeString(type: ProductType): String {
        return when (type) {
            ProductType.INAPP -> "inapp"
            ProductType.SUBS -> "subs"
        }
    }

    /**
     * Keeps array order, so [SUBS, INAPP] becomes ["subs", "inapp"].
     */
    fun toProductTypeStrings(type: Array<ProductType>): Array<String> {
        return type
            .map { item -> toProductTypeString(type = item) }
            .toTypedArray()
    }
}
