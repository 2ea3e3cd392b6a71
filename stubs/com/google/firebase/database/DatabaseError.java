// Stand-in for firebase-database: a failed read; the local store never fails a read, so none is made.
package com.google.firebase.database;

public final class DatabaseError {
  private DatabaseError() {}
}
