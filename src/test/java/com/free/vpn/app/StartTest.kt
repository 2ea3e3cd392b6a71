/*
 * Starts the screens the manifest declares under Robolectric: the App class and its StartupGate,
 * the splash screen and where it routes, the consent screen's two buttons, the main screen's
 * buttons, deep links and the force-upgrade dialog. awaitNextScreen reads the next started
 * activity as a class name, or as an action for intents without a component, such as a chooser.
 * routeAfterSplash dispatches AdFlag on an EventBus bound to a bare FragmentActivity and reads
 * what that activity started.
 */
package com.free.vpn.app

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.base3.AppSettings
import app.events2.DispatchBuildersKt
import app.events2.EventBus
import app.startup.StartupGate
import com.free.vpn.screens.main.MainActivity
import com.free.vpn.screens.main.PrivacyPolicyActivity
import com.quarato.base.navigation.androiddeeplink.presentation.activity.DeepLinkActivity
import com.quarato.feature.splash.presentation.activity.SplashActivity
import fragment.host.FragmentHostConfig
import garmerio.free.vpn.unblock.proxy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import navigation.AdFlag
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start as the manifest declares it: App, the launcher, the consent and main screens. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun tearDown() = host.endApp()

    /**
     * Returns null when nothing is started within the step budget, which is 120 by default for the
     * splash.
     */
    private fun awaitNextScreen(activity: android.app.Activity, steps: Int = 120): String? {
        var next: String? = null
        host.passTime(steps) {
            // Robolectric's nextStartedActivity removes the intent it returns, so each call sees a
            // newer start.
            next = shadowOf(activity).nextStartedActivity?.let { it.component?.className ?: it.action }
            next != null
        }
        return next
    }

    private fun routeAfterSplash(): String? {
        // This local host shadows the top-level host used elsewhere in the file.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val bus = GlobalContext.get().get<EventBus> { parametersOf(FragmentHostConfig(host = host)) }
        bus.subscribe(DispatchBuildersKt.createThird(AdFlag()))
        // Read right after subscribe with no time passed, so the test expects the route to start
        // its activity during dispatch.
        return shadowOf(host).nextStartedActivity?.component?.className
    }

    @Test
    fun appStartsItsParts() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        assertNotNull(GlobalContext.get().get<StartupGate>())
        // Past the launcher's ApplicationProvider gate, the splash screen is shown (with connect modes it may already be done).
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.supportFragmentManager.fragments.isNotEmpty())
    }

    @Test
    fun firstRunSplashGoesToConsentAndLaterToMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // On a first run consent is not agreed, so the splash routes to the consent screen.
        assertEquals(PrivacyPolicyActivity::class.java.name, awaitNextScreen(splash))
        // With consent stored, the route after the splash opens the main screen instead.
        AppSettings.setPrivacyAgreed(true)
        assertEquals(MainActivity::class.java.name, routeAfterSplash())
    }

    @Test
    fun agreeStoresConsentAndOpensMain() {
        val consent = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get()
        consent.findViewById<View>(R.id.btnAgree).performClick()
        assertTrue(AppSettings.isPrivacyAgreed())
        assertEquals(MainActivity::class.java.name, shadowOf(consent).nextStartedActivity.component!!.className)
    }

    @Test
    fun disagreeLeavesWithoutConsent() {
        val consent = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get()
        shadowOf(consent).clearNextStartedActivities() // the notification permission request
        consent.findViewById<View>(R.id.btnDisagree).performClick()
        assertTrue(consent.isFinishing)
        assertFalse(AppSettings.isPrivacyAgreed())
        // The permission request was cleared earlier, so null shows that disagree started nothing.
        assertNull(shadowOf(consent).nextStartedActivity)
    }

    @Test
    fun mainScreenButtonsOpenTheirScreens() {
        AppSettings.setPrivacyAgreed(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The ad consent request has stored its answer (the consent stand-in lets ads be requested).
        assertTrue(util.Preferences.getInstance().getBoolean("canRequestAds", false))
        // The connect button draws whole inside the window, under the banner's placeholder.
        val connect = main.findViewById<View>(R.id.connectBtn)
        // A 200 px button clipped by 40 px would have a visible rect only 160 px high, so equal
        // heights mean nothing is cut off.
        assertTrue(android.graphics.Rect().let { connect.getGlobalVisibleRect(it) && it.height() == connect.height })
        // Clears what the main screen started while setting up, so each awaited screen belongs to
        // one click.
        shadowOf(main).clearNextStartedActivities()
        // Clicks run in the listed order, each gets up to 20 steps, and each yields one entry in
        // the list checked below.
        val opened = listOf(R.id.btnMenu, R.id.btnHelp, R.id.btnShare, R.id.btnLocation, R.id.tvPrivacyPolicy).map { id ->
            main.findViewById<View>(id).performClick()
            // The share button starts a chooser, which has no component, so its action is recorded
            // instead.
            awaitNextScreen(main, steps = 20)
        }
        assertEquals(
            listOf(
                "com.quarato.feature.menu.presentation.MenuActivity", "garmerio.free.vpn.unblock.proxy.faq.FaqActivity",
                android.content.Intent.ACTION_CHOOSER, "com.free.allconnect.location.IpInfoActivity",
                "com.free.base.privacy_policy.PrivacyPolicyInAppActivity",
            ),
            opened,
        )
    }

    private fun openLink(link: String): android.content.Intent? {
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link))
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun deepLinksOpenTheirScreenOrTheFallback() {
        // The from query value comes through as the key_from extra of the splash intent.
        val app = openLink("vpnsuper://open/app?from=push")!!
        assertEquals(SplashActivity::class.java.name, app.component!!.className)
        assertEquals("push", app.getStringExtra("key_from"))

        // An unknown path still opens the splash, but with no key_from extra.
        val unsupported = openLink("vpnsuper://open/nowhere")!!
        assertEquals(SplashActivity::class.java.name, unsupported.component!!.className)
        assertNull(unsupported.getStringExtra("key_from"))
    }

    @Test
    fun forceUpgradeOpensTheStorePage() {
        AppSettings.setPrivacyAgreed(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Dispatching AuthScreenId on the main screen's bus shows the force-upgrade dialog; single
        // fails if there is none or more than one.
        main.eventBus.subscribe(DispatchBuildersKt.createThird(screens.AuthScreenId))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<app.splash.fragment.ForceUpgradeDialogFragment>().single()
        // Cleared so that the next started activity is the store page opened by the click.
        shadowOf(main).clearNextStartedActivities()
        dialog.requireDialog().findViewById<View>(R.id.btnUpgrade).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(main).nextStartedActivity
        assertEquals("market://details?id=" + main.packageName, store.dataString)
    }
}
