// Stand-in for OkGo (com.lzy.okgo): one GET request, sent through OkHttp; the answer reaches the callback on the main looper.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;
import com.lzy.okgo.callback.StringCallback;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds a request from only the URL, tag and timeouts; unlike OkGo, it takes no params, headers
 * or cache mode, and each timeout setter builds a new client.
 */
public final class GetRequest<T> {
  private static void onMain(Runnable r) {
    new Handler(Looper.getMainLooper()).post(r);
  }

  private final String url;
  private OkHttpClient client;
  private Object tag;

  GetRequest(OkHttpClient client, String url) {
    this.client = client;
    this.url = url;
  }

  public GetRequest<T> tag(Object tag) {
    this.tag = tag;
    return this;
  }

  public GetRequest<T> connTimeOut(long millis) {
    client = client.newBuilder().connectTimeout(millis, TimeUnit.MILLISECONDS).build();
    return this;
  }

  public GetRequest<T> readTimeOut(long millis) {
    client = client.newBuilder().readTimeout(millis, TimeUnit.MILLISECONDS).build();
    return this;
  }

  /** Sends the request; a body of a 2xx answer goes to onSuccess, anything else to onError. */
  public void execute(final StringCallback callback) {
    Request request = new Request.Builder().url(url).tag(tag).build();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(final Call call, final IOException e) {
        onMain(() -> callback.onError(call, null, e));
      }

      @Override
      public void onResponse(final Call call, final Response response) {
        final String body;
        try {
          body = response.body().string();
        } catch (final IOException e) {
          onMain(() -> callback.onError(call, response, e));
          return;
        } finally {
          response.close();
        }
        if (response.isSuccessful()) {
          onMain(() -> callback.onSuccess(body, call, response));
        } else {
          final IOException e = new IOException("HTTP " + response.code() + " for " + url);
          onMain(() -> callback.onError(call, response, e));
        }
      }
    });
  }
}
