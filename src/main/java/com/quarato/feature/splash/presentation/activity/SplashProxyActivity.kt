/*
 * Hosts the splash screen and turns each effect emitted by SplashViewModel into navigation through
 * an EventBus, which is built with this activity as its fragment host.
 */
package com.quarato.feature.splash.presentation.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import effects.SplashEffect
import fragment.host.FragmentHostConfig
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import layouts.SplashLayouts
import app.events2.EventBus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import presentation.viewEffect
import setup.initKoin
import viewmodel.SplashViewModel

class SplashProxyActivity : AppCompatActivity(SplashLayouts.activitySplashProxy) {
    private val viewModel: SplashViewModel by viewModel()
    private val navigator: EventBus by inject { parametersOf(FragmentHostConfig(host = this)) }

    private fun observeEvents() {
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least STARTED.
            // collectLatest cancels the handling of an effect if a newer effect arrives.
            viewModel.viewEffect
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    handleEffect(it)
                }
        }
    }

    private fun handleEffect(effect: SplashEffect) {
        // Each effect yields a command, and its dispatch receives navigator::subscribe as the
        // onWorld callback.
        effect.command().dispatch(onWorld = navigator::subscribe)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initKoin runs before super.onCreate, so the container exists before anything resolves
        // the lazy viewModel or navigator delegates.
        initKoin(this)
        super.onCreate(savedInstanceState)
        observeEvents()
    }
}
