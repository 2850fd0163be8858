/*
 * Base for licence-dialog components laid out in a BorderLayout over a non-null model; subclasses
 * supply the body through createPanel.
 */
package com.intellij.ide.license.ui;

import org.jetbrains.annotations.NotNull;

import javax.swing.JPanel;
import java.awt.BorderLayout;

/** A licence-dialog component over a model that shows the panel {@link #createPanel(long)} builds. */
abstract class BaseSharingPanel<T> extends Flags {
  @NotNull
  protected final T model;
  private boolean drawRight;

  BaseSharingPanel(@NotNull T model, long key) {
    super(new BorderLayout());
    this.model = model;
  }

  BaseSharingPanel(char keyHigh, @NotNull T model, short keyMid, String title, int keyLow) {
    // keyHigh fills bits 63–48, keyMid's 16 bits fill bits 47–32 and keyLow's 32 bits fill bits
    // 31–0. The shifts strip sign extension, so 1, -1, -1 give 0x0001FFFFFFFFFFFF.
    this(model, (long)keyHigh << 48 | (long)keyMid << 48 >>> 16 | (long)keyLow << 32 >>> 32);
    setName(title);
  }

  @NotNull
  abstract JPanel createPanel(long key);

  void setDrawRight(boolean drawRight) {
    this.drawRight = drawRight;
    repaint();
  }
}
