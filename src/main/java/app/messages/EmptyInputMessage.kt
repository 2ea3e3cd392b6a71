package app.messages

import garmerio.free.vpn.unblock.proxy.R

/** Toast text shown when a blank address is submitted in the browser. */
val EmptyInputMessage: Int = R.string.browser_empty_input
