/*
 * No-argument function returning a Flow of Server lists.
 */
package app.markers;

import kotlin.jvm.functions.Function0;

public interface Described extends Function0<kotlinx.coroutines.flow.Flow<java.util.List<app.server2.Server>>> {
}
