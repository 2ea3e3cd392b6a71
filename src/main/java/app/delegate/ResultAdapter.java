/*
 * Fetcher that passes each request and continuation unchanged to the wrapped initializer's
 * updateConsent and returns whatever that call returns.
 */
package app.delegate;

import ads.consent.AdMobInitializer;
import app.fetch2.Fetcher;
import kotlin.coroutines.Continuation;
import fetch.FetchRequest;

public final class ResultAdapter implements Fetcher {
   private final AdMobInitializer delegate;

   public ResultAdapter(AdMobInitializer delegate) {
      super();
      this.delegate = delegate;
   }

   @Override
   public Object fetch(FetchRequest request, Continuation continuation) {
      return this.delegate.updateConsent(request, continuation);
   }
}
