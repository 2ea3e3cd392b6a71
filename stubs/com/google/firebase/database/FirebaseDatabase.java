// Stand-in for firebase-database: a local in-memory store of values by path, with no server behind it.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseDatabase {
  private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

  /** Values by path without surrounding slashes; a path that was never written holds no value. */
  final Map<String, Object> values = new HashMap<>();

  private FirebaseDatabase() {}

  public static FirebaseDatabase getInstance() {
    return INSTANCE;
  }

  public DatabaseReference getReference(String path) {
    return new DatabaseReference(this, path.replaceAll("^/+|/+$", ""));
  }
}
