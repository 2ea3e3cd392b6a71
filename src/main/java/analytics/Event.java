/*
 * An analytics event is a name plus a param list. EventFactory is a private-constructor singleton,
 * reached through FACTORY, that builds AnalyticsEventImpl instances. The convenience methods
 * funnel into create.
 */
package analytics;

import java.util.List;

public interface Event {

  String getName();

  List getParams();

  final class EventFactory {

    static final EventFactory INSTANCE = new EventFactory();

    public final Event create(String str, List list) {
      return new AnalyticsEventImpl(str, list);
    }

    /**
     * Wraps the single param in a one-element list and validates it as extras before delegating to
     * create.
     */
    public final Event createWithParam(String str, Param param) {
      return create(str, EventExtras.validateExtras(kotlin.collections.CollectionsKt.listOf(param)));
    }

    public static /* synthetic */ Event createDefault(EventFactory eventFactory, String str, List list, int mask, Object obj) {
      // Bit 2 of the mask marks the list as omitted, so the default extras are used
      if ((mask & 2) != 0) {
        list = EventExtras.Companion.getExtras();
      }
      return eventFactory.create(str, list);
    }

    private EventFactory() {
    }

  }

  EventFactory FACTORY = EventFactory.INSTANCE;

}
