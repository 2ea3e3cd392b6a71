package app.content;

import app.outcome.Expression;

import java.util.List;

/**
 * Observes expressions; Factory is the shared entry point for creating instances.
 */
public interface FlowSource {
    Factory factory = Factory.INSTANCE;

    kotlinx.coroutines.flow.Flow<Boolean> observe(Expression expression);

    final class Factory {
        static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        /**
         * Each call returns a new ConditionHandler over the given list.
         */
        public final FlowSource create(List list) {
            return new ConditionHandler(list);
        }
    }
}
