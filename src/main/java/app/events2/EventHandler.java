package app.events2;

import fragment.host.FragmentHostConfig;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.Flow;

/**
 * Marker type over Function2 that adds no members of its own.
 */
public interface EventHandler extends Function2<KClass<?>, FragmentHostConfig, Flow<?>> {
}
