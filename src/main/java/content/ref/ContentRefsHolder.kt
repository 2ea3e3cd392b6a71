package content.ref

/** The content-reference serializers under the object name the DI modules use. */
object ContentRefs {
    /** See the top-level [content.ref.contentRef]. */
    val contentRef get() = content.ref.contentRef
}
