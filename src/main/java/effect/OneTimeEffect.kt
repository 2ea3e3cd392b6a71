package effect

/** Builds a value (e.g. a flow) each time it is invoked. */
typealias OneTimeEffect<T> = () -> T
