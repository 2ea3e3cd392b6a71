/*
 * On each invoke, supplies a fixed list of two strings, wrapped through Wrapper.wrapWith together
 * with IdentityMarker.INSTANCE, from a single shared no-argument function object.
 */
package advertising;

import app.outcome.IdentityMarker;
import app.outcome.OptionalValue;
import app.outcome.Wrapper;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

public final class RemoteConfigProviderOne implements Function0 {

    public static final RemoteConfigProviderOne INSTANCE = new RemoteConfigProviderOne();

    @Override
    public OptionalValue invoke() {
        // A new list is built on every call, and the two strings are passed on as opaque values.
        return Wrapper.wrapWith(CollectionsKt.listOf(new String[]{"EIX4iVXi3owSlKhx_iUbo9BbNDa0ooZq06RaIQFY-KP0lXMXSzksvoAuTrFGx2S_tiH3LojOK0tZlf12OHiqFypJvXyRRZYmciZO0KolAH0oSaFj3TL7QsCjHBIpB1Onvg", "EI1uaecmajQ8dlW4D0fu9s08dr3t31VtE_9ZMnuH_wCEmAni45P1AiB4DdgbK02V4rPl8PYvIRgfsS500FBg3X5EDV8BweF7sDqDr0sEDttG-Zd6oLoN2zYgGpKFX6NDBlUkEnmP-c-RwszPG2vFUqs"}), IdentityMarker.INSTANCE);
    }

    private RemoteConfigProviderOne() {}
}
