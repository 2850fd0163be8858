package com.intellij.ide.consent;

/** The states of a consent session; the panel's cards are named after them. */
public enum State {
  Failure,
  Operate,
  Finish
}
