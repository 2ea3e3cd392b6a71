/*
 * A ViewModel that, on construction, launches repository.perform in the supplied scope and logs
 * any failure of the returned Result.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import logging.AppLog
import app.remoteconfig.SuspendPerformer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CoroutineViewModel(
    val repository: SuspendPerformer,
    scope: CoroutineScope
) : ViewModel() {

    private val coroutineScope = SingleLiveEvent<Any>()

    init {
        scope.launch {
            // A return that is not a Result throws ClassCastException inside the coroutine, and
            // nothing here catches it.
            val result = repository.perform() as Result<*>
            result.onFailure {
                AppLog.error(it)
            }
        }
    }
}
