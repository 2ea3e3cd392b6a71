/*
 * Wraps values in OptionSource.Conditional lists.
 */
package app.outcome;

import app.resolve.OptionSource;
import kotlin.collections.CollectionsKt;
import java.util.List;

public abstract class Results {
    public static final OptionSource.Conditional wrapValue(Object obj) {
        // The single value is paired with IdentityMarker as its condition.
        return new OptionSource.Conditional(CollectionsKt.listOf(Wrapper.of(obj, IdentityMarker.INSTANCE)));
    }

    public static final <T> OptionSource.Conditional<T> wrapList(List<? extends OptionalValue<T>> list) {
        // The caller's list is passed in as given.
        return new OptionSource.Conditional(list);
    }
}
