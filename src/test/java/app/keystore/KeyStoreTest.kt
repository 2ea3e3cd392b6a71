package app.keystore

import android.os.Build
import app.cipher.CryptoEngine
import app.crypto.KeyParams
import app.di10.configQualifier
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/**
 * The config ciphers as App's Koin builds them. Robolectric has no AndroidKeyStore provider, so the
 * key comes from the key store's own file store, which it takes below API 23.
 */
@RunWith(RobolectricTestRunner::class)
class KeyStoreTest {
    private val sdk = Build.VERSION.SDK_INT
    private val value = "servers: de-1, us-2".toByteArray()

    @Before
    fun fileStore() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1)

    @After
    fun tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        host.endApp()
    }

    @Test
    fun aValueEncryptedWithTheKeyStoreDecryptsBack() {
        val engine = GlobalContext.get().get<CryptoEngine>(configQualifier)
        val encrypted = runBlocking { engine.encrypt(value) } as ByteArray
        assertFalse(encrypted.copyOfRange(17, encrypted.size).contentEquals(value))
        assertArrayEquals(value, runBlocking { engine.decrypt(encrypted) } as ByteArray)
    }

    @Test
    fun aCipherGivenAnotherKeyDoesNotGiveTheValueBack() {
        val koin = GlobalContext.get()
        val encrypted = runBlocking { koin.get<CryptoEngine>(configQualifier).encrypt(value) } as ByteArray
        val other = koin.get<KeyParams>(configQualifier).copy(alias = "other", password = "other")
        val wrongKey = CryptoEngine.from(CipherFactory.create(other, DefaultCipherSpec))
        val decrypted = runCatching { runBlocking { wrongKey.decrypt(encrypted) } as ByteArray }.getOrNull()
        assertFalse(decrypted?.contentEquals(value) ?: false)
    }
}
