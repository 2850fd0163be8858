// Stand-in for the IDE platform's FusInputEvent: the input event attached to a usage-statistics event.
package com.intellij.internal.statistic.eventLog.events;

import java.awt.event.ActionEvent;

public final class FusInputEvent {
  private final String place;

  private FusInputEvent(String place) {
    this.place = place;
  }

  public static FusInputEvent from(ActionEvent event) {
    return new FusInputEvent(event == null ? null : event.getActionCommand());
  }
}
