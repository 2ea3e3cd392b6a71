@file:JvmName("IronSourceErrors")

package errors

import app.banner.IronSourceAdError
import com.ironsource.mediationsdk.logger.IronSourceError

/**
 * The IronSource SDK error as the app's [IronSourceAdError]; a missing error gets code -1.
 */
fun IronSourceError?.toBannerAdException(): IronSourceAdError =
    IronSourceAdError(this?.errorCode ?: -1, this?.errorMessage ?: "IronSource error: $this")
