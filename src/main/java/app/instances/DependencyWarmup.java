/*
 * Holds three stores and a log sink. applyFilter flattens the given modules into one set, loads it
 * into the InstanceStore and registers it with the ComponentRegistry, after which resolveInstance
 * asks the registry's root to resolve a class by qualifier. warmUpEagerInstances has the
 * InstanceStore create its eager instances and, at DEBUG level, logs how long that took in
 * milliseconds. setLogger can replace the default DefaultLogSink.
 */
package app.instances;

import kotlin.jvm.functions.Function0;

import kotlin.Pair;
import kotlin.Unit;

import logging.DefaultLogSink;
import logging.LogLevel;
import logging.LogSink;

import org.koin.core.module.ModuleKt;

import org.koin.core.qualifier.Qualifier;

import registry.ComponentRegistry;
import registry.ComponentStore;
import registry.InstanceStore;

import time.Clock;

import java.util.List;
import java.util.Set;

import kotlin.reflect.KClass;

/**
 * Holds the component registries and the logger, loads modules and resolves instances.
 */
public final class DependencyWarmup {
    private final ComponentRegistry app2componentstuff = new ComponentRegistry(this);
    private final InstanceStore adsRepository = new InstanceStore(this);
    private final ComponentStore adsStore = new ComponentStore(this);
    private LogSink logger = new DefaultLogSink();

    public final void warmUpEagerInstances() {
        if (logger.isEnabled(LogLevel.DEBUG)) {
            logger.log(LogLevel.DEBUG, "Eager instances ...");
        }
        Clock clock = Clock.INSTANCE;

        long beginMark = clock.nowNanos();
        adsRepository.createEagerInstances();
        double elapsedNanos = clock.nowNanos() - beginMark;
        // Dividing nanoseconds by 1E06 gives milliseconds, so 2,500,000 ns is logged as 2.5 ms.
        // The Pair only carries the value through.
        double elapsedMs = ((Number) new Pair(Unit.INSTANCE, elapsedNanos / 1E06).getSecond()).doubleValue();

        if (logger.isEnabled(LogLevel.DEBUG)) {
            logger.log(LogLevel.DEBUG, "Eager instances created in " + elapsedMs + " ms");
        }
    }

    /**
     * When (i & 2) is non-zero, z is forced to true before applyFilter is called.
     */
    public static void applyFilter$default(DependencyWarmup dependencyWarmup, List list, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = true;
        }
        dependencyWarmup.applyFilter(list, z);
    }

    public final void applyFilter(List scopes, boolean enableFilters) {
        Set filters = ModuleKt.flatten(scopes);

        adsRepository.load(filters, enableFilters);
        app2componentstuff.register(filters);
    }

    public final Object resolveInstance(KClass instanceClass, Qualifier qualifier, Function0 defaultInstantiator) {
        return app2componentstuff.getRoot().resolve(instanceClass, qualifier, defaultInstantiator);
    }

    public final InstanceStore getAdsRepository() {
        return adsRepository;
    }

    public final LogSink getLogger() {
        return logger;
    }

    public final ComponentRegistry getComponentRegistry() {
        return app2componentstuff;
    }

    public final void setLogger(LogSink logger) {
        this.logger = logger;
    }
}
