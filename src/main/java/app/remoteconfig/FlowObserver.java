package app.remoteconfig;

import app.adsource.AdSourceConfig;

import kotlinx.coroutines.flow.g_2;

/**
 * Single method returning a flow for the given ad source config.
 */
public interface FlowObserver {
    g_2 observe(AdSourceConfig config);
}
