/*
 * Decodes view JSON with the app's Json and builds it into Android views through ViewTreeBuilder,
 * in a DynamicContext from Koin. It applies an extra Modifier through ActionDispatcher, then
 * checks the resulting view properties. build attaches each result to a new activity's content
 * root and idles the main looper before returning. State-driven values are tested by sending
 * messages to the shared DefaultAdRequest and waiting with host.passTime.
 */
package app.ui.binding

import android.graphics.drawable.RippleDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import app.ads.config2.DefaultAdRequest
import app.dynamiccontent.view.ModifiableElement
import app.dynamic.graphics.Brush
import app.modifier.BackgroundModifier
import app.modifier.BorderModifier
import app.modifier.Modifier
import app.painter.ShapePainter
import app.painter.SolidColorPainter
import app.resolve.OptionSource
import app.shape.RectangleShape
import app.ui.units.Dp
import app.msg.OnUpdateDynamicStateValueMsg
import app.ui.render.ViewTreeBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.shape.MaterialShapeDrawable
import flow.state.StateFunctions
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.definition.ViewTypes
import ui.dynamic.DynamicContext

/** The modifier binders, on views built in the dynamic context that App's Koin gives a screen. */
@RunWith(RobolectricTestRunner::class)
class ModifierBindersTest {
    private val koin get() = GlobalContext.get()
    /**
     * One DefaultAdRequest per test instance, shared by every view that build makes, so a state
     * message sent to it reaches all of them.
     */
    private val viewModel by lazy { koin.get<DefaultAdRequest>() }

    @After
    fun tearDown() = host.endApp()

