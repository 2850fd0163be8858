// Stand-in for the IDE platform's settings page with an id (found by id in the settings tree and search).
package com.intellij.openapi.options;

public interface SearchableConfigurable extends Configurable {
  String getId();
}
