// Stand-in for the Zendesk Support SDK: answer to an upload; the token names the upload in a later request.
package com.zendesk.sdk.model.request;

import java.util.Date;

public final class UploadResponse {
  private final String token;
  private final Attachment attachment;

  public UploadResponse(String token, Attachment attachment) {
    this.token = token;
    this.attachment = attachment;
  }

  public String getToken() {
    return token;
  }

  /** Uploads kept in memory do not expire, so there is no expiry date. */
  public Date getExpiresAt() {
    return null;
  }

  public Attachment getAttachment() {
    return attachment;
  }
}
