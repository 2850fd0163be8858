package com.intellij.ide.session;

/** A handler of a JSON document. */
public interface JsonHandler {
}
