/*
 * Turns a numeric ad error code into an analytics name built from error_admob_ and a reason.
 */
package app.ads;

import analytics.AnalyticsStringData;

public abstract class AdErrorKt {
   public static final String errorMessage(int code) {
      // Codes 0 to 3 map to fixed reasons, and any other code keeps its number, so 7 gives
      // error_admob_7.
      String reason = code != 0 ? (code != 1 ? (code != 2 ? (code != 3 ? String.valueOf(code) : "no_fill") : "network_error") : "invalid_request") : "internal_error";
      return AnalyticsStringData.validate("error_admob_" + reason);
   }
}
