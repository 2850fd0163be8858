// Stand-in for the IDE platform's EdtExecutorService: an Executor that runs tasks on the Swing event thread.
package com.intellij.util.concurrency;

import javax.swing.SwingUtilities;
import java.util.concurrent.Executor;

public final class EdtExecutorService {
  private static final Executor INSTANCE = SwingUtilities::invokeLater;

  private EdtExecutorService() {
  }

  public static Executor getInstance() {
    return INSTANCE;
  }
}
