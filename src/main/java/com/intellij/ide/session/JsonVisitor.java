package com.intellij.ide.session;

/** The visitor a JSON document is walked with (its methods are reached by key). */
public interface JsonVisitor {
}
