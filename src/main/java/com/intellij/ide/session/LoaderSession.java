package com.intellij.ide.session;

/** A session that loads a component's assets. */
public interface LoaderSession {
}
