/*
 * Declares per-result operations on feature flows. fetch, refresh and sync are suspending calls
 * that take a continuation, and stream returns a flow for the given ad result.
 */
package app.feature;

import feature.config.AdResult;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface FlowRepository {

    Object fetch(AdResult adResult, Continuation continuation);

    Object refresh(AdResult adResult, Function2 firstBlock, Function2 secondBlock, Continuation continuation);

    Object sync(AdResult adResult, Function2 firstBlock, Function2 secondBlock, Continuation continuation);

    Flow stream(AdResult adResult);
}
