/*
 * Holds four conditional string options as one serializable record whose encoded keys come from
 * the @SerialName annotations rather than the property names.
 */
package notification

import app.resolve.OptionSource
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quarato.feature.notification.domain.NotificationTextConfig")
data class NotificationTextConfig(
    @SerialName("title_disabled_connection")
    @Contextual
    val titleDisabled: OptionSource.Conditional<String>,
    @SerialName("subtitle_disabled_connection")
    @Contextual
    val subtitleDisabled: OptionSource.Conditional<String>,
    @SerialName("title_not_secure_connection")
    @Contextual
    val titleNotSecure: OptionSource.Conditional<String>,
    @SerialName("subtitle_not_secure_connection")
    @Contextual
    val subtitleNotSecure: OptionSource.Conditional<String>,
)
