package extra

import app.splash.viewmodel.ForceUpgradeViewModel
import app.state3.StateViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Screen view models that no feature module binds: the main screen's and the force-upgrade
 * dialog's stores.
 */
object ExtraModule {

    fun createModule(): Module = module {
        viewModel<StateViewModel> { StateViewModel(get()) }
        viewModel<ForceUpgradeViewModel> { ForceUpgradeViewModel() }
    }
}
