/*
 * Serves remote config that turns on a subscription banner whose content is a JSON view tree,
 * starts MainActivity and inspects the Android views built from that tree. serve runs before the
 * activity is built: it writes the fetched config into Firebase Remote Config and has
 * RemoteConfigRepository load it. openBanner then walks down the banner container to the first
 * ConstraintLayout, waiting for it to appear. The tests click views and check three things: the
 * analytics event, the text colour that follows the screen's state, and the activity a deep link
 * starts.
 */
package app.dynamiccontent.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.timeouts.RemoteConfigRepository
import com.free.vpn.screens.main.MainActivity
import com.quarato.feature.splash.presentation.activity.SplashActivity
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.remoteConfig
import garmerio.free.vpn.unblock.proxy.R
import host.LoggedAnalytics
import host.offMain
import host.passTime
import java.util.Date
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main screen's subscription banner, drawn from dynamic content in remote config. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LoggedAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class DynamicContentFragmentTest {
    @After
    fun tearDown() = host.endApp()

    /** Remote config as fetched now (served from cache), loaded by the app. */
    private fun serve(banner: String) {
        // subscription_banner turns the banner on, points mainContent at the "premium" entry of
        // dynamic_content_subscription_banners, and places it on top through the condition
        // {"true":"top"}. The banner argument becomes that entry's only element.
        val values = mapOf(
            "subscription_banner" to """{"isEnabled":"true","extra":{"mainContent":"dynamic_content_subscription_banners/premium","mainPosition":[{"true":"top"}],"nativeIntAdContent":""}}""",
            "dynamic_content_subscription_banners" to """{"premium":[$banner]}""",
        )
        offMain {
            val config = Firebase.remoteConfig
            // Reads private fields of the FirebaseRemoteConfig instance by reflection; the !!
            // fails at once if a field holds null.
            fun field(name: String) = FirebaseRemoteConfig::class.java.getDeclaredField(name).apply { isAccessible = true }.get(config)!!
            // now serves both as the cached config's fetch time and as the last successful fetch
            // time, so the two agree.
            val now = Date()
            (field("fetchedConfigsCache") as ConfigCacheClient).put(ConfigContainer.newBuilder().replaceConfigsWith(values).withFetchTime(now).build()).await()
            // Marks the last fetch as successful at now through a private method, so the cached
            // values count as a fetch made within the minimum fetch interval.
            field("frcMetadata").let { it.javaClass.getDeclaredMethod("updateLastFetchAsSuccessfulAt", Date::class.java).apply { isAccessible = true }.invoke(it, now) }
            // getOrThrow makes a failed load fail the test here, instead of surfacing later as a
            // missing banner.
            GlobalContext.get().get<RemoteConfigRepository>().loadIfNecessary().getOrThrow()
        }
    }

    private fun openBanner(main: MainActivity): ViewGroup {
        // The banner is hosted in R.id.main_banner_top, which matches the "top" position set in
        // serve.
        val host = main.findViewById<ViewGroup>(R.id.main_banner_top)
        // Follows the first child at each level down from the host and stops at the first
        // ConstraintLayout. It returns null while no ConstraintLayout is reachable that way.
        fun content() = generateSequence<View>(host) { (it as? ViewGroup)?.takeIf { g -> g.childCount > 0 }?.getChildAt(0) }.firstOrNull { it is ConstraintLayout }
        // Lets time pass until the content appears.
        passTime { content() != null }
        return content() as ViewGroup
    }

    @Test
    fun theBannerRendersAndItsButtonLogsAndRecoloursTheText() {
        // The title colour is conditional: red while the boolean state "chosen" is true, otherwise
        // green. The Box's click logs the button "premium" and sets chosen to true.
        serve(
            """{"ConstraintLayout":{"children":[
        {"Text":{"text":"Go premium","style":{"textColor":[{"BooleanState(chosen)":"#FF0000"},{"true":"#00FF00"}]},
        "modifier":{"constrainAs(title)":{"links":["top.linkTo(parent.top)"]}}}},
        {"Image":{"painter":{"ShapePainter":{"color":"#0000FF","shape":"RectangleShape"}},"contentDescription":"Crown",
        "modifier":{"constrainAs(icon)":{"links":["top.linkTo(title.bottom)"]}}}},
        {"Box":{"modifier":[{"constrainAs(button)":{"links":["top.linkTo(icon.bottom)"]}},
        {"Semantics":[{"OnClick":{"action":[{"OnButtonClicked":"premium"},{"OnUpdateBooleanState(chosen)":true}]}}]}],
        "children":[{"Text":{"text":"Buy"}}]}}]}}""",
        )
        val banner = openBanner(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // The three children come in JSON order: title text, image, then the button box.
        val (title, image, button) = (0 until banner.childCount).map { banner.getChildAt(it) }
        // Text maps to AppCompatTextView, Image to ImageView and Box to FrameLayout.
        assertEquals(listOf(AppCompatTextView::class.java, ImageView::class.java, FrameLayout::class.java), listOf(title, image, button).map { it.javaClass })
        assertEquals("Go premium", (title as TextView).text.toString())
        // The colour is green because chosen is not set yet, so the {"true":"#00FF00"} option
        // applies.
        assertEquals(0xFF00FF00.toInt(), title.currentTextColor)
        assertEquals("Crown", image.contentDescription)
        // constrainAs(icon) with top.linkTo(title.bottom) becomes a topToBottom constraint on the
        // title view's id.
        assertEquals(title.id, (image.layoutParams as ConstraintLayout.LayoutParams).topToBottom)
        assertEquals("Buy", ((button as ViewGroup).getChildAt(0) as TextView).text.toString())

        button.performClick()
        // The logged event's name parameter is "premium". Its screen_name is "Dynamic_" followed
        // by the mainContent path.
        val (name, params) = LoggedAnalytics.awaitEvent("name", "premium")!!
        assertEquals("button_click" to "Dynamic_dynamic_content_subscription_banners/premium", name to params.getString("screen_name"))
        // The colour is checked only after passTime has waited for it to turn red once the click
        // has run.
        passTime { title.currentTextColor == 0xFFFF0000.toInt() }
        assertEquals(0xFFFF0000.toInt(), title.currentTextColor)
    }

    @Test
    fun aButtonWithADeepLinkOpensTheScreenTheLinkNames() {
        // The Box has no children and only an OnClick action that navigates to a deep link with
        // from=banner.
        serve("""{"ConstraintLayout":{"children":[{"Box":{"modifier":{"Semantics":[{"OnClick":{"action":{"OnNavigateToDeeplink":"vpnsuper:///app?from=banner"}}}]},"children":[]}}]}}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val banner = openBanner(main)
        // Clears the activities started during setup, so the next started activity is the one the
        // click launches.
        shadowOf(main).clearNextStartedActivities()
        banner.getChildAt(0).performClick()
        passTime { shadowOf(main).peekNextStartedActivity() != null }
        val opened = shadowOf(main).nextStartedActivity
        // The deep link is expected to open SplashActivity, with the from query value "banner" in
        // the extra key_from.
        assertEquals(SplashActivity::class.java.name to "banner", opened?.component?.className to opened?.getStringExtra("key_from"))
    }
}
