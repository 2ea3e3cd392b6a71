/*
 * An activity that opens a deep link. It sends the intent URI to a Koin-resolved view model and
 * renders each emitted view state by passing its direction to a DeepLinkFallbackHandler through
 * NavigateReference. onCreate starts observing states before it sends the URI.
 */
package com.quarato.base.navigation.androiddeeplink.presentation.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quarato.base.navigation.androiddeeplink.domain.entity.DeepLinkViewState
import app.screen.ScreenCreatedHandler
import app.defaults.DefaultConfig
import app.events2.EventProvider
import flow.state.send
import flow.state.state
import fragment.host.FragmentHostConfig
import fragment.host.ResultSupplier
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.deeplink2.DeepLinkFallbackHandler
import org.koin.core.parameter.parametersOf
import app.window.WindowUtilsKt

class DeepLinkActivity : AppCompatActivity(),
    ResultSupplier {

    /**
     * An unsynchronized lazy, so it must be first touched from one thread; here that happens in
     * onCreate on the main thread.
     */
    private val viewModel: DefaultConfig by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInjector(this, null, null, null),
    )
    /**
     * The handler is resolved with a FragmentHostConfig for this activity on first use, which is
     * when a direction is rendered or getEventBus is called.
     */
    private val navigator: DeepLinkFallbackHandler by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        NavigatorInjector(this, null) {
            parametersOf(
                FragmentHostConfig(host = this),
            )
        },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowUtilsKt.drawBehindSystemBars(this)
        super.onCreate(savedInstanceState)
        this.observeViewState()
        this.handleDeepLink()
    }

    private fun handleDeepLink() {
        // Fails with IllegalArgumentException when the launching intent has no data URI, so the
        // screen cannot start without one.
        val uri = requireNotNull(intent?.data) { "No uri is specified for the Deep Link screen" }
        viewModel.send(ScreenCreatedHandler(uri.toString()))
    }

    // Renders view states only while the activity is at least started.
    private fun observeViewState() {
        lifecycleScope.launch {
            viewModel.state()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest(::renderState)
        }
    }

    private fun renderState(state: DeepLinkViewState) {
        // The direction is cast to EventProvider, which throws ClassCastException for any other
        // type. A new NavigateReference wrapping the current navigator is built for each one.
        state.direction.consume(Unit) { NavigateReference(getEventBus())(it as EventProvider) }
    }

    /**
     * The return type narrows ResultSupplier's getEventBus to DeepLinkFallbackHandler.
     */
    override fun getEventBus(): DeepLinkFallbackHandler = navigator

}
