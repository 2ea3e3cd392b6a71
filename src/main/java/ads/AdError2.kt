package ads

/** [errors.AdError2] under the name its users import. */
typealias AdError2 = errors.AdError2
