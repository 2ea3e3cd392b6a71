/*
 * Returns the EventBus of an activity that implements ResultSupplier and throws
 * IllegalArgumentException for any other activity.
 */
package app.util2;

import android.app.Activity;

import app.events2.EventBus;
import fragment.host.ResultSupplier;

public abstract class ActivityNavigation {

  public static final EventBus findNavController(Activity activity) {
    if (activity instanceof ResultSupplier) {
      return ((ResultSupplier) activity).getEventBus();
    } else {
      throw new IllegalArgumentException("Activity should implement `NavHost`".toString());
    }
  }
}
