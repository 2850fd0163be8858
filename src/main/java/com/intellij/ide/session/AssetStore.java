package com.intellij.ide.session;

/** The store of a session's licence assets. */
public interface AssetStore {
}
