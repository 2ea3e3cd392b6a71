/*
 * Declares an engine that encrypts and decrypts byte arrays as Kotlin suspend functions. The
 * static from method builds one from a cipher factory through the component factory, with the
 * companion as owner and an empty coroutine context.
 */
package app.cipher;

import kotlin.coroutines.Continuation;

public interface CryptoEngine {
   public static final CryptoEngine.CryptoEngineCompanion Companion = CryptoEngine.CryptoEngineCompanion.INSTANCE;

   /**
    * The trailing Continuation makes this a suspend call, so the returned Object may be the
    * coroutine suspension marker rather than the result.
    */
   Object decrypt(byte[] data, Continuation continuation);

   Object encrypt(byte[] data, Continuation continuation);

   /** Kotlin callers write CryptoEngine.from(factory): an engine over the factory's ciphers. */
   static CryptoEngine from(app.keystore.CipherFactory cipherFactory) {
      return app.component.ComponentFactory.createComponent(Companion, cipherFactory, kotlin.coroutines.EmptyCoroutineContext.INSTANCE);
   }

   public static final class CryptoEngineCompanion {
      static final CryptoEngine.CryptoEngineCompanion INSTANCE = new CryptoEngine.CryptoEngineCompanion();

      private CryptoEngineCompanion() {
      }
   }
}
