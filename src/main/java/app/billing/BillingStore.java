/*
 * Single shared instance that collects Logger2 records in one LogRecordBuilder. submit adds a
 * record, and getState builds a Logger2 from the builder's current contents.
 */
package app.billing;

import logging.DefaultLogContext;
import logging.Logger2;

public final class BillingStore {
   public static final BillingStore INSTANCE;
   private final LogRecordBuilder store = (LogRecordBuilder) LogRecordBuilder.Companion.invoke(DefaultLogContext.INSTANCE);

   static {
      INSTANCE = new BillingStore();
   }

   private BillingStore() {
   }

   public void submit(Logger2 record) {
      store.add(record);
   }

   public Logger2 getState() {
      return store.build();
   }
}
