// Stand-in for the Zendesk Support SDK: wraps a callback so that it can be cancelled; after cancel() no answer reaches it.
package com.zendesk.service;

public final class SafeZendeskCallback<T> extends ZendeskCallback<T> {
  private final ZendeskCallback<T> callback;
  private boolean cancelled;

  private SafeZendeskCallback(ZendeskCallback<T> callback) {
    this.callback = callback;
  }

  public static <T> SafeZendeskCallback<T> from(ZendeskCallback<T> callback) {
    return new SafeZendeskCallback<>(callback);
  }

  public void cancel() {
    cancelled = true;
  }

  @Override
  public void onSuccess(T result) {
    if (!cancelled && callback != null) callback.onSuccess(result);
  }

  @Override
  public void onError(ErrorResponse error) {
    if (!cancelled && callback != null) callback.onError(error);
  }
}
