/*
 * Immutable value describing one connection mode row: the mode plus whether it is enabled and
 * selected. equals compares all three fields, with the mode compared by identity because it is an
 * enum constant. hashCode combines the same three fields, so a change to either flag counts as a
 * content change when diffing.
 */
package app.list.diff;

import app.connectmode.ConnectMode;

public final class ConnectModeItem {
   private final ConnectMode connectMode;
   private final boolean enabled;
   private final boolean selected;

   public ConnectModeItem(boolean enabled, boolean selected, ConnectMode connectMode) {
      this.enabled = enabled;
      this.selected = selected;
      this.connectMode = connectMode;
   }

   public final ConnectMode getConnectMode() {
      return this.connectMode;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final boolean isSelected() {
      return this.selected;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ConnectModeItem)) {
         return false;
      } else {
         ConnectModeItem item = (ConnectModeItem)other;
         if (this.enabled != item.enabled) {
            return false;
         } else if (this.selected != item.selected) {
            return false;
         } else {
            return this.connectMode == item.connectMode;
         }
      }
   }

   @Override
   public int hashCode() {
      int result = this.enabled ? 1 : 0;
      result = result * 31 + (this.selected ? 1 : 0);
      // Worked example: enabled and not selected gives 1*31+0 = 31, then 31*31 = 961 plus the
      // mode's hash.
      return result * 31 + this.connectMode.hashCode();
   }

   @Override
   public String toString() {
      return "ConnectModeItem(isEnabled=" + this.enabled + ", isSelected=" + this.selected + ", connectMode=" + this.connectMode + ")";
   }
}
