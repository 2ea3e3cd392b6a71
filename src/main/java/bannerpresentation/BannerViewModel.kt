package bannerpresentation

import app.banner3.BannerViewState
import app.viewmodel2.StateViewModel
import commands.CommandDispatcher

/**
 * State holder of the AdMob banner screen: messages reduce BannerViewState and the commands they
 * issue (ad unit ids, status refresh, analytics) run through [commands].
 */
class BannerViewModel(commands: CommandDispatcher) :
    StateViewModel<BannerViewState>(BannerViewState(), commands, null, 4, null)
