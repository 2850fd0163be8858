// Stand-in for the IDE platform's MachineIdManager: the anonymized machine id. The host example has none (null).
package com.intellij.internal.statistic.eventLog.fus;

public final class MachineIdManager {
  public static final MachineIdManager INSTANCE = new MachineIdManager();

  public String getAnonymizedMachineId(String purpose) {
    return null;
  }
}
