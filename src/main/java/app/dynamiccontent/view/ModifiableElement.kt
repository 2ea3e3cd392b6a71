/*
 * Sealed base for elements that each must supply a modifier.
 */
package app.dynamiccontent.view

import app.modifier.Modifier

public sealed class ModifiableElement : BaseElement() {
    public abstract val modifier: Modifier
}
