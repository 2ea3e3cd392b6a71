/*
 * Groups the scroll modifier entries: a private Scroll selector driven by an isVertical flag, plus
 * VerticalScroll and HorizontalScroll, each registered both as a constant and as a single-child
 * selector.
 */
package app.modifier2

import app.modifier.createFixed
import app.modifier.createFlexible
import selectors.ConstantValueSerializer
import selectors.createSingleChildSelector

private val scrollSpec = createSingleChildSelector(
    subtypeName = "Scroll",
    encoder = ScrollEncoder,
    decoders = listOf(
        ScrollDecoder
    )
)

/**
 * Each constant agrees with its selector's decoder: VerticalScroll gives createFlexible() and
 * HorizontalScroll gives createFixed().
 */
val scrollSpecs = arrayOf(
    scrollSpec,
    ConstantValueSerializer.constant("VerticalScroll", createFlexible()),
    ConstantValueSerializer.constant("HorizontalScroll", createFixed()),
    createSingleChildSelector(
        "VerticalScroll",
        VerticalScrollEncoder,
        listOf(
            VerticalScrollDecoder
        )
    ),
    createSingleChildSelector(
        "HorizontalScroll",
        HorizontalScrollEncoder,
        listOf(
            HorizontalScrollDecoder
        )
    )
)
