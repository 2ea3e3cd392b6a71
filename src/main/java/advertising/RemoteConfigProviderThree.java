/*
 * On each invoke, supplies a fixed two-string list wrapped with a condition that Combinators.merge
 * forms from two Locale2 values, "ru" and "by".
 */
package advertising;

import app.outcome.Combinators;
import app.outcome.OptionalValue;
import app.outcome.Wrapper;
import kotlin.collections.CollectionsKt;

import app.condition2.Locale2;
import kotlin.jvm.functions.Function0;

public final class RemoteConfigProviderThree implements Function0 {

    public static final RemoteConfigProviderThree INSTANCE = new RemoteConfigProviderThree();

    @Override
    public OptionalValue invoke() {
        // Differs from the sibling providers only in its strings and in this merged locale
        // condition. A new list and new Locale2 objects are built per call.
        return Wrapper.wrapWith(CollectionsKt.listOf(new String[]{"EM5gctuHfxOogmBNX0uNrjpqQ-4Y94pHcgQVkVKr4kgGjNesF7cKvwlUiDoC6ZZOvGVCR2vV9hp6Q9lxwsD5odRW3MYt2nAWs73C15odwByYL3l2xMZ4wifOkJ0yBnITXg", "ELb5Moa8NNF9EsEajKp03copJiM0AuuQIP7_LNV_O94SthWoPWJF3Xz3BWyGbwuWpHIJeoYlzz8QnBZ6M4OQkC11mi0qC2SatHe8zMz4qEvZx5VvvM1P3f8bvZhN1O3SP60pWQNLPDdQyRjr3ePM1Y3FtlurAU4vFz7Ff5o2qK7s"}), Combinators.merge(new Locale2("ru"), new Locale2("by")));
    }

    private RemoteConfigProviderThree() {}
}
