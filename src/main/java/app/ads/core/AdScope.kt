package app.ads.core

/** The trace scope under the name this package's callers use; one class with [adscope.AdScope]. */
typealias AdScope = adscope.AdScope
