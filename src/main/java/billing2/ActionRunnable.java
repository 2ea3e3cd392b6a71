/*
 * When run, reports ResponseStatuses.TIMEOUT to the listener given at construction, regardless of
 * any other outcome.
 */
package billing2;

public final class ActionRunnable implements Runnable {
   public final ResultListener target;

   public ActionRunnable(ResultListener target) {
      this.target = target;
   }

   @Override
   public final void run() {
      this.target.onResult(ResponseStatuses.TIMEOUT);
   }
}
