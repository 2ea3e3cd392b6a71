package admob2

import adevents.AdEventHandler
import adfetch.AdFetcher
import adscope.AdScope
import ads4.AdLoadHelper
import app.ads6.AdHolder
import app.events2.EventHandler
import app.mapping.SuspendRunnable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlin.reflect.KClass

// Builders under the argument names AdMobModule uses; each passes its arguments on unchanged.

internal fun AdLoader2(
    adLoadHelper: AdLoadHelper,
    adHolder: AdHolder,
    nativeBannerAdConfig: AdEventHandler,
    fullScreenNativeAdConfig: AdEventHandler,
) = ads.admob.config.AdLoader2(adLoadHelper, adHolder, nativeBannerAdConfig, fullScreenNativeAdConfig)

internal fun AdFlowController(adHolder: AdHolder, fullScreenNativeAdConfig: AdEventHandler) =
    ads2.AdFlowController(adHolder, fullScreenNativeAdConfig)

internal fun BannerAdHandler(adHolder: AdHolder, nativeBannerAdConfig: AdEventHandler) =
    ads2.BannerAdHandler(adHolder, nativeBannerAdConfig)

internal fun DisabledFlagChecker(adMobAdLoader: AdFetcher) = admob.DisabledFlagChecker(adMobAdLoader)

internal fun EnabledFlagChecker(adMobAdLoader: AdFetcher) = admob.EnabledFlagChecker(adMobAdLoader)

internal fun AdMobInitializer(coroutineScope: SuspendRunnable, adScope: AdScope) =
    app.ads2.AdMobInitializer(coroutineScope, adScope)

internal fun HandlerBinding(type: KClass<*>, handler: EventHandler) =
    app.events2.HandlerBinding(type, handler)

/** A codec for values of [codecFormat]'s type; every value given to it must be of that type. */
@Suppress("UNCHECKED_CAST")
internal fun <T> SerializedStore(codecContext: Json, codecFormat: KSerializer<T>) =
    app.cache2.SerializedStore(codecContext, codecFormat as KSerializer<Any>)

/** The keyed state store of [config], applying messages through [seed]. */
internal fun stateStore(config: messages.StoreKey, seed: reducers.Reducer): app.state4.StateStore =
    app.state4.StateStore.create(config, seed)

/** An [EventHandler] running [block] for the event class and its host. */
internal fun EventHandler(block: (KClass<*>, fragment.host.FragmentHostConfig) -> kotlinx.coroutines.flow.Flow<*>): EventHandler =
    object : EventHandler {
        override fun invoke(eventClass: KClass<*>, config: fragment.host.FragmentHostConfig): kotlinx.coroutines.flow.Flow<*> =
            block(eventClass, config)
    }
