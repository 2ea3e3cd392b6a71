@file:JvmName("BannerLoading")

package adloading

import ads.BannerEvent
import android.widget.FrameLayout
import kotlinx.coroutines.flow.Flow
import ads3.loadAd as loadAdInto

/**
 * Loads the AdMob banner [adUnitId] into [container] (see ads3.loadAd); the flow reports the
 * banner's status events.
 */
fun loadAd(container: FrameLayout, adUnitId: String): Flow<BannerEvent> = container.loadAdInto(adUnitId)
