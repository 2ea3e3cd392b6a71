package app.dynamiccontent.view

public sealed class ElementListBase : ModifiableElement() {
    /**
     * The List<Any> type places no constraint on what entries subclasses supply.
     */
    public abstract val elements: List<Any>
}
