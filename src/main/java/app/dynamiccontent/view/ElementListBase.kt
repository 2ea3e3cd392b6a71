package app.dynamiccontent.view

public sealed class ElementListBase : ModifiableElement() {
    /**
     * The List<Any> type places no constraint on what entries subclasses supply.
     */
    public abstract val children: List<BaseElement>

    /** The child elements, in order. */
    public val elements: List<BaseElement>
        get() = children
}
