package billing2;

/**
 * Outcome of a billing request: a response code (the library's BillingResponseCode values) and a debug message.
 */
public final class ResponseStatus {
   private final int responseCode;
   private final String debugMessage;

   public ResponseStatus(int responseCode, String debugMessage) {
      this.responseCode = responseCode;
      this.debugMessage = debugMessage;
   }

   public final int getResponseCode() {
      return this.responseCode;
   }

   public final String getDebugMessage() {
      return this.debugMessage;
   }

   @Override
   public String toString() {
      return "Response Code: " + this.responseCode + ", Debug Message: " + this.debugMessage;
   }
}
