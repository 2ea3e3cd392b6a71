/*
 * Marks an event as a Kotlin no-argument function with no members of its own.
 */
package app.feature;

public interface FlowEvent extends kotlin.jvm.functions.Function0 {

}
