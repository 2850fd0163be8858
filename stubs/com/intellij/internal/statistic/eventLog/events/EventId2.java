// Stand-in for the IDE platform's EventId2: a usage-statistics event with two fields. Nothing is recorded here.
package com.intellij.internal.statistic.eventLog.events;

public class EventId2<T1, T2> {
  public void log(T1 first, T2 second) {
  }
}
