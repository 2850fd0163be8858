package com.intellij.ide.codewithme.links;

/** The model of the session-sharing options card: it can start the session and reload its items. */
public interface CodeWithMeState extends ConsentContext {
  void start();

  void refreshItems();
}
