/*
 * Maps a throwable to an analytics key: an IronSourceAdError uses its coded name, and anything
 * else, null included, gets StatusKeys.getErrorValue().
 */
package app.errors;

import analytics.StatusKeys;
import app.banner.IronSourceAdError;

public abstract class ThrowableMessages {
   public static final String describe(Throwable error) {
      return error instanceof IronSourceAdError ? ErrorCodeMessages.errorCodeName(((IronSourceAdError)error).getCode()) : StatusKeys.getErrorValue();
   }
}
