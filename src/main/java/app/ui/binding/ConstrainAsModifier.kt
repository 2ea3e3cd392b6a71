/*
 * Turns a constraint modifier into ConstraintLayout.LayoutParams on the context's root view.
 * applyModifier gives the view an id from refResolver and rejects parents other than
 * ConstraintLayout. It then sets width and height through applySize, passes each link to
 * applyConstraint, writes the params back and keeps visibility bound to an observed value.
 * applyConstraint splits two-anchor links into two single-anchor links plus a bias, and turns
 * single-anchor links into margins and one id-based constraint field. Anchor ids come from the
 * same refResolver.getOrCreateId call that assigns this view's id.
 */
package app.ui.binding

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.modifier.ConstrainAsModifier
import ui.dynamic.DynamicContext
import ui.dynamic.selectByLayoutDirection
import app.ui.units.toPixels
import app.view.constraintlayout.*
import bridge.mapper.action
import bridge.mapper.observeOnView

/**
 * Recursive: the pair cases call back into this function once per side, so every margin and
 * constraint field is written by the SingleAnchorLink branch.
 */
private fun applyConstraint(
  params: ConstraintLayout.LayoutParams,
  ctx: DynamicContext,
  link: Anchorable,
) {
  when (link) {
    is ConstraintLink -> when (link) {
      is TwoHorizontalAnchorsLink -> {
        applyConstraint(
          params, ctx,
          anchorableLink(HorizontalSide.top, link.top, link.topMargin, link.topGoneMargin)
        )

        applyConstraint(
          params, ctx,
          anchorableLink(HorizontalSide.bottom, link.bottom, link.bottomMargin, link.bottomGoneMargin)
        )

        // Bias is set after both sides, since ConstraintLayout only applies vertical bias when top
        // and bottom are both constrained.
        params.verticalBias = link.bias.asFloat()
      }
      is TwoVerticalAbsoluteAnchorsLink -> {
        applyConstraint(
          params, ctx, anchorableLink(
            VerticalAbsoluteSide.absoluteLeft,
            link.absoluteLeft,
            link.absoluteLeftMargin,
            link.absoluteLeftGoneMargin
          )
        )

        applyConstraint(
          params, ctx, anchorableLink(
            VerticalAbsoluteSide.absoluteRight,
            link.absoluteRight,
            link.absoluteRightMargin,
            link.absoluteRightGoneMargin
          )
        )

        params.horizontalBias = link.bias.asFloat()
      }
      is TwoVerticalAnchorsLink -> {
        applyConstraint(
          params, ctx,
          anchorableLink(VerticalSide.start, link.start, link.startMargin, link.startGoneMargin)
        )

        applyConstraint(
          params, ctx,
          anchorableLink(VerticalSide.end, link.end, link.endMargin, link.endGoneMargin)
        )

        params.horizontalBias = link.bias.asFloat()
      }
    }
    is SingleAnchorLink<*, *> -> {
      val resources = ctx.resources
      when (val anchor = link.anchor) {
        is BaselineAnchor -> {
          // Baseline links set no margin, only the baseline constraint.
          params.baselineToBaseline = ctx.resolveAnchorId(link)
        }
        is VerticalAnchor -> when (link.side as VerticalSide) {
          VerticalSide.Start -> {
            // Margins are converted to pixels through resources; the gone margin is the one
            // ConstraintLayout uses when the anchor view is GONE.
            params.marginStart = resources.toPixels(link.margin)
            params.goneStartMargin = resources.toPixels(link.goneMargin)
            // Own side and anchor side together pick the field, e.g. own Start with anchor End
            // sets startToEnd, so this view starts where the anchor ends.
            when (anchor.side) {
              VerticalSide.Start -> params.startToStart = ctx.resolveAnchorId(link)
              VerticalSide.End -> params.startToEnd = ctx.resolveAnchorId(link)
            }
          }
          VerticalSide.End -> {
            params.marginEnd = resources.toPixels(link.margin)
            params.goneEndMargin = resources.toPixels(link.goneMargin)
            when (anchor.side) {
              VerticalSide.Start -> params.endToStart = ctx.resolveAnchorId(link)
              VerticalSide.End -> params.endToEnd = ctx.resolveAnchorId(link)
            }
          }
        }
        is VerticalAbsoluteAnchor -> when (link.side as VerticalAbsoluteSide) {
          VerticalAbsoluteSide.AbsoluteLeft -> {
            // The absolute left margin goes to a relative field: marginStart in the ltr branch,
            // marginEnd in the rtl branch.
            ctx.selectByLayoutDirection(
              ltr = {
                params.marginStart = resources.toPixels(link.margin)
                params.goneStartMargin = resources.toPixels(link.goneMargin)
              },
              rtl = {
                params.marginEnd = resources.toPixels(link.margin)
                params.goneEndMargin = resources.toPixels(link.goneMargin)
              }
            )

            // Unlike the margins, the constraint uses the absolute left/right fields, which do not
            // flip with layout direction.
            when (anchor.side) {
              VerticalAbsoluteSide.AbsoluteLeft -> {
                params.leftToLeft = ctx.resolveAnchorId(link)
              }
              VerticalAbsoluteSide.AbsoluteRight -> {
                params.leftToRight = ctx.resolveAnchorId(link)
              }
            }
          }
          VerticalAbsoluteSide.AbsoluteRight -> {
            // Mirror of the left case: the right margin lands on marginEnd for ltr and marginStart
            // for rtl.
            ctx.selectByLayoutDirection(
              ltr = {
                params.marginEnd = resources.toPixels(link.margin)
                params.goneEndMargin = resources.toPixels(link.goneMargin)
              },
              rtl = {
                params.marginStart = resources.toPixels(link.margin)
                params.goneStartMargin = resources.toPixels(link.goneMargin)
              }
            )

            when (anchor.side) {
              VerticalAbsoluteSide.AbsoluteLeft -> {
                params.rightToLeft = ctx.resolveAnchorId(link)
              }
              VerticalAbsoluteSide.AbsoluteRight -> {
                params.rightToRight = ctx.resolveAnchorId(link)
              }
            }
          }
        }
        is HorizontalAnchor -> when (link.side as HorizontalSide) {
          HorizontalSide.Top -> {
            params.topMargin = resources.toPixels(link.margin)
            params.goneTopMargin = resources.toPixels(link.goneMargin)
            when (anchor.side) {
              HorizontalSide.Top -> params.topToTop = ctx.resolveAnchorId(link)
              HorizontalSide.Bottom -> params.topToBottom = ctx.resolveAnchorId(link)
            }
          }
          HorizontalSide.Bottom -> {
            params.bottomMargin = resources.toPixels(link.margin)
            params.goneBottomMargin = resources.toPixels(link.goneMargin)
            when (anchor.side) {
              HorizontalSide.Top -> params.bottomToTop = ctx.resolveAnchorId(link)
              HorizontalSide.Bottom -> params.bottomToBottom = ctx.resolveAnchorId(link)
            }
          }
        }
      }
    }
  }
}

