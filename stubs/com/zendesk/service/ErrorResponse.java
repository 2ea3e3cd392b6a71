// Stand-in for the Zendesk Support SDK: why a support call failed (status 0 when no server was asked).
package com.zendesk.service;

public final class ErrorResponse {
  private final String reason;
  private final int status;

  public ErrorResponse(String reason, int status) {
    this.reason = reason;
    this.status = status;
  }

  public String getReason() {
    return reason;
  }

  public int getStatus() {
    return status;
  }
}
