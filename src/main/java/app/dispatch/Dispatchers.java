/*
 * Builds the process-wide RxJava schedulers once, when the class loads, and hands out the IO
 * scheduler as the default. Each scheduler comes from a provider Callable that reads a holder
 * class's INSTANCE. RxJavaPlugins.init*Scheduler invokes that callable, or an installed init
 * handler, so the holders are loaded while Dispatchers itself initializes. Only getDefault is
 * public. It passes the stored IO scheduler through RxJavaPlugins.onIoScheduler on every call, so
 * a handler set at runtime can swap what callers receive.
 */
package app.dispatch;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

public abstract class Dispatchers {
    /**
     * Each field pairs the init call of one scheduler kind with the provider of the same kind:
     * ioDispatcher holds the single scheduler, unconfinedDispatcher the computation one,
     * defaultDispatcher the IO one and mainDispatcher the new-thread one.
     */
    static final Scheduler ioDispatcher = RxJavaPlugins.initSingleScheduler(new MainProvider());
    static final Scheduler unconfinedDispatcher = RxJavaPlugins.initComputationScheduler(new UnconfinedProvider());
    static final Scheduler defaultDispatcher = RxJavaPlugins.initIoScheduler(new DefaultProvider());
    /**
     * The trampoline scheduler is used as is, with no init hook.
     */
    static final Scheduler blockingDispatcher = TrampolineScheduler.instance();
    static final Scheduler mainDispatcher = RxJavaPlugins.initNewThreadScheduler(new IoProvider());

    public static Scheduler getDefault() {
        // The hook is applied on each call rather than stored, so returned values can differ if
        // plugin handlers change.
        return RxJavaPlugins.onIoScheduler(defaultDispatcher);
    }

    static final class DefaultProvider implements Callable {
        @Override
        public Scheduler call() {
            return DefaultHolder.INSTANCE;
        }
    }

    static final class IoProvider implements Callable {
        @Override
        public Scheduler call() {
            return IoHolder.INSTANCE;
        }
    }

    static final class MainProvider implements Callable {
        @Override
        public Scheduler call() {
            return MainHolder.INSTANCE;
        }
    }

    static final class UnconfinedProvider implements Callable {
        @Override
        public Scheduler call() {
            return UnconfinedHolder.INSTANCE;
        }
    }

    /**
     * Holders create their scheduler when the holder class is first loaded, which happens inside
     * the matching provider's call.
     */
    abstract static class DefaultHolder {
        static final Scheduler INSTANCE = new IoScheduler();
    }

    abstract static class IoHolder {
        static final Scheduler INSTANCE = new NewThreadScheduler();
    }

    abstract static class MainHolder {
        static final Scheduler INSTANCE = new SingleScheduler();
    }

    abstract static class UnconfinedHolder {
        static final Scheduler INSTANCE = new ComputationScheduler();
    }
}
