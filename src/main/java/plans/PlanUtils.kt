package plans

import android.content.Context
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.billing4.ProductDetails
import app.billing4.SubscriptionOfferUtils
import garmerio.free.vpn.unblock.proxy.R
import subscription.SubscriptionHelper

/**
 * How the paywall shows a plan: its button, its period text and its price text.
 */
object PlanUtils {

    class ButtonStyle(@DimenRes val heightRes: Int, @DrawableRes val backgroundRes: Int)

    /** Moving to the yearly plan is an upgrade; to the monthly one, a downgrade. */
    @JvmStatic
    fun isUpgrade(product: ProductDetails): Boolean = SubscriptionHelper.isYearlyProduct(product)

    @JvmStatic
    fun isMonthlyPlan(product: ProductDetails): Boolean = !SubscriptionHelper.isYearlyProduct(product)

    /** A plan with an introductory offer gets the taller button that also shows the regular price. */
    @JvmStatic
    fun buttonStyle(product: ProductDetails): ButtonStyle =
        if (SubscriptionOfferUtils.hasDiscount(product)) {
            ButtonStyle(R.dimen.iap_sku_item_height_offer, R.drawable.iap_sku_item_background)
        } else {
            ButtonStyle(R.dimen.iap_sku_item_height, R.drawable.iap_sku_item_background)
        }

    /** Text for the plan's period, with the recurring price as its argument. */
    @JvmStatic
    @StringRes
    fun periodResId(product: ProductDetails): Int = when {
        SubscriptionOfferUtils.getPaidPriceAmount(product) == 0.0 -> R.string.seven_days_free_trial
        SubscriptionHelper.isYearlyProduct(product) -> R.string.iap_redesign_per_year
        else -> R.string.iap_redesign_per_months_with_parameter
    }

    @JvmStatic
    fun formatPrice(product: ProductDetails, context: Context, amount: Double): String =
        SubscriptionHelper.formatPrice(product, context.resources.configuration.locales[0], amount)
}
