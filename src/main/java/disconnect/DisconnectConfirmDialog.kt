/*
 * Shows a confirmation dialog for either disconnecting or reconnecting, chosen by the "type"
 * string in its arguments. Every user action and lifecycle step is sent to DisconnectViewModel as
 * a message. The view model's state flow then drives rendering: the title and button text,
 * navigation events routed either to the parent bus or to the embedded banner host, and the exit
 * ad. The companion encodes the screen type and the confirmation result into bundles and decodes
 * them again, so callers must build the arguments with bundleFromType before the dialog is
 * created.
 */
package disconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ads8.AdsManager
import app.analytics.CancelMessage
import app.analytics.OkMessage
import app.analytics.OnScreenCreatedMsg
import app.analytics.RequestFactory
import app.image2.setTextOrHide
import app.util2.FragmentNavigation.findParentNavController
import com.free.ads.fragment.ExitNativeNoLoadAdView
import com.free.vpn.databinding.DialogDisconnectConfirmLayoutBinding
import app.events2.EventBus
import app.events2.EventProvider
import com.quarato.base.navigation.android.fragment.NavHostFragment
import com.quarato.base.utils.lifecycle.viewBindingLazy
import app.connect2.ConfirmationViewState
import confirmation.ConfirmationType
import confirmation.ConfirmationType.ConfirmationResult
import confirmation.ConfirmationType.ConfirmationResult.NotConfirmed
import confirmation.ConfirmationType.NoConfirmation
import confirmation.DisconnectConfirmation
import confirmation.ReconnectConfirmation
import garmerio.free.vpn.unblock.proxy.R
import flow.state.send
import flow.state.state
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.DisconnectViewModel

class DisconnectConfirmDialog : DialogFragment() {
    /**
     * Resolved through Koin; the dialog only sends it messages and renders the states it emits.
     */
    private val viewModel: DisconnectViewModel by viewModel()

    private val viewBinding: DialogDisconnectConfirmLayoutBinding by viewBindingLazy(this, DialogDisconnectConfirmLayoutBinding::bind)

    private val exitAdView: ExitNativeNoLoadAdView
        get() = viewBinding.exitNativeInclude

    /**
     * Looked up again on each access from the fragment in the ad container, so it is only usable
     * once the view and its child fragments exist, and the cast fails if that fragment is not a
     * NavHostFragment.
     */
    private val childNavHost: NavHostFragment
        get() = childFragmentManager.findFragmentById(viewBinding.adFragmentContainer.id) as NavHostFragment

    private val parentNavigator: EventBus
        get() = findParentNavController(this)


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialog_untran)
        // Back presses and touches outside the dialog do not dismiss it.
        isCancelable = false

        // Sent from onCreate because it needs the arguments; typeFromArguments throws if they are
        // absent or hold an unknown type.
        viewModel.send(OnScreenCreatedMsg(screen = typeFromArguments(this)))

    }

    override fun onStart() {
        super.onStart()
        // Sent on every start and paired with the request sent in onStop, so a dialog started and
        // stopped twice sends each request twice.
        viewModel.send(RequestFactory.createFirstRequest())
    }

    override fun onStop() {
        super.onStop()
        viewModel.send(RequestFactory.createSecondRequest())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.okButton.setOnClickListener { viewModel.send(OkMessage.INSTANCE) }
        viewBinding.cancelButton.setOnClickListener { viewModel.send(CancelMessage.INSTANCE) }
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle pauses collection below STARTED and resumes it on return, and
            // collectLatest cancels an unfinished render when a newer state arrives.
            viewModel.state()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest(::renderState)
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated here so the lazy viewBinding can bind to this root once onViewCreated runs.
        return inflater.inflate(R.layout.dialog_disconnect_confirm_layout, container, false)
    }

    private fun renderState(state: ConfirmationViewState){
        viewBinding.tvTitle.setTextOrHide(state.screen.titleFor)
        viewBinding.okButton.setTextOrHide(state.screen.actionTextFor)
        // Navigation for the parent goes to the parent bus, while bannerNavigate goes to the child
        // host in the ad container; each payload is cast to EventProvider.
        state.navigate.consume(Unit) { parentNavigator.subscribe(it as EventProvider) }
        val bannerBus = childNavHost.getEventBus()
        state.bannerNavigate.consume(Unit) { bannerBus.subscribe(it as EventProvider) }
        state.showLegacyAd.consume(Unit) { showExitAd() }
    }


    private fun showExitAd() {
        AdsManager.getInstance().preloadVpnDisconnectConfirm()
        exitAdView.visibility = View.VISIBLE
        exitAdView.refreshAd()
    }

    companion object {

        /**
         * Example: ReconnectConfirmation yields a bundle with type = "reconnect_confirmation",
         * which typeFromArguments maps back; NoConfirmation has no string and throws.
         */
        fun bundleFromType(screen: ConfirmationType): Bundle {
            val typeString = when (screen) {
                DisconnectConfirmation -> {
                    "disconnect_confirmation"
                }

                ReconnectConfirmation -> {
                    "reconnect_confirmation"
                }

                NoConfirmation -> {
                    throw IllegalArgumentException("Unsupported screen $screen")
                }
            }
            return bundleOf("type" to typeString)
        }

        /**
         * Stores the result as a single boolean under the "confirmed" key.
         */
        fun bundleFromResult(result : ConfirmationResult) = when(result){
            NotConfirmed -> bundleOf("confirmed" to false)
            is ConfirmationResult.Confirmed -> bundleOf("confirmed" to true)
        }

        /**
         * getBoolean defaults to false, so a bundle without the key decodes to NotConfirmed.
         */
        fun resultFromBundle(bundle: Bundle) = if(bundle.getBoolean("confirmed")) ConfirmationResult.Confirmed else NotConfirmed
        private fun typeFromArguments(host: DisconnectConfirmDialog): ConfirmationType {
            // A missing key gives null, which falls into the else branch and throws just as an
            // unknown string would.
            val screenType = host.requireArguments().getString("type")
            return when (screenType) {
                "disconnect_confirmation" -> {
                    DisconnectConfirmation
                }

                "reconnect_confirmation" -> {
                    ReconnectConfirmation
                }

                else -> {
                    throw IllegalArgumentException("Unsupported type $screenType")
                }
            }
        }

        /**
         * Maps each type to a string resource id; NoConfirmation, which bundleFromType rejects,
         * gets the empty-text resource so that the when stays exhaustive.
         */
        private val ConfirmationType.titleFor: Int
            get() = when (this) {
                DisconnectConfirmation -> {
                    R.string.disconnect_dialog_title
                }

                ReconnectConfirmation -> {
                    R.string.main_reconnect_dialog_title
                }

                NoConfirmation -> {
                    R.string.main_empty_text
                }
            }

        private val ConfirmationType.actionTextFor: Int
            get() = when (this) {
                DisconnectConfirmation -> {
                    R.string.action_disconnect
                }

                ReconnectConfirmation -> {
                    R.string.main_reconnect_confirm
                }

                NoConfirmation -> {
                    R.string.main_empty_text
                }
            }

    }
}
