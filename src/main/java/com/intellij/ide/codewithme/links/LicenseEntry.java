package com.intellij.ide.codewithme.links;

/** A licence choice as the dialogs see it: a value (the licence type, status or asset) and whether the user can go on. */
public class LicenseEntry<T> {
  private final T value;
  private final boolean canContinue;

  public LicenseEntry(T value, boolean canContinue) {
    this.value = value;
    this.canContinue = canContinue;
  }

  public boolean canContinue(long key) {
    return canContinue;
  }

  public T getLicenseType(long key) {
    return value;
  }
}
