/*
 * On each invoke, supplies a fixed two-string list wrapped through Wrapper.wrapWith with a single
 * Locale2 condition for "ir", from one shared instance.
 */
package advertising;

import app.outcome.OptionalValue;
import app.outcome.Wrapper;
import kotlin.collections.CollectionsKt;

import app.condition2.Locale2;
import kotlin.jvm.functions.Function0;

public final class RemoteConfigProviderTwo implements Function0 {

    public static final RemoteConfigProviderTwo INSTANCE = new RemoteConfigProviderTwo();
    @Override
    public OptionalValue invoke() {
        // Same shape as the sibling providers; only the strings and the one-locale condition
        // differ.
        return Wrapper.wrapWith(CollectionsKt.listOf(new String[]{"ECnldEO76xPxxAsBpcdZj1zJuPebiemxzrglJEl2CfY1_ZEKcp66VhvYjyRzhHK8RgzBKsAsSt4VpY1Px1aawgizpO-i0oAIpjotEUeXIiCmh3auVHWem8krCXWhrtUSFg", "EHpA1zJUrQ4I_RhyCuRVQWduGZeyxk5UL1RPZ2P7qzAZ66YeKyHurL20OeynVj-g2K5RFuC_fdvripxsqTfnI-dMeqthB3IevTfQPqNw7dx060uLCqa_Eq_mgo3NvDSaQ7lC7kjrhBMReJdl0umi3ZRy2LEwsZ2FJs37pVFBdTTS"}), new Locale2("ir"));
    }

    private RemoteConfigProviderTwo() {}
}
