/*
 * A key-value param attached to events. ParamFactory is a singleton that builds AnalyticsExtraImpl
 * holding either a String or a boxed Long, which is why getData returns Object.
 */
package analytics;

public interface Param {

  String getKey();

  Object getData();

  final class ParamFactory {

    static final ParamFactory INSTANCE = new ParamFactory();

    public final Param stringParam(String str, String str2) {
      return new AnalyticsExtraImpl(str, str2);
    }

    public final Param longParam(String str, long value) {
      return new AnalyticsExtraImpl(str, Long.valueOf(value));
    }

    private ParamFactory() {
    }

  }

  ParamFactory FACTORY = ParamFactory.INSTANCE;

}
