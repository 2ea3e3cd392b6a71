// Stand-in for OkGo (com.lzy.okgo): GET requests go out through OkHttp; a tag cancels the calls made with it.
package com.lzy.okgo;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class OkGo {
  private static final OkGo INSTANCE = new OkGo();

  final OkHttpClient client = new OkHttpClient();

  private OkGo() {}

  public static OkGo getInstance() {
    return INSTANCE;
  }

  public static <T> GetRequest<T> get(String url) {
    return new GetRequest<>(INSTANCE.client, url);
  }

  /** Cancels every queued or running call whose request carries this tag. */
  public void cancelTag(Object tag) {
    for (Call call : client.dispatcher().queuedCalls()) {
      if (tag != null && tag.equals(call.request().tag())) call.cancel();
    }
    for (Call call : client.dispatcher().runningCalls()) {
      if (tag != null && tag.equals(call.request().tag())) call.cancel();
    }
  }
}
