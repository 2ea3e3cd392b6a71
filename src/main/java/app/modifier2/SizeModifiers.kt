/*
 * Collects the size modifier entries: a Size typed selector, three fill constants under fillParent
 * names, and width and height selectors that each set one dimension from a bare DpBase.
 */
package app.modifier2

import app.modifier.SizeModifier
import app.modifier.fillMaxHeight
import app.modifier.fillMaxSize
import app.modifier.fillMaxWidth
import selectors.ConstantValueSerializer
import selectors.createTypedSelector

val sizeSpec = createTypedSelector(
    tag = "Size",
    serializer = SizeModifier.serializer()
)

/**
 * The width and height selectors still carry the full SizeModifier serializer. They are paired
 * with WidthDecoder or HeightDecoder for the bare-value body.
 */
val sizeSpecs = arrayOf(
    sizeSpec,
    ConstantValueSerializer.constant("fillParentMaxSize", fillMaxSize),
    ConstantValueSerializer.constant("fillParentMaxWidth", fillMaxWidth),
    ConstantValueSerializer.constant("fillParentMaxHeight", fillMaxHeight),
    createTypedSelector(
        "width",
        SizeModifier.serializer(),
        decoders = listOf(
            WidthDecoder
        )
    ),
    createTypedSelector(
        "height",
        SizeModifier.serializer(),
        decoders = listOf(
            HeightDecoder
        )
    )
)
