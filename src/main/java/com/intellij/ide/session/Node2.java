package com.intellij.ide.session;

/** A node of a licence tree. */
public interface Node2 {
}
