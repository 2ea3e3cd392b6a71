// Stand-in for the Zendesk Support SDK: a file uploaded for a support request.
package com.zendesk.sdk.model.request;

public final class Attachment {
  private final Long id;
  private final String fileName;
  private final String contentUrl;
  private final String contentType;

  public Attachment(Long id, String fileName, String contentUrl, String contentType) {
    this.id = id;
    this.fileName = fileName;
    this.contentUrl = contentUrl;
    this.contentType = contentType;
  }

  public Long getId() {
    return id;
  }

  public String getFileName() {
    return fileName;
  }

  public String getContentUrl() {
    return contentUrl;
  }

  public String getContentType() {
    return contentType;
  }
}
