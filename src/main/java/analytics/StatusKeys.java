/*
 * The status key and error value are validated once, when the class initializes. If a length check
 * failed there, it would surface as ExceptionInInitializerError on first use.
 */
package analytics;

public abstract class StatusKeys {

  private static final String statusKey = KeyValidator.validateKey("item_status");
  private static final String errorValue = AnalyticsStringData.validate("error");

  public static final String getErrorValue() {
    return errorValue;
  }

  public static final String getStatusKey() {
    return statusKey;
  }

}
