package adscope

/** The trace scope under the name this package's callers use; one class with [scope.AdScope]. */
typealias AdScope = scope.AdScope
