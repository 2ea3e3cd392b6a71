/*
 * Records result parameters as attributes on a Firebase Performance Trace, keeping its own list of
 * each parameter added.
 */
package app.telemetry;

import com.google.firebase.perf.metrics.Trace;

import analytics.EventSink;
import analytics.ResultParam;

import java.util.ArrayList;
import java.util.List;

public final class TraceAttributeStore implements EventSink {
   private final Trace trace;
   private final List attributes;

   public TraceAttributeStore(Trace trace) {
      this.trace = trace;
      this.attributes = new ArrayList();
   }

   @Override
   public void removeParam(ResultParam param) {
      // A size below 5 admits the parameter, so at most five fit. The sixth call throws
      // IllegalArgumentException and adds nothing.
      if (this.attributes.size() < 5) {
         this.attributes.add(param);
         this.trace.putAttribute(param.getKey(), param.getData());
      } else {
         throw new IllegalArgumentException("Can't add more than 5 trace attributes".toString());
      }
   }

   @Override
   public List getListeners() {
      // Returns the live list, not a copy.
      return this.attributes;
   }

   @Override
   public void addParam(ResultParam param) {
      // Does no work itself; EventSink.EventSinkHelper.removeFrom receives this store and the
      // parameter.
      EventSink.EventSinkHelper.removeFrom(this, param);
   }
}
