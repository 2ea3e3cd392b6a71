/*
 * Lists VPN event kinds, each carrying the text value that getValue returns, such as "VPN_sync"
 * for VPN_SYNC.
 */
package app.notification2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VpnEventType {
   VPN_CONNECTION("VPN_connection"),
   VPN_SYNC("VPN_sync");

   /**
    * The entries list is built through allValues, which returns a new array in declaration order.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(() -> allValues());
   private final String value;

   private VpnEventType(String value) {
      this.value = value;
   }

   private static final VpnEventType[] allValues() {
      return new VpnEventType[]{VPN_CONNECTION, VPN_SYNC};
   }

   public final String getValue() {
      return this.value;
   }
}
