package app.outcome;

import app.resolve.OptionSource;
import iu.o_2;
import java.util.List;

public abstract class Results {
    /**
     * Tags obj with IdentityMarker, then builds ConditionalOptions from the result.
     */
    public static final OptionSource.ConditionalOptions wrapValue(Object obj) {
        return new OptionSource.ConditionalOptions(o_2.e(Wrapper.of(obj, IdentityMarker.INSTANCE)));
    }

    /**
     * Uses the list as given; its elements are not wrapped.
     */
    public static final OptionSource.ConditionalOptions wrapList(List list) {
        return new OptionSource.ConditionalOptions(list);
    }
}
