package app.component;

import app.cipher.CryptoEngine;
import app.keystore.CipherFactory;

import lu.g_2;
import lu.h_2;

public abstract class ComponentFactory {
   public static final CryptoEngine createComponent(CryptoEngine.CryptoEngineCompanion companion, CipherFactory cipherFactory, g_2 context) {
      // Always returns a CipherTransformer built from the given factory and context.
      return new CipherTransformer(cipherFactory, context);
   }

   // bit 2 of mask selects the default context
   public static CryptoEngine createComponent(CryptoEngine.CryptoEngineCompanion companion, CipherFactory cipherFactory, g_2 context, int mask, Object marker) {
      if((mask & 2) != 0) {
         // When the bit is set, the passed context is replaced even if it is non-null.
         context = h_2.a;
      }

      return createComponent(companion, cipherFactory, context);
   }
}
