/*
 * Serializable image element whose whole state is its modifier. The secondary constructor first
 * binds the painter and content scale into the given modifier, then may add an image role and the
 * source.
 */
package app.dynamiccontent.view

import app.action.Role
import app.action.RoleProperty
import app.action.TextComponent
import app.modifier.Modifier
import app.modifier.appendItems
import app.modifier.bindModifier
import app.painter.ScreenContext
import app.scale.ContentScale
import app.text.StringSource
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public data class Image(
    override val modifier: @Contextual Modifier = Modifier.Empty
) : ModifiableElement() {
    public constructor(
        painter: ScreenContext,
        source: StringSource,
        modifier: Modifier,
        contentScale: ContentScale,
    ) : this(
        modifier = bindModifier(modifier, painter, contentScale).let { cacheModifier ->
            // A non-default source marks the node as an image and attaches the source to it.
            if (source != StringSource.default) {
                appendItems(cacheModifier) { items ->
                    items.add(RoleProperty(Role.Image))
                    items.add(TextComponent(source))
                }
            } else {
                // With the default source the bound modifier is kept as is, so no image role or
                // text component is attached.
                cacheModifier
            }
        }
    )
}
