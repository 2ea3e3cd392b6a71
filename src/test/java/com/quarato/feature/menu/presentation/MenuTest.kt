/*
 * Opens the menu by dispatching its route through the Koin EventBus, which is bound to a bare
 * FragmentActivity. MenuActivity is then built from the intent that activity launched. Each tap
 * clicks a row and waits for the next intent the menu starts. The test checks where each row
 * leads, the feedback mail intent, and that the last row finishes the menu.
 */
package com.quarato.feature.menu.presentation

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.events2.DispatchBuildersKt
import app.events2.EventBus
import app.menu.screen.MenuScreen
import fragment.host.FragmentHostConfig
import garmerio.free.vpn.unblock.proxy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The menu, opened through its route, and where each of its rows leads. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {

    @After
    fun tearDown() = host.endApp()

    @Test
    fun eachRowOpensItsTarget() {
        val start = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The route's launch is read from the start activity's shadow on the next line, so the bus
        // has to be bound to that same activity.
        GlobalContext.get().get<EventBus> { parametersOf(FragmentHostConfig(host = start)) }
            .subscribe(DispatchBuildersKt.createThird(MenuScreen))
        val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()

        fun tap(id: Int): Intent? {
            menu.findViewById<View>(id).performClick()
            var next: Intent? = null
            // Polls for at most 20 half-second steps. If the click started nothing, next stays
            // null and tap returns null, so the safe calls below fail as a mismatch rather than a
            // crash.
            host.passTime(20) { next = shadowOf(menu).nextStartedActivity; next != null }
            return next
        }
        assertEquals("com.free.vpn.screens.account.AccountActivity", tap(R.id.ratingLabel)?.component?.className)
        assertEquals("com.free.base.appmanager.AppsManagerActivity", tap(R.id.laterButton)?.component?.className)
        assertEquals("com.free.base.settings.AboutUsActivity", tap(R.id.titleText)?.component?.className)
        // This row's intent wraps the mail intent under EXTRA_INTENT, and each !! makes a missing
        // intent fail the test.
        val feedback = tap(R.id.subtitleText)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:", feedback.dataString)
        assertTrue(feedback.getStringExtra(Intent.EXTRA_TEXT)!!.isNotEmpty())
        // The returned intent is ignored here, because this row is checked by the menu finishing.
        tap(R.id.iconImage)
        assertTrue(menu.isFinishing)
    }
}
