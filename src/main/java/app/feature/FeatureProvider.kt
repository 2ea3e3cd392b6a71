package app.feature

/** The name the feature-config repository ([FlowRepository], e.g. [FeatureRepository]) is bound under. */
typealias FeatureProvider = FlowRepository
