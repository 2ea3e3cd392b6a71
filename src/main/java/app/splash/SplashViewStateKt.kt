/*
 * Helpers returning a new SplashViewState with its events or load state transformed.
 */
package app.splash

import app.events2.EventProvider
import flow.state.OneTimeEvent

fun SplashViewState.updateEvents(
    transform: (Events) -> Events
): SplashViewState =
    copy(events = transform(events))

fun SplashViewState.updateLoadState(
    transform: (LoadState) -> LoadState
): SplashViewState =
    copy(loadState = transform(loadState))

/**
 * Sets a fresh one-time navigate event from the provider, keeping other events unchanged.
 */
fun SplashViewState.withNavigate(provider: EventProvider) =
    updateEvents { it.copy(navigate = OneTimeEvent(provider)) }
