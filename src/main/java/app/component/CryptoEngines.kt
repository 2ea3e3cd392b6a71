package app.component

import app.cipher.CryptoEngine
import app.keystore.CipherFactory
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A [CryptoEngine] over the ciphers of [cipherFactory], run on [context].
 */
fun CryptoEngine.CryptoEngineCompanion.from(
    cipherFactory: CipherFactory,
    context: CoroutineContext = EmptyCoroutineContext,
): CryptoEngine = ComponentFactory.createComponent(this, cipherFactory, context)
