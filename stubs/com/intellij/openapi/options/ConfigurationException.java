// Stand-in for the IDE platform's settings error: a page could not apply its values.
package com.intellij.openapi.options;

public class ConfigurationException extends Exception {
  public ConfigurationException(String message) {
    super(message);
  }
}
