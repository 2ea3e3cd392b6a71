package billing2;

import android.os.Bundle;

/**
 * Parameters of one billing request, carried as a Bundle.
 */
public final class RequestParams {
   private final Bundle extras;

   public RequestParams(Bundle extras) {
      this.extras = extras;
   }

   public final Bundle getExtras() {
      return this.extras;
   }
}
