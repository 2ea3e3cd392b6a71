// Stand-in for the Zendesk Support SDK: a support request as held by the service.
package com.zendesk.sdk.model.request;

public final class Request {
  private Request() {}
}
