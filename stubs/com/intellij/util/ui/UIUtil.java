// Stand-in for the IDE platform's UIUtil: the few look-and-feel helpers the dialogs call.
package com.intellij.util.ui;

import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;
import java.awt.Color;
import java.awt.Font;

public final class UIUtil {
  private UIUtil() {
  }

  /**
   * Always false here, while the platform checks whether the Darcula look and feel is in use.
   */
  public static boolean isUnderDarcula() {
    return false;
  }

  public static Color getLabelDisabledForeground() {
    return Color.GRAY;
  }

  public static Color getLabelInfoForeground() {
    return Color.GRAY;
  }

  /**
   * Only attaches an UndoManager, and no undo or redo keys are bound, unlike the platform's
   * helper, which installs those key bindings.
   */
  public static void addUndoRedoActions(JTextComponent component) {
    component.getDocument().addUndoableEditListener(new UndoManager());
  }

  public static String getCssFontDeclaration(Font font, Color foreground, Color link, String liImg) {
    String css = "<style>body, div, td, p {font-family:" + font.getFamily() + "; font-size:" + font.getSize() + "pt;";
    if (foreground != null) css += " color:#" + Integer.toHexString(foreground.getRGB() & 0xFFFFFF) + ";";
    css += "}";
    if (link != null) css += " a {color:#" + Integer.toHexString(link.getRGB() & 0xFFFFFF) + ";}";
    return css + "</style>";
  }

  public static void invokeAndWaitIfNeeded(Runnable runnable) {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) runnable.run();
    else {
      try {
        javax.swing.SwingUtilities.invokeAndWait(runnable);
      }
      catch (InterruptedException | java.lang.reflect.InvocationTargetException e) {
        throw new RuntimeException(e);
      }
    }
  }

  public static com.intellij.util.containers.JBTreeTraverser uiTraverser(java.awt.Component root) {
    return new com.intellij.util.containers.JBTreeTraverser(root);
  }

  public static void layoutRecursively(java.awt.Component component) {
    component.doLayout();
    if (component instanceof java.awt.Container) {
      for (java.awt.Component child : ((java.awt.Container)component).getComponents()) layoutRecursively(child);
    }
  }

  public static Color toAlpha(Color color, int alpha) {
    Color base = color != null ? color : Color.BLACK;
    return new Color(base.getRed(), base.getGreen(), base.getBlue(), alpha);
  }

  public static void invokeLaterIfNeeded(Runnable runnable) {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) runnable.run();
    else javax.swing.SwingUtilities.invokeLater(runnable);
  }

  /** The font itself: the platform's fallback font for characters it lacks is the JDK's composite font here. */
  public static Font getFontWithFallback(Font font) {
    return font;
  }
}
