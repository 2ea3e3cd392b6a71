/*
 * Shows a dialog that cannot be dismissed, with the force-upgrade layout. The upgrade button sends
 * a message to ForceUpgradeViewModel, and the dialog watches the view model's state for a
 * navigation target, which it hands to the parent's navigator. States are collected only while the
 * view's lifecycle is at least STARTED.
 */
package app.splash.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.splash.ForceUpgradeViewState
import app.util2.FragmentNavigation
import app.events2.EventBus
import app.events2.EventProvider
import app.mapping3.ItemMapper
import garmerio.free.vpn.unblock.proxy.R
import flow.state.send
import flow.state.state
import app.splash.viewmodel.ForceUpgradeViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForceUpgradeDialogFragment : DialogFragment() {

    private val viewModel: ForceUpgradeViewModel by viewModel()
    /**
     * Looked up from the parent through FragmentNavigation on every access rather than stored, so
     * it follows the current parent.
     */
    private val navigator: EventBus
        get() = FragmentNavigation.findParentNavController(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_untran)
        // Blocks dismissal by back press or outside touch, so the upgrade button is the only way
        // to act on the dialog.
        setCancelable(false)
    }

    override fun onStart() {
        super.onStart()
        requireDialog().window?.setWindowAnimations(R.style.AnimationSlideFromRight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs in the view's lifecycle scope, so collection ends when the view is destroyed.
        // flowWithLifecycle pauses collection below STARTED, and collectLatest cancels handling of
        // an older state when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state()
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED
                )
                .collectLatest { handleUpgradeState(it) }
        }
        // The !! throws if dialog_force_upgrade has no btnUpgrade view.
        view.findViewById<View>(R.id.btnUpgrade)!!.setOnClickListener { v ->
            onUpgradeClicked(v)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return layoutInflater.inflate(R.layout.dialog_force_upgrade, container, false)
    }

    private fun onUpgradeClicked(view: View) {
        viewModel.send(ItemMapper.INSTANCE)
    }

    private fun handleUpgradeState(viewState: ForceUpgradeViewState) {
        // The key passed to the callback is cast to EventProvider before subscribe; any other type
        // throws ClassCastException.
        viewState.navigate.consume(Unit) { key ->
            navigator.subscribe(key as EventProvider)
        }
    }
}
