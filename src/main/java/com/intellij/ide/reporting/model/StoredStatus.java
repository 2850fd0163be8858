package com.intellij.ide.reporting.model;

/** A licence status kept in the state store (its store and stored date are reached by key). */
public class StoredStatus extends com.intellij.jba.model.StatusInfo {
}
