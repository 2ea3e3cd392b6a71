package com.free.vpn.view

/** The connect button that the connect screen's renderer drives: the secure connect button. */
typealias ConnectButton = SecureConnectButton
