// Stand-in for Fabric Answers: an event with its attributes, kept in the order they were put.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

abstract class AnswersEvent {
  final Map<String, Object> attributes = new LinkedHashMap<>();

  public void putCustomAttribute(String key, String value) {
    attributes.put(key, value);
  }

  /** The attributes put so far, in put order. */
  public Map<String, Object> getCustomAttributes() {
    return attributes;
  }
}
