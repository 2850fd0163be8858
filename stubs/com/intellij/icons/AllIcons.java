// Stand-in for the IDE platform's AllIcons: the icons the dialogs name, as empty 16x16 icons.
package com.intellij.icons;

import javax.swing.Icon;
import java.awt.Component;
import java.awt.Graphics;

/**
 * Every constant gets its own icon from icon(), and none of them paints anything, unlike the
 * platform's icons, which draw images loaded from its resources.
 */
public final class AllIcons {
  private AllIcons() {
  }

  private static Icon icon() {
    return new Icon() {
      @Override
      public void paintIcon(Component c, Graphics g, int x, int y) {
      }

      @Override
      public int getIconWidth() {
        return 16;
      }

      @Override
      public int getIconHeight() {
        return 16;
      }
    };
  }

  public static final class Actions {
    public static final Icon Back = icon();
  }

  public static final class General {
    public static final Icon ArrowDown = icon();
    public static final Icon ContextHelp = icon();
    public static final Icon Error = icon();
    public static final Icon NotificationWarning = icon();
    public static final Icon SuccessLogin = icon();
  }

  public static final class CodeWithMe {
    public static final Icon CwmInvite = icon();
    public static final Icon CwmPermissionView = icon();
    public static final Icon CwmPermissionEdit = icon();
    public static final Icon CwmPermissionFull = icon();
  }

  public static final class Debugger {
    public static final Icon Console = icon();
  }

  public static final class Toolwindows {
    public static final Icon ToolWindowProject = icon();
  }

  public static final class Ide {
    public static final Icon External_link_arrow = icon();
  }
}
