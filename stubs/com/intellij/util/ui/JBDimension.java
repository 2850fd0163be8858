// Stand-in for the IDE platform's JBDimension: a plain Dimension (scale factor 1).
package com.intellij.util.ui;

import java.awt.Dimension;

public class JBDimension extends Dimension {
  public JBDimension(int width, int height) {
    super(width, height);
  }
}
