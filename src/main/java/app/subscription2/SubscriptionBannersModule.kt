/*
 * Builds a Koin module for subscription banners with three registrations. The first is a singleton
 * AdSource whose config kind carries a FeatureConfig serializer and whose trailing lambda supplies
 * a fixed FeatureConfig value. The second exposes the SubscriptionBannerAdSource object as an
 * AdResult. The third is a content group keyed by bannersKey.
 */
package app.subscription2

import ads.AdSource
import ads.AdSourceKind
import app.subscription.banner.BannerPosition
import banner.SubscriptionBannerAdSource
import app.subscription.banner.SubscriptionBannerConfig
import feature.config.AdResult
import feature.config.FeatureConfig
import app.dynamic.content.DynamicContentGroupRef
import app.dynamic.content.DynamicContentRef
import groups.contentGroup
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import dispatchers.DispatcherFactory.forClass
import sizes.FixedSize
import state.activeState
import units.dp
import values.Absent
import values.entryOf
import values.mappingOf

val bannersKey = DynamicContentGroupRef("dynamic_content_subscription_banners")

/**
 * As a getter, each read of bannersModule builds a fresh Module rather than reusing one.
 */
val bannersModule: Module
    get() = module {
        // Built once per module and handed to the AdSource's config kind, so that kind decodes
        // SubscriptionBannerConfig payloads wrapped in FeatureConfig.
        val configSerializer = FeatureConfig.serializer(SubscriptionBannerConfig.serializer())

        // Stored as a singleton under the qualifier from forClass, and the trailing bind also
        // makes it resolvable as AdSource.
        single(forClass(SubscriptionBannerAdSource::class)) {
            AdSource(
                id = SubscriptionBannerAdSource.id,
                kind = AdSourceKind.Config(
                    configSerializer = configSerializer,
                ),
            ) {
                // The returned config starts in activeState(false); its position mapping gives TOP
                // a fixed 700 dp size and marks BOTTOM as Absent.
                FeatureConfig(
                    activeState(false),
                    SubscriptionBannerConfig(
                        DynamicContentRef.parseUrl(""),
                        mappingOf(
                            listOf(
                                entryOf(BannerPosition.TOP, FixedSize(700.dp)),
                                entryOf(BannerPosition.BOTTOM, Absent),
                            ),
                        ),
                        DynamicContentRef.parseUrl(""),
                    ),
                )
            }
        } bind AdSource::class

        // Registers the object itself, so every AdResult lookup resolves to that same instance.
        single { SubscriptionBannerAdSource } bind AdResult::class

        contentGroup(bannersKey) { emptyMap() }
    }
