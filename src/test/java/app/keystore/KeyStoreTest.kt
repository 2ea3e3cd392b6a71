/*
 * Gets the CryptoEngine bound under configQualifier in Koin and round-trips a byte value through
 * encrypt and decrypt. It then builds a second engine from the same KeyParams with a different
 * alias and password, and checks that engine does not recover the value.
 */
package app.keystore

import app.cipher.CryptoEngine
import app.crypto.KeyParams
import app.di10.configQualifier
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The config ciphers as App's Koin builds them, with their key in the device's key store (host.DeviceKeyStore). */
@RunWith(RobolectricTestRunner::class)
class KeyStoreTest {
    private val value = "servers: de-1, us-2".toByteArray()

    @After
    fun tearDown() {
        host.endApp()
    }

    @Test
    fun aValueEncryptedWithTheKeyStoreDecryptsBack() {
        val engine = GlobalContext.get().get<CryptoEngine>(configQualifier)
        val encrypted = runBlocking { engine.encrypt(value) } as ByteArray
        // The output from offset 17 onward is expected to differ from the plaintext, so the value
        // does not appear unchanged after that prefix.
        assertFalse(encrypted.copyOfRange(17, encrypted.size).contentEquals(value))
        assertArrayEquals(value, runBlocking { engine.decrypt(encrypted) } as ByteArray)
    }

    @Test
    fun aCipherGivenAnotherKeyDoesNotGiveTheValueBack() {
        val koin = GlobalContext.get()
        val encrypted = runBlocking { koin.get<CryptoEngine>(configQualifier).encrypt(value) } as ByteArray
        // copy keeps every other key parameter, so only the alias and password differ from the
        // configured key.
        val other = koin.get<KeyParams>(configQualifier).copy(alias = "other", password = "other")
        val wrongKey = CryptoEngine.from(CipherFactory.create(other, DefaultCipherSpec))
        // A decrypt failure becomes null. Either an exception or wrong bytes therefore passes the
        // assertion below.
        val decrypted = runCatching { runBlocking { wrongKey.decrypt(encrypted) } as ByteArray }.getOrNull()
        assertFalse(decrypted?.contentEquals(value) ?: false)
    }
}
