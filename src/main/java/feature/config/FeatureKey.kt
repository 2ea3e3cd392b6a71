package feature.config

/** The feature-key name of [AdResult]: a feature whose config comes from remote config under its id. */
typealias FeatureKey = AdResult
