package app.extensions

import com.android.billingclient.api.QueryProductDetailsParams

/**
 * Reads the fields of a product query; the library keeps their getters under internal names.
 */
object ProductParamsUtils {

    @JvmStatic
    fun productId(params: QueryProductDetailsParams.Product): String = params.zza()

    @JvmStatic
    fun productType(params: QueryProductDetailsParams.Product): String = params.zzb()

    @JvmStatic
    fun describe(params: QueryProductDetailsParams.Product): String =
        "Product(productId=${productId(params)}, productType=${productType(params)})"
}
