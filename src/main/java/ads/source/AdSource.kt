package ads.source

import org.koin.core.scope.Scope


/** [ads.AdSource] as written by callers naming name / kind / initializer. */
class AdSource(
    name: String,
    kind: ads.AdSourceKind,
    initializer: Scope.() -> Any?,
) : ads.AdSource(name, kind, initializer)
