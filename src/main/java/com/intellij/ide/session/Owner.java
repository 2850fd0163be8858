package com.intellij.ide.session;

/** The owner of a feedback request as the remote side answers it; its product and check are reached by key. */
public class Owner {
}
