package com.intellij.ide.session;

/** A message of a licence-session check. */
public class Message {
}
