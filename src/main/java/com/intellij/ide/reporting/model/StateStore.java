package com.intellij.ide.reporting.model;

/** The store of licence states, queried by key. */
public class StateStore {
}
