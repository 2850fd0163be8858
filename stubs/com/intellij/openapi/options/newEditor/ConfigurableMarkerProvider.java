// Stand-in for the IDE platform's settings page marker (a short text shown beside the page's name).
package com.intellij.openapi.options.newEditor;

public interface ConfigurableMarkerProvider {
  String getMarkerText();

  void setMarkerText(String text);
}
