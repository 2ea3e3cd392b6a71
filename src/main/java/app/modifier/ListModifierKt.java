/*
 * Collects items into a fresh list that the builder callback fills, then appends a
 * SemanticsModifier holding that list to the modifier.
 */
package app.modifier;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class ListModifierKt {
    public static final Modifier appendItems(Modifier modifier, Function1 itemBuilder) {
        List items = new ArrayList();
        itemBuilder.invoke(items);
        return modifier.combine(new SemanticsModifier(items));
    }
}
