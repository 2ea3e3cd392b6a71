/*
 * Function that takes a single Server and returns Unit.
 */
package app.markers;

import kotlin.jvm.functions.Function1;

public interface Tagged extends Function1<app.server2.Server, kotlin.Unit> {
}
