/*
 * Forwards each conversion to LengthConversionsKt or PercentKt. The extension and the
 * plain-function forms compile to the same static signature, such as toPx(Density, DpBase), so the
 * @JvmName values keep the JVM names apart.
 */
@file:JvmName("LengthConversions")

package app.ui.units

import app.display2.Density

/** Kotlin forms of the conversions in LengthConversionsKt. */
fun Density.toPx(dpBase: DpBase): Px = LengthConversionsKt.toPx(this, dpBase)

@JvmName("toPxOf")
fun toPx(density: Density, dpBase: DpBase): Px = LengthConversionsKt.toPx(density, dpBase)

fun Density.toPixels(dpBase: DpBase): Int = LengthConversionsKt.toPixels(this, dpBase)

@JvmName("toPixelsOf")
fun DpBase.toPixels(density: Density): Int = LengthConversionsKt.toPixels(density, this)

@JvmName("densityToPixels")
fun toPixels(density: Density, dpBase: DpBase): Int = LengthConversionsKt.toPixels(density, dpBase)

fun toPercent(number: Number): Percent = PercentKt.toPercent(number)
