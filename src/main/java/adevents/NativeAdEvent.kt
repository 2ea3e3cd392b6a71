package adevents

/**
 * Lifecycle of an AdMob native ad as its AdListener reports it: a load was requested, it loaded
 * (Success) or failed, the user clicked it, it made an impression, it was dismissed, or anything
 * else the listener reports (opened, swipe-gesture click).
 */
sealed interface NativeAdEvent {
    object Request : NativeAdEvent

    object Success : NativeAdEvent

    data class Fail(val error: Throwable) : NativeAdEvent

    object Click : NativeAdEvent

    object Impression : NativeAdEvent

    object Dismiss : NativeAdEvent

    object Other : NativeAdEvent
}
