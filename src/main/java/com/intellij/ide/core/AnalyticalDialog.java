package com.intellij.ide.core;

/** An item of the start-up flow's context (a component the start-up dialog makes a handle for). */
public class AnalyticalDialog extends com.intellij.ide.reporting.ComponentKey {
}
