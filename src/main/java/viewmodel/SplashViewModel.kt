package viewmodel

import app.screen2.TaskRouter
import app.splash.SplashViewState
import app.viewmodel2.StateViewModel

/**
 * The splash screen's store: it starts from the default SplashViewState and runs the splash
 * tasks the messages ask for through the TaskRouter.
 */
class SplashViewModel(router: TaskRouter) :
    StateViewModel<SplashViewState>(SplashViewState(), router)
