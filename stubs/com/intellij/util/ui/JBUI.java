// Stand-in for the IDE platform's JBUI: scaled sizes, insets, borders, fonts and theme colours (scale factor 1).
package com.intellij.util.ui;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import java.awt.Color;
import java.awt.Insets;

public final class JBUI {
  private JBUI() {
  }

  public static java.awt.Dimension size(int width, int height) {
    return new java.awt.Dimension(width, height);
  }

  /**
   * Returns the value unchanged here, while the platform's JBUI.scale multiplies it by the current
   * UI scale factor, so sizes match the platform only at 100% scale.
   */
  public static int scale(int value) {
    return value;
  }

  public static JBInsets insets(int top, int left, int bottom, int right) {
    return new JBInsets(top, left, bottom, right);
  }

  public static JBInsets insetsTop(int top) {
    return new JBInsets(top, 0, 0, 0);
  }

  public static JBInsets insetsBottom(int bottom) {
    return new JBInsets(0, 0, bottom, 0);
  }

  public static JBInsets emptyInsets() {
    return new JBInsets(0, 0, 0, 0);
  }

  public static final class Borders {
    private Borders() {
    }

    public static Border empty() {
      return BorderFactory.createEmptyBorder();
    }

    public static Border empty(int all) {
      return BorderFactory.createEmptyBorder(all, all, all, all);
    }

    public static Border empty(int topBottom, int leftRight) {
      return BorderFactory.createEmptyBorder(topBottom, leftRight, topBottom, leftRight);
    }

    public static Border empty(int top, int left, int bottom, int right) {
      return BorderFactory.createEmptyBorder(top, left, bottom, right);
    }

    public static Border emptyTop(int top) {
      return empty(top, 0, 0, 0);
    }

    public static Border emptyRight(int right) {
      return empty(0, 0, 0, right);
    }

    public static Border customLine(Color color) {
      return BorderFactory.createLineBorder(color);
    }

    public static Border customLine(Color color, int top, int left, int bottom, int right) {
      return BorderFactory.createMatteBorder(top, left, bottom, right, color);
    }

    public static Border compound(Border outside, Border inside) {
      return BorderFactory.createCompoundBorder(outside, inside);
    }
  }

  public static final class Fonts {
    private Fonts() {
    }

    public static JBFont smallFont() {
      return JBFont.regular().deriveFont(11f);
    }
  }

  /**
   * Colours and insets are fixed values here, while the platform reads them from the current
   * theme's UI defaults, so they change with the theme.
   */
  public static final class CurrentTheme {
    private CurrentTheme() {
    }

    public static final class LicenseDialog {
      private LicenseDialog() {
      }

      public static Color getSeparatorColor() {
        return Color.LIGHT_GRAY;
      }
    }

    public static final class MainToolbar {
      private MainToolbar() {
      }

      public static final class Dropdown {
        private Dropdown() {
        }

        public static java.awt.Insets borderInsets() {
          return insets(3, 8, 3, 6);
        }
      }

      public static final class Button {
        private Button() {
        }

        public static JBValue hoverArc() {
          return new JBValue(8);
        }
      }
    }

    public static final class Validator {
      private Validator() {
      }

      public static Color warningBackgroundColor() {
        return new Color(0xFFF6DF);
      }
    }
  }
}
