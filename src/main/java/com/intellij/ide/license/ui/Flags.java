package com.intellij.ide.license.ui;

import com.intellij.ui.components.JBPanel;

import java.awt.FlowLayout;
import java.awt.LayoutManager;

/**
 * The licence-dialog component base. Its static flags are the opaque predicates the panels test
 * (normal path: {@code bypass() == 0}, {@code active() != 0}).
 */
class Flags extends JBPanel<Flags> {
  Flags() {
    super(new FlowLayout(FlowLayout.LEADING));
  }

  Flags(LayoutManager layout) {
    super(layout);
  }

  static int bypass() {
    return 0;
  }

  static int active() {
    return 1;
  }
}
