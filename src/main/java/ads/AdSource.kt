package ads

import org.koin.core.scope.Scope

/**
 * A remote feature-config entry: its [id], how its config is read ([kind]), and the built-in
 * config used until a remote one arrives ([default], run on first use).
 */
open class AdSource(
    val id: String,
    val kind: AdSourceKind,
    val default: Scope.() -> Any?,
)
