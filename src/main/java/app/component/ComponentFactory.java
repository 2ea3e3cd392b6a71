/*
 * Creates a CryptoEngine as a CipherTransformer over a cipher factory and coroutine context. The
 * companion argument is never read.
 */
package app.component;

import app.cipher.CryptoEngine;
import app.keystore.CipherFactory;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class ComponentFactory {
   public static final CryptoEngine createComponent(CryptoEngine.CryptoEngineCompanion companion, CipherFactory cipherFactory, CoroutineContext context) {
      return new CipherTransformer(cipherFactory, context);
   }

   // bit 2 of mask selects the default context
   public static CryptoEngine createComponent(CryptoEngine.CryptoEngineCompanion companion, CipherFactory cipherFactory, CoroutineContext context, int mask, Object marker) {
      // Only the bit with value 2 is tested. For example, mask 3 gives 3 & 2 = 2, so the passed
      // context is dropped. Mask 1 keeps it, and marker is ignored.
      if((mask & 2) != 0) {
         context = EmptyCoroutineContext.INSTANCE;
      }

      return createComponent(companion, cipherFactory, context);
   }
}
