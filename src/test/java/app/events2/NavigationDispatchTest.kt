/*
 * Builds an EventBus with createNavigator, using a FragmentActivity host and one DispatchEntry
 * that routes OpenTarget to the Target activity. It then checks which activity each published
 * event starts. createThird and createFourth wrap the same event, and the tests expect only the
 * second to also finish the host. An event that has no route is expected to be refused.
 */
package app.events2

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity
import event.dispatch.createForClass
import fragment.host.FragmentHostConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationDispatchTest {
    /**
     * Target is only started, never shown as a screen. Its class name is what the started intent
     * must carry.
     */
    class Target : Activity()
    private object OpenTarget : Event
    private object Unrouted : Event

    private lateinit var host: FragmentActivity
    private lateinit var bus: EventBus

    @Before
    fun setUp() {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The predicate accepts any value, so routing depends only on the event class OpenTarget,
        // and Unrouted matches no entry.
        val route = DispatchEntry(OpenTarget::class, { _: Any? -> true }, createForClass(Target::class))
        // setUp runs before each test, so each test gets a fresh host activity and bus and no
        // started activities carry over.
        bus = createNavigator(FragmentHostConfig(host), createForClass(Target::class), listOf(route), emptyList())
    }

    @Test
    fun anEventOpensItsDestinationFromTheHost() {
        bus.subscribe(DispatchBuildersKt.createThird(OpenTarget))
        assertEquals(Target::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        assertFalse(host.isFinishing)
    }

    @Test
    fun anExitEventOpensTheDestinationAndClosesTheHost() {
        bus.subscribe(DispatchBuildersKt.createFourth(OpenTarget))
        assertEquals(Target::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        assertTrue(host.isFinishing)
    }

    @Test(expected = IllegalArgumentException::class)
    fun anEventWithNoRouteIsRefused() {
        // No DispatchEntry matches Unrouted, so subscribe is expected to throw
        // IllegalArgumentException.
        bus.subscribe(DispatchBuildersKt.createThird(Unrouted))
    }
}
