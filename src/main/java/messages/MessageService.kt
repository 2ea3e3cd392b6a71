package messages

/**
 * The key a persisted keyed store is registered under in the data layer (see app.di9.bindService):
 * one store, with its own file, per key.
 */
typealias MessageService = StoreKey
