package com.intellij.ide.core.state;

/** The state the start-up flow resolves at exit. */
public class State {
}
