/*
 * Builds a "load_time" TraceData with an item_id attribute taken from the validated str, passing
 * function2 straight to TraceData.Companion.createWithAttribute.
 */
package analytics;

import kotlin.jvm.functions.Function2;

public abstract class LoadTimeEvents {

  public static final TraceData loadTimeEvent(String str, Function2 function2) {
    return TraceData.Companion.createWithAttribute(StringValidator.validateName("load_time"), ResultParam.FACTORY.create(KeyValidator.validateKey("item_id"), AnalyticsStringData.validate(str)), function2);
  }

}
