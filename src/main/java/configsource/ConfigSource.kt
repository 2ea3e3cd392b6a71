package configsource

/** What a keyed state store applies its messages with and observes its state through. */
typealias ConfigSource = reducers.Reducer
