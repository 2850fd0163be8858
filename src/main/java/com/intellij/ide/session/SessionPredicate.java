package com.intellij.ide.session;

/** Tells whether a licence entry belongs to a session. */
public interface SessionPredicate {
  boolean test(Object candidate);
}
