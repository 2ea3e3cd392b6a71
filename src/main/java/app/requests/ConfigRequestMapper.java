/*
 * Singleton message that rebuilds a MenuState: it keeps the screen and subscribe button events and
 * replaces the event slot with a fresh default OneTimeEvents that wraps the createThird dispatch
 * of ConfigSingleton.INSTANCE.
 */
package app.requests;

import app.events2.DispatchBuildersKt;
import app.menu3.MenuState;
import config.ConfigSingleton;
import flow.state.OneTimeEvents;
import flow.state.Message2;
import flow.state.Msgs;
import flow.state.Update;

public final class ConfigRequestMapper implements Message2 {
   public static final ConfigRequestMapper INSTANCE;

   public Update map(MenuState state) {
      return Msgs.createUpdate(
         state.copy(state.getScreen(), OneTimeEvents.createDefault(DispatchBuildersKt.createThird(ConfigSingleton.INSTANCE), null, 1, null), state.getSubscribeButtonEvents())
      );
   }

   private ConfigRequestMapper() {
   }

   @Override
   public Object invoke(Object value) {
      // Casts before delegating, so a non-MenuState argument throws ClassCastException.
      return this.map((MenuState)value);
   }

   static {
      ConfigRequestMapper mapper = new ConfigRequestMapper();
      INSTANCE = mapper;
   }
}
