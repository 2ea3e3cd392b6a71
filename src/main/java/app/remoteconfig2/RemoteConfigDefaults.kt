package app.remoteconfig2

import messages.StoreKey

/** The key of the persisted AdMob placement-config store ("adMob-placement-config.data"). */
object RemoteConfigDefaults : StoreKey
