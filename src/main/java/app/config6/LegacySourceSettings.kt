package app.config6

import feature.config.AdResult

/**
 * Feature key of the supported mediation platforms (SupportedMediationPlatformConfig): which ad
 * platform (IronSource or AdMob) serves the user, by condition. Without a remote value the
 * module's default config applies.
 */
object LegacySourceSettings : AdResult {
    // The remote config key is not named anywhere in the code; this one names the config it holds.
    override val id: String = "feature_supported_mediation_platform"
}
