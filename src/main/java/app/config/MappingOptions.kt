package app.config

/**
 * Options of a [MappingConfig]: whether the mapping is [enabled], and the share (0 to 1) of cases
 * it is applied to.
 */
data class MappingOptions(val enabled: Boolean, val ratio: Float)