    private fun build(view: String, modifier: Modifier = Modifier.Empty): View {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val root = FrameLayout(activity).also { activity.setContentView(it) }
        // Koin supplies a factory that takes the lifecycle owner, the root view and the view
        // model, and returns the DynamicContext.
        val context = koin.get<(LifecycleOwner, View, DefaultAdRequest) -> DynamicContext>()(activity, root, viewModel)
        val element = koin.get<Json>().decodeFromString(ViewTypes.view, view) as ModifiableElement
        // it.rootView is what gets added to the root, so when a modifier wraps the view in a
        // parent such as NestedScrollView, the wrapper is attached. Idling the main looper lets
        // posted work run before the checks.
        return runBlocking {
            // The extra modifier is applied by copying the context with view set to the created
            // view. FrameLayout params of -2, -2 are WRAP_CONTENT for both sides.
            ViewTreeBuilder.createView(context, element, FrameLayout.LayoutParams(-2, -2)).also { ActionDispatcher.applyAction(context.copy(view = it), modifier) }
        }.also { root.addView(it.rootView); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun layoutModifiersSetSizePaddingAlphaClipAndScroll() {
        val box = build("""{"Box":{"modifier":[{"Size":{"width":"40dp","height":"20dp"}},{"Padding":{"horizontal":"4dp","vertical":"2dp"}},
        {"GraphicsLayer":{"alpha":{"type":"ConditionalValue","options":[{"StringState(mode,dim)":0.5},{"true":1.0}]},"shape":"RectangleShape","clip":true}}],"children":[]}}""")
        // At Robolectric's default mdpi density one dp is one pixel. So 40dp by 20dp, with 4dp
        // horizontal and 2dp vertical padding, read back as these pixel numbers, start and end
        // alike.
        assertEquals(listOf(40, 20, 4, 2, 4, 2), listOf(box.layoutParams.width, box.layoutParams.height, box.paddingStart, box.paddingTop, box.paddingEnd, box.paddingBottom))
        // Alpha starts at 1 because the mode state is not "dim", so the {"true":1.0} option
        // applies. clip true sets clipToOutline.
        assertEquals(1f to true, box.alpha to box.clipToOutline)
        // The alpha's condition flips with the screen's state.
        StateFunctions.send(viewModel, OnUpdateDynamicStateValueMsg("mode", "dim"))
        // The alpha changes only after the state message is handled, so the test waits for 0.5.
        host.passTime { box.alpha == 0.5f }
        assertEquals(0.5f, box.alpha)

        val scrolled = build("""{"Box":{"modifier":["fillParentMaxWidth","VerticalScroll"],"children":[]}}""")
        // VerticalScroll wraps the box in a NestedScrollView. fillParentMaxWidth gives that
        // wrapper MATCH_PARENT width (-1) and WRAP_CONTENT height (-2).
        assertEquals(NestedScrollView::class.java, scrolled.parent.javaClass)
        assertEquals(listOf(-1, -2), (scrolled.parent as ViewGroup).layoutParams.let { listOf(it.width, it.height) })
    }

    @Test
    fun drawingModifiersSetPainterBackgroundBorderAndRipple() {
        val image = build("""{"Image":{"painter":{"ShapePainter":{"color":"#0000FF","shape":"RectangleShape"}},"contentDescription":"Crown",
        "modifier":{"GraphicsLayer":{"alpha":0.25,"shape":"RectangleShape","clip":false}}}}""")
        // An Image gets FIT_CENTER scaling, its content description, and its alpha from a plain
        // number with no condition.
        assertEquals(listOf(ImageView.ScaleType.FIT_CENTER, "Crown", 0.25f), (image as ImageView).let { listOf(it.scaleType, it.contentDescription, it.alpha) })
        // The ShapePainter is drawn as a MaterialShapeDrawable.
        assertEquals(MaterialShapeDrawable::class.java, image.drawable.javaClass)

        // Background and border have no JSON form.
        val blue = Brush.Value("#0000FF")
        // combine joins the background and border modifiers into the one extra modifier, which
        // build applies after the JSON's ripple indication.
        val box = build("""{"Box":{"modifier":{"Indication":{"Ripple":{"radius":"8dp","color":"#FF0000"}}},"children":[]}}""",
            BackgroundModifier(ShapePainter(blue, RectangleShape)) combine BorderModifier(OptionSource.Simple(Dp(2f)), SolidColorPainter(Brush.Value("#FF0000")), RectangleShape))
        // The ripple goes to the FrameLayout's foreground, which leaves the background free for
        // the fill and border.
        assertEquals(RippleDrawable::class.java, (box as FrameLayout).foreground.javaClass)
        val background = box.background as MaterialShapeDrawable
        // Background and border share one MaterialShapeDrawable: a blue fill, a stroke of 2 pixels
        // from 2dp at mdpi, and a red stroke colour.
        assertEquals(listOf(0xFF0000FF.toInt(), 2f, 0xFFFF0000.toInt()), listOf(background.fillColor!!.defaultColor, background.strokeWidth, background.strokeColor!!.defaultColor))
    }

    @Test
    fun circularProgressDrawsItsColorOnTheArcAndItsBackgroundOnTheTrack() {
        // A CircularProgressIndicator element builds a ViewGroup whose first child is the
        // indicator.
        val frame = build("""{"CircularProgressIndicator":{"color":"#FF0000","backgroundColor":"#0000FF"}}""") as ViewGroup
        val indicator = frame.getChildAt(0) as CircularProgressIndicator
        // color becomes the first indicator colour of the arc, and backgroundColor becomes the
        // track colour.
        assertEquals(listOf(0xFFFF0000.toInt(), 0xFF0000FF.toInt()), listOf(indicator.indicatorColor[0], indicator.trackColor))
    }

    @Test
    fun textAlignLeftAndRightAreFixedSidesAndStartAndEndFollowTheLayoutDirection() {
        // Each alignment builds a full-width text and reports "left" when its first line starts at
        // x 0, otherwise "right".
        fun sides() = listOf("Left", "Right", "Start", "End").map { align ->
            val text = build("""{"Text":{"text":"Hi","style":{"textAlign":"$align"},"modifier":"fillParentMaxWidth"}}""") as TextView
            if (text.layout.getLineLeft(0) == 0f) "left" else "right"
        }
        assertEquals(listOf("left", "right", "left", "right"), sides())
        // The +ldrtl qualifier switches later builds to right-to-left layout, where Start and End
        // swap sides but Left and Right do not.
        RuntimeEnvironment.setQualifiers("+ldrtl")
        assertEquals(listOf("left", "right", "right", "left"), sides())
    }
}
