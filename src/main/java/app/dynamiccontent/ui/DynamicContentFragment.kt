/*
 * Hosts dynamic content chosen by an id in the fragment arguments. putArguments writes the id, and
 * onCreate reads it back into a DynamicContentScreen for the view model. Start and stop are
 * forwarded to the view model as messages. While the view is at least STARTED, two collectors run.
 * One routes each state's events to the parent navigation bus, and the other binds each emitted
 * view into the themed FrameLayout root.
 */
package app.dynamiccontent.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ads.config2.DefaultAdRequest
import app.ads.config2.flattenList
import app.dynamic.bindDynamicContent
import app.dynamic.content.DynamicContentRef
import app.dynamiccontent.R
import app.dynamiccontent.viewstate.DynamicContentViewState
import app.msg.OnScreenCreatedMsg
import app.msg.started
import app.msg.stopped
import app.events2.EventBus
import app.events2.EventProvider
import app.util2.FragmentNavigation
import flow.state.send
import flow.state.state
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import screen.dynamic.DynamicContentScreen
import ui.dynamic.DynamicContext

internal class DynamicContentFragment : Fragment() {

    companion object {
        /**
         * requireArguments throws IllegalStateException when there are no arguments.
         * requireNotNull throws IllegalArgumentException when the id is absent or fromId returns
         * null.
         */
        private fun readArguments(fragment: DynamicContentFragment): DynamicContentScreen {
            val id = fragment.requireArguments().getString(ARG_DYNAMIC_CONTENT_ID)
            val reference = requireNotNull(id?.let { DynamicContentRef.fromId(it) }) {
                "Dynamic content id is not specified"
            }
            return DynamicContentScreen(reference)
        }

        /**
         * Must run before the fragment is created, since onCreate reads the id back. It replaces
         * any existing arguments.
         */
        fun putArguments(screen: DynamicContentScreen, fragment: Fragment) {
            fragment.arguments = bundleOf(ARG_DYNAMIC_CONTENT_ID to DynamicContentRef.toId(screen.content))
        }

        private const val ARG_DYNAMIC_CONTENT_ID = "dynamic_content_id"
    }

    private val viewModel: DefaultAdRequest by viewModel()

    // Builds the rendering context for the fragment's root view.
    private val viewFactory: (LifecycleOwner, View, DefaultAdRequest) -> DynamicContext by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, including recreation, so the view model may get this message
        // more than once.
        viewModel send OnScreenCreatedMsg(readArguments(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Views created with this wrapped activity context pick up DynamicContentTheme.
        val ctx = ContextThemeWrapper(requireActivity(), R.style.DynamicContentTheme)
        return FrameLayout(ctx)
    }

    override fun onStart() {
        super.onStart()

        viewModel send started()
    }

    override fun onStop() {
        super.onStop()

        viewModel send stopped()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // flowWithLifecycle stops collecting below STARTED and restarts on return. collectLatest
        // cancels an unfinished render when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest(::renderState)
        }

        // Uses collect rather than collectLatest, so each suspending bind finishes before the next
        // view is handled.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.flattenList()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(::setView)
        }
    }

    private suspend fun setView(view: app.dynamiccontent.view.View) {
        // A new DynamicContext is built for every emitted view, from the current root view and the
        // view model.
        val ctx = viewFactory(viewLifecycleOwner, requireView(), viewModel)
        // Throws ClassCastException if the context's view is not a FrameLayout.
        bindDynamicContent(ctx, ctx.view as FrameLayout, view)
    }

    private fun renderState(state: DynamicContentViewState) {
        // The event is cast to EventProvider before subscribing on the parent bus, and any other
        // type throws ClassCastException.
        state.eventHandler.consume(Unit) { navigator.subscribe(it as EventProvider) }
    }

    /**
     * Looked up again on each access rather than cached.
     */
    private val navigator: EventBus get() = FragmentNavigation.findParentNavController(this)
}
