/*
 * Maps an ad action code to one of two one-shot LiveData events, the close event carrying the
 * package name from PackageInfoReader, and then closes the ad through the AdPolicy.
 */
package app.ads7

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.PackageInfoReader
import app.ads.AdPolicy
import app.livedata.SingleLiveEvent

class AdViewModel(
    private val navigator: AdPolicy,
    private val adSettings: PackageInfoReader,
) : ViewModel() {

    val closeAdLiveData: LiveData<String>
        get() = _closeAdEvent

    val navigateLiveData: LiveData<Unit>
        get() = _navigateEvent

    private val _closeAdEvent = SingleLiveEvent<String>()
    private val _navigateEvent = SingleLiveEvent<Unit>()

    fun onAdAction(action: Int) {
        // Action 5 closes the ad; any other action navigates
        if (action == 5) {
            _closeAdEvent.setValue(adSettings.getPackageName())
        } else {
            _navigateEvent.setValue(Unit)
        }
        // Runs on both branches, only after the event has been set.
        closeAd()
    }

    fun closeAd() {
        navigator.close()
    }

    companion object
}
