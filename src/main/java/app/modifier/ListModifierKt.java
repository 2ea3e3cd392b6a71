package app.modifier;

import java.util.ArrayList;
import java.util.List;

import tu.l_2;

public abstract class ListModifierKt {
    public static final Modifier appendItems(Modifier modifier, l_2 itemBuilder) {
        List items = new ArrayList();
        // The builder fills this fresh list before SemanticsModifier wraps it.
        itemBuilder.invoke(items);
        return modifier.combine(new SemanticsModifier(items));
    }
}
