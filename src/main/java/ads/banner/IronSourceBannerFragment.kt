/*
 * Hosts an IronSource banner inside a FrameLayout that the fragment returns as its view, and
 * drives it from a view model's state. Creating the view starts rendering that state and then
 * sends ForwardReducer. Each showBanner event builds a banner layout through the injected
 * BannerLayoutCreator and inserts it, while each navigate event is handed to the parent navigation
 * bus. From onCreate on, every NavigationEvent from that bus is logged and answered with
 * BackReducer. The ad place reaches the fragment as a string under "ad_place_id" in its arguments,
 * written and read by the companion helpers.
 */
package ads.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.ironsource.mediationsdk.IronSourceBannerLayout
import app.events2.EventBus
import app.events2.EventProvider
import com.quarato.base.utils.lifecycle.viewLifecycleLazy
import com.quarato.feature.advertising.ironsource.domain.entity.IronSourceBannerViewState
import com.quarato.feature.advertising.ironsource.domain.entity.NavigationEvent
import ads.banner3.BannerLayoutCreator
import ads.place.AdPlace
import app.util2.FragmentNavigation
import app.navigation.BackReducer
import app.navigation.ForwardReducer
import flow.state.send
import flow.state.state
import logging.LogContext
import logging.LogLevel
import logging.LogMessage
import logging.LogTags
import logging.Logger2
import logging.MessagePrefix
import org.koin.android.ext.android.inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class IronSourceBannerFragment : Fragment() {

    /**
     * Full width, with height following its content; the banner added later gets the same params.
     */
    private val rootLayout by viewLifecycleLazy {
        FrameLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private val bannerManager by inject<BannerLayoutCreator>()
    private val viewModel: IronSourceBannerViewModel by viewModels()

    /**
     * Looked up on every access rather than stored, so each use goes through FragmentNavigation
     * with the current fragment.
     */
    private val navigator: EventBus get() = FragmentNavigation.findParentNavController(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched in the fragment's lifecycleScope rather than the view's, so it keeps collecting
        // across view recreations until the fragment is destroyed.
        observeSdkInit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Subscribes to state first, then sends ForwardReducer.
        observeViewState()
        viewModel.send(ForwardReducer)
        return rootLayout
    }

    override fun onStop() {
        // Detaches the banner when the fragment stops; the empty frame gets a new banner only when
        // renderState later consumes another showBanner event.
        rootLayout.removeAllViews()
        super.onStop()
    }

    private fun observeViewState() {
        // Collected only while the view lifecycle is at least STARTED, which is the
        // flowWithLifecycle default, and cancelled with the view's scope.
        viewModel.state().flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(::renderState)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeSdkInit() {
        navigator.flowOf(NavigationEvent::class)
            .onEach {
                val level = LogLevel.INFO
                val tags = MessagePrefix.NoPrefix
                val message: (LogContext) -> LogMessage = {
                    LogMessage.Text("IronSource initialisation successful ($activity)")
                }
                // The logger is fetched only if INFO is loggable, so the message lambda is turned
                // into text only in that case.
                val logger = Logger2.current().takeIf { it.isLoggable(level) }
                logger?.log(level, tags.prefixMessage(LogTags.getClassTag(this)), message(logger.context))
            }
            .onEach { viewModel.send(BackReducer) }
            .launchIn(lifecycleScope)
    }

    private fun renderState(state: IronSourceBannerViewState) {
        val events = state.events
        // The block passed to consume logs, then builds and attaches the banner.
        events.showBanner.consume(Unit) {
            val level = LogLevel.INFO
            val tags = MessagePrefix.NoPrefix
            val message: (LogContext) -> LogMessage = { LogMessage.Text("showing IronSource banner") }
            val logger = Logger2.current().takeIf { it.isLoggable(level) }
            logger?.log(level, tags.prefixMessage(LogTags.getClassTag(events)), message(logger.context))
            createBannerLayout()
        }
        // The payload must be an EventProvider; any other type makes the cast throw
        // ClassCastException.
        events.navigate.consume(Unit) { navigator.subscribe(it as EventProvider) }
    }

    private fun createBannerLayout() {
        val infoLevel = LogLevel.INFO
        val tags = MessagePrefix.NoPrefix
        val initMessage: (LogContext) -> LogMessage = {
            LogMessage.Text("initialising IronSource banner ($activity)")
        }
        val infoLogger = Logger2.current().takeIf { it.isLoggable(infoLevel) }
        infoLogger?.log(infoLevel, tags.prefixMessage(LogTags.getClassTag(this)), initMessage(infoLogger.context))

        // The fragment itself is passed to the creator.
        val layout: IronSourceBannerLayout = bannerManager.createBannerLayout(this)
        // Index 0 puts the banner first among rootLayout's children, so any other children are
        // drawn above it.
        rootLayout.addView(
            layout,
            0,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )

        val debugLevel = LogLevel.DEBUG
        val createdMessage: (LogContext) -> LogMessage = {
            LogMessage.Text("Created IronSource banner layout and added it to view's root ($activity)")
        }
        val debugLogger = Logger2.current().takeIf { it.isLoggable(debugLevel) }
        debugLogger?.log(debugLevel, tags.prefixMessage(LogTags.getClassTag(this)), createdMessage(debugLogger.context))
    }

    companion object {
        // Reads the ad place passed in the fragment arguments.
        fun getAdPlace(fragment: IronSourceBannerFragment): AdPlace {
            // requireArguments throws IllegalStateException when no arguments were set at all; a
            // bundle without the key gives the IllegalArgumentException below instead.
            val id = fragment.requireArguments().getString("ad_place_id")
                ?: throw IllegalArgumentException("Ad place id is not specified")
            return AdPlace(id)
        }

        fun putAdPlace(adPlace: AdPlace, fragment: Fragment) {
            // Replaces the whole arguments bundle, so any earlier arguments are dropped; for
            // example, AdPlace("x") leaves only "ad_place_id" = "x".
            fragment.arguments = bundleOf("ad_place_id" to adPlace.id)
        }

        /**
         * The ad place in the fragment arguments, as the banner loader asks for it (see [getAdPlace]).
         */
        fun placementOf(fragment: IronSourceBannerFragment): AdPlace = getAdPlace(fragment)

        /**
         * Applies a received banner destination to the fragment: its ad place goes into the
         * arguments (see [putAdPlace]).
         */
        fun handle(event: app.events2.Event, fragment: Fragment) = putAdPlace(event as AdPlace, fragment)
    }
}
