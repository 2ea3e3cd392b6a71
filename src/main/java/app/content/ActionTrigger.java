package app.content;

/**
 * Adds no members of its own beyond those of tu.a_2.
 */
public interface ActionTrigger extends kotlin.jvm.functions.Function0 {
}
