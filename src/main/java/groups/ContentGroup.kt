package groups

import ads.AdSource
import ads.AdSourceKind
import app.dynamic.content.DynamicContentGroupRef
import app.dynamic.content.DynamicContentRef
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import ui.definition.ViewTypes

/**
 * Registers a dynamic content group under its name: the [ref] itself (collected by
 * DynamicContentResolver) and the remote-config entry whose built-in value is [defaults]
 * (content ref inside the group -> element tree).
 */
fun Module.contentGroup(ref: DynamicContentGroupRef, defaults: Scope.() -> Map<DynamicContentRef, Any?>) {
    val name = ref.value
    val qualifier = named(name)
    single<DynamicContentGroupRef>(qualifier = qualifier) { DynamicContentGroupRef(name) } bind DynamicContentGroupRef::class
    single<AdSource>(qualifier = qualifier) {
        AdSource(
            id = name,
            kind = AdSourceKind.Dynamic(content.ref.contentRef to ViewTypes.view),
            default = defaults,
        )
    } bind AdSource::class
}
