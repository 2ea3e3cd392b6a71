package app.content;

/**
 * Adds no members of its own beyond those of Function0.
 */
public interface ActionTrigger extends kotlin.jvm.functions.Function0<kotlinx.coroutines.flow.Flow<java.util.Map<Object, java.util.List<Object>>>> {
}
