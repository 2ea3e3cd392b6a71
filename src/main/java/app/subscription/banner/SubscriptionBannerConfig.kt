/*
 * Serializable subscription banner setup: the main content, a conditional banner Position, and
 * native int ad content. All three fields are @Contextual, so the Json instance needs contextual
 * serializers for those types in its serializers module.
 */
package app.subscription.banner

import app.dynamic.content.DynamicContentRef
import app.resolve.OptionSource
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarato.feature.subscription.banner.domain.entities.SubscriptionBannerConfig")
data class SubscriptionBannerConfig(
    @Contextual val mainContent: DynamicContentRef,
    @Contextual val mainPosition: OptionSource.Conditional<Position>,
    @Contextual val nativeIntAdContent: DynamicContentRef,
)
