/*
 * Opens the main screen after startup when the condition holds. Invoking the gate launches a
 * coroutine that reads the first value of the repository flow, asks action for the current
 * activity, and, if it is a FragmentActivity other than SplashActivity, subscribes a MainScreenId
 * dispatch to the event bus that launcher builds for that host.
 */
package app.startup

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.events2.EventBus
import app.events2.DispatchBuildersKt.createThird
import com.quarato.feature.splash.presentation.activity.SplashActivity
import fragment.host.FragmentHostConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import screens.MainScreenId

class StartupGate(
    private val condition: StartupCondition,
    private val action: () -> Any?,
    private val launcher: (FragmentHostConfig) -> EventBus,
    private val scope: CoroutineScope,
    private val repository: BooleanFlowSource,
) : () -> Unit {

    override fun invoke() {
        launch()
    }

    fun launch() {
        if (!condition())
            return

        scope.launch {
            // A true first value stops the launch, and first suspends until the flow emits.
            if (repository().first())
                return@launch

            // Any result that is not a FragmentActivity, including null, ends the coroutine with
            // nothing done.
            val fragment = action() as? FragmentActivity ?: return@launch

            if (isSplashActivity(fragment))
                return@launch

            launcher(FragmentHostConfig(host = fragment)).subscribe(createThird(MainScreenId(true)))
        }
    }

    private fun isSplashActivity(context: Context?) = SplashActivity::class.isInstance(context)
}
