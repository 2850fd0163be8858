package com.intellij.ide.session;

/** A channel that tells when it is ready. */
public interface ReadyChecker {
}
