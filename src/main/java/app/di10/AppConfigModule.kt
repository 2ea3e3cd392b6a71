package app.di10

import android.app.Application
import app.cipher.CryptoEngine
import di2.registerModules
import app.decoding.TextDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.plus
import app.pelrira.scoped.PelriRaCache
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.PackageInfoReader
import app.resources2.ResourceProvider

/** Квалификатор configuration-scope. */
val configQualifier: StringQualifier = named("app:config")

/**
 * Собирает в Koin-граф общие зависимости приложения и
 * конфигурационный контекст (app-config).
 */
val appConfigModule = module {
    single { ResourceProvider(get()) }
    single { PackageInfoReader(get()) }
    // Sharing the app (main screen, browser) goes out through the system chooser.
    di.events.ObserverModule.declareDefinitionFor(this, app.share.events.ShareEvent::class) {
        event.dispatch.createSimple(app.share.ShareAction(it.get(), it.get()))
    }
    // Общий scope приложения на главном потоке.
    single<CoroutineScope> { MainScope() + Dispatchers.Main.immediate }
    // getAll() gathers every callback bound to that type across loaded modules, so an empty list
    // is possible.
    single<List<Application.ActivityLifecycleCallbacks>> { getAll() }
    // Adds the config definitions into this same module.
    install(this)
}

fun install(builder: Module) {
    installConfig(builder)
}

/** Конфигурационный контекст: [TextDecoder] как фабрика. */
private fun installConfig(builder: Module) {
    registerModules(builder, configQualifier)

    // The CryptoEngine is looked up under configQualifier, so an unqualified CryptoEngine would
    // not satisfy this factory.
    builder.factory<TextDecoder>(
        configQualifier,
        PelriRaCache { scope, _ ->
            TextDecoder.get(
                cryptoEngine = scope.get<CryptoEngine>(qualifier = configQualifier)
            )
        }
    )
}

/**
 * Возвращает отложенную задачу: при запуске берёт [TextDecoder] из Koin
 * и декодирует [text].
 */
fun loadConfigAsync(scope: Scope, text: String): suspend () -> String = suspend {
    // Decoding runs only when the returned suspend lambda is invoked, not when loadConfigAsync is
    // called. The decoder's pipeline yields the decrypted text.
    scope.get<TextDecoder>(qualifier = configQualifier).decode(text) as String
}
