/*
 * Collects the activity, fragment management and result plumbing needed to host fragments,
 * deriving every omitted setting from an activity or a fragment. The secondary constructor fills
 * defaults from the fragment and then delegates to the primary one. The event bus stays behind a
 * lambda, so navigation lookup waits until it is invoked.
 */
package fragment.host

import android.view.View
import androidx.activity.result.ActivityResultRegistry
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.activityresult.ActivityResultBridge
import app.events2.EventBus
import app.events2.ParametersSource
import app.util2.ActivityNavigation
import app.util2.FragmentNavigation

/**
 * Defaults chain in order, so replacing fragmentManager also changes the default factory.
 */
class FragmentHostConfig @JvmOverloads constructor(
    val host: FragmentActivity,
    registry: ActivityResultRegistry = host.activityResultRegistry,
    val containerId: Int = View.NO_ID,
    val fragmentManager: FragmentManager = host.supportFragmentManager,
    val factory: FragmentFactory = fragmentManager.fragmentFactory,
    val owner: LifecycleOwner = host,
    val ownerProvider: () -> EventBus = {
        ActivityNavigation.findNavController(host)
    }
) : ParametersSource {

    // requireActivity throws if the fragment has no activity yet, so build this only after
    // attachment.
    @JvmOverloads constructor(
        fragment: Fragment,
        registry: ActivityResultRegistry = fragment.requireActivity().activityResultRegistry,
        containerId: Int = View.NO_ID,
        fragmentManager: FragmentManager = fragment.childFragmentManager,
        factory: FragmentFactory = fragmentManager.fragmentFactory,
        owner: LifecycleOwner = fragment,
        ownerProvider: () -> EventBus = {
            FragmentNavigation.findFragmentNavController(fragment)
        }
    ) : this(
        host = fragment.requireActivity(),
        registry = registry,
        containerId = containerId,
        fragmentManager = fragmentManager,
        factory = factory,
        owner = owner,
        ownerProvider = ownerProvider
    )

    // Inside the initializer, registry names the constructor parameter, so one wrapper around the
    // raw registry is created on first access.
    val registry: ActivityResultBridge by lazy { ActivityResultBridge(registry) }
}
