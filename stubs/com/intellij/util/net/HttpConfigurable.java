// Stand-in for the IDE platform's HttpConfigurable: the proxy settings page (a message here; the host example has none).
package com.intellij.util.net;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public final class HttpConfigurable {
  private HttpConfigurable() {
  }

  public static boolean editConfigurable(JComponent parent) {
    JOptionPane.showMessageDialog(parent, "No proxy settings in the host example.");
    return false;
  }
}
