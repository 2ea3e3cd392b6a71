package app.ui.animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Measures the view after the layout pass is processed.
 * The view is measured with its parent's width as the upper bound for
 * its own width.
 * @param action - to be called upon successful measurement of the view
 */
inline fun View.measureAfterLayout(crossinline action: (View, Int) -> Unit) {
	viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
		override fun onGlobalLayout() {
			// Removed first so the callback runs once. Otherwise the measure and action would
			// rerun on every later layout pass.
			viewTreeObserver.removeOnGlobalLayoutListener(this)
			val parentWidth = (parent as View).width
			// AT_MOST caps the width at the parent's width, while the height is left free for the
			// content to choose.
			measure(
				MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
			)
			val width = measuredWidth
			action(this@measureAfterLayout, width)
		}
	})
	// Forces a layout pass so the listener fires even when none was pending.
	requestLayout()
}

/**
 * Sets margins on the [View] so that it is centered in its parent
 * horizontally.
 * @param width - the original width the [View] should be at
 */
fun View.centerInParent(width: Int) {
	val parentWidth = (parent as View).width
	// Integer division: parent 301 and width 100 give 100 per side, leaving 1 pixel. The margin
	// goes negative if width exceeds the parent.
	val sideMargin = (parentWidth - width) / 2
	(layoutParams as ViewGroup.MarginLayoutParams).run {
		setMargins(
			sideMargin,
			topMargin,
			sideMargin,
			bottomMargin
		)
	}
}

/**
 * Animates the width of the [View].
 */
suspend fun View.animateWidth(targetWidth: Int, duration: Long) =
	suspendCancellableCoroutine<Unit> { cont ->
		// Prepare the view for animation
		layoutParams = layoutParams.also { it.width = 1 }
		visibility = View.VISIBLE
		
		val animator = ValueAnimator.ofInt(1, targetWidth).apply {
			this.duration = duration
			interpolator = AccelerateDecelerateInterpolator()
			addUpdateListener {
				// Reassigning layoutParams, rather than only mutating them, makes the view request
				// a new layout on each frame.
				layoutParams = layoutParams.also {
					it.width = animatedValue as Int
					// On the final frame the width switches to MATCH_PARENT, so afterwards the
					// view follows its parent's size.
					if (it.width == targetWidth) {
						it.width = ViewGroup.LayoutParams.MATCH_PARENT
					}
				}
			}
		}
		
		// If the coroutine is cancelled, the animation is cancelled too
		cont.invokeOnCancellation {
			animator.cancel()
		}
		animator.addListener(object: Animator.AnimatorListener {
			override fun onAnimationStart(animation: Animator) {}
			override fun onAnimationRepeat(animation: Animator) {}
			override fun onAnimationCancel(animation: Animator) {}
			// Android also calls onAnimationEnd after cancel(), so the coroutine resumes whether
			// the animation finishes or is cancelled.
			override fun onAnimationEnd(animation: Animator) {
				cont.resume(Unit)
			}
		})
		
		// Trigger the animation
		animator.start()
	}
