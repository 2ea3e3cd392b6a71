/*
 * Shows a banner ad in a full-width, wrap-height FrameLayout and drives it by sending messages to
 * a view model. When the view is created it sends the place id from the fragment arguments. Start
 * sends an idle state, stop sends a loading state, and resume events from the parent navigator
 * send a normalizer message. Rendered states carry events that either load an ad into the layout
 * or hand a provider to the navigator. attachPlaceId must run before the view is created.
 */
package ads.banner2

import adloading.loadAd
import app.ads.screen.AdPlaceId
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import bannerevents.ScreenResumed
import app.ads.state.AdRequestNormalizer
import app.ads.state.AdStateFactory
import app.ads.state.OnAdStatusChangedMsg
import app.ads.state.OnScreenCreatedMsg
import bannerpresentation.BannerViewModel
import app.banner3.BannerViewState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.events2.EventBus
import app.events2.EventProvider
import app.util2.FragmentNavigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import tea.accept
import flow.state.state

class BannerFragment : Fragment() {

    private val viewModel: BannerViewModel by viewModel()

    /**
     * Casts the root view, so this is usable only while the fragment has a view; requireView
     * throws otherwise.
     */
    private val bannerView: FrameLayout
        get() = requireView() as FrameLayout

    private val navigator: EventBus
        get() = FragmentNavigation.findParentNavController(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on the fragment's lifecycleScope rather than the view's, so resume events are still
        // handled when the view is recreated.
        collectEvents()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FrameLayout(requireActivity()).apply {
            layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
        }.also {
            observeState()
            // Sends the place id once per view creation; if the argument is missing, placeIdOf
            // throws here.
            viewModel.accept(OnScreenCreatedMsg(placeIdOf(this)))
        }
    }


    override fun onStart() {
        super.onStart()
        viewModel.accept(AdStateFactory.createIdle())
    }

    override fun onStop() {
        super.onStop()
        viewModel.accept(AdStateFactory.createLoading())
    }

    private fun observeState() {
        // flowWithLifecycle renders states only while the view is at least started.
        viewModel.state()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(::renderState)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun collectEvents() {
        navigator.flowOf(ScreenResumed::class)
            .onEach { viewModel.accept(AdRequestNormalizer.INSTANCE) }
            .launchIn(lifecycleScope)
    }

    private fun renderState(state: BannerViewState) = with(state) {
        handleState(this)
    }

    private fun handleState(state: BannerViewState) = with(state) {
        bindActions(state)
    }

    private fun bindActions(state: BannerViewState) = with(state.events) {
        // The payload is cast to String and loaded into the layout, and each ad status is fed back
        // to the view model until the view scope is cancelled.
        loadBanner.consume(Unit) {
            viewLifecycleOwner.lifecycleScope.launch {
                loadAd(bannerView, it as String)
                    .collect { ad -> viewModel.accept(OnAdStatusChangedMsg(ad)) }
            }
        }

        // The payload must be an EventProvider, or the cast throws.
        navigate.consume(Unit) { navigator.subscribe(it as EventProvider) }
    }

    companion object {
        private const val ARG_PLACE_ID = "ad_place_id"

        fun attachPlaceId(value: AdPlaceId, fragment: Fragment) {
            // Replaces any existing arguments with a bundle holding only the place id string.
            fragment.arguments = bundleOf(ARG_PLACE_ID to value.value)
        }

        /**
         * The form the banner module applies a received place id with (see [attachPlaceId]).
         */
        fun applyPlaceId(value: AdPlaceId, fragment: BannerFragment) = attachPlaceId(value, fragment)

        /**
         * Throws if there are no arguments or the key is absent.
         */
        private fun placeIdOf(fragment: BannerFragment): AdPlaceId = fragment.run {
            return requireArguments()
                .getString(ARG_PLACE_ID)
                ?.let(::AdPlaceId) ?: throw IllegalArgumentException("Ad place id is not specified")
        }

    }
}
