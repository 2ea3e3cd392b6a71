package featureconfig

/** The key a feature's remote config is registered and looked up under: the same type as [feature.config.AdResult]. */
typealias FeatureConfigKey = feature.config.AdResult
