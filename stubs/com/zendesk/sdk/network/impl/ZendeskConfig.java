// Stand-in for the Zendesk Support SDK: entry point to the providers, which keep uploads and requests in memory.
package com.zendesk.sdk.network.impl;

public enum ZendeskConfig {
  INSTANCE;

  private final ProviderStore providers = new ProviderStore();

  public ProviderStore provider() {
    return providers;
  }
}
