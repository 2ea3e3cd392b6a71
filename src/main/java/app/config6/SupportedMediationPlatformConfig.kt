package app.config6

import advertising.SupportedMediationPlatform
import app.resolve.OptionSource
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable config holding the conditional options of supported mediation platforms.
 *
 * @param supportedMediationPlatform conditional options of the supported mediation platforms.
 */
@Serializable
@SerialName("com.quarato.feature.advertising.domain.entity.feature.SupportedMediationPlatformConfig")
data class SupportedMediationPlatformConfig(
    @Contextual
    val supportedMediationPlatform: OptionSource.Conditional<SupportedMediationPlatform>,
)
