/*
 * Stateless MessageHandler singleton reached through the instance field, for places that need a
 * handler ignoring messages.
 */
package app.singleton2;

import flow.state.Message2;
import flow.state.MessageHandler;

public final class SharedNoop implements MessageHandler {
   public static final SharedNoop instance = new SharedNoop();

   private SharedNoop() {
   }

   /** Drops every message. */
   @Override
   public void handle(Message2 message2) {
   }
}
