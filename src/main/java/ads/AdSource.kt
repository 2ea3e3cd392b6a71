package ads

import org.koin.core.scope.Scope

/**
 * A remote feature-config entry: its [id], how its config is read ([kind]), and the built-in
 * config used until a remote one arrives ([default], run on first use).
 *
 * The secondary constructors take the parameter names that the modules write (`adsource.AdSource`,
 * `ads.source.AdSource` are this class), so every entry is registered as this one type.
 */
open class AdSource(
    val id: String,
    val kind: AdSourceKind,
    val default: Scope.() -> Any?,
) {
    constructor(
        featureId: String,
        configSerializer: AdSourceKind,
        initialConfig: Scope.() -> Any?,
        @Suppress("UNUSED_PARAMETER") byFeatureId: Unit = Unit,
    ) : this(featureId, configSerializer, initialConfig)

    constructor(
        name: String,
        kind: AdSourceKind,
        initializer: Scope.() -> Any?,
        @Suppress("UNUSED_PARAMETER") byName: Unit = Unit,
        @Suppress("UNUSED_PARAMETER") byNameForm: Unit = Unit,
    ) : this(name, kind, initializer)
}
