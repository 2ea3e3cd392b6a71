// Stand-in for firebase-database: a path in the local store; reads are answered on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.util.HashSet;
import java.util.Set;

public final class DatabaseReference {
  private static void onMain(Runnable r) {
    new Handler(Looper.getMainLooper()).post(r);
  }

  private final FirebaseDatabase database;
  private final String path;
  private final Set<ValueEventListener> pending = new HashSet<>();

  DatabaseReference(FirebaseDatabase database, String path) {
    this.database = database;
    this.path = path;
  }

  /** Delivers the value stored at this path once, unless the listener is removed before then. */
  public void addListenerForSingleValueEvent(final ValueEventListener listener) {
    pending.add(listener);
    onMain(() -> {
      if (pending.remove(listener)) {
        listener.onDataChange(new DataSnapshot(database.values.get(path)));
      }
    });
  }

  public void removeEventListener(ValueEventListener listener) {
    pending.remove(listener);
  }
}
