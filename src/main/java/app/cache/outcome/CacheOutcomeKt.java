/*
 * Builds status parameters for cache lookups and passes them to an event sink's removeParam.
 * Callers give either a plain CacheResult or a boxed Kotlin Result; the private helpers unwrap the
 * Result, turn a success into the cache_hit or cache_miss status and a failure into a generic
 * error or a caller-mapped status.
 */
package app.cache.outcome;

import analytics.AnalyticsStringData;
import analytics.EventSink;
import analytics.ResultParam;
import analytics.StatusKeys;

import app.cache.CacheResult;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.jvm.functions.Function1;

public abstract class CacheOutcomeKt {

    public static final ResultParam cacheMissResult() {
        ResultParam.ResultParamFactory factory = ResultParam.FACTORY;
        return factory.create(StatusKeys.getStatusKey(), AnalyticsStringData.validate("cache_miss"));
    }

    public static final ResultParam cacheHitResult() {
        ResultParam.ResultParamFactory factory = ResultParam.FACTORY;
        return factory.create(StatusKeys.getStatusKey(), AnalyticsStringData.validate("cache_hit"));
    }

    public static final void emitCacheResult(EventSink dispatcher, CacheResult result) {
        ResultParam outcome = CacheOutcomeKt.cacheResultFor(result);
        dispatcher.removeParam(outcome);
    }

    /**
     * result is a Kotlin Result seen as Object: either a Result.Failure holding the exception or
     * the successful CacheResult itself.
     */
    public static final void emitOutcome(EventSink dispatcher, Object result) {
        ResultParam outcome = CacheOutcomeKt.toOutcome(result);
        dispatcher.removeParam(outcome);
    }

    public static final void emitOutcomeOrMap(EventSink dispatcher,
                                              Object result,
                                              Function1<? super Throwable, AnalyticsStringData> errorKey) {
        ResultParam outcome = CacheOutcomeKt.toOutcomeOrMap(result, errorKey);
        dispatcher.removeParam(outcome);
    }

    private static final ResultParam toOutcome(Object value) {
        Throwable err = value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
        if (err == null) {
            // A non-failure value must be a CacheResult, else the cast throws ClassCastException;
            // for example CACHE_HIT yields the status key paired with cache_hit.
            return cacheResultFor((CacheResult) value);
        }
        return ResultParam.FACTORY.errorParam();
    }

    private static final ResultParam toOutcomeOrMap(Object value,
                                                    Function1<? super Throwable, AnalyticsStringData> errorKey) {
        Throwable err = value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
        if (err == null) {
            return cacheResultFor((CacheResult) value);
        }
        // The caller's mapping picks the status text for the failure, in place of the generic
        // errorParam that toOutcome uses.
        AnalyticsStringData analyticsString = (AnalyticsStringData) errorKey.invoke(err);
        return ResultParam.FACTORY.statusParam(analyticsString.getValue());
    }

    private static final ResultParam cacheResultFor(CacheResult result) {
        // A null result makes this switch throw NullPointerException.
        switch (result) {
            case CACHE_HIT:
                return cacheHitResult();
            case CACHE_MISS:
                return cacheMissResult();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
