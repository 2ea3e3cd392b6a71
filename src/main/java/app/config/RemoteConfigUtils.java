/*
 * Helpers for Firebase Remote Config: a builder-style settings factory and an accessor for the
 * config instance.
 */
package app.config;

import app.fetch.FetchSettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public abstract class RemoteConfigUtils {
    public static final FetchSettings remoteConfigSettings(kotlin.jvm.functions.Function1 init) {
        FetchSettings.FetchSettingsBuilder builder = new FetchSettings.FetchSettingsBuilder();
        // The init function configures the builder in place before build reads it.
        init.invoke(builder);
        return builder.build();
    }

    public static final FirebaseRemoteConfig remoteConfig(com.google.firebase.Firebase firebase) {
        // The Firebase argument is not used; this returns the default instance.
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        return config;
    }
}
