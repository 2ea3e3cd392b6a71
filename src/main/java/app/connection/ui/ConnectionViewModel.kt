/*
 * Exposes the connection screen's signals as LiveData: the store's view state, plus streams for ad
 * events, refresh events, the privacy browser flag and its loading state. Construction starts
 * syncing the browser feature flag through the repository, whose two callbacks set the privacy
 * streams. A refresh logs an analytics click and posts a navigation event, and a non-connected VPN
 * state may post an ad event.
 */
package app.connection.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.meldazo.MeldaZoViewState
import app.events2.DispatchBuildersKt.createFourth
import app.feature.FlowRepository
import app.features.BrowserFeatureFlag
import app.livedata.SingleLiveEvent
import navigation.NavigationEvents
import app.settings.SourceSelector
import app.viewmodel2.StateViewModel
import analytics.AnalyticsEvents
import com.free.allconnect.service.AllStateService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ConnectionViewModel(
    private val connectionManager: FlowRepository,
    private val settingsStore: app.ad.Logger2,
    private val featureRepository: app.analytics.EventTracker,
    private val adPolicy: app.ad.AdPolicy,
    store: SourceSelector
) : StateViewModel<MeldaZoViewState>(MeldaZoViewState(), store) {

    private val state = this.store.state.asLiveData()

    private val adEvents = SingleLiveEvent<Unit>()
    private val refreshEvents = SingleLiveEvent<Any>()
    private val privacyEnabled = SingleLiveEvent<Boolean>()
    private val privacyLoading = SingleLiveEvent<Boolean>()

    /**
     * Collection starts at construction without any call from the UI, and it stops when
     * viewModelScope is cancelled on clear.
     */
    init {
        startCollecting()
    }

    private fun emitIfReady() {
        if (adPolicy.shouldShow()) {
            adEvents.postValue(Unit)
        }
    }

    fun refresh() {
        loadPrivacyFlag()
        refreshEvents.postValue(createFourth(NavigationEvents))
    }

    /**
     * Any state other than CONNECTED leads to the ad check, and the ad policy still decides
     * whether an event is posted.
     */
    fun onConnectionStateChanged(state: AllStateService.VpnState) {
        if (state != AllStateService.VpnState.CONNECTED) {
            emitIfReady()
        }
    }

    private fun startCollecting() {
        viewModelScope.launch {
            connectionManager.sync(
                BrowserFeatureFlag.INSTANCE,
                {
                    privacyEnabled.postValue(true)
                    privacyLoading.postValue(false)
                },
                {
                    // first() suspends until the settings flow emits, so both flags below are
                    // posted only after that value arrives.
                    val showInterstitial = settingsStore.invoke().first()
                    privacyEnabled.postValue(false)
                    // Loading is true only when no interstitial is to be shown: showInterstitial
                    // false posts enabled false and loading true.
                    privacyLoading.postValue(!showInterstitial)
                }
            )
        }
    }

    private fun loadPrivacyFlag() {
        viewModelScope.launch {
            featureRepository.track(AnalyticsEvents.buttonClick("privacy_browser"))
        }
    }

    fun getPrivacyEnabledData(): LiveData<Boolean> {
        return privacyEnabled
    }

    fun getPrivacyLoadingData(): LiveData<Boolean> {
        return privacyLoading
    }

    fun getRefreshEventsData(): LiveData<Any> {
        return refreshEvents
    }

    fun getAdEventsData(): LiveData<Unit> {
        return adEvents
    }

    fun getStateData(): LiveData<MeldaZoViewState> {
        return state
    }

    companion object
}
