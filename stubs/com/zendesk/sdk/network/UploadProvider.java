// Stand-in for the Zendesk Support SDK: uploads a file for a support request.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.request.UploadResponse;
import com.zendesk.service.ZendeskCallback;
import java.io.File;

public interface UploadProvider {
  void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback);
}
