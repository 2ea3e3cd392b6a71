// Stand-in for firebase-database: the value read at a path (null when nothing is stored there).
package com.google.firebase.database;

public final class DataSnapshot {
  private final Object value;

  DataSnapshot(Object value) {
    this.value = value;
  }

  public <T> T getValue(Class<T> valueType) {
    return valueType.cast(value);
  }
}
