// Stand-in for the IDE platform's VarargEventId: a usage-statistics event with any number of fields. It records each
// logged list of field values instead of sending it.
package com.intellij.internal.statistic.eventLog.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VarargEventId {
  private final List<List<?>> logged = new CopyOnWriteArrayList<>();

  public void log(List<?> values) {
    logged.add(values);
  }

  public List<List<?>> getLogged() {
    return logged;
  }
}
