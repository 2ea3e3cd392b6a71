/*
 * Singleton message that turns an IpInfoViewState into a single update paired with
 * IpInfoDescriptor.INSTANCE; invoke casts its argument and hands it to map, so an argument of any
 * other type throws ClassCastException.
 */
package ads5;

import app.ipinfo.IpInfoViewState;
import descriptors.IpInfoDescriptor;
import flow.state.Message2;
import flow.state.Msgs;
import flow.state.Update;

public final class DescriptorMapper implements Message2 {
   public static final DescriptorMapper INSTANCE;

   private DescriptorMapper() {
   }

   public Update map(IpInfoViewState state) {
      return Msgs.createSingleUpdate(state, IpInfoDescriptor.INSTANCE);
   }

   @Override
   public String toString() {
      // The name comes from Msgs.msgName rather than Object's default hash-based text.
      return Msgs.msgName(this);
   }

   static {
      DescriptorMapper mapper = new DescriptorMapper();
      INSTANCE = mapper;
   }

   @Override
   public Object invoke(Object value) {
      return this.map((IpInfoViewState)value);
   }
}
