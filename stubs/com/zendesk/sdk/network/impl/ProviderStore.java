// Stand-in for the Zendesk Support SDK: keeps uploaded files and created requests in memory and answers on the main looper.
package com.zendesk.sdk.network.impl;

import android.os.Handler;
import android.os.Looper;
import com.zendesk.sdk.model.request.Attachment;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.UploadResponse;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.network.UploadProvider;
import com.zendesk.service.ErrorResponse;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ProviderStore {
  private static void onMain(Runnable r) {
    new Handler(Looper.getMainLooper()).post(r);
  }

  private final Map<String, byte[]> uploads = new HashMap<>();
  private final List<CreateRequest> requests = new ArrayList<>();

  ProviderStore() {}

  public UploadProvider uploadProvider() {
    return (fileName, file, mimeType, callback) -> {
      byte[] content;
      try {
        content = Files.readAllBytes(file.toPath());
      } catch (IOException e) {
        onMain(() -> callback.onError(new ErrorResponse("cannot read " + file + ": " + e.getMessage(), 0)));
        return;
      }
      String token = UUID.randomUUID().toString();
      long id;
      synchronized (uploads) {
        uploads.put(token, content);
        id = uploads.size();
      }
      UploadResponse response = new UploadResponse(token, new Attachment(id, fileName, file.toURI().toString(), mimeType));
      onMain(() -> callback.onSuccess(response));
    };
  }

  /**
   * Every request is stored and reported as created, unlike the Zendesk SDK, which sends it to the
   * Zendesk server and can answer through onError.
   */
  public RequestProvider requestProvider() {
    return (request, callback) -> {
      synchronized (requests) {
        requests.add(request);
      }
      onMain(() -> callback.onSuccess(request));
    };
  }
}
