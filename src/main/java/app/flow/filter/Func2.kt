package app.flow.filter

/** Maps a condition of type [T] to its result of type [R] (e.g. a Boolean flow). */
interface Func2<T, R> {
    fun flowFor(conditionRoot: T): R
}
