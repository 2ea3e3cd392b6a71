/*
 * Builds FlowSource instances. The static from and the shared Factory both wrap the given list in
 * a new ConditionHandler, and nothing is cached, so every call yields a separate handler.
 */
package app.content;

import app.outcome.Expression;

import java.util.List;

public interface FlowSource {
    Factory factory = Factory.INSTANCE;

    kotlinx.coroutines.flow.Flow<Boolean> observe(Expression expression);

    /** Kotlin callers write FlowSource.from(pairs): the same as factory.create(pairs). */
    static FlowSource from(List list) {
        return factory.create(list);
    }

    final class Factory {
        static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        public final FlowSource create(List list) {
            // The list is handed on as is, without any check here.
            return new ConditionHandler(list);
        }
    }
}
