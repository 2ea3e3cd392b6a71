/*
 * Compares Material shape appearance models by their four corner sizes.
 */
@file:JvmName("ContentComparisons")

package app.util.compare

import com.google.android.material.shape.ShapeAppearanceModel

/**
 * Edge and corner treatments are not compared, so models that differ only there count as equal.
 */
fun areEqual(lhs: ShapeAppearanceModel, rhs: ShapeAppearanceModel): Boolean =
    lhs.topLeftCornerSize == rhs.topLeftCornerSize
        && lhs.topRightCornerSize == rhs.topRightCornerSize
        && lhs.bottomLeftCornerSize == rhs.bottomLeftCornerSize
        && lhs.bottomRightCornerSize == rhs.bottomRightCornerSize
