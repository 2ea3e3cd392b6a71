/*
 * Registers ConstrainAs in two ways: as a typed selector over its own serializer, and as the
 * constrainAs(ref) form, whose body is read as a link array or as an object of fields.
 */
package app.modifier2

import app.modifier.ConstrainAsModifier
import selectors.createTypedSelector
import selectors.createValued
import selectors.singleChild

val constrainAsSpec = createTypedSelector(
    "ConstrainAs",
    ConstrainAsModifier.serializer()
)

val specs = arrayOf(
    constrainAsSpec,
    singleChild(
        "constrainAs(ref)",
        ConstrainAsFactory,
        listOf(
            ConstrainRefDecoder,
            ConstrainAsDecoder
        ),
        createValued(
            starting = "constrainAs(",
            ending = ")"
        )
    )
)
