/*
 * Shows a two-button dialog whose buttons send ConnectEvent or DismissEvent to the CynoZaViewModel
 * instead of closing it. The dialog observes the view model's state from creation, and each
 * navigate value it consumes is handed to the parent event bus. The companion writes and reads the
 * single boolean argument.
 */
package cynoza

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.connect2.CynoZaConnectionState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import flow.state.send
import flow.state.state
import app.events2.EventBus
import app.events2.EventProvider
import app.util2.FragmentNavigation
import offervpnevents.ConnectEvent
import offervpnevents.DismissEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.layouts.DialogStrings

class VpnDialogFragment : DialogFragment() {

    private val viewModel by viewModel<CynoZaViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        // Collection starts before the dialog is built and runs in the fragment's lifecycleScope,
        // so it ends when the fragment is destroyed.
        observeState()
        // The empty lambdas only make the builder create both buttons, and onResume installs their
        // real handlers.
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(DialogStrings.title))
            .setMessage(getString(DialogStrings.message))
            .setPositiveButton(getString(DialogStrings.positive)) { _, _ -> }
            .setNegativeButton(getString(DialogStrings.negative)) { _, _ -> }
            .create()
    }

    /**
     * The buttons exist only once the dialog is shown, which DialogFragment does in onStart, so
     * they are looked up here.
     */
    override fun onResume() {
        super.onResume()
        val dialog = requireDialog()
        // Throws IllegalArgumentException for any other Dialog type and smart-casts dialog so
        // getButton can be called.
        require(dialog is AlertDialog)
        // Setting the button's own OnClickListener replaces AlertDialog's built-in handler, so a
        // tap sends the event but does not dismiss the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { viewModel.send(ConnectEvent) }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { viewModel.send(DismissEvent) }
    }

    /**
     * The navigator is looked up again on each call and is not cached.
     */
    private fun navigator(): EventBus = FragmentNavigation.findParentNavController(this)

    private fun observeState() {
        lifecycleScope.launch {
            // flowWithLifecycle pauses collection below STARTED and restarts it on return, and
            // collectLatest cancels an unfinished renderState when a newer state arrives.
            viewModel.state()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest(::renderState)
        }
    }

    private fun renderState(state: CynoZaConnectionState) {
        // The consumed value is cast to EventProvider, and any other type throws
        // ClassCastException.
        state.navigate.consume(Unit) { navigator().subscribe(it as EventProvider) }
    }

    companion object {
        fun createArguments(connectVpn: Boolean): Bundle = bundleOf("isConnectVpn" to connectVpn)
        /**
         * getBoolean returns false when the key is missing, for example on an empty bundle.
         */
        fun isConnectVpn(bundle: Bundle): Boolean = bundle.getBoolean("isConnectVpn")

        /** The dialog's result as the route hands it back: the same bundle as its arguments. */
        fun getResultBundle(connectVpn: Boolean): Bundle = createArguments(connectVpn)
    }
}
