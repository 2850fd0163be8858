package com.intellij.ide.codewithme.links;

/** The model of the subscription-tips opt-in. */
public interface SessionState {
  void putFlag(long key, String name, boolean value);

  boolean isFlagSet(long key, String name);

  boolean isTipsEnabled(long key);

  java.util.concurrent.CompletionStage<Void> loadTips();
}
