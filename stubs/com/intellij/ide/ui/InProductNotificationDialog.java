// Stand-in for the IDE platform's InProductNotificationDialog: the dialog form of a product notification. It is switched
// off here (enabled() answers false), so notifications are shown as balloons (Notifications.Bus).
package com.intellij.ide.ui;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class InProductNotificationDialog extends DialogWrapper {
  private final int kind;

  public InProductNotificationDialog(Project project, int kind, long timestamp) {
    super(project, true, IdeModalityType.IDE);
    this.kind = kind;
    init();
  }

  public static boolean enabled() {
    return false;
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel("notification " + kind);
  }

  /** Acts on the button the user closed the dialog with: nothing to do for the OK and Cancel buttons shown here. */
  public void handleAction() {
  }
}
