/*
 * Singleton message that rebuilds a MenuState around the same screen and subscribe button events,
 * swapping in a fresh default OneTimeEvents that carries the createThird dispatch of
 * PreferenceSingleton.INSTANCE; invoke is the untyped entry point.
 */
package app.requests;

import app.events2.DispatchBuildersKt;
import app.menu3.MenuState;
import flow.state.OneTimeEvents;
import flow.state.Message2;
import flow.state.Msgs;
import flow.state.Update;
import preferences.PreferenceSingleton;

public final class PreferenceRequestMapper implements Message2 {
   public static final PreferenceRequestMapper INSTANCE;

   public Update map(MenuState state) {
      return Msgs.createUpdate(
         state.copy(state.getScreen(), OneTimeEvents.createDefault(DispatchBuildersKt.createThird(PreferenceSingleton.INSTANCE), null, 1, null), state.getSubscribeButtonEvents())
      );
   }

   private PreferenceRequestMapper() {
   }

   @Override
   public Object invoke(Object value) {
      // Casting first means a non-MenuState argument throws ClassCastException.
      return this.map((MenuState)value);
   }

   static {
      PreferenceRequestMapper mapper = new PreferenceRequestMapper();
      INSTANCE = mapper;
   }
}
