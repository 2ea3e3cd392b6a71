/*
 * Singleton message that copies a MenuState, keeping its screen and subscribe button events, and
 * puts a new default OneTimeEvents wrapping the createThird dispatch of NoOpHandler.INSTANCE into
 * the event slot.
 */
package app.requests;

import app.events2.DispatchBuildersKt;
import app.menu3.MenuState;
import app.noop.NoOpHandler;
import flow.state.OneTimeEvents;
import flow.state.Message2;
import flow.state.Msgs;
import flow.state.Update;

public final class LocaleRequestMapper implements Message2 {
   public static final LocaleRequestMapper INSTANCE;

   public Update map(MenuState state) {
      return Msgs.createUpdate(
         state.copy(state.getScreen(), OneTimeEvents.createDefault(DispatchBuildersKt.createThird(NoOpHandler.INSTANCE), null, 1, null), state.getSubscribeButtonEvents())
      );
   }

   private LocaleRequestMapper() {
   }

   @Override
   public Object invoke(Object value) {
      // A non-MenuState argument throws ClassCastException at this cast.
      return this.map((MenuState)value);
   }

   static {
      LocaleRequestMapper mapper = new LocaleRequestMapper();
      INSTANCE = mapper;
   }
}
