/*
 * Contract for a sink that exposes listeners and accepts or drops ResultParam attributes. The
 * helper's removeFrom simply forwards to removeParam.
 */
package analytics;

import java.util.List;

public interface EventSink {

  List getListeners();

  void addParam(ResultParam resultParam);

  void removeParam(ResultParam resultParam);

  abstract class EventSinkHelper {

    public static void removeFrom(EventSink eventSink, ResultParam resultParam) {
      eventSink.removeParam(resultParam);
    }

  }

}
