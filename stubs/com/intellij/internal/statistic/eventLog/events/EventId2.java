// Stand-in for the IDE platform's EventId2: a usage-statistics event with two fields. It records each logged pair of
// values instead of sending it.
package com.intellij.internal.statistic.eventLog.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventId2<T1, T2> {
  private final List<List<Object>> logged = new CopyOnWriteArrayList<>();

  public void log(T1 first, T2 second) {
    logged.add(java.util.Arrays.asList(first, second));
  }

  public List<List<Object>> getLogged() {
    return logged;
  }
}
