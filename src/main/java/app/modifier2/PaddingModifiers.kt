/*
 * Registers the Padding tag with its serializer and three decoders: one for a string value, one
 * for an all object and one for a horizontal/vertical object.
 */
package app.modifier2

import app.modifier.PaddingModifier
import selectors.DiscriminatedSerializer
import selectors.createTypedSelector

val paddingSpec: DiscriminatedSerializer = createTypedSelector(
    tag = "Padding",
    serializer = PaddingModifier.serializer(),
    decoders = listOf(
        PaddingStringDecoder,
        PaddingAllDecoder,
        PaddingAxisDecoder
    )
)
