package app.core;

import app.content.FlowProvider;

import store.StoreSource;

public interface StoreProvider extends FlowProvider {
   Factory FACTORY = Factory.INSTANCE;

   public static final class Factory {
      static final Factory INSTANCE = new Factory();

      private Factory() {
      }

      /**
       * Each call returns a new DefaultStoreProvider wrapping the given source.
       */
      public final StoreProvider create(StoreSource to) {
         return new DefaultStoreProvider(to);
      }
   }
}
