/*
 * Wraps one BillingConnection.runRequest call so it can be submitted wherever a Callable is
 * expected; results reach only the listener, and call itself returns null.
 */
package billing2;

import java.util.concurrent.Callable;

public final class AsyncCallTask implements Callable {
   public final BillingConnection handler;
   public final RequestParams params;
   public final ResultListener target;

   public AsyncCallTask(BillingConnection handler, RequestParams params, ResultListener target) {
      this.handler = handler;
      this.params = params;
      this.target = target;
   }

   @Override
   public final Object call() {
      this.handler.runRequest(this.params, this.target);
      return null;
   }
}
