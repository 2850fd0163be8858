// Stand-in for the IDE platform's JBColor: a Color with a light and a dark value (the light one is used).
package com.intellij.ui;

import java.awt.Color;

public class JBColor extends Color {
  public static final Color GRAY = Color.GRAY;
  public static final Color RED = Color.RED;
  public static final Color gray = Color.GRAY;
  public static final Color MAGENTA = Color.MAGENTA;
  public static final Color PanelBackground = new Color(0xF7F8FA);

  public JBColor(int rgb, int darkRgb) {
    super(rgb, true);
  }

  public JBColor(Color regular, Color dark) {
    super(regular.getRGB(), true);
  }

  public static Color background() {
    return Color.WHITE;
  }

  public static Color foreground() {
    return Color.BLACK;
  }

  public static Color border() {
    return Color.LIGHT_GRAY;
  }

  public static JBColor namedColor(String name, Color defaultColor) {
    return new JBColor(defaultColor, defaultColor);
  }
}
