/*
 * Serializable splash settings that set how long the screen may keep loading before timing out.
 */
package app.splash

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serialization.duration.SecondsDurationSerializer as DurationSerializer

/**
 * The timeout is read with the imported duration serializer under key screenLoadingTimeoutSeconds,
 * and defaults to 30 seconds when absent.
 */
@Serializable
@SerialName("com.quarato.feature.splash.domain.entities.SplashScreenConfig")
data class SplashScreenConfig(
    @Serializable(with = DurationSerializer::class)
    @SerialName("screenLoadingTimeoutSeconds")
    val screenLoadingTimeout: Duration = 30.seconds,
)
