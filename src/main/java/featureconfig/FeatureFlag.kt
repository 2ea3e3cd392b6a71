package featureconfig

/** A feature switched by remote config, keyed by its id: the same type as [feature.config.AdResult]. */
typealias FeatureFlag = feature.config.AdResult
