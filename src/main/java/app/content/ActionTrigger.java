package app.content;

/**
 * Adds no members of its own beyond those of kotlin.jvm.functions.Function0.
 */
public interface ActionTrigger extends kotlin.jvm.functions.Function0 {
}
