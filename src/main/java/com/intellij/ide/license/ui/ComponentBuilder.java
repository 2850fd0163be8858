package com.intellij.ide.license.ui;

import org.jetbrains.annotations.NotNull;

/**
 * A licence-dialog component over a context object; {@link #updateCards(long)} lays out its cards once it is built.
 * {@link #flags()} is the opaque predicate the panels test (normal path: 0).
 */
abstract class ComponentBuilder<T> extends Flags {
  @NotNull
  protected final T context;

  ComponentBuilder(long key, @NotNull T context) {
    this.context = context;
  }

  static int flags() {
    return 0;
  }

  abstract void updateCards(long key);
}
