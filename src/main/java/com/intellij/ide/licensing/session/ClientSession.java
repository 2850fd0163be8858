package com.intellij.ide.licensing.session;

/** A signed-in client's licensing session: it lists the licensed assets the account holds. */
public interface ClientSession {
}
