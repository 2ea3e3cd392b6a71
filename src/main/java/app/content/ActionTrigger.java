package app.content;

/**
 * Adds no members of its own beyond those of tu.a_2.
 */
public interface ActionTrigger extends tu.a_2 {
}
