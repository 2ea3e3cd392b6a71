// Stand-in for OkGo (com.lzy.okgo): the answer of a request as handed to a callback.
package com.lzy.okgo.model;

public final class Response<T> {
  private final T body;

  public Response(T body) {
    this.body = body;
  }

  public T body() {
    return body;
  }
}
