/*
 * Resolves a DynamicContentRef to its list by looking it up in the first map the ActionTrigger's
 * flow emits.
 */
package app.content

import app.dynamic.content.DynamicContentRef
import kotlinx.coroutines.flow.first

internal class DynamicContentLoader(
    private val state: ActionTrigger,
) : Handler2 {
    override suspend fun handle(
        data: DynamicContentRef,
    ): List<*> {
        // The key keeps the path but uses empty arguments, so refs that differ only in arguments
        // get the same list.
        return this.state()
            .first()[
            DynamicContentRef(
                path = data.path,
                arguments = emptyMap(),
            ),
        ]
            ?: throw IllegalArgumentException(
                "Dynamic content $data is not available. Did you forget to initialize it?",
            )
    }
}
