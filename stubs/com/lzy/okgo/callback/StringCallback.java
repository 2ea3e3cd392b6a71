// Stand-in for OkGo (com.lzy.okgo): callback of a request whose body is read as text. Callers override one of the two onSuccess forms.
package com.lzy.okgo.callback;

import android.util.Log;
import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

  /** Called with the body text on the main looper; unless overridden, hands the body on to onSuccess(Response). */
  public void onSuccess(String body, Call call, Response response) {
    onSuccess(new com.lzy.okgo.model.Response<>(body));
  }

  public void onSuccess(com.lzy.okgo.model.Response<String> response) {}

  /** Called on the main looper when the call fails or answers with a non-2xx code; response is null when none came. */
  public void onError(Call call, Response response, Exception e) {
    Log.w("OkGo", "request failed: " + (call != null ? call.request().url() : ""), e);
  }
}
