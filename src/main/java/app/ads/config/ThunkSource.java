package app.ads.config;

/**
 * Marker interface that adds no members beyond what it extends.
 */
public interface ThunkSource extends kotlin.jvm.functions.Function1 {
}
