/*
 * Holds one MappingConfig, built once at class load, which every getConfig call returns as the
 * same instance.
 */
package app.mapping;

import app.config.MappingConfig;
import app.config.MappingOptions;

public abstract class DefaultConfig {
    private static final MappingConfig config = new MappingConfig(new MappingOptions(false, 0.1f));

    public static final MappingConfig getConfig() {
        return config;
    }
}
