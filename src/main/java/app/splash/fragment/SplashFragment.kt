/*
 * Runs the splash screen. It reports creation, start and stop to SplashViewModel and renders the
 * view model's state. A loading event from that state animates the container, and a navigate event
 * subscribes an EventProvider on the injected EventBus. Launch parameters go to the view model in
 * onCreate. The animation's end, whether normal or not, sends InterstitialLaunchFlow. Separately,
 * each Home emission from the bus sends GatedAdFlow while the fragment is at least started, and
 * back presses are swallowed.
 */
package app.splash.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.animation.animateWidth
import app.ui.animation.centerInParent
import app.ui.animation.measureAfterLayout
import app.events2.EventBus
import app.events2.EventProvider
import com.quarato.base.utils.lifecycle.viewBindingLazy
import com.quarato.feature.splash.R
import com.quarato.feature.splash.databinding.SplashFragmentBinding
import com.quarato.feature.splash.presentation.activity.SplashActivity
import app.ads.placement.Home
import fragment.host.FragmentHostConfig
import app.image2.applyInsets
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.ads.splash.GatedAdFlow
import app.ads.splash.InterstitialLaunchFlow
import app.ads.splash.OnScreenCreatedMsg
import messages.screenStarted
import messages.screenStopped
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import flow.state.send
import flow.state.state
import viewmodel.SplashViewModel
import app.splash.SplashViewState

internal class SplashFragment : Fragment(R.layout.splash_fragment) {

    private val viewBinding by viewBindingLazy(this, SplashFragmentBinding::bind)

    private val viewModel: SplashViewModel by viewModel()

    // The navigator receives this fragment and a provider that yields the navigator itself.
    private val navigator: EventBus by inject {
        parametersOf(FragmentHostConfig(fragment = this, ownerProvider = { navigator }))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the host activity to be a SplashActivity; any other host throws
        // ClassCastException here.
        viewModel.send(OnScreenCreatedMsg(SplashActivity.createLaunchParams(requireActivity() as SplashActivity)))
        // This is launched in the fragment's lifecycleScope rather than the view's, so the Home
        // subscription survives view recreation and pauses below STARTED.
        collectViewModelEvents()
        registerBackCallback()
    }

    override fun onStart() {
        super.onStart()
        viewModel.send(screenStarted())
    }

    override fun onStop() {
        super.onStop()
        viewModel.send(screenStopped())
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectNavigationFlow()
        setupInsets()
    }

    private fun setupInsets() {
        applyInsets(viewBinding.root) { view, insets, initialPadding, initialMargin ->
            applyWindowInsets(view, insets, initialPadding, initialMargin)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun applyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        initialPadding: Rect,
        initialMargin: Rect,
    ): WindowInsetsCompat {
        val statusBarInset = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        // Padding is rebuilt from the initial values on every dispatch, so it does not accumulate:
        // an initial top of 16 plus a 24 bar gives 40 each time.
        view.updatePadding(
            top = initialPadding.top + statusBarInset.top,
            bottom = initialPadding.bottom + statusBarInset.bottom,
        )

        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    private fun observeState(state: SplashViewState) {
        with(state.events) {
            // Both payloads are cast unchecked: a non-Long duration or a non-EventProvider
            // navigate payload throws ClassCastException.
            showLoadingAnimation.consume(Unit) { setupClickListener(it as Long) }
            navigate.consume(Unit) { navigator.subscribe(it as EventProvider) }
        }
    }

    private fun setupClickListener(duration: Long) {
        // This waits for layout so the container's measured width is known before centering and
        // animating it.
        viewBinding.container.measureAfterLayout { view, width ->
            view.centerInParent(width)
            launchItemAction(view, width, duration)
        }
    }

    private fun collectViewModelEvents() {
        navigator.flowOf(Home::class)
            .flowWithLifecycle(lifecycle)
            .onEach { viewModel.send(GatedAdFlow) }
            .launchIn(lifecycleScope)
    }

    private fun registerBackCallback() {
        // The callback is always enabled, does nothing and has no lifecycle owner, so back presses
        // stay blocked until it is removed or the activity ends.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(BackPressCallback())
    }

    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = Unit
    }

    private fun launchItemAction(
        view: View,
        width: Int,
        duration: Long,
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                view.animateWidth(
                    targetWidth = width,
                    duration = duration,
                )
            } finally {
                // Sending this in finally starts the interstitial flow even when the animation
                // throws or is cancelled by the view's destruction.
                viewModel.send(InterstitialLaunchFlow)
            }
        }
    }

    private fun collectNavigationFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is tied to the view lifecycle and runs only while it is at least STARTED,
            // so observeState runs only while the view exists.
            viewModel.state()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest { observeState(it) }
        }
    }
}
