package app.singleton2;

import messages.MessageHandler;

public final class SharedNoop implements MessageHandler {
   /**
    * The private constructor keeps this instance the only shared handler.
    */
   public static final SharedNoop instance = new SharedNoop();

   private SharedNoop() {
   }
}
