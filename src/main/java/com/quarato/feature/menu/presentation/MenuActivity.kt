/*
 * Hosts a menu screen whose views forward taps to MenuViewModel as request objects, and whose
 * content frame shows one of several premium banners chosen by the view model's state. onCreate
 * wires click listeners, window insets and state observation in that order, all after
 * super.onCreate has inflated the layout. Each state emission reaches updateState, which passes
 * navigation events to the injected EventBus and swaps the banner in the content frame. A banner's
 * button sends a premium-click message tagged with that banner's source name.
 */
package com.quarato.feature.menu.presentation

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.rateus.binding.RateDialogBinding
import app.requests.ConfigRequestMapper
import app.requests.CoreRequestMapper
import app.requests.LocaleRequestMapper
import app.requests.PreferenceRequestMapper
import app.requests.OnPremiumClickedMsg as PremiumClicked
import app.requests.SessionRequestMapper
import app.requests.ThemeRequestMapper
import app.window.WindowUtilsKt.drawBehindSystemBars
import app.events2.EventBus
import app.events2.EventProvider
import app.menu3.MenuState
import flow.state.send
import flow.state.state
import fragment.host.FragmentHostConfig
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import res.LayoutIds
import res.ViewIds
import viewmodel.MenuViewModel

class MenuActivity : AppCompatActivity(LayoutIds.menuActivity) {

    /**
     * Resolved on first use, so it must not be touched before super.onCreate has set the content
     * view from the constructor's layout id; before that, the root lookup finds nothing.
     */
    private val binding by lazy {
        RateDialogBinding.bind(findViewById(ViewIds.rateDialogRoot))
    }

    private val viewModel: MenuViewModel by viewModel()

    /**
     * Koin builds the bus on first access, passing a FragmentHostConfig that points at this
     * activity.
     */
    private val navigator: EventBus by inject {
        parametersOf(FragmentHostConfig(host = this))
    }

    /**
     * Each view sends one fixed request singleton; the view names and request names differ, so
     * keep these pairings when changing the layout.
     */
    private fun bindClickListeners() = with(binding) {
        submitButton.setOnClickListener { onThemeClick() }
        iconImage.setOnClickListener { onSessionClick() }
        laterButton.setOnClickListener { onPreferenceClick() }
        ratingLabel.setOnClickListener { onConfigClick() }
        subtitleText.setOnClickListener { onLocaleClick() }
        titleText.setOnClickListener { onCoreClick() }
    }

    /**
     * Clearing first keeps at most one banner in the container. The inflated layout must contain
     * buttonId, because the lookup searches only the freshly filled container.
     */
    private fun inflateBanner(container: FrameLayout, bannerLayout: Int, buttonId: Int, source: String) {
        container.removeAllViews()
        View.inflate(this, bannerLayout, container)
        container.findViewById<View>(buttonId).setOnClickListener { trackBannerClick(source) }
    }

    /**
     * Every banner click reports the same entry point; source tells which variant was tapped, for
     * example "banner_free_trial_blue".
     */
    private fun trackBannerClick(source: String) {
        viewModel.send(PremiumClicked("enter_from_menu_banner", source))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, which inflates the constructor's layout; the three calls
        // after it all use binding and therefore need that layout to exist.
        drawBehindSystemBars(this)
        super.onCreate(savedInstanceState)
        bindClickListeners()
        setupWindowInsets()
        observeState()
    }

    private fun onThemeClick() {
        viewModel.send(ThemeRequestMapper.INSTANCE)
    }

    private fun onSessionClick() {
        viewModel.send(SessionRequestMapper.INSTANCE)
    }

    private fun onPreferenceClick() {
        viewModel.send(PreferenceRequestMapper.INSTANCE)
    }

    private fun onConfigClick() {
        viewModel.send(ConfigRequestMapper.INSTANCE)
    }

    private fun onLocaleClick() {
        viewModel.send(LocaleRequestMapper.INSTANCE)
    }

    private fun onCoreClick() {
        viewModel.send(CoreRequestMapper.INSTANCE)
    }

    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.dialogLayout, ::applyInsets)
    }

    // Pads the view's top and bottom by the inset values, keeping its left and right padding
    private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(top = sysBars.top, bottom = sysBars.bottom)
        // Returned unconsumed, so child views still receive the same insets.
        return insets
    }

    private fun updateState(state: MenuState) {
        // The navigation event's content is cast to EventProvider and handed to the bus.
        state.navigate.consume(Unit) { navigator.subscribe(it as EventProvider) }
        state.subscribeButtonEvents.run {
            // The blocks run in this order and each one clears the frame first, so if several
            // events fire in one state, the last one handled stays visible. displayEmpty leaves
            // the frame blank.
            displayBannerAdFree.consume(Unit) {
                inflateBanner(binding.contentFrame, LayoutIds.bannerAdFree, ViewIds.bannerAdFreeButton, "banner_ad_free")
            }
            displayBannerFreeTrialBlue.consume(Unit) {
                inflateBanner(binding.contentFrame, LayoutIds.bannerFreeTrialBlue, ViewIds.bannerFreeTrialButton, "banner_free_trial_blue")
            }
            displayBannerFreeTrialWhite.consume(Unit) {
                inflateBanner(binding.contentFrame, LayoutIds.bannerFreeTrialWhite, ViewIds.bannerFreeTrialButton, "banner_free_trial_white")
            }
            displayButtonPremiumBlue.consume(Unit) {
                inflateBanner(binding.contentFrame, LayoutIds.bannerPremiumBlueButton, ViewIds.premiumBlueButton, "banner_premium_blue_button")
            }
            displayButtonPremiumOrange.consume(Unit) {
                inflateBanner(binding.contentFrame, LayoutIds.bannerPremiumOrangeButton, ViewIds.premiumOrangeButton, "banner_premium_orange_button")
            }
            displayEmpty.consume(Unit) {
                binding.contentFrame.removeAllViews()
            }
        }
    }

    private fun observeState() {
        // Collection pauses while the activity is below STARTED and restarts when it is started
        // again. collectLatest would cancel an unfinished update when a newer state arrives,
        // although updateState itself does not suspend.
        lifecycleScope.launch {
            viewModel
                .state()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest(::updateState)
        }
    }

    companion object
}
