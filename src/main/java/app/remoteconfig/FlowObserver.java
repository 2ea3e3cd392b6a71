package app.remoteconfig;

import app.adsource.AdSourceConfig;

import kotlinx.coroutines.flow.Flow;

/**
 * Single method returning a flow for the given ad source config.
 */
public interface FlowObserver {
    Flow observe(AdSourceConfig config);
}
