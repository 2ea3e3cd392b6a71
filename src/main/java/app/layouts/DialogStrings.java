/*
 * Gives callers string resource ids under names of their own; each constant is the same int as its
 * R.string field, so it works anywhere that id does.
 */
package app.layouts;

import garmerio.free.vpn.unblock.proxy.R;

// Resource ids: connect-mode labels, the VPN offer dialog, connect-screen messages and connection toasts/dialogs
public abstract class DialogStrings {
  public static final int connectModeAuto = R.string.connect_mode_auto;
  public static final int connectModeIkeV2 = R.string.connect_mode_ikev2;
  public static final int connectModeOpenVpnTcp = R.string.connect_mode_openvpn_tcp;
  public static final int connectModeOpenVpnUdp = R.string.connect_mode_openvpn_udp;
  public static final int connectModeOpenVpnAll = R.string.connect_mode_openvpn;
  /**
   * The JaltaZo mode's label is the connect_mode_super string, matching the Super engine that
   * JaltaZoMapper configures.
   */
  public static final int connectModeJaltaZo = R.string.connect_mode_super;
  /**
   * These four short names, title through negative, are the VPN offer dialog's title, message and
   * button labels.
   */
  public static final int title = R.string.vpn_offer_title;
  public static final int message = R.string.vpn_offer_message;
  public static final int positive = R.string.vpn_offer_connect;
  public static final int negative = R.string.vpn_offer_later;
  public static final int noCountryMessage = R.string.connect_message_no_country;
  public static final int countryMessage = R.string.connect_message_country;
  /**
   * Toast texts for a missing connection and for a connect already in progress.
   */
  public static final int noConnection = R.string.toast_no_connection;
  public static final int connectingMessage = R.string.toast_connecting;
  public static final int vpnLockedMessage = R.string.vpn_locked_message;
  public static final int vpnUnavailableMessage = R.string.vpn_unavailable_message;
  public static final int vpnUnavailableTitle = R.string.vpn_unavailable_title;
}
