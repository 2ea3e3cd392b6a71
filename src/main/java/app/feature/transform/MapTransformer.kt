package app.feature.transform

/**
 * Turns a config snapshot into the map of feature configs that feature lookups read.
 */
fun interface MapTransformer {
    fun transform(map: Map<*, *>): Map<*, *>
}
