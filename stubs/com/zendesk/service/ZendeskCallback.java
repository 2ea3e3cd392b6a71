// Stand-in for the Zendesk Support SDK: answer of a support call, given on the main looper.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
  public abstract void onSuccess(T result);

  public abstract void onError(ErrorResponse error);
}
