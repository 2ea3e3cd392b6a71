/*
 * A contract for product data keyed by ProductType. Sync, load and the single-type filtered load
 * follow the Kotlin suspend convention with a Continuation, while observe returns a Flow for the
 * given types.
 */
package app.data2;

import app.billing4.ProductType;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface DataSource {

    Object sync(final ProductType[] productTypes, final Continuation continuation);

    Flow observe(final ProductType... productTypes);

    Object load(final ProductType[] productTypes, final Continuation continuation);

    Object loadFiltered(final ProductType productType, String[] sourceFilter, final Continuation continuation);
}
