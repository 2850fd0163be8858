package com.intellij.ide.session;

/** The outcome of registering a channel with a session. */
public class RegistrationStatus {
}
