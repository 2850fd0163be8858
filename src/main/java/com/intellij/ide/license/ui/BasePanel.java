/*
 * Base for licence-dialog pages that hold a non-null model and take their Swing component name
 * from the kind or type constant they are built with. The static helpers give pages bundle texts,
 * flat header buttons and a large-font title component.
 */
package com.intellij.ide.license.ui;

/** A licence-dialog page over its model. */
abstract class BasePanel<T> extends com.intellij.ui.components.JBPanel<BasePanel<T>> {
  @org.jetbrains.annotations.NotNull
  protected final T model;

  BasePanel(@org.jetbrains.annotations.NotNull PanelKind kind, @org.jetbrains.annotations.NotNull T model) {
    this.model = model;
    // The name is the enum constant's name, so PanelKind.ACTION_BUTTONS names the page
    // "ACTION_BUTTONS".
    setName(kind.name());
  }

  BasePanel(long key, @org.jetbrains.annotations.NotNull com.intellij.ide.license.dialog.PanelType type, @org.jetbrains.annotations.NotNull T model) {
    this.model = model;
    setName(type.name());
  }

  /**
   * Does nothing by default; a page that must react to changes overrides this or the keyed
   * overload below.
   */
  void onUpdate() {
  }

  @org.jetbrains.annotations.NotNull
  static String message(@org.jetbrains.annotations.NotNull String key) {
    return com.intellij.ide.IdeBundle.message(key);
  }

  @org.jetbrains.annotations.NotNull
  static javax.swing.JButton createHeaderButton(@org.jetbrains.annotations.NotNull String text) {
    javax.swing.JButton button = new javax.swing.JButton(text);
    // With no border and no content fill, the button draws only its text.
    button.setBorderPainted(false);
    button.setContentAreaFilled(false);
    return button;
  }

  /** The title component of a page: its title in a large font. */
  @org.jetbrains.annotations.NotNull
  static Flags createTitle(@org.jetbrains.annotations.NotNull com.intellij.ide.codewithme.links.DialogNode node,
                           @org.jetbrains.annotations.NotNull com.intellij.ide.dialogs.Presenter presenter,
                           @org.jetbrains.annotations.NotNull com.intellij.openapi.Disposable parent) {
    // Flags() lays its children out with a leading FlowLayout, so the title label sits at the
    // left.
    Flags title = new Flags();
    javax.swing.JLabel label = new javax.swing.JLabel(node.getTitle());
    label.setFont(com.intellij.util.ui.JBFont.h1());
    title.add(label);
    return title;
  }

  void onUpdate(long key) {
  }
}
