package app.singleton2

import messages.StoreKey

/** The key of the persisted IP-info store ("ip-info.data"). */
object IpInfoStoreKey : StoreKey
