/*
 * Maps a connection mode item to the string resource id for its label, one DialogStrings entry per
 * mode; INVALID has no label and returns -1.
 */
package app.list.diff;

import app.connectmode.ConnectMode;

import app.layouts.DialogStrings;

import kotlin.NoWhenBranchMatchedException;

public abstract class ConnectModeMapper {
   public static final int getLabelRes(ConnectModeItem item) {
      int labelRes;
      switch (item.getConnectMode()) {
         case INVALID:
            labelRes = -1;
            break;
         case AUTO:
            labelRes = DialogStrings.connectModeAuto;
            break;
         case IKE_V2:
            labelRes = DialogStrings.connectModeIkeV2;
            break;
         case OPEN_VPN_TCP:
            labelRes = DialogStrings.connectModeOpenVpnTcp;
            break;
         case OPEN_VPN_UDP:
            labelRes = DialogStrings.connectModeOpenVpnUdp;
            break;
         case OPEN_VPN_ALL:
            labelRes = DialogStrings.connectModeOpenVpnAll;
            break;
         case SUPER_PROTO:
            labelRes = DialogStrings.connectModeJaltaZo;
            break;
         default:
            // Reached only for a ConnectMode constant missing above, so any new mode needs a case
            // here or label lookups throw.
            throw new NoWhenBranchMatchedException();
      }

      return labelRes;
   }
}
