/*
 * Reports whether a boxed Kotlin Result succeeded: any success becomes the ok status, and a
 * failure becomes a status chosen by a caller-supplied mapping from its exception, before the
 * parameter goes to the sink's removeParam.
 */
package app.cache.outcome;

import analytics.AnalyticsStringData;
import analytics.EventSink;
import analytics.ResultParam;
import analytics.StatusKeys;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

public abstract class OkOutcomeKt {

    public static final void emitOutcomeOrMap(EventSink dispatcher,
                                              Object result,
                                              Function1<? super Throwable, AnalyticsStringData> errorKey) {
        ResultParam outcome = OkOutcomeKt.toOutcomeOrMap(result, errorKey);
        dispatcher.removeParam(outcome);
    }

    public static final ResultParam toOutcomeOrMap(Object value,
                                                   Function1<? super Throwable, AnalyticsStringData> errorKey) {
        Throwable err = value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
        // The success value is never inspected, so null or any other value still yields ok.
        if (err == null) {
            return OkOutcomeKt.okResult();
        }
        // errorKey runs only for failures, once per call.
        AnalyticsStringData analyticsString = (AnalyticsStringData) errorKey.invoke(err);
        return ResultParam.FACTORY.statusParam(analyticsString.getValue());
    }

    private static final ResultParam okResult() {
        ResultParam.ResultParamFactory factory = ResultParam.FACTORY;
        return factory.create(StatusKeys.getStatusKey(), AnalyticsStringData.validate("ok"));
    }
}
