package app.storage

import app.cache2.ByteCodec
import app.di9.serviceFactory
import messages.MessageService
import org.koin.core.module.Module
import org.koin.core.scope.Scope

/**
 * Registers the persisted store of [key] (see app.di9.serviceFactory): [defaultValue] is its state
 * while nothing is stored, [codecFactory] (given the resolving scope) turns the state into the
 * bytes of [fileName] and back.
 */
fun Module.storage(
    key: MessageService,
    defaultValue: Scope.() -> Any,
    codecFactory: (Scope) -> ByteCodec,
    fileName: String,
) = serviceFactory(key, defaultValue, { codecFactory(this) }, fileName)
