/*
 * Singleton message that copies a MenuState and fills the event slot with a default OneTimeEvents
 * built by createFirst from the current screen, so that screen is both kept and handed to the
 * event.
 */
package app.requests;

import app.events2.DispatchBuildersKt;
import app.menu3.MenuState;
import flow.state.OneTimeEvents;
import flow.state.Message2;
import flow.state.Msgs;
import flow.state.Update;

public final class SessionRequestMapper implements Message2 {
   public static final SessionRequestMapper INSTANCE;

   public Update map(MenuState state) {
      return Msgs.createUpdate(
         state.copy(state.getScreen(), OneTimeEvents.createDefault(DispatchBuildersKt.createFirst(state.getScreen()), null, 1, null), state.getSubscribeButtonEvents())
      );
   }

   private SessionRequestMapper() {
   }

   @Override
   public Object invoke(Object value) {
      // Throws ClassCastException for arguments that are not a MenuState.
      return this.map((MenuState)value);
   }

   static {
      SessionRequestMapper mapper = new SessionRequestMapper();
      INSTANCE = mapper;
   }
}
