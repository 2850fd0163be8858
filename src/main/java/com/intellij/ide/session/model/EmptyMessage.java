package com.intellij.ide.session.model;

/** A licence-session check's message that has no text. */
public class EmptyMessage {
}
