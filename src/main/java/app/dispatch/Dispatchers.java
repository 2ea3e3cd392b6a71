package app.dispatch;

import bu.j_2;
import bu.k_2;

import java.util.concurrent.Callable;

public abstract class Dispatchers {
    /**
     * Each provider defers to a holder class, so a holder's instance is built only when that
     * provider's call first runs.
     */
    static final pt.h_2 ioDispatcher = du.a_2.g(new MainProvider());
    static final pt.h_2 unconfinedDispatcher = du.a_2.d(new UnconfinedProvider());
    static final pt.h_2 defaultDispatcher = du.a_2.e(new DefaultProvider());
    /**
     * Made directly by k_2.d(), with no provider.
     */
    static final pt.h_2 blockingDispatcher = k_2.d();
    static final pt.h_2 mainDispatcher = du.a_2.f(new IoProvider());

    /**
     * Passes defaultDispatcher through du.a_2.k on every call rather than returning the field
     * itself.
     */
    public static pt.h_2 getDefault() {
        return du.a_2.k(defaultDispatcher);
    }

    static final class DefaultProvider implements Callable {
        @Override
        public pt.h_2 call() {
            return DefaultHolder.INSTANCE;
        }
    }

    static final class IoProvider implements Callable {
        @Override
        public pt.h_2 call() {
            return IoHolder.INSTANCE;
        }
    }

    static final class MainProvider implements Callable {
        @Override
        public pt.h_2 call() {
            return MainHolder.INSTANCE;
        }
    }

    static final class UnconfinedProvider implements Callable {
        @Override
        public pt.h_2 call() {
            return UnconfinedHolder.INSTANCE;
        }
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE once, on first use of this class, under its
     * class-init lock.
     */
    abstract static class DefaultHolder {
        static final pt.h_2 INSTANCE = new bu.c_2();
    }

    abstract static class IoHolder {
        static final pt.h_2 INSTANCE = new bu.d_2();
    }

    abstract static class MainHolder {
        static final pt.h_2 INSTANCE = new j_2();
    }

    abstract static class UnconfinedHolder {
        static final pt.h_2 INSTANCE = new bu.b_2();
    }
}
