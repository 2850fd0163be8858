package com.intellij.ide.consent;

/** The row of partner buttons. */
class PartnerBox extends com.intellij.ui.components.JBBox {
  PartnerBox(int axis) {
    super(axis);
    setOpaque(false);
  }
}
