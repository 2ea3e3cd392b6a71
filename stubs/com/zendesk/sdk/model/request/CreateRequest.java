// Stand-in for the Zendesk Support SDK: a support request to be created, with upload tokens as attachments.
package com.zendesk.sdk.model.request;

import java.util.List;

public final class CreateRequest {
  private String subject;
  private String description;
  private List<String> attachments;

  public String getSubject() {
    return subject;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setAttachments(List<String> attachments) {
    this.attachments = attachments;
  }
}
