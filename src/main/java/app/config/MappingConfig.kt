package app.config

/**
 * The config value app.mapping.DefaultConfig hands out (the default SuspendAction's result),
 * carrying its [options].
 */
data class MappingConfig(val options: MappingOptions)
