/*
 * Static builders for the app's analytics events. Each one checks the event name and every param
 * key against the 1–40 name length through StringValidator, and passes each string value through
 * AnalyticsStringData.validate. Multi-param lists go through EventExtras.validateExtras before
 * Event.FACTORY builds the event. The names and keys are literals within the range, so a bad value
 * can only come from the caller's strings.
 */
package analytics;

public abstract class AnalyticsEvents {

  public static final Event buttonClick(String str) {
    return Event.FACTORY.createWithParam(StringValidator.validateName("button_click"), Param.FACTORY.stringParam(StringValidator.validateName("name"), AnalyticsStringData.validate(str)));
  }

  /**
   * The duration is stored through longParam as a boxed Long, after the string item_id param.
   */
  public static final Event loadTime(String str, long value) {
    String strValidateName = StringValidator.validateName("load_time");
    Param paramStringParam = Param.FACTORY.stringParam(StringValidator.validateName("item_id"), AnalyticsStringData.validate(str));
    Param.ParamFactory paramFactory = Param.FACTORY;
    return Event.FACTORY.create(strValidateName, EventExtras.validateExtras(kotlin.collections.CollectionsKt.listOf(new Param[] { paramStringParam, paramFactory.longParam(StringValidator.validateName("value"), value) })));
  }

  public static final Event screenStart() {
    // Mask 2 with a null list makes createDefault swap in EventExtras.Companion.getExtras() as the
    // params.
    return Event.EventFactory.createDefault(Event.FACTORY, StringValidator.validateName("screen_start"), null, 2, null);
  }

  public static final Event screenStop() {
    return Event.EventFactory.createDefault(Event.FACTORY, StringValidator.validateName("screen_stop"), null, 2, null);
  }

  public static final Event selectItem(String str) {
    return Event.FACTORY.createWithParam(StringValidator.validateName("select_item"), Param.FACTORY.stringParam(StringValidator.validateName("name"), AnalyticsStringData.validate(str)));
  }

  /**
   * The params go in order: content_type from str, item_id from str2, method from str3.
   */
  public static final Event share(String str, String str2, String str3) {
    return Event.FACTORY.create(StringValidator.validateName("share"), EventExtras.validateExtras(kotlin.collections.CollectionsKt.listOf(new Param[] { Param.FACTORY.stringParam(StringValidator.validateName("content_type"), AnalyticsStringData.validate(str)), Param.FACTORY.stringParam(StringValidator.validateName("item_id"), AnalyticsStringData.validate(str2)), Param.FACTORY.stringParam(StringValidator.validateName("method"), AnalyticsStringData.validate(str3)) })));
  }

}
