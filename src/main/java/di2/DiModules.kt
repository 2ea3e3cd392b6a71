/*
 * Declares Koin wiring for key and cipher components. AppModule registers the unqualified
 * providers as factories, so each lookup builds a new instance. Its getter also builds a new
 * module on every read. registerModules adds the KeyParams, CipherFactory and CryptoEngine chain
 * to a given module under one qualifier, so several chains can live side by side. That chain needs
 * AppModule's KeyParamsProvider to be loaded too.
 */
package di2

import app.cipher.CryptoEngine
import app.component.from
import app.crypto.KeyParams
import app.keystore.CipherFactory
import app.keystore.DefaultCipherSpec
import app.keystore.HashProvider
import app.keystore.KeyParamsProvider
import app.keystore.SecretKeyProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.module

val AppModule
    get() = module {
        factory<SecretKeyProvider> { SecretKeyProvider(androidContext()) }

        factory<HashProvider> { HashProvider.create(androidContext()) }

        factory<KeyParamsProvider> { KeyParamsProvider(get<HashProvider>()) }
    }

/**
 * Registers the key parameters, cipher factory and crypto engine under [qualifier].
 */
fun registerModules(module: Module, qualifier: Qualifier) {

    with(module) {
        // The provider itself is resolved without a qualifier
        factory<KeyParams>(qualifier) { get<KeyParamsProvider>().invoke() }

        // The factory is built from the KeyParams registered under the same qualifier, so each
        // qualifier keeps its own parameters.
        factory<CipherFactory>(qualifier) {
            CipherFactory.create(get<KeyParams>(qualifier), DefaultCipherSpec)
        }

        factory<CryptoEngine>(qualifier) { CryptoEngine.from(get<CipherFactory>(qualifier)) }
    }
}
