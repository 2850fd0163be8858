package com.intellij.ide.consent;

/** A running part of a consent session; once finished or cancelled it no longer needs cancelling. */
public class RemoteBase {
  private volatile boolean finished;

  /** True once this part has finished or was cancelled. */
  public boolean doesConsentExist() {
    return finished;
  }

  public void cancel() {
    finished = true;
  }
}
