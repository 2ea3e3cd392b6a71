package admob2

import org.koin.core.module.Module

/** The native banner definitions, as included by [allModules]. */
fun nativeBannerModule(): Module = createNativeBannerModule()
