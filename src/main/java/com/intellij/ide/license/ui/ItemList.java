/*
 * A Swing list of component keys backed by the given DefaultListModel, so adding or removing keys
 * in that model updates the list; it also keeps the presenter and an expandable-items flag.
 */
package com.intellij.ide.license.ui;

/** The list of components shown by {@link SelectionListPanel}. */
class ItemList extends javax.swing.JList<com.intellij.ide.reporting.ComponentKey> {
  private final com.intellij.ide.dialogs.Presenter2 presenter;
  private boolean expandableItemsEnabled;

  ItemList(long key, javax.swing.DefaultListModel<com.intellij.ide.reporting.ComponentKey> model, com.intellij.ide.dialogs.Presenter2 presenter) {
    super(model);
    this.presenter = presenter;
  }

  void setExpandableItemsEnabled(boolean enabled) {
    expandableItemsEnabled = enabled;
  }
}
