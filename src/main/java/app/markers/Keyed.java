/*
 * Function that takes a list of Servers and returns Unit.
 */
package app.markers;

import kotlin.jvm.functions.Function1;

public interface Keyed extends Function1<java.util.List<app.server2.Server>, kotlin.Unit> {
}
