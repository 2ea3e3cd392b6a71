/*
 * A message is a function from a state S to an Update of S.
 */
package flow.state;

import kotlin.jvm.functions.Function1;

public interface Message2<S> extends Function1<S, Update<S>> {
}
