// Stand-in for the IDE platform's Alarm: runs a request on the Swing event thread after a delay.
package com.intellij.util;

import com.intellij.openapi.Disposable;

import javax.swing.Timer;

public class Alarm {
  public Alarm(Disposable parent) {
  }

  public void addRequest(Runnable request, int delayMillis) {
    Timer timer = new Timer(delayMillis, e -> request.run());
    timer.setRepeats(false);
    timer.start();
  }
}
