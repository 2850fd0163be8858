// Stand-in for the IDE platform's SeparatorWithText: a JSeparator with an optional caption.
package com.intellij.ui;

import javax.swing.JSeparator;

public class SeparatorWithText extends JSeparator {
  private String caption;

  public void setCaption(String caption) {
    this.caption = caption;
  }

  public void setCaptionCentered(boolean captionCentered) {
    setAlignmentX(captionCentered ? CENTER_ALIGNMENT : LEFT_ALIGNMENT);
  }

  public String getCaption() {
    return caption;
  }
}
