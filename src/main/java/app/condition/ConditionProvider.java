package app.condition;

/**
 * A yes/no condition read on demand.
 */
public interface ConditionProvider extends kotlin.jvm.functions.Function0<Boolean> {
    @Override
    Boolean invoke();
}
