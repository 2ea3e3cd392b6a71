package app.ads.splash

import app.screen.ScreenId
import app.screen2.ActivateConfigTask
import app.screen2.ConnectionScreenFlow
import app.screen2.FetchConfigTask
import app.screen2.ScreenLoadTimeFlow
import app.splash.SplashViewState
import app.splash.updateLoadState
import flow.state.Message2
import flow.state.Update
import flow.state.createUpdate

/**
 * Stores the created screen and, unless initialization has already started, marks it as
 * started and launches the initial effects.
 */
data class OnScreenCreatedMsg(val screen: ScreenId) : Message2<SplashViewState> {

  override fun invoke(state: SplashViewState): Update<SplashViewState> = when {

    // The screen is stored on both branches. isInitializing makes a repeated OnScreenCreatedMsg
    // only update the screen, without launching these four effects again.
    state.copy(screen = screen).loadState.isInitializing ->
      createUpdate(state.copy(screen = screen))

    else ->
      createUpdate(
        state.copy(screen = screen).updateLoadState { it.copy(isInitializing = true) },
        listOf(
          ScreenLoadTimeFlow,
          FetchConfigTask,
          ConnectionScreenFlow,
          ActivateConfigTask,
        ))
  }

}
