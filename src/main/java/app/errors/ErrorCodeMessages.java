/*
 * Turns a numeric ad error code into an analytics key: fourteen codes map to fixed snake_case
 * names, any other code keeps its number, and the result is prefixed and passed through
 * AnalyticsStringData.validate.
 */
package app.errors;

import analytics.AnalyticsStringData;

public abstract class ErrorCodeMessages {
   public static final String errorCodeName(int code) {
      String name;
      switch(code) {
         case 508:
            name = "init_failure";
            break;
         case 509:
            name = "show_no_ads_to_show";
            break;
         case 510:
            name = "load_response_failure";
            break;
         case 520:
            name = "show_no_internet";
            break;
         case 524:
            name = "show_placement_limit";
            break;
         case 525:
            name = "show_ad_unit_limit";
            break;
         case 526:
            name = "show_ad_unit_daily_cap";
            break;
         case 1007:
            name = "auction_missing_information";
            break;
         case 1022:
            name = "show_another_rv_is_showing";
            break;
         case 1023:
            name = "show_no_rv_available";
            break;
         case 1036:
            name = "show_another_interstitial_is_showing";
            break;
         case 1037:
            name = "load_another_interstitial_is_showing";
            break;
         case 1055:
            name = "load_timeout";
            break;
         case 1056:
            name = "load_another_reward_is_showing";
            break;
         default:
            // Unlisted codes fall back to their decimal text, so 999 becomes 999 and -3 keeps its
            // minus sign as -3.
            name = String.valueOf(code);
      }

      // The prefix is added after the switch, so known and unknown codes share it; for 1055 the
      // string handed to validate is error_ironsource_load_timeout.
      return AnalyticsStringData.validate("error_ironsource_" + name);
   }
}
