package lorretix

import android.graphics.drawable.PictureDrawable
import android.view.View
import app.painter.SvgPainter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.caverock.androidsvg.SVG
import ui.dynamic.DynamicContext

object PictureDrawables {
    /**
     * Parsing runs on the given dispatcher, which is Default unless overridden.
     */
    suspend fun loadPicture(
        context: DynamicContext,
        source: SvgPainter,
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
    ): PictureDrawable {
        // The host view is switched to software rendering for the picture drawable, on the
        // caller's thread, the main thread that builds the view.
        context.view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        return withContext(dispatcher) {
            val svg = SVG.getFromInputStream(source.svgStream())
            val picture = svg.renderToPicture()
            PictureDrawable(picture)
        }
    }

}
