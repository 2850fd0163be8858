// Stand-in for the IDE platform's JBFont: the label font and its derived sizes.
package com.intellij.util.ui;

import javax.swing.UIManager;
import java.awt.Font;

public class JBFont extends Font {
  private JBFont(Font font) {
    super(font);
  }

  private static JBFont label() {
    Font font = UIManager.getFont("Label.font");
    return new JBFont(font != null ? font : new Font(Font.DIALOG, Font.PLAIN, 13));
  }

  public static JBFont regular() {
    return label();
  }

  public static JBFont medium() {
    return regular().biggerOn(1f);
  }

  public static JBFont h() {
    return regular().biggerOn(4f);
  }

  public static JBFont h1() {
    return regular().biggerOn(8f);
  }

  public JBFont biggerOn(float size) {
    // Adds the points unscaled; the platform scales the increment by the UI scale first.
    return new JBFont(deriveFont(getSize2D() + size));
  }

  @Override
  public JBFont deriveFont(float size) {
    return new JBFont(super.deriveFont(size));
  }
}
