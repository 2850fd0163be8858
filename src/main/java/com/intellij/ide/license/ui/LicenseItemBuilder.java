package com.intellij.ide.license.ui;

/** Builds the selling-point component of a licence entry; its steps are reached by key. */
class LicenseItemBuilder {
  private final com.intellij.ide.dialogs.Presenter presenter;

  LicenseItemBuilder(long key, com.intellij.ide.dialogs.Presenter presenter) {
    this.presenter = presenter;
  }
}
