package adusecases

import app.adstate.AdState

/** Reads the stored ad-click and restart flags. */
interface AdPreferenceQuery {
    fun isAdClicked(): Boolean
    fun shouldRestartApp(): Boolean
}

class AdPreferenceQueryImpl(private val adState: AdState) : AdPreferenceQuery {
    override fun isAdClicked(): Boolean = adState.isAdClicked()
    override fun shouldRestartApp(): Boolean = adState.shouldRestartApp()
}

/** Writes the stored ad-click and restart flags. */
interface AdPreferenceUpdate {
    fun markAdClicked()
    fun clearAdClicked()
    fun requestRestart()
    fun clearRestartFlag()
}

class AdPreferenceUpdateImpl(private val adState: AdState) : AdPreferenceUpdate {
    override fun markAdClicked() = adState.markAdClicked()
    override fun clearAdClicked() = adState.clearAdClicked()
    override fun requestRestart() = adState.requestRestart()
    override fun clearRestartFlag() = adState.clearRestartFlag()
}

/** Takes ad clicks and reports whether one was seen since the last reset. */
interface AdPreferenceObserver {
    fun onAdClicked()
    fun wasAdClicked(): Boolean
    fun reset()
}

class AdPreferenceObserverImpl(private val adState: AdState) : AdPreferenceObserver {
    override fun onAdClicked() = adState.recordAdClick()
    override fun wasAdClicked(): Boolean = adState.wasAdClicked()
    override fun reset() = adState.resetAdClick()
}
