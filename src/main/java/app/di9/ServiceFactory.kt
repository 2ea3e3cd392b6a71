package app.di9

import app.cache2.ByteCodec
import messages.MessageService
import org.koin.core.module.Module
import org.koin.core.scope.Scope

/**
 * Registers the persisted store of [key]: [defaultValue] is its state while nothing is stored,
 * [codecFactory] turns state into the bytes of [fileName] and back.
 */
fun Module.serviceFactory(
    key: MessageService,
    defaultValue: Scope.() -> Any,
    codecFactory: Scope.() -> ByteCodec,
    fileName: String,
) {
    bindService(
        this,
        key,
        { scope -> CacheSource { scope.defaultValue() } },
        { scope -> scope.codecFactory() },
        fileName,
    )
}

/** [serviceFactory] under the argument names the config modules use. */
fun Module.bindService(
    configuration: MessageService,
    defaultValue: Scope.() -> Any,
    codecFactory: Scope.() -> ByteCodec,
    fileName: String,
) = serviceFactory(configuration, defaultValue, codecFactory, fileName)