internal fun applyModifier(ctx: DynamicContext, modifier: ConstrainAsModifier) {
  // The id goes through the same refResolver lookup that resolveAnchorId uses, so links that name
  // this ref as their anchor point at this view.
  ctx.view.rootView.id = ctx.refResolver.getOrCreateId(modifier.ref.id)

  val view = ctx.view.rootView
  // The cast throws if layoutParams is null; a non-ConstraintLayout parent is rejected just below.
  val params = view.layoutParams as ViewGroup.LayoutParams
  if (params !is ConstraintLayout.LayoutParams) {
    throw IllegalArgumentException("ConstrainAsModifier can be applied only to `ConstraintLayout` child")
  }

  applySize(
    ctx,
    modifier.width,
    setSize = { params.width = it },
    setDefault = { params.matchConstraintDefaultWidth = it }
  )
  applySize(
    ctx,
    modifier.height,
    setSize = { params.height = it },
    setDefault = { params.matchConstraintDefaultHeight = it }
  )

  // Links are applied in list order, so a later link that writes the same field overwrites an
  // earlier one.
  for (link in modifier.links) {
    applyConstraint(params, ctx, link)
  }

  // Reassigning the mutated params makes the view request a new layout pass.
  view.layoutParams = params

  // Visibility is an observed value; each new value is mapped to a View constant and applied while
  // the view observes it.
  val visibility = ctx.action(modifier.visibility)
  ctx.observeOnView(visibility) { value ->
    view.setVisibility(value)
  }
}

// Sets the size and, for match-constraint sizes, the default match-constraint behaviour.
private fun applySize(
  ctx: DynamicContext,
  dimension: app.view.constraintlayout.Dimension,
  setSize: (size: Int) -> Unit,
  setDefault: (defaultSize: Int) -> Unit,
) {
  // Fill and Wrap set only the size; the two match-constraint cases also choose how a 0dp
  // dimension resolves.
  when (dimension) {
    Dimension.Fill -> setSize(ConstraintLayout.LayoutParams.MATCH_PARENT)
    Dimension.Wrap -> setSize(ConstraintLayout.LayoutParams.WRAP_CONTENT)
    // Ratio uses MATCH_CONSTRAINT with MATCH_CONSTRAINT_WRAP, so the view wraps its content but
    // stays within its constraints.
    Dimension.Ratio -> { setSize(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT); setDefault(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP) }
    // Unset also uses MATCH_CONSTRAINT, but with SPREAD it fills the space between its
    // constraints.
    Dimension.Unset -> { setSize(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT); setDefault(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD) }
    is Dimension.Value -> setSize(ctx.resources.toPixels(dimension.dimension))
  }
}

/**
 * Maps the modifier's visibility onto the View constants.
 */
private fun View.setVisibility(visibility: Visibility) {
  this.visibility = when (visibility) {
    Visibility.Visible -> View.VISIBLE
    Visibility.Invisible -> View.INVISIBLE
    Visibility.Gone -> View.GONE
  }
}

/**
 * Returns the view id for the link's anchor ref, creating one through refResolver when needed.
 */
internal fun DynamicContext.resolveAnchorId(constraint: SingleAnchorLink<*, *>): Int {
  return refResolver.getOrCreateId(constraint.anchor.ref.id)
}

/** Lays out the context's view by the constraints of [modifier] (see [applyModifier]). */
internal fun constrainAs(ctx: DynamicContext, modifier: ConstrainAsModifier) = applyModifier(ctx, modifier)
