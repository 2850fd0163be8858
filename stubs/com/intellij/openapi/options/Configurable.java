// Stand-in for the IDE platform's settings page contract (and the optional contracts a page may add): the host
// example's settings command creates, resets and shows it.
package com.intellij.openapi.options;

import javax.swing.JComponent;
import java.awt.Component;

public interface Configurable {
  String getDisplayName();

  JComponent createComponent();

  boolean isModified();

  void apply() throws ConfigurationException;

  default void reset() {
  }

  default void disposeUIResources() {
  }

  /** A page shown without the settings dialog's margins. */
  interface NoMargin {
  }

  /** A page that scrolls by itself. */
  interface NoScroll {
  }

  /** A page whose level (project or application) is known only at run time. */
  interface VariableProjectAppLevel {
    boolean isProjectLevel();
  }

  /** What a page's top component can change in the settings dialog's header. */
  interface TopComponentController {
    void setLeftComponent(Component component);

    void showProgress(boolean start);

    void showProject(boolean hasProject);
  }

  /** A page with a component of its own in the settings dialog's header. */
  interface TopComponentProvider {
    default boolean isAvailable() {
      return true;
    }

    Component getCenterComponent(TopComponentController controller);
  }
}
