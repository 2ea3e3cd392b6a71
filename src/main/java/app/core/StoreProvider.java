/*
 * Flow provider interface with a static entry point; callers get instances through create or
 * FACTORY, and the private Factory constructor keeps a single shared factory.
 */
package app.core;

import app.content.FlowProvider;

import store.StoreSource;

public interface StoreProvider extends FlowProvider {
   Factory FACTORY = Factory.INSTANCE;

   /**
    * A new DefaultStoreProvider wrapping the given source, as FACTORY.create builds it.
    */
   static StoreProvider create(StoreSource source) {
      return FACTORY.create(source);
   }

   public static final class Factory {
      static final Factory INSTANCE = new Factory();

      private Factory() {
      }

      public final StoreProvider create(StoreSource to) {
         return new DefaultStoreProvider(to);
      }
   }
}
