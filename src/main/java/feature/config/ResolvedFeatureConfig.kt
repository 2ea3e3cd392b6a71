/*
 * Plain holder of a Boolean enablement flag and an untyped extra value.
 */
package feature.config

data class ResolvedFeatureConfig(val isEnabled: Boolean, val extra: Any?)
