package ads.scope

/** The trace scope under the name the IronSource module uses; one class with [scope.AdScope]. */
typealias AdScope = scope.AdScope
