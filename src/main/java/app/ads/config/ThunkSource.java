package app.ads.config;

/**
 * Marker interface that adds no members beyond what it extends.
 */
public interface ThunkSource<I, O> extends kotlin.jvm.functions.Function1<I, O> {
}
