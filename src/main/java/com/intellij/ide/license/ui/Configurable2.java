package com.intellij.ide.license.ui;

/** A licence-dialog panel whose state is applied back to its model. */
interface Configurable2 {
  default void applyState() {
  }

  default void refresh(long key) {
  }
}
