package feature.config

/**
 * The key of a feature whose [FeatureConfig] comes from remote config under [id].
 */
interface AdResult {
    val id: String
}
