// Stand-in for Fabric Answers: a named event with custom attributes.
package com.crashlytics.android.answers;

public final class CustomEvent extends AnswersEvent {
  final String name;

  public CustomEvent(String name) {
    this.name = name;
  }

  public String getEventName() {
    return name;
  }
}
