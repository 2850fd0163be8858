package com.intellij.ide.stats;

/** Records usage-statistics events of the dialogs (reached by key). */
public class EventRecorder {
}
