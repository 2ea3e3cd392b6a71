package config

/** A remote-config feature key, as bound in the DI modules: the same type as [feature.config.AdResult]. */
typealias Feature = feature.config.AdResult
