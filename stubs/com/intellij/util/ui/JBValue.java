// Stand-in for the IDE platform's scaled value (scale 1 here).
package com.intellij.util.ui;

public class JBValue {
  private final float value;

  public JBValue(float value) {
    this.value = value;
  }

  public float getFloat() {
    return value;
  }

  public int get() {
    return Math.round(value);
  }
}
