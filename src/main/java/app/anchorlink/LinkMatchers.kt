/*
 * Declares three selectors that share the "linkTo" tag and are told apart only by which anchor key
 * sits in the object of the element's first entry. matchers() hands all of them to callers, and
 * matcherFor goes the other way, picking a selector from a link's runtime class. Each matcher
 * first applies matchesRevision and then looks inside the element.
 */
package app.anchorlink

import app.view.constraintlayout.ConstraintLink
import app.view.constraintlayout.TwoHorizontalAnchorsLink
import app.view.constraintlayout.TwoVerticalAbsoluteAnchorsLink
import app.view.constraintlayout.TwoVerticalAnchorsLink
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import selectors.DiscriminatedSerializer
import selectors.TextMatcher
import selectors.createTypedSelector
import selectors.matchesRevision

object LinkMatchers {

    // All link kinds share the "linkTo" key; the anchor named inside its first entry tells them apart.
    private val TOP_LINK = createTypedSelector(
        tag = "linkTo",
        serializer = TwoHorizontalAnchorsLink.serializer(),
        matcher = TopLinkMatcher()
    )

    private val ABSOLUTE_LEFT_LINK = createTypedSelector(
        tag = "linkTo",
        serializer = TwoVerticalAbsoluteAnchorsLink.serializer(),
        matcher = AbsoluteLeftLinkMatcher()
    )

    private val START_LINK = createTypedSelector(
        tag = "linkTo",
        serializer = TwoVerticalAnchorsLink.serializer(),
        matcher = StartLinkMatcher()
    )

    private val ALL_LINKS: Array<DiscriminatedSerializer> = arrayOf(
        TOP_LINK,
        ABSOLUTE_LEFT_LINK,
        START_LINK
    )

    fun matchers(): Array<DiscriminatedSerializer> {
        // The same array instance is returned on every call, so a write into it is seen by every
        // caller.
        return ALL_LINKS
    }

    fun matcherFor(
        type: ConstraintLink
    ): KSerializer<*> {
        // There is no else branch, so this compiles only while these three checks cover every
        // ConstraintLink subtype; a new subtype needs a branch here.
        return when (type) {
            is TwoHorizontalAnchorsLink -> TOP_LINK
            is TwoVerticalAbsoluteAnchorsLink -> ABSOLUTE_LEFT_LINK
            is TwoVerticalAnchorsLink -> START_LINK
        }
    }

    private class TopLinkMatcher : (TextMatcher, JsonElement) -> Boolean {
        override fun invoke(
            matcher: TextMatcher,
            codec: JsonElement
        ): Boolean {
            val baseMatch = matchesRevision(matcher)(codec)
            // The && skips the inspection when the revision fails. Otherwise a non-object element
            // throws in jsonObject, and an empty object throws in first(). A first value that is
            // not an object gives null, which is not equal to true. For example, {"a":{"top":0}}
            // matches, while {"a":{"start":0}} does not.
            return baseMatch && (codec.jsonObject.entries.first().value as? JsonObject)?.containsKey("top") == true
        }
    }

    private class AbsoluteLeftLinkMatcher : (TextMatcher, JsonElement) -> Boolean {
        override fun invoke(
            matcher: TextMatcher,
            codec: JsonElement
        ): Boolean {
            val baseMatch = matchesRevision(matcher)(codec)
            // Same test as TopLinkMatcher, keyed on "absoluteLeft".
            return baseMatch && (codec.jsonObject.entries.first().value as? JsonObject)?.containsKey("absoluteLeft") == true
        }
    }

    private class StartLinkMatcher : (TextMatcher, JsonElement) -> Boolean {
        override fun invoke(
            matcher: TextMatcher,
            codec: JsonElement
        ): Boolean {
            val baseMatch = matchesRevision(matcher)(codec)
            // Same test, keyed on "start".
            return baseMatch && (codec.jsonObject.entries.first().value as? JsonObject)?.containsKey("start") == true
        }
    }
}
