/*
 * A no-argument Kotlin function type that adds no members of its own.
 */
package app.remoteconfig;

public interface FlowProvider extends kotlin.jvm.functions.Function0 {
}
