/*
 * Registers one MessageService in the given module as a singleton Service, qualified by the
 * service's runtime class so several services can coexist. The bind to Service::class lets
 * getAll<Service>() find it.
 */
package app.di9

import app.cache2.ByteCodec
import dispatchers.DispatcherFactory
import messages.MessageService
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.bind

fun bindService(
    builder: Module,
    service: MessageService,
    provideDataSource: (Scope) -> CacheSource,
    codecFactory: (Scope) -> ByteCodec,
    cachePrefix: String
) {
    // Each service gets its own singleton, qualified by the service's runtime class
    val dispatcherFactory = DispatcherFactory.forClass(service::class)
    // codecFactory runs once, when the singleton is created, while provideDataSource is wrapped in
    // a lambda and is not called here.
    builder.single(qualifier = dispatcherFactory) {
        Service(
            messageService = service,
            sourceProvider = { provideDataSource(this) },
            codec = codecFactory(this),
            tag = cachePrefix
        )
    } bind Service::class
}
