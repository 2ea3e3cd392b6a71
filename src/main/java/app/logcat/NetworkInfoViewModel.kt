/*
 * Builds a multi-line diagnostic text and publishes it as a read-only state flow. The text holds
 * the country, connect mode, mediation platform, Firebase installation ID and token. Each time the
 * platform flow from contextProvider emits, the first value of the session and mode flows is
 * awaited, and both Firebase lookups run again. The collection runs in viewModelScope, so it stops
 * when the ViewModel is cleared.
 */
package app.logcat

import adloader.Context2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.connect.flow.ConnectModeSourceFactory
import app.country.detect.SessionFactory
import app.firebase.FidProvider
import app.firebase.TokenProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class NetworkInfoViewModel(
    contextProvider: Context2,
    connectModeSourceFactory: ConnectModeSourceFactory,
    tokenProvider: TokenProvider,
    fidProvider: FidProvider,
    sessionFactory: SessionFactory
) : ViewModel() {
    /**
     * Stays "unknown" until the first info text is built.
     */
    private val mutableState = MutableStateFlow("unknown")
    val state = mutableState.asStateFlow()

    init {
        contextProvider()
            .mapLatest { mediationPlatform -> mediationPlatform.name }
            .map { mediationPlatform ->
                val country = (sessionFactory() as Flow<*>).first()
                val mode = connectModeSourceFactory().first()
                // A failed or null lookup is shown as "unknown".
                val fid = fidProvider.getFid().getOrNull() ?: "unknown"
                val firebaseToken = tokenProvider.getToken().getOrNull() ?: "unknown"
                """
                    country=$country
                    mode=$mode
                    mediation platform=$mediationPlatform
                    FID=$fid
                    Firebase Token=$firebaseToken
                """.trimIndent()
            }
            .onEach { info ->
                mutableState.update { info }
            }
            .launchIn(viewModelScope)
    }
}
