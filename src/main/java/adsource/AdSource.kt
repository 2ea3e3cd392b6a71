package adsource

import org.koin.core.scope.Scope


/** [ads.AdSource] as written by callers naming featureId / configSerializer / initialConfig. */
class AdSource(
    featureId: String,
    configSerializer: ads.AdSourceKind,
    initialConfig: Scope.() -> Any?,
) : ads.AdSource(featureId, configSerializer, initialConfig)
