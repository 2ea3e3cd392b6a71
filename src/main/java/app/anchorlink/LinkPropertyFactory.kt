/*
 * Builds a StringMatcher bounded by "<linkFrom>.linkTo(" and ".<linkTo>)". The matcher unquotes
 * the text it receives, converts it with toIdValue into a ConstraintLayoutRef, and passes that ref
 * to transform to get the Anchorable.
 */
package app.anchorlink

import app.json.unquote
import app.view.constraintlayout.Anchorable
import app.view.constraintlayout.ConstraintLayoutRef
import app.view.constraintlayout.toIdValue
import selectors.StringMatcher

object LinkPropertyFactory {
    fun create(
        linkFrom: String,
        linkTo: String,
        transform: (ConstraintLayoutRef) -> Anchorable
    ): StringMatcher {
        return StringMatcher(
            prefix = "$linkFrom.linkTo(",
            suffix = ".$linkTo)",
            transform = {
                val ref = it.unquote().toIdValue()
                transform(ref)
            }
        )
    }
}
