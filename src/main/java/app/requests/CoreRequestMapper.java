/*
 * Singleton message, created in its field initializer, that copies a MenuState with the same
 * screen and subscribe events but a new default OneTimeEvents holding createThird of
 * Singleton.INSTANCE.
 */
package app.requests;

import app.events2.DispatchBuildersKt;
import app.menu3.MenuState;
import app.util3.Singleton;
import flow.state.OneTimeEvents;
import flow.state.Message2;
import flow.state.Msgs;
import flow.state.Update;

public final class CoreRequestMapper implements Message2 {
   public static final CoreRequestMapper INSTANCE = new CoreRequestMapper();

   public Update map(MenuState state) {
      return Msgs.createUpdate(
         state.copy(state.getScreen(), OneTimeEvents.createDefault(DispatchBuildersKt.createThird(Singleton.INSTANCE), null, 1, null), state.getSubscribeButtonEvents())
      );
   }

   private CoreRequestMapper() {
   }

   @Override
   public Object invoke(Object value) {
      // Any argument that is not a MenuState fails the cast here.
      return this.map((MenuState)value);
   }
}
