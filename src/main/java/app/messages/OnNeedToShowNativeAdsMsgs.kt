package app.messages

import app.dynamic.content.DynamicContentRef
import app.subscription.banner.Position

/**
 * Builds [OnNeedToShowNativeAdsMsg] under the argument names the flow providers use:
 * [countryCode] is the subscription banner content and [bannerPosition] its position. Called
 * with named arguments only: the parameter order differs from the constructor's on purpose.
 */
fun OnNeedToShowNativeAdsMsg(
    isVipUser: Boolean,
    smallAdClicked: Boolean,
    bannerPosition: Position,
    countryCode: DynamicContentRef,
): OnNeedToShowNativeAdsMsg = OnNeedToShowNativeAdsMsg(
    isSmallAdClicked = smallAdClicked,
    isVipUser = isVipUser,
    subscribeBannerContent = countryCode,
    subscribeBannerPosition = bannerPosition,
)
