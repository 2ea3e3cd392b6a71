/*
 * Declares a task whose execute takes a Kotlin coroutine continuation, so Kotlin code calls it as
 * a suspend function. Instances come from the shared factory, which builds a new TaskRunnerImpl
 * from a client provider, repository and ad result collector on each call.
 */
package app.factories;

import app.repository.Repository;
import app.provider.ClientProvider;
import tracking.AdResultCollector;
import kotlin.coroutines.Continuation;

public interface TaskRunner {

    public static final TaskRunnerFactory factory = TaskRunnerFactory.INSTANCE;

    public static final class TaskRunnerFactory {

        static final TaskRunnerFactory INSTANCE = new TaskRunnerFactory();

        private TaskRunnerFactory() {
        }

        public final TaskRunner create(ClientProvider clientProvider, Repository repository, AdResultCollector adResultCollector) {
            return new TaskRunnerImpl(clientProvider, repository, adResultCollector);
        }
    }

    public abstract Object execute(Continuation continuation);

    /** Kotlin callers write TaskRunner.create(...): the same as factory.create. */
    static TaskRunner create(ClientProvider clientProvider, Repository repository, AdResultCollector adResultCollector) {
        return factory.create(clientProvider, repository, adResultCollector);
    }
}
